/*
 * Opens MyLoadActivity on a status tab and checks each tab's rows and each order's detail screen
 * for tasks the tests first publish and move through statuses on the server. tab waits for the
 * fragment whose type argument is the status. detail taps a row, opens the detail with the Intent
 * that tap started, and keeps that Intent in started. The tests then cancel, confirm or reorder
 * through picker screens and check the result codes and the Db records. A later cancel result is
 * replayed to the list with started.
 */
package com.alvarex.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.alvarex.driver.R;
import com.alvarex.home.*;
import com.alvarex.load_unload_service.activity.*;
import com.alvarex.my_load.view.*;
import com.alvarex.send_goods_history.CancelOrderActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.User;
import com.alvarex.view.user.MyUserFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My load/unload orders: the status tabs, an order's detail and what each status offers. */
public class MyOrdersTest extends LoadSteps {

    /**
     * The loader's mobile that takeLoadTask assigns. The detail and the ready row show this loader
     * as 刘强.
     */
    static final String CAPTAIN = "13800000004";

    /** My orders as the "My" tab's order rows open them (index = tab). */
    static MyLoadActivity myOrders(int index) {
        // The tab index is status minus 1: 0 opens status 1 (待接单), 3 opens status 4, and the
        // cancelled tab for status 5 is index 4.
        return open(MyLoadActivity.class, new Intent().putExtra("index", index));
    }

