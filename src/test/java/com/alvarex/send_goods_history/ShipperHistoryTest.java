/*
 * Drives the shipper's goods history screen against the test server, with goods and orders seeded
 * over HTTP by the ShipperTest helpers before SendGoodsHistoryActivity opens. The first test
 * covers the published-goods tab: paging, deleting with a reason, the detail screen and its
 * viewers, and refresh-to-top. The second covers the in-transit, delivered and cancelled tabs and
 * their detail screens. The static fields carry state between the helpers and the tests: `opened`
 * records the starting intent in `asked`, and `handBack` later needs that same intent to return
 * the result. Lists are read only through `rows`, because every tab loads asynchronously.
 */
package com.alvarex.send_goods_history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.tool.DateUtil;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.sendgoods.ShipperTest;
import com.alvarex.server.Db;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.view.driver_see.DriverSeeActivity;
import com.alvarex.view.other_user.OtherUserActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** 货主的发货历史：四个页签、加载更多、删除货源、刷新置顶、各状态详情、确认收货、取消订单。 */
public class ShipperHistoryTest extends ShipperTest {

    /**
     * The screen under test. `rows` and `tab` read it, so each test must assign it before calling
     * them.
     */
    static SendGoodsHistoryActivity history;
    /**
     * The intent of the screen `opened` last started. handBack passes it to receiveResult, which
     * looks up the request code from the original intent.
     */
    static Intent asked;

