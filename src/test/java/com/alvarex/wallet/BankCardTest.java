/*
 * Drives the bank-card and withdrawal screens under Robolectric against the in-process server's
 * data. Cards are seeded straight into MoneyApi.State. Screens are chained by taking each click's
 * Intent with next() and opening it, and activity results are handed back by hand with
 * receiveResult. Each test checks what the screens show and what the server state holds
 * afterwards, such as the balance in fen or the bill line. Users come from WalletTest.account, so
 * each starts signed in with pay password 123456.
 */
package com.alvarex.wallet;

import static com.alvarex.wallet.WalletTest.payPassword;
import static com.alvarex.wallet.WalletTest.row;
import static com.alvarex.wallet.WalletTest.rows;
import static com.alvarex.wallet.WalletTest.text;
import static com.alvarex.wallet.WalletTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.server.Db;
import com.alvarex.server.J;
import com.alvarex.server.MoneyApi;
import com.alvarex.view.balance_detail.BalanceActivity;
import com.alvarex.view.bank.BankDetailsActivity;
import com.alvarex.view.bank.BankListActivity;
import com.alvarex.view.binding_bank.BindingFromActivity;
import com.alvarex.view.binding_bank.BindingIndexActivity;
import com.alvarex.view.pay_pwd.FindPayPwdActivity;
import com.alvarex.view.reduce_price.ReducePriceActivity;
import com.alvarex.view.reduce_price.ReduceTypeActivity;
import com.alvarex.view.wallet.WalletActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BankCardTest extends AppTest {

    /** A user with pay password 123456, the balance (fen) and, when cardNo is given, one bound card. */
    static Db.User account(String phone, long fen, String cardNo) {
        // The pay password is always 123456 here, so tests that enter payPassword("123456") expect
        // it to be accepted.
        Db.User u = WalletTest.account(phone, "123456", fen);
        if (cardNo != null) {
            // The same lock on server.db is taken wherever these tests touch the server's data.
            synchronized (server.db) {
                // The card id 7001 is fixed, so each user gets at most this one seeded card. Bank
                // name and number are what the list, details and bill show; for example, the bill
                // later reads 工商银行 with the last four digits 3445.
                server.db.state(MoneyApi.State.class).cards(u.id).add(J.obj("bankCardId", 7001, "bankMobile", phone, "name", "张三", "cardNo", cardNo,
                        "idNumber", "110101199001011234", "bankName", "工商银行"));
            }
        }
        return u;
    }

    /**
     * Fills the three holder fields of the form. The refusal test relies on these fields still
     * being empty before this runs, so that it sees the holder-name toast.
     */
    static void holder(BindingFromActivity from) {
        type(from, R.id.user_phone_edit, "13800000500");
        type(from, R.id.user_card_edit, "110101199001011234");
        type(from, R.id.user_name_edit, "李四");
    }

    /** A CheckBox has no click listener. */
    static void agree(BindingFromActivity from) {
        // performClick is used here rather than click(), and idle() then runs whatever the toggle
        // posted. A second call would untick the box again.
        from.findViewById(R.id.agree_check).performClick();
        idle();
    }

    @Test
    public void aBoundCardIsShownAndUnbound() throws Exception {
        account("13800000501", 0, "6222020200112233445");
        ActivityController<BankListActivity> lc = Robolectric.buildActivity(BankListActivity.class).setup();
        // rows waits until the adapter holds exactly one row, the seeded card, before the first
        // row's view is read.
        View row = row(rows(lc.get().findViewById(R.id.recycler), 1), 0);
        assertEquals("工商银行", text(row, R.id.bankName_tv));
        click(row);
        Intent intent = next();
        // The list is stopped before the details screen opens, so the restart at the end can show
        // whether coming back to the list reloads it from the server.
        lc.pause().stop();
        BankDetailsActivity details = open(BankDetailsActivity.class, intent);
        assertEquals("6222020200112233445", text(details, R.id.cardNo_tv));
        click(details.findViewById(R.id.un_binding_bt));
        // The unbind button only asks for confirmation. Pressing the positive button of the latest
        // AlertDialog is what starts the unbinding.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer comes asynchronously, so the test waits for the details screen to finish
        // itself before it reads the toast.
        waitFor("the unbinding", details::isFinishing);
        assertEquals("解绑成功", toast());

        // After coming back, the list must hold zero rows, which shows the card is gone on the
        // server and not just hidden.
        lc.restart().start().resume();
        rows(lc.get().findViewById(R.id.recycler), 0);
    }

    @Test
    public void aNewCardIsBoundWithThePayPassword() throws Exception {
        // No card is seeded, so the single row expected at the end can only be the one bound
        // through the form.
        account("13800000502", 0, null);
        ActivityController<BankListActivity> lc = Robolectric.buildActivity(BankListActivity.class).setup();
        click(lc.get().findViewById(R.id.add_bank_bt));
        lc.pause().stop();
        Intent indexIntent = next();
        BindingIndexActivity index = open(BindingIndexActivity.class, indexIntent);
        type(index, R.id.bank_num_edit, "6217000011112222333");
        type(index, R.id.bank_name_edit, "建设银行");
        click(index.findViewById(R.id.next_bt));
        // fromIntent is kept because receiveResult must get the same Intent the index screen
        // started, so the result can be matched to its request.
        Intent fromIntent = next();
        BindingFromActivity from = open(BindingFromActivity.class, fromIntent);
        holder(from);
        agree(from);
        // enter_bt opens the PwdDialog, and payPassword types the six digits into it.
        click(from.findViewById(R.id.enter_bt));
        payPassword("123456");
        waitFor("the binding", from::isFinishing);
        // The form's result code is passed back to the index screen by hand, with no data. The
        // index screen must then finish too, so both steps of the binding close together.
        shadowOf(index).receiveResult(fromIntent, shadowOf(from).getResultCode(), null);
        assertTrue(index.isFinishing());

        lc.restart().start().resume();
        // The reloaded list holds exactly one row, and its number is the one typed on the index
        // screen.
        assertEquals("6217000011112222333", text(row(rows(lc.get().findViewById(R.id.recycler), 1), 0), R.id.cardNo_tv));
    }

    @Test
    public void bindingNeedsTheAgreementTheHolderAndTheRightPayPassword() throws Exception {
        account("13800000503", 0, null);
        // The form is opened directly with the extras the index screen would pass, which skips the
        // first step.
        Intent intent = new Intent().putExtra("bankName", "建设银行").putExtra("bankNum", "6217000011112222444");
        BindingFromActivity from = open(BindingFromActivity.class, intent);
        View enter = from.findViewById(R.id.enter_bt);
        // Until the agreement is ticked, the enter button is not clickable at all.
        assertFalse(enter.isClickable());
        agree(from);
        click(enter);
        // With all three holder fields empty, the holder-name toast is the one shown.
        assertEquals("请输入持卡人姓名", toast());

        holder(from);
        click(enter);
        // A wrong password is refused with a toast that comes asynchronously, and the form must
        // stay open for another try.
        payPassword("111111");
        waitFor("the refusal", () -> "支付密码错误".equals(toast()));
        assertFalse(from.isFinishing());
        // the dialog's "forgot" link leads to the SMS-code reset
        click(enter);
        // The latest dialog is the new pay-password dialog opened by this second click of enter.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.forget_bt));
        assertEquals(FindPayPwdActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalToAChosenCardMovesTheMoneyAndIsBilled() throws Exception {
        // 10000 fen is shown as 100.0, which is the text the wallet helper waits for.
        account("13800000601", 10000, "6222020200112233445");
        ActivityController<WalletActivity> wc = wallet("100.0", true);
        click(wc.get().findViewById(R.id.reduce_price_bt));
        ReducePriceActivity reduce = open(ReducePriceActivity.class, next());
        assertEquals("可提现余额￥100.0", text(reduce, R.id.can_tv));

        click(reduce.findViewById(R.id.type_linear));
        Intent typeIntent = next();
        ReduceTypeActivity type = open(ReduceTypeActivity.class, typeIntent);
        click(type.findViewById(R.id.bank_tv));
        Intent listIntent = next();
        BankListActivity list = open(BankListActivity.class, listIntent);
        click(row(rows(list.findViewById(R.id.recycler), 1), 0));
        // Results travel back in reverse order. First the card list answers the type screen with
        // the chosen card, then the type screen answers the withdrawal screen. Each passes the
        // result Intent it set, so both calls are needed, in this order.
        shadowOf(type).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(reduce).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("银行卡", text(reduce, R.id.go_bank_tv));
        assertEquals("6222020200112233445", text(reduce, R.id.cardNo_tv));

        // Withdrawing 30 of 100.0 should leave 70.0 available and 30.0 frozen once the wallet
        // reloads.
        type(reduce, R.id.price_edit, "30");
        click(reduce.findViewById(R.id.enter_bt));
        payPassword("123456");
        waitFor("the withdrawal", reduce::isFinishing);
        assertEquals("已发出提现申请", toast());

        wc.pause().stop().restart().start().resume();
        Activity w = wc.get();
        // 100.0 − 30 = 70.0; the 30 moves to frozen rather than vanishing.
        waitFor("the new balance", () -> "70.0".equals(text(w, R.id.available_tv)));
        assertEquals("30.0", text(w, R.id.frozen_tv));
        View bill = row(rows(open(BalanceActivity.class).findViewById(R.id.recycler), 1), 0);
        // The bill names the bank and the card's last four digits, 3445 from 6222020200112233445,
        // and records the amount as negative.
        assertEquals("提现到工商银行(3445)", text(bill, R.id.type_tv));
        assertEquals("-30.0", text(bill, R.id.money_tv));
    }

    @Test
    public void aWithdrawalToWechatBindsItFirstAndOverTheBalanceIsRefused() throws Exception {
        // 5000 fen is 50.0 available, and with no card bound the withdrawal screen defaults to
        // WeChat.
        Db.User u = account("13800000602", 5000, null);
        click(wallet("50.0", true).get().findViewById(R.id.reduce_price_bt));
        ReducePriceActivity reduce = open(ReducePriceActivity.class, next());
        assertEquals("微信", text(reduce, R.id.go_bank_tv));
        // A lone dot is refused as no amount entered.
        type(reduce, R.id.price_edit, ".");
        click(reduce.findViewById(R.id.enter_bt));
        assertEquals("请输入金额", toast());
        // 50.01 is one fen over the 50.0 balance, so it gets the over-balance toast.
        type(reduce, R.id.price_edit, "50.01");
        click(reduce.findViewById(R.id.enter_bt));
        assertEquals("提现金额超出余额", toast());

        type(reduce, R.id.price_edit, "20");
        // A valid amount with no WeChat account bound leads to the type screen instead of the
        // pay-password dialog.
        click(reduce.findViewById(R.id.enter_bt));
        Intent typeIntent = next();
        ReduceTypeActivity type = open(ReduceTypeActivity.class, typeIntent);
        // With no card bound, the bank choice is hidden and only WeChat remains.
        assertEquals(View.GONE, type.findViewById(R.id.bank_tv).getVisibility());
        click(type.findViewById(R.id.enter_bt));
        // The WeChat login reply is imitated: server.wechatCode gives a code for the given openid,
        // and WXEntryActivity.onResp is fed that reply to bind the account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = server.wechatCode("wx-openid-0602");
        open(WXEntryActivity.class).onResp(resp);
        waitFor("the binding", type::isFinishing);
        shadowOf(reduce).receiveResult(typeIntent, shadowOf(type).getResultCode(), null);
        // The bound WeChat name now shows, after which enter goes straight to the pay-password
        // dialog.
        assertEquals("微信（司机0602）", text(reduce, R.id.go_bank_tv));

        click(reduce.findViewById(R.id.enter_bt));
        payPassword("123456");
        waitFor("the withdrawal", reduce::isFinishing);
        // 5000 − 2000 = 3000 fen. u is the object held in server.db, so its field shows the
        // withdrawal without any screen reload.
        assertEquals(3000, u.available);
    }
}
