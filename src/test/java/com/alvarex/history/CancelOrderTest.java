/*
 * Tests CancelOrderActivity in each mode it is opened with. One mode is reached from a load task's
 * detail before and after a foreman takes the task, another from a shipper cancelling a driver's
 * paid goods order by id and list position. paidTask() creates and pays a task through the
 * server's API. cancelFromDetail() opens MyLoadDetailActivity with the extras the my-load list
 * gives it and returns the intent its cancel button starts. Each test then checks which reason
 * groups are shown, the default reason, the toast, the result code and the server's stored status
 * and reason, and for tests from the detail, that the result closes it.
 */
package com.alvarex.history;

import static com.alvarex.history.OrderHistoryTest.historyTab;
import static com.alvarex.history.OrderHistoryTest.list;
import static com.alvarex.history.OrderHistoryTest.paidOrder;
import static com.alvarex.history.OrderHistoryTest.post;
import static com.alvarex.history.OrderHistoryTest.row;
import static com.alvarex.history.OrderHistoryTest.tap;
import static com.alvarex.history.OrderHistoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.my_load.view.MyLoadDetailActivity;
import com.alvarex.send_goods_history.CancelOrderActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.User;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Cancelling an order with a reason, in each mode CancelOrderActivity is opened with. */
public class CancelOrderTest extends AppTest {

    /** A load/unload task the signed-in user published and paid (status 待接单). */
    static Db.LoadTask paidTask(User me) throws Exception {
        // The task's loading time is one hour ahead, and the form fields are sent as one
        // url-encoded string.
        JSONObject saved = post("/api/loadUnloadGoods/saveLoadUnloadGoods", me.getToken(), "goodsName=钢材&loadWays=1"
                + "&loadUnloadProvince=110000&loadUnloadCity=110100&loadUnloadDistrict=110105"
                + "&loadUnloadDetailPlace=物流园3号库&loadUnloadTime=" + (System.currentTimeMillis() + 3600000)
                + "&issuePrice=33000").getJSONObject("data");
        // orderType 2 pays for the task's goodsNo, and the bill number in the response is what
        // notifyPaid must be told.
        String bill = post("/api/pay/payment", me.getToken(), "orderNo=" + saved.getString("goodsNo")
                + "&orderType=2&payWay=1").getJSONObject("data").getString("billOrderNo");
        assertTrue(server.notifyPaid(bill));
        return server.db.taskByNo(saved.getString("goodsNo"));
    }