    /** The list of the tab of a status code, once it has rows. */
    static RecyclerView tab(MyLoadActivity a, int status) throws Exception {
        RecyclerView[] r = new RecyclerView[1];
        waitFor("tab " + status, () -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists. Before that, its list cannot be
                // read.
                if (x instanceof MyLoadFragment && x.getArguments().getInt("type") == status && x.getView() != null) {
                    r[0] = x.getView().findViewById(R.id.recycler);
                }
            }
            // The wait also needs at least one row, so a tab expected to be empty would never
            // satisfy it.
            return r[0] != null && rows(r[0]) > 0;
        });
        return r[0];
    }

    /**
     * This is the Intent the last detail was opened with. The cancel test replays a result to the
     * list with it, as if the detail had returned.
     */
    static Intent started;

    /** Row i's tap opens the order's detail (started: the Intent it was opened with). */
    static MyLoadDetailActivity detail(RecyclerView r, int i) throws Exception {
        click(row(r, i));
        started = nextOf(MyLoadDetailActivity.class);
        MyLoadDetailActivity d = open(MyLoadDetailActivity.class, started);
        // The goods name fills only once the detail request has answered.
        waitFor("the detail", () -> !text(d.getWindow().getDecorView(), R.id.goodsName_tv).isEmpty());
        return d;
    }

    @Test
    public void myOrdersAreListedByStatus() throws Exception {
        User me = signIn("13911000031", 2);
        paidTask(me, "衣柜", 420000, 420100, 420111, 1, 0);
        paidTask(me, "床垫", 420000, 420100, 420111, 1, 0);
        // Taking a task moves it to status 2 (待装卸), and starting it moves it to status 3 (装卸中).
        server.takeLoadTask(paidTask(me, "书桌", 420000, 420100, 420111, 1, 0), CAPTAIN);
        String sofa = paidTask(me, "沙发", 420000, 420100, 420111, 1, 0);
        server.takeLoadTask(sofa, CAPTAIN);
        server.startLoadTask(sofa);

        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.home_rb_user));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyUserFragment) click(f.getView().findViewById(R.id.load_pending_receipt_linear));
        }
        MyLoadActivity a = open(MyLoadActivity.class, nextOf(MyLoadActivity.class));
        RecyclerView waiting = tab(a, 1);
        assertEquals(2, rows(waiting));
        View first = row(waiting, 0);
        // 床垫 was published after 衣柜 yet comes first, so the newest order leads.
        assertTrue(text(first, R.id.length_type_tv).startsWith("床垫、约2吨"));
        assertEquals("费用¥ 66.0(已支付)", text(first, R.id.order_tv));
        assertEquals("待接单", text(first, R.id.type_tv));

        // The row's refresh button toasts 刷新成功. The pull with false then reloads, and the pull
        // with true finds no further page.
        click(first.findViewById(R.id.refresh_bt));
        waitFor("the refresh", () -> "刷新成功".equals(toast()));
        SmartRefreshLayout layout = (SmartRefreshLayout) waiting.getParent();
        paidTask(me, "鱼缸", 420000, 420100, 420111, 1, 0);
        pull(layout, false);
        waitFor("the new order", () -> rows(waiting) == 3);
        pull(layout, true);
        toastShown("已加载全部");

        tap(a.findViewById(R.id.my_load_rb02));
        View ready = row(tab(a, 2), 0);
        assertEquals("刘强", text(ready, R.id.name_tv));
        assertEquals("待装卸", text(ready, R.id.type_tv));
        // Only waiting orders show the refresh button.
        assertEquals(View.GONE, ready.findViewById(R.id.refresh_bt).getVisibility());
        tap(a.findViewById(R.id.my_load_rb03));
        assertEquals("装卸中", text(row(tab(a, 3), 0), R.id.type_tv));
    }

    @Test
    public void aWaitingOrderIsCancelledOnlyWhenTheReasonIsConfirmed() throws Exception {
        User me = signIn("13911000032", 2);
        paidTask(me, "衣柜", 420000, 420100, 420112, 1, 0);
        String bed = paidTask(me, "床垫", 420000, 420100, 420112, 3, 1);
        // orderType 4 adds a tip of 1000 fen, which the row shows as 小费 10.0.
        pay(me, bed, 4, 1000);
        MyLoadActivity list = myOrders(0);
        RecyclerView waiting = tab(list, 1);
        assertEquals("小费 10.0", text(row(waiting, 0), R.id.gratuity_tv));
        MyLoadDetailActivity d = detail(waiting, 0);
        View w = d.getWindow().getDecorView();
        assertEquals("66.0元+10.0元小费", text(w, R.id.price_tv));
        click(w.findViewById(R.id.gratuity_bt));
        Dialog tip = ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.money_edit)).setText(".");
        click(tip.findViewById(R.id.send_bt));
        assertEquals("请填写小费金额", toast());
        assertTrue(tip.isShowing());
        assertEquals("取消订单", text(w, R.id.cancel_bt));
        // A waiting order has no taker yet, so the loader's info is hidden.
        assertEquals(View.GONE, w.findViewById(R.id.user_info_linear).getVisibility());
        click(w.findViewById(R.id.img01));
        ViewPager pager = open(ImageFullscreenActivity.class, nextOf(ImageFullscreenActivity.class)).findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        // 返回不取消：详情还在
        click(w.findViewById(R.id.cancel_bt));
        // Leaving with back_bt sends no cancel, and the detail stays open.
        pick(d, CancelOrderActivity.class, c -> click(c.findViewById(R.id.back_bt)));
        assertFalse(d.isFinishing());
        settle();
        click(w.findViewById(R.id.cancel_bt));
        // The chosen radio button's text is stored as the cancel reason, and the task moves to
        // status 5.
        pick(d, CancelOrderActivity.class, c -> {
            tap(c.findViewById(R.id.rb_01_003));
            click(c.findViewById(R.id.center_bt));
        });
        // 101 is what the detail returns after a cancel. Confirming completion later returns 100.
        assertEquals(101, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
        Db.LoadTask t = server.db.taskByNo(bed);
        assertEquals(5, t.status);
        assertEquals("因为天气或其他不可抗拒力取消订单", t.cancelReason);

        // The list reacts to 101 from the detail by showing the cancelled tab at index 4 and
        // reloading the waiting one.
        shadowOf(list).receiveResult(started, 101, null);
        idle();
        assertEquals("已取消", text(row(tab(list, 5), 0), R.id.type_tv));
        assertEquals(4, ((ViewPager) list.findViewById(R.id.my_load_viewPager)).getCurrentItem());
        waitFor("the waiting tab without it", () -> rows(waiting) == 1);
        // The waiting row left is 衣柜, which has no tip, so its tip line is hidden.
        assertEquals(View.GONE, row(waiting, 0).findViewById(R.id.gratuity_tv).getVisibility());
    }

    @Test
    public void aReadyOrderIsCancelledAndALoadingOneConfirmedDone() throws Exception {
        User me = signIn("13911000033", 2);
        String desk = paidTask(me, "书桌", 410000, 410100, 410102, 1, 0);
        server.takeLoadTask(desk, CAPTAIN);
        String sofa = paidTask(me, "沙发", 410000, 410100, 410102, 1, 0);
        server.takeLoadTask(sofa, CAPTAIN);
        server.startLoadTask(sofa);

        MyLoadDetailActivity d = detail(tab(myOrders(1), 2), 0);
        waitFor("the captain", () -> "刘强".equals(text(d.getWindow().getDecorView(), R.id.name_tv)));
        click(d.findViewById(R.id.cancel_bt));
        // Confirming without picking a reason stores 装卸师傅原因 for an order a loader has already
        // taken.
        pick(d, CancelOrderActivity.class, c -> click(c.findViewById(R.id.center_bt)));
        assertEquals(101, shadowOf(d).getResultCode());
        assertEquals("装卸师傅原因", server.db.taskByNo(desk).cancelReason);

        MyLoadDetailActivity loading = detail(tab(myOrders(2), 3), 0);
        assertEquals("搬运完成", text(loading.getWindow().getDecorView(), R.id.right_bt_tv));
        click(loading.findViewById(R.id.rela_pay));
        pick(loading, EnterCompleteActivity.class, c -> click(c.findViewById(R.id.enter_bt)));
        assertEquals("确认完成", toast());
        assertEquals(100, shadowOf(loading).getResultCode());
        assertTrue(loading.isFinishing());
        // Status 4 is done. The order-again test opens that tab with index 3.
        assertEquals(4, server.db.taskByNo(sofa).status);
    }

    @Test
    public void orderAgainOpensTheFormFilledFromADoneOrder() throws Exception {
        User me = signIn("13911000034", 2);
        String sofa = paidTask(me, "沙发", 410000, 410100, 410105, 3, 1);
        server.takeLoadTask(sofa, CAPTAIN);
        server.startLoadTask(sofa);
        // Completion is sent to the server directly rather than through the screens, to reach the
        // done tab.
        post("/api/loadUnloadGoodsOrder/completeTask", me, new JSONObject().put("orderNo", server.db.taskByNo(sofa).orderNo));

        MyLoadDetailActivity d = detail(tab(myOrders(3), 4), 0);
        assertEquals("再次下单", text(d.getWindow().getDecorView(), R.id.cancel_bt));
        click(d.findViewById(R.id.cancel_bt));
        Activity form = open(LoadUnLoadActivity.class, nextOf(LoadUnLoadActivity.class));
        View v = form.getWindow().getDecorView();
        // Region, goods name and floor are copied from the done order into the new form.
        assertEquals("河南省 郑州市 金水区", text(v, R.id.select_city_tv));
        assertEquals("沙发", text(v, R.id.goods_name_tv));
        assertEquals("有电梯，3楼", text(v, R.id.floor_tv));

        int tasks = server.db.loadTasks.size();
        click(v.findViewById(R.id.load_time_tv));
        // Confirming the time picker with its default lets the form compute a price. The new task
        // stores 126.0 as 12600 fen.
        pick(form, LoadTimeActivity.class, time -> click(time.findViewById(R.id.center_bt)));
        waitFor("the price", () -> text(v, R.id.price_tv).equals("￥ 126.0"));
        click(v.findViewById(R.id.next_bt));
        waitFor("the new task", () -> server.db.loadTasks.size() > tasks);
        Db.LoadTask again = server.db.loadTasks.get(tasks);
        // The detail place 沙发仓库 comes from the old task, which paidTask built as the goods name
        // plus 仓库.
        assertEquals("沙发仓库", again.detailPlace);
        assertEquals(410105, again.district);
        assertEquals(12600, again.issuePrice);
    }
}
