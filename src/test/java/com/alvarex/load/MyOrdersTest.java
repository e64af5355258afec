package com.alvarex.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.home.LoadUnLoadActivity;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.load_unload_service.activity.LoadTimeActivity;
import com.alvarex.my_load.view.EnterCompleteActivity;
import com.alvarex.my_load.view.MyLoadActivity;
import com.alvarex.my_load.view.MyLoadDetailActivity;
import com.alvarex.my_load.view.MyLoadFragment;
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

    static final String CAPTAIN = "13800000004";

    /** My orders as the "My" tab's order rows open them (index = tab). */
    static MyLoadActivity myOrders(int index) {
        return open(MyLoadActivity.class, new Intent().putExtra("index", index));
    }

    /** The list of the tab for a status code, once it has loaded. */
    static RecyclerView tab(MyLoadActivity a, int status) throws InterruptedException {
        MyLoadFragment[] f = new MyLoadFragment[1];
        waitFor("tab " + status, () -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (x.getArguments().getInt("type") == status && x.getView() != null) f[0] = (MyLoadFragment) x;
            }
            return f[0] != null && rows(f[0].getView().findViewById(R.id.recycler)) > 0;
        });
        return f[0].getView().findViewById(R.id.recycler);
    }

    /** A row's tap opens the detail; the detail screen and the Intent it was started with. */
    static Object[] detail(RecyclerView r, int i) throws InterruptedException {
        click(row(r, i));
        Intent started = nextOf(MyLoadDetailActivity.class);
        MyLoadDetailActivity d = open(MyLoadDetailActivity.class, started);
        waitFor("the detail", () -> !text(d.getWindow().getDecorView(), R.id.goodsName_tv).isEmpty());
        return new Object[]{d, started};
    }

    static void tip(User u, String goodsNo, int fen) throws Exception {
        JSONObject pay = post("/api/pay/payment", u, new JSONObject().put("amount", (double) fen)
                .put("orderNo", goodsNo).put("payWay", 1).put("orderType", 4).put("appType", 1));
        assertEquals(0, pay.getInt("code"));
        server.notifyPaid(goodsNo);
    }

    @Test
    public void myOrdersAreListedByStatus() throws Exception {
        User me = signIn("13911000031", 2);
        paidTask(me, "衣柜", 420000, 420100, 420111, 1, 0);
        String bed = paidTask(me, "床垫", 420000, 420100, 420111, 1, 0);
        server.takeLoadTask(paidTask(me, "书桌", 420000, 420100, 420111, 1, 0), CAPTAIN);
        String sofa = paidTask(me, "沙发", 420000, 420100, 420111, 1, 0);
        server.takeLoadTask(sofa, CAPTAIN);
        server.startLoadTask(sofa);

        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.home_rb_user));
        MyUserFragment my = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyUserFragment) my = (MyUserFragment) f;
        }
        click(my.getView().findViewById(R.id.load_pending_receipt_linear));
        MyLoadActivity a = open(MyLoadActivity.class, nextOf(MyLoadActivity.class));
        RecyclerView waiting = tab(a, 1);
        assertEquals(2, rows(waiting));
        View first = row(waiting, 0);
        assertTrue(text(first, R.id.length_type_tv).startsWith("床垫、约2吨"));
        assertEquals("费用¥ 66.0(已支付)", text(first, R.id.order_tv));
        assertEquals("待接单", text(first, R.id.type_tv));

        click(first.findViewById(R.id.refresh_bt));
        waitFor("the refresh", () -> "刷新成功".equals(toast()));
        click(first.findViewById(R.id.gratuity_bt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.money_tv10));
        HallTest.wechatPaid();
        assertEquals(1000, server.db.taskByNo(bed).gratuity);
        SmartRefreshLayout pull = (SmartRefreshLayout) waiting.getParent();
        pull.autoRefresh();
        settle();
        waitFor("the tip", () -> rows(waiting) == 2 && row(waiting, 0).findViewById(R.id.gratuity_tv).getVisibility() == View.VISIBLE);
        assertEquals("小费 10.0", text(row(waiting, 0), R.id.gratuity_tv));
        pull.autoLoadMore();
        settle();
        assertEquals("已加载全部", toast());

        tap(a.findViewById(R.id.my_load_rb02));
        View ready = row(tab(a, 2), 0);
        assertTrue(text(ready, R.id.length_type_tv).startsWith("书桌"));
        assertEquals("刘强", text(ready, R.id.name_tv));
        assertEquals("待装卸", text(ready, R.id.type_tv));
        assertEquals(View.GONE, ready.findViewById(R.id.refresh_bt).getVisibility());
        tap(a.findViewById(R.id.my_load_rb03));
        assertEquals("装卸中", text(row(tab(a, 3), 0), R.id.type_tv));
    }

    @Test
    public void aWaitingOrderIsCancelledOnlyWhenTheReasonIsConfirmed() throws Exception {
        User me = signIn("13911000032", 2);
        paidTask(me, "衣柜", 420000, 420100, 420112, 1, 0);
        String bed = paidTask(me, "床垫", 420000, 420100, 420112, 3, 1);
        tip(me, bed, 1000);
        MyLoadActivity list = myOrders(0);
        RecyclerView waiting = tab(list, 1);
        Object[] opened = detail(waiting, 0);
        MyLoadDetailActivity d = (MyLoadDetailActivity) opened[0];
        View w = d.getWindow().getDecorView();
        assertEquals("床垫", text(w, R.id.goodsName_tv));
        assertEquals("66.0元+10.0元小费", text(w, R.id.price_tv));
        assertEquals("有电梯", text(w, R.id.elevator_tv));
        assertEquals("取消订单", text(w, R.id.cancel_bt));
        assertEquals(View.VISIBLE, w.findViewById(R.id.gratuity_bt).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.user_info_linear).getVisibility());

        click(w.findViewById(R.id.img01));
        ViewPager pager = open(ImageFullscreenActivity.class, nextOf(ImageFullscreenActivity.class)).findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // 返回不取消：详情还在
        click(w.findViewById(R.id.cancel_bt));
        pick(d, CancelOrderActivity.class, c -> click(c.findViewById(R.id.back_bt)));
        assertFalse(d.isFinishing());
        settle();
        click(w.findViewById(R.id.cancel_bt));
        pick(d, CancelOrderActivity.class, c -> {
            tap(c.findViewById(R.id.rb_01_003));
            click(c.findViewById(R.id.center_bt));
        });
        assertTrue(d.isFinishing());
        assertEquals(101, shadowOf(d).getResultCode());
        Db.LoadTask t = server.db.taskByNo(bed);
        assertEquals(5, t.status);
        assertEquals("因为天气或其他不可抗拒力取消订单", t.cancelReason);

        shadowOf(list).receiveResult((Intent) opened[1], 101, null);
        idle();
        RecyclerView cancelled = tab(list, 5);
        assertEquals(4, ((ViewPager) list.findViewById(R.id.my_load_viewPager)).getCurrentItem());
        assertEquals("已取消", text(row(cancelled, 0), R.id.type_tv));
        waitFor("the waiting tab without it", () -> rows(waiting) == 1);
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

        MyLoadDetailActivity d = (MyLoadDetailActivity) detail(tab(myOrders(1), 2), 0)[0];
        waitFor("the captain", () -> "刘强".equals(text(d.getWindow().getDecorView(), R.id.name_tv)));
        click(d.findViewById(R.id.cancel_bt));
        pick(d, CancelOrderActivity.class, c -> click(c.findViewById(R.id.center_bt)));
        assertEquals(101, shadowOf(d).getResultCode());
        assertEquals("装卸师傅原因", server.db.taskByNo(desk).cancelReason);
        assertEquals(5, server.db.taskByNo(desk).status);

        MyLoadDetailActivity loading = (MyLoadDetailActivity) detail(tab(myOrders(2), 3), 0)[0];
        assertEquals("搬运完成", text(loading.getWindow().getDecorView(), R.id.right_bt_tv));
        click(loading.findViewById(R.id.rela_pay));
        pick(loading, EnterCompleteActivity.class, c -> click(c.findViewById(R.id.enter_bt)));
        assertEquals("确认完成", toast());
        assertEquals(100, shadowOf(loading).getResultCode());
        assertTrue(loading.isFinishing());
        assertEquals(4, server.db.taskByNo(sofa).status);
    }

    @Test
    public void orderAgainOpensTheFormFilledFromADoneOrder() throws Exception {
        User me = signIn("13911000034", 2);
        String sofa = paidTask(me, "沙发", 410000, 410100, 410105, 3, 1);
        server.takeLoadTask(sofa, CAPTAIN);
        server.startLoadTask(sofa);
        post("/api/loadUnloadGoodsOrder/completeTask", me, new JSONObject().put("orderNo", server.db.taskByNo(sofa).orderNo));

        MyLoadDetailActivity d = (MyLoadDetailActivity) detail(tab(myOrders(3), 4), 0)[0];
        assertEquals("再次下单", text(d.getWindow().getDecorView(), R.id.cancel_bt));
        click(d.findViewById(R.id.cancel_bt));
        Activity form = open(LoadUnLoadActivity.class, nextOf(LoadUnLoadActivity.class));
        View v = form.getWindow().getDecorView();
        assertEquals("河南省 郑州市 金水区", text(v, R.id.select_city_tv));
        assertEquals("沙发仓库", text(v, R.id.detail_address_tv));
        assertEquals("沙发", text(v, R.id.goods_name_tv));
        assertEquals("2吨", text(v, R.id.weight_volume_tv));
        assertEquals("有电梯，3楼", text(v, R.id.floor_tv));

        int tasks = server.db.loadTasks.size();
        click(v.findViewById(R.id.load_time_tv));
        pick(form, LoadTimeActivity.class, time -> click(time.findViewById(R.id.center_bt)));
        waitFor("the price", () -> text(v, R.id.price_tv).equals("￥ 126.0"));
        click(v.findViewById(R.id.next_bt));
        waitFor("the new task", () -> server.db.loadTasks.size() > tasks);
        Db.LoadTask again = server.db.loadTasks.get(tasks);
        assertEquals("沙发", again.goodsName);
        assertEquals(410105, again.district);
        assertEquals(3, again.storey);
        assertEquals(12600, again.issuePrice);
    }
}