    /** The task's detail screen as the my-load list opens it; its cancel button's intent. */
    static Intent cancelFromDetail(Db.LoadTask t, MyLoadDetailActivity[] detail) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyLoadDetailActivity.class);
        i.putExtra("goodsNo", t.goodsNo);
        i.putExtra("orderNo", t.orderNo);
        // The task's current status is passed as "type", which decides the cancel button's mode.
        i.putExtra("type", t.status);
        i.putExtra("userId", t.foremanId);
        detail[0] = open(MyLoadDetailActivity.class, i);
        click(detail[0].findViewById(R.id.cancel_bt));
        Intent cancel = next();
        assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
        return cancel;
    }

    @Test
    public void aPaidLoadTaskIsCancelledWithTheChosenReason() throws Exception {
        Db.LoadTask t = paidTask(signIn("13700001004", 2));
        MyLoadDetailActivity[] detail = new MyLoadDetailActivity[1];
        Intent intent = cancelFromDetail(t, detail);
        CancelOrderActivity cancel = open(CancelOrderActivity.class, intent);
        // In this mode the first reason group and rb_00_02 are hidden, and rb_01_002 is chosen by
        // default.
        assertEquals(View.GONE, cancel.findViewById(R.id.linear01).getVisibility());
        assertEquals(View.GONE, cancel.findViewById(R.id.rb_00_02).getVisibility());
        assertTrue(((RadioButton) cancel.findViewById(R.id.rb_01_002)).isChecked());

        tap(cancel.findViewById(R.id.rb_01_003));
        click(cancel.findViewById(R.id.center_bt));
        waitFor("the cancellation", cancel::isFinishing);
        assertEquals("删除成功", toast());
        // Result code 101 is what the detail reacts to. Passed to it below, the detail finishes
        // with the same code.
        assertEquals(101, shadowOf(cancel).getResultCode());
        // The server records status 5, the text of rb_01_003 as the reason and payStatus 6.
        assertEquals(5, t.status);
        assertEquals("因为天气或其他不可抗拒力取消订单", t.cancelReason);
        assertEquals(6, t.payStatus);
        shadowOf(detail[0]).receiveResult(intent, 101, shadowOf(cancel).getResultIntent());
        assertTrue(detail[0].isFinishing());
        assertEquals(101, shadowOf(detail[0]).getResultCode());
    }

    @Test
    public void aTakenLoadOrderIsCancelledByOrderNoUntilLoadingStarts() throws Exception {
        User me = signIn("13700001005", 2);
        Db.LoadTask taken = paidTask(me);
        Db.LoadTask started = paidTask(me);
        // Both tasks are taken by the same foreman; only the second is then started.
        assertTrue(server.takeLoadTask(taken.goodsNo, "13800000004"));
        assertTrue(server.takeLoadTask(started.goodsNo, "13800000004"));
        MyLoadDetailActivity[] detail = new MyLoadDetailActivity[1];

        CancelOrderActivity cancel = open(CancelOrderActivity.class, cancelFromDetail(taken, detail));
        // Once the task is taken, the screen defaults to rb_00_02 and the cancellation succeeds
        // with that reason.
        assertTrue(((RadioButton) cancel.findViewById(R.id.rb_00_02)).isChecked());
        click(cancel.findViewById(R.id.center_bt));
        waitFor("the cancellation", cancel::isFinishing);
        assertEquals("取消成功", toast());
        assertEquals(5, taken.status);
        assertEquals("装卸师傅原因", taken.cancelReason);

        // the foreman starts meanwhile: the server refuses, the screen stays and shows why
        CancelOrderActivity late = open(CancelOrderActivity.class, cancelFromDetail(started, detail));
        // The task starts after the screen opened, so the server refuses the cancellation and its
        // status stays 3.
        assertTrue(server.startLoadTask(started.goodsNo));
        click(late.findViewById(R.id.center_bt));
        waitFor("the refusal", () -> "装卸已开始，不能取消".equals(toast()));
        assertFalse(late.isFinishing());
        assertEquals(3, started.status);
    }

    @Test
    public void theShipperCancelsAnOrderWithoutRefundAndTheDriverSeesItCancelled() throws Exception {
        User driver = signIn("13700001006", 2);
        Db.GoodsOrder o = server.db.orderByNo(paidOrder(driver, ""));
        signIn(OrderHistoryTest.SHIPPER, 2);
        // The shipper mode is chosen by orderId and pos instead of the detail's extras, and pos is
        // echoed back in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class);
        intent.putExtra("orderId", String.valueOf(o.id));
        intent.putExtra("pos", 3);
        CancelOrderActivity cancel = open(CancelOrderActivity.class, intent);
        assertEquals(View.GONE, cancel.findViewById(R.id.linear02).getVisibility());
        tap(cancel.findViewById(R.id.rb_01));
        // After rb_01, tapping rb_04 does not check it, so the reason sent is rb_01's.
        tap(cancel.findViewById(R.id.rb_04));
        assertFalse(((RadioButton) cancel.findViewById(R.id.rb_04)).isChecked());
        click(cancel.findViewById(R.id.center_bt));
        waitFor("the cancellation", cancel::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(3, shadowOf(cancel).getResultIntent().getIntExtra("pos", -1));
        assertEquals("货不需要发了", o.deleteCause);

        signIn("13700001006", 2);
        HomeActivity home = historyTab();
        tap(home.findViewById(R.id.find_goods_rb03));
        View row = row(list(home, 3, 1), 0);
        assertEquals("已取消", text(row, R.id.type_tv));
        // The driver's history shows the order cancelled, with its deposit awaiting refund.
        assertEquals("定金¥ 500.0(待退款)", text(row, R.id.order_tv));
    }
}