    /** The list of a tab once it shows n rows. */
    static RecyclerView rows(int type, int n) throws InterruptedException {
        // A one-element array, because the polling lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(n + " rows", () -> {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) {
                // Fragments are told apart by their "type" argument: 0 for published goods, 1 for
                // orders in transit, 2 and 3 for the third and fourth tabs. A fragment with no
                // view yet is skipped.
                if (f instanceof SendGoodsHistoryFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.find_goods_recycler);
                }
            }
            // Both conditions are needed. The item count can be reached before layout, and callers
            // go on to call getChildAt(0), which needs a laid-out child.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == n
                    && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The screen a tap opened (for a result), run from the intent it was started with. */
    static <T extends Activity> T opened(Class<T> screen) {
        // The intent is stored in `asked` before the screen is built, so a later handBack can hand
        // its result to the caller.
        return open(screen, asked = nextOf(screen));
    }

    static void tab(int radio) {
        // idle() runs the posted tab switch and lets the new fragment start its load.
        history.findViewById(radio).performClick();
        idle();
    }

    @Test
    public void publishedGoodsLoadMoreDeleteWithAReasonAndRefreshToTop() throws Exception {
        String token = shipper("13966661001", 2).getToken();
        int last = 0;
        // Twelve goods fill more than one page: the first page shows 10 (rows(0, 10)) and loading
        // more shows all 12. `last` keeps the id of the final goods published.
        for (int i = 0; i < 12; i++) {
            last = publish(token, "goodsName=货物" + i);
        }
        // A driver account opens the last goods' detail, which gives it one viewer. The detail
        // later shows "1人已查看" and the viewers list contains that driver.
        post("/api/publishgoods/findGoodsDetail", account("13966661004", 1, "李司机").token, "goodsId=" + last);
        Db.Goods aged = server.db.goodsById(last);
        // The server thread uses the same db, so the lock is held. Both times move back by 2 ×
        // 3600000 ms = 2 h, so that row shows a clock time ("HH:mm发布，") instead of relative text
        // like row 1's "1分钟前发布，".
        synchronized (server.db) {
            aged.createTime = aged.refreshTime = aged.createTime - 2 * 3600000L;
        }
        history = open(SendGoodsHistoryActivity.class);
        RecyclerView list = rows(0, 10);
        ((SmartRefreshLayout) ((View) list.getParent()).findViewById(R.id.refsh_layout)).autoLoadMore();
        rows(0, 12);
        assertEquals(DateUtil.getDateToString(aged.createTime, "HH:mm") + "发布，", text(list.getChildAt(0), R.id.order_time_tv));
        assertEquals("广州 天河区>深圳 南山区|4.2米 平板 整车|1分钟前发布，", text(list.getChildAt(1), R.id.start_address) + ">"
                + text(list.getChildAt(1), R.id.end_address) + "|" + text(list.getChildAt(1), R.id.length_type_tv)
                + "|" + text(list.getChildAt(1), R.id.order_time_tv));

        // 删除货源：选原因，确定，列表刷新
        click(list.getChildAt(1).findViewById(R.id.delete_bt));
        // The delete button starts DeleteOrderActivity for a result. The screen is run from that
        // intent.
        DeleteOrderActivity delete = opened(DeleteOrderActivity.class);
        delete.findViewById(R.id.rb_01).performClick();
        click(delete.findViewById(R.id.center_bt));
        waitFor("the deletion", delete::isFinishing);
        assertEquals("删除成功", toast());
        // The result goes back to the list, which reloads. The next read expects the first page
        // again: 10 rows, not the 11 remaining.
        handBack(history, asked, delete);
        // The deletion intent's goodsId extra identifies which goods row 1 was.
        Db.Goods gone = server.db.goodsById(Integer.parseInt(asked.getStringExtra("goodsId")));
        assertEquals("4|货不需要发了", gone.status + "|" + gone.deleteCause);
        list = rows(0, 10);

        // 详情：谁看过（点司机进名片），在详情里删除，详情关闭并告诉列表
        click(list.getChildAt(0));
        SendingDetailActivity detail = opened(SendingDetailActivity.class);
        // The detail's own intent is kept, because opening the delete screen from the detail
        // overwrites `asked`.
        Intent shown = asked;
        waitFor("the detail", () -> text(detail, R.id.goodsName_tv).equals("货物11"));
        assertEquals("广州-天河区|1人已查看，0人已联系", text(detail, R.id.start_tv) + "|" + text(detail, R.id.see_tv));
        // The viewers screen is opened directly with the goods id, not through a tap on the
        // detail.
        DriverSeeActivity seen = open(DriverSeeActivity.class, new Intent().putExtra("goodsId", last + ""));
        RecyclerView viewers = seen.findViewById(R.id.recycler);
        waitFor("the viewers", () -> viewers.getChildCount() > 0);
        assertEquals("李司机", text(viewers.getChildAt(0), R.id.name_tv));
        click(viewers.getChildAt(0));
        Intent[] card = new Intent[1];
        // Polls until the tap on the viewer starts its card screen.
        waitFor("the driver's card", () -> (card[0] = next()) != null);
        assertEquals(UserActivity.class.getName(), card[0].getComponent().getClassName());
        click(detail.findViewById(R.id.rela_delete));
        delete = opened(DeleteOrderActivity.class);
        click(delete.findViewById(R.id.center_bt));
        waitFor("the deletion", delete::isFinishing);
        handBack(detail, asked, delete);
        // The detail finishes with result code 99 after deleting. The next line hands that code to
        // the list.
        assertEquals(99, shadowOf(detail).getResultCode());
        handBack(history, shown, detail);
        assertEquals(4, server.db.goodsById(last).status);

        // 刷新置顶：回到首页
        click(rows(0, 10).getChildAt(0).findViewById(R.id.refresh_bt));
        waitFor("the refresh to top", () -> "刷新置顶成功".equals(toast()));
        assertEquals(1, nextOf(HomeActivity.class).getIntExtra("initIndex", 0));
    }

    /**
     * The same driver takes three goods: one stays in transit, one is delivered and confirmed, and
     * one is cancelled. Each take also pays the deposit.
     */
    @Test
    public void ordersInTransitAreConfirmedOrCancelledAndEachStateHasItsDetail() throws Exception {
        String token = shipper("13966661002", 2).getToken();
        Db.User driver = account("13966661003", 1, "王司机");
        String cancelled = take(driver, publish(token, "goodsName=钢管"));
        String inTransit = take(driver, publish(token, "goodsName=水泥&payWays=到付"));
        String delivered = take(driver, publish(token, "goodsName=木材"));
        // Only the driver's confirmation is posted. The shipper's confirmation of receipt happens
        // on screen through the row's center button.
        post("/api/publishgoodsorder/confirmDelivery", driver.token, "orderNo=" + delivered);

        // The "index" extra opens the screen directly on the in-transit tab.
        history = open(SendGoodsHistoryActivity.class, new Intent().putExtra("index", 1));
        RecyclerView list = rows(1, 3);
        assertEquals("王司机|定金¥ 200.0(已支付)|运输中", text(list.getChildAt(0), R.id.name_tv) + "|"
                + text(list.getChildAt(0), R.id.order_tv) + "|" + text(list.getChildAt(0), R.id.type_tv));
        // 司机已送达：确认收货
        click(list.getChildAt(0).findViewById(R.id.center_bt));
        EnterSendActivity enter = opened(EnterSendActivity.class);
        click(enter.findViewById(R.id.center_bt));
        waitFor("the confirmation", enter::isFinishing);
        handBack(history, asked, enter);
        // The confirmed order leaves this tab, so 3 rows become 2. It then shows in the tab read
        // with rows(2, 1).
        list = rows(1, 2);

        // 运输中的详情（没填运费）：司机卡片，头像进司机主页
        click(list.getChildAt(0));
        SendGoodsHistoryTransportDetailActivity detail = opened(SendGoodsHistoryTransportDetailActivity.class);
        waitFor("the order", () -> text(detail, R.id.goodsName_tv).equals("水泥"));
        assertEquals("王司机|到付|" + inTransit, text(detail, R.id.name_tv) + "|" + text(detail, R.id.pay_type_tv)
                + "|" + text(detail, R.id.order_num));
        click(detail.findViewById(R.id.header_img));
        // The avatar opens the driver's profile with the driver's server id as "userId".
        assertEquals(driver.id, nextOf(OtherUserActivity.class).getStringExtra("userId"));

        // 取消订单
        click(list.getChildAt(1).findViewById(R.id.cancel_bt));
        CancelOrderActivity cancel = opened(CancelOrderActivity.class);
        click(cancel.findViewById(R.id.center_bt));
        waitFor("the cancellation", cancel::isFinishing);
        handBack(history, asked, cancel);
        // Cancelling leaves one order in transit.
        rows(1, 1);

        tab(R.id.send_goods_rb03);
        click(rows(2, 1).getChildAt(0));
        SendGoodsHistoryEnterDetailActivity done = opened(SendGoodsHistoryEnterDetailActivity.class);
        waitFor("the order", () -> text(done, R.id.goodsName_tv).equals("木材"));
        assertEquals("王司机", text(done, R.id.name_tv));

        tab(R.id.send_goods_rb04);
        click(rows(3, 1).getChildAt(0));
        SendGoodsHistoryCancelDetailActivity why = opened(SendGoodsHistoryCancelDetailActivity.class);
        waitFor("the order", () -> text(why, R.id.goodsName_tv).equals("钢管"));
        // No reason was tapped on the cancel screen, and this is the cause the cancelled order
        // shows.
        assertEquals("王司机|司机原因不能接货，协商取消|" + cancelled, text(why, R.id.name_tv) + "|"
                + text(why, R.id.delete_cause_tv) + "|" + text(why, R.id.order_num));

        // 回到运输中：重建的页面仍有列表
        tab(R.id.send_goods_rb02);
        // The in-transit fragment is built again after the switch, and it must load its list
        // again.
        rows(1, 1);

        // 另一版本的订单详情（确认送达），由宿主带 orderId 打开
        SendGoodsHistoryDetailActivity old = open(SendGoodsHistoryDetailActivity.class, new Intent()
                .putExtra("orderId", delivered).putExtra("start_address", "广州 天河区").putExtra("end_address", "深圳 南山区"));
        waitFor("the order", () -> text(old, R.id.goodsName_tv).equals("木材"));
        assertEquals("王司机|已确认", text(old, R.id.name_tv) + "|" + text(old, R.id.center_bt));
    }
}
