/*
 * Tests password login and the forgotten-password flow against the fake server, seeding each
 * account straight into its database. account writes the password on the server side, pwdLogin
 * reaches the password screen through the SMS login screen, and logIn fills in and submits that
 * screen. nextScreen waits for the next started intent. The reset flow chains the
 * forgotten-password screen, the set-password screen and a return to password login, where only
 * the new password then works.
 */
package com.alvarex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.ForgetPwdActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.login.activity.PwdLoginActivity;
import com.alvarex.login.activity.SetPwdActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Password login and resetting a forgotten password (jobs 3 and 4). */
public class PasswordTest extends AppTest {


    /**
     * Polls next() until a started intent appears, then returns it; the array carries the value
     * out of the lambda.
     */
    private static Intent nextScreen(String what) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = next()) != null);
        return next[0];
    }

    /**
     * Creates the user when the number is unknown and always overwrites the password, so repeated
     * calls reset it. The lock keeps the server thread from seeing a half-made user.
     */
    private static void account(String phone, String password) {
        synchronized (server.db) {
            Db.User u = server.db.userByMobile(phone);
            if (u == null) {
                u = server.db.createUser(phone);
            }
            u.password = password;
        }
    }

    /** From the SMS login screen to the password login screen. */
    private static PwdLoginActivity pwdLogin() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.pwd_login_bt));
        // The password screen is launched from the intent the SMS screen started, as it would be
        // on a device.
        return open(PwdLoginActivity.class, next());
    }

    private static void logIn(PwdLoginActivity a, String phone, String password) {
        type(a, R.id.user_name_edit, phone);
        type(a, R.id.pwd_edit, password);
        click(a.findViewById(R.id.login_bt));
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        account("13922220001", "abc123");
        logIn(pwdLogin(), "13922220001", "abc123");
        assertEquals(HomeActivity.class.getName(), nextScreen("home").getComponent().getClassName());
        assertEquals("13922220001", new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser().getMobile());
        assertFalse(ConfigUtils.getUser().getToken().isEmpty());
    }

    @Test
    public void passwordRulesAndAWrongPassword() throws Exception {
        account("13922220002", "abc123");
        PwdLoginActivity a = pwdLogin();
        logIn(a, "1392222000", "abc123");
        // These two checks happen on the device, so their toasts are read straight away: first a
        // 10-digit number, then a 3-character password outside the 4 to 12 range.
        assertEquals("用户名输入错误", toast());
        logIn(a, "13922220002", "abc");
        assertEquals("请输入4到12位密码", toast());
        logIn(a, "13922220002", "abc124");
        // A well-formed but wrong password reaches the server, so its refusal is awaited, and no
        // new screen starts.
        waitFor("the server's answer", () -> "账号或密码错误".equals(toast()));
        assertEquals(null, next());
    }

    @Test
    public void aForgottenPasswordIsResetAndLogsIn() throws Exception {
        account("13922220003", "old111");
        PwdLoginActivity pwd = pwdLogin();
        click(pwd.findViewById(R.id.forget_bt));
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, next());
        type(forget, R.id.phone_edit, "13922220003");
        click(forget.findViewById(R.id.send_code_bt));
        waitFor("the SMS code", () -> server.lastSmsCode("13922220003") != null);
        waitFor("the countdown", () -> !forget.findViewById(R.id.send_code_bt).isEnabled());
        // Read once so the same code can be compared with what the next screen shows.
        String code = server.lastSmsCode("13922220003");
        type(forget, R.id.code_edit, code);
        click(forget.findViewById(R.id.login_code_bt));

        SetPwdActivity set = open(SetPwdActivity.class, next());
        assertEquals("13922220003", ((TextView) set.findViewById(R.id.phone_tv)).getText().toString());
        // The set-password screen receives the phone number and the code from the previous screen
        // and shows them.
        assertEquals(code, ((TextView) set.findViewById(R.id.code_tv)).getText().toString());
        type(set, R.id.pwd_edit, "new222");
        type(set, R.id.pwd_edit01, "new223");
        click(set.findViewById(R.id.set_pwd_bt));
        // The two entries differ only in the last character, and the local comparison refuses
        // them.
        assertEquals("请确认两次密码输入是否相同", toast());
        type(set, R.id.pwd_edit01, "new222");
        click(set.findViewById(R.id.set_pwd_bt));
        // A successful reset returns to password login, not to home.
        Intent back = nextScreen("the password login");
        assertEquals(PwdLoginActivity.class.getName(), back.getComponent().getClassName());

        PwdLoginActivity again = open(PwdLoginActivity.class, back);
        logIn(again, "13922220003", "old111");
        // The old password no longer works after the reset.
        waitFor("the old password refused", () -> "账号或密码错误".equals(toast()));
        logIn(again, "13922220003", "new222");
        assertEquals(HomeActivity.class.getName(), nextScreen("home").getComponent().getClassName());
    }

    @Test
    public void anUnknownNumberGetsNoCode() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.phone_edit, "13922229999");
        click(forget.findViewById(R.id.send_code_bt));
        waitFor("the answer", () -> "该手机号未注册".equals(toast()));
        // The server records no code for an unregistered number.
        assertEquals(null, server.lastSmsCode("13922229999"));
    }
}
