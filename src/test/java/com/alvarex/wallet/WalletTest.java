/*
 * Tests the wallet, bill and top-up screens, and supplies the helpers the other wallet tests
 * import. Users are made with signIn and then edited directly on the server's User objects under
 * the server.db lock. Screens are read through their TextViews and RecyclerViews, with waitFor
 * covering asynchronous answers. WeChat replies are imitated by calling the entry activities'
 * onResp with a prepared response. The static IsSetPayPwdModel.isSetPayPwd flag is preset to the
 * opposite value so that the wallet's own check can be seen arriving.
 */
package com.alvarex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXPayEntryActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.model.wallet.IsSetPayPwdModel;
import com.alvarex.server.Db;
import com.alvarex.server.MoneyApi;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.view.add_price.AddPriceActivity;
import com.alvarex.view.balance_detail.BalanceActivity;
import com.alvarex.view.balance_detail.BalanceDetailsActivity;
import com.alvarex.view.bank.BankListActivity;
import com.alvarex.view.pay_pwd.FindPayPwdActivity;
import com.alvarex.view.reduce_price.ReducePriceActivity;
import com.alvarex.view.wallet.WalletActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends AppTest {

    /** A signed-in user with the given pay password and available balance (fen). */
    static Db.User account(String phone, String payPassword, long fen) {
        // The user is signed in first and only then edited, so these values replace whatever
        // signIn stored. Amounts are kept in fen; the screens show yuan, e.g. 12345 as 123.45.
        signIn(phone, 0);
        synchronized (server.db) {
            Db.User u = server.db.userByMobile(phone);
            u.payPassword = payPassword;
            u.available = fen;
            return u;
        }
    }

    static String text(View root, int id) {
        // Both overloads cast to TextView, so an id that names another kind of view throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Six digits typed one by one into a PayPsdInputView. */
    static void pin(TextView input, String digits) {
        // Clearing first makes each call a fresh entry. Appending one digit at a time lets the
        // input react to each character, and idle() then runs what the last digit posted.
        input.setText("");
        for (char c : digits.toCharArray()) {
            input.append(String.valueOf(c));
        }
        idle();
    }

    /** The pay password typed into the PwdDialog that is showing. */
    static void payPassword(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog has already closed, rather than typing into a hidden
        // one.
        assertTrue(dialog.isShowing());
        pin(dialog.findViewById(R.id.input_view), digits);
    }

    /** The list of a screen once it holds n rows. */
    static RecyclerView rows(RecyclerView list, int n) throws Exception {
        // Waits for an exact count, so a list still short of n or already past it fails the wait.
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    static View row(RecyclerView list, int i) {
        // Only rows that are laid out have a view holder. A position off screen gives null here,
        // and then a NullPointerException.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The wallet once its balance and pay-password check have come back. */
    static ActivityController<WalletActivity> wallet(String available, boolean payPasswordSet) throws Exception {
        // The flag is first set to the opposite of the expected answer, so the wait below only
        // passes once the wallet's own check has written it.
        IsSetPayPwdModel.isSetPayPwd = !payPasswordSet;
        ActivityController<WalletActivity> wc = Robolectric.buildActivity(WalletActivity.class).setup();
        Activity w = wc.get();
        // Both conditions must hold, so the balance text and the pay-password check have each come
        // back.
        waitFor("the wallet", () -> IsSetPayPwdModel.isSetPayPwd == payPasswordSet
                && available.equals(text(w, R.id.available_tv)));
        return wc;
    }

    static void wechatPayAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Builds WXPayEntryActivity and hands it the reply as WeChat would, with ERR_OK for
        // success or a cancel code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void walletShowsTheBalancesOfTheServer() throws Exception {
        // 12345 available plus 500 frozen is 12845 fen, shown as 123.45, 5.0 and 128.45.
        Db.User u = account("13800000101", "", 12345);
        synchronized (server.db) {
            u.frozen = 500;
        }
        Activity w = wallet("123.45", false).get();
        assertEquals("5.0", text(w, R.id.frozen_tv));
        assertEquals("128.45", text(w, R.id.total_tv));
        // The labels are read as the children at positions 0 and 2 of the frozen amount's parent,
        // so this check also fixes the layout order.
        ViewGroup amounts = (ViewGroup) w.findViewById(R.id.frozen_tv).getParent();
        assertEquals("冻结 5.0|总额 128.45", ((TextView) amounts.getChildAt(0)).getText() + text(w, R.id.frozen_tv)
                + "|" + ((TextView) amounts.getChildAt(2)).getText() + text(w, R.id.total_tv));
    }

    @Test
    public void anExpiredSessionLeadsToTheLoginFromWalletAndBillList() throws Exception {
        Intent[] login = new Intent[1];
        for (Class<?> screen : new Class<?>[]{WalletActivity.class, BalanceActivity.class}) {
            // Each pass fetches the same user again and replaces its token, so both screens meet
            // an expired token.
            account("13800000102", "", 0).token = "expired";
            open(screen.asSubclass(Activity.class));
            // The assignment inside the lambda keeps the Intent that ended the wait, for the class
            // check below.
            waitFor("the login", () -> (login[0] = next()) != null);
            assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        }
    }

    @Test
    public void withoutAPayPasswordTheWalletAsksForOneUntilItIsSet() throws Exception {
        Db.User u = account("13800000201", "", 0);
        ActivityController<WalletActivity> wc = wallet("0.0", false);
        click(wc.get().findViewById(R.id.reduce_price_bt));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先设置支付密码", shadowOf(dialog).getMessage().toString());
        // The positive button leads to the reset screen, where the first pay password is set.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(FindPayPwdActivity.class.getName(), next().getComponent().getClassName());

        synchronized (server.db) {
            // The password is set straight on the server, as if the reset had been done, and the
            // wallet is then cycled so it checks again.
            u.payPassword = "135790";
        }
        wc.pause().stop().restart().start().resume();
        waitFor("the pay-password check", () -> IsSetPayPwdModel.isSetPayPwd);
        // Once the check reports a password, the card entry and the withdrawal open their screens
        // instead of the dialog.
        click(wc.get().findViewById(R.id.my_bank_layout));
        assertEquals(BankListActivity.class.getName(), next().getComponent().getClassName());
        click(wc.get().findViewById(R.id.reduce_price_bt));
        assertEquals(ReducePriceActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Asks to pay the amount typed; WeChat answers (closing the pay screen over the top-up screen). */
    static void payAndAnswer(ActivityController<AddPriceActivity> ac, int errCode) throws Exception {
        // orderid is cleared first, so the wait only passes once this click's pay request has
        // stored a new one.
        ConfigUtils.orderid = null;
        click(ac.get().findViewById(R.id.enter_bt));
        waitFor("the pay request", () -> ConfigUtils.orderid != null);
        ac.pause().stop();
        wechatPayAnswers(errCode);
    }

    @Test
    public void aTopUpRaisesTheBalanceOnlyOnceWechatPaid() throws Exception {
        Db.User u = account("13800000401", "", 1000);
        ActivityController<WalletActivity> wc = wallet("10.0", false);
        click(wc.get().findViewById(R.id.add_price_bt));
        wc.pause().stop();
        ActivityController<AddPriceActivity> ac = Robolectric.buildActivity(AddPriceActivity.class, next()).setup();
        click(ac.get().findViewById(R.id.enter_bt));
        // An empty amount is refused with a toast.
        assertEquals("请输入充值金额", toast());
        type(ac.get(), R.id.price_edit, "12.5");
        // A cancelled payment of 12.5 must leave the top-up screen open after it comes back.
        payAndAnswer(ac, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付已取消", toast());
        ac.restart().start().resume();
        assertFalse(ac.get().isFinishing());

        payAndAnswer(ac, BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", toast());
        // A successful WeChat reply alone leaves the balance at 1000 fen.
        assertEquals(1000, u.available);
        // Only after notifyPaid for the stored order id, which must return true, does the balance
        // change.
        assertTrue(server.notifyPaid(ConfigUtils.orderid));
        ac.restart().start().resume();
        // After a successful payment, the top-up screen finishes once it comes back.
        assertTrue(ac.get().isFinishing());

        wc.restart().start().resume();
        // 1000 fen is 10.0; 10.0 + 12.5 = 22.5.
        waitFor("the new balance", () -> "22.5".equals(text(wc.get(), R.id.available_tv)));
    }

    @Test
    public void billRecordsArePagedPerTypeAndOneOpensInDetail() throws Exception {
        Db.User u = account("13800000301", "", 0);
        synchronized (server.db) {
            // Eleven top-ups of 1 to 11 yuan plus one 50-yuan withdrawal make twelve bills.
            for (int i = 1; i <= 11; i++) {
                MoneyApi.addBill(server, u, "CZ" + i, i * 100, "余额充值");
            }
            MoneyApi.addBill(server, u, "TX1", -5000, "提现到微信");
        }
        BalanceActivity balance = open(BalanceActivity.class);
        View all = balance.getSupportFragmentManager().getFragments().get(0).getView();
        // The first page holds 10 rows, and the withdrawal, added last, is the first row.
        View first = row(rows(all.findViewById(R.id.recycler), 10), 0);
        assertEquals("提现到微信", text(first, R.id.type_tv));
        assertEquals("-50.0", text(first, R.id.money_tv));
        ((SmartRefreshLayout) all.findViewById(R.id.refsh_layout)).autoLoadMore();
        rows(all.findViewById(R.id.recycler), 12);

        balance.findViewById(R.id.income_rb).performClick(); // a RadioButton has no click listener
        idle();
        // The second fragment is the income tab, present once its radio button is checked.
        Fragment income = balance.getSupportFragmentManager().getFragments().get(1);
        View row = row(rows(income.getView().findViewById(R.id.recycler), 10), 0);
        // Income leaves out the withdrawal, so the first row is the last top-up, CZ11 at 1100 fen,
        // shown as +11.0.
        assertEquals("+11.0", text(row, R.id.money_tv));
        click(row);
        Activity details = open(BalanceDetailsActivity.class, next());
        assertEquals("+11.0", text(details, R.id.money_tv));
        assertEquals("收入", text(details, R.id.type_tv));
        assertEquals("CZ11", text(details, R.id.trade_no_tv));
    }
}
