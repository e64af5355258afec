/*
 * Walks the pay-password screens: setting a password after an SMS code, changing it with the old
 * one, and the refusals of the change flow. Each step types a six-digit entry with WalletTest.pin
 * into one input view, whose prompt changes between steps. The stored password is then read from
 * the server's User object, and results are handed back with receiveResult so the calling screen's
 * own finishing can be checked.
 */
package com.alvarex.wallet;

import static com.alvarex.wallet.WalletTest.account;
import static com.alvarex.wallet.WalletTest.pin;
import static com.alvarex.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.server.Db;
import com.alvarex.view.pay_pwd.FindPayPwdActivity;
import com.alvarex.view.pay_pwd.PaySetActivity;
import com.alvarex.view.pay_pwd.SetPayPwdActivity;

import org.junit.Test;

public class PayPwdTest extends AppTest {

    @Test
    public void thePayPasswordIsSetWithAnSmsCodeAndTwoMatchingEntries() throws Exception {
        Db.User u = account("13800000202", "", 0);
        FindPayPwdActivity find = open(FindPayPwdActivity.class);
        // The reset screen fills in the signed-in user's phone.
        assertEquals("13800000202", text(find, R.id.phone_edit));
        click(find.findViewById(R.id.send_code_bt));
        // The code is read back from the server's record of sent SMS codes and then typed in.
        waitFor("the SMS code", () -> server.lastSmsCode("13800000202") != null);
        // After sending, the button stays disabled while the countdown runs.
        waitFor("the countdown", () -> !find.findViewById(R.id.send_code_bt).isEnabled());

        type(find, R.id.code_edit, server.lastSmsCode("13800000202"));
        click(find.findViewById(R.id.login_code_bt));
        Intent intent = next();
        SetPayPwdActivity set = open(SetPayPwdActivity.class, intent);
        TextView input = set.findViewById(R.id.input_view);
        // The first entry of the new password switches the prompt to the confirm step.
        pin(input, "246810");
        assertEquals("再次输入，以确认密码", text(input.getRootView(), R.id.msg_tv));
        // After this mismatch, a single further 246810 completes the reset. So the first entry is
        // kept, and only the confirm is asked for again.
        pin(input, "135790");
        assertEquals("两次输入的密码不一致", toast());
        pin(input, "246810");
        waitFor("the reset", set::isFinishing);
        assertEquals("重置成功", toast());
        assertEquals("246810", u.payPassword);
        // the result closes the code screen too
        shadowOf(find).receiveResult(intent, shadowOf(set).getResultCode(), null);
        assertTrue(find.isFinishing());
    }

    @Test
    public void thePayPasswordIsChangedWithTheOldOne() throws Exception {
        // Because a password already exists, the change starts by asking for the old one.
        Db.User u = account("13800000204", "123456", 0);
        PaySetActivity paySet = open(PaySetActivity.class);
        click(paySet.findViewById(R.id.change_bt));
        Intent intent = next();
        SetPayPwdActivity set = open(SetPayPwdActivity.class, intent);
        Activity root = set;
        TextView input = set.findViewById(R.id.input_view);
        assertEquals("请输入旧密码", text(root, R.id.msg_tv));
        pin(input, "123456");
        assertEquals("请输入新密码", text(root, R.id.msg_tv));
        pin(input, "654321");
        pin(input, "654321");
        waitFor("the change", set::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("654321", u.payPassword);
        shadowOf(paySet).receiveResult(intent, shadowOf(set).getResultCode(), null);
        assertTrue(paySet.isFinishing());
    }

    @Test
    public void aSameOrWrongOldPasswordIsRefusedAndTheEntryStartsAgain() throws Exception {
        Db.User u = account("13800000205", "123456", 0);
        // pageType 1 gives the old-password flow, as the prompt check below shows.
        SetPayPwdActivity set = open(SetPayPwdActivity.class, new Intent().putExtra("pageType", 1));
        Activity root = set;
        TextView input = set.findViewById(R.id.input_view);
        // Old, new and confirm are all 123456. The equal-passwords check refuses this and sends
        // the flow back to the old-password step.
        for (int i = 0; i < 3; i++) {
            pin(input, "123456");
        }
        assertEquals("新旧密码不能相同", toast());
        assertEquals("请输入旧密码", text(root, R.id.msg_tv));

        // A wrong old password is only refused after all three entries, by an answer that has to
        // be waited for. The flow again returns to the old-password step.
        for (String p : new String[]{"999999", "654321", "654321"}) {
            pin(input, p);
        }
        waitFor("the refusal", () -> "原支付密码错误".equals(toast()));
        assertEquals("请输入旧密码", text(root, R.id.msg_tv));

        // The right sequence then goes through, showing that the earlier refusals left nothing
        // half done.
        for (String p : new String[]{"123456", "654321", "654321"}) {
            pin(input, p);
        }
        waitFor("the change", set::isFinishing);
        assertEquals("654321", u.payPassword);
    }
}
