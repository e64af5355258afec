package com.alvarex.send_goods_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.tool.DateUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.sendgoods.ShipperTest;
import com.alvarex.server.Db;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.view.driver_see.DriverSeeActivity;
import com.alvarex.view.other_user.OtherUserActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** 货主的发货历史：四个页签、刷新与加载更多、删除货源、各状态详情、确认收货、取消订单。 */
public class ShipperHistoryTest extends ShipperTest {

    static SendGoodsHistoryFragment page(SendGoodsHistoryActivity history, int type) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type && f.getView() != null) {
                return (SendGoodsHistoryFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView list(SendGoodsHistoryFragment page) {
        return page.getView().findViewById(R.id.find_goods_recycler);
    }

    static void waitRows(SendGoodsHistoryFragment page, int n) throws InterruptedException {
        waitFor(n + " rows", () -> list(page).getAdapter() != null && list(page).getAdapter().getItemCount() == n
                && list(page).getChildCount() > 0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void tab(Activity history, int radio) {
        history.findViewById(radio).performClick();
        idle();
    }

    /** The screen a tap opened for its result, run from the intent it was started with. */
    static <T extends Activity> T opened(Class<T> screen, Intent[] asked) {
        asked[0] = nextOf(screen);
        return open(screen, asked[0]);
    }

    @Test
    public void publishedGoodsLoadMoreDeleteWithAReasonAndRefreshToTop() throws Exception {
        String token = shipper("13966661001", 2).getToken();
        for (int i = 0; i < 12; i++) {
            publish(token, "goodsName=货物" + i);
        }
        long published2hAgo;
        synchronized (server.db) {
            Db.Goods last = server.db.goods.get(server.db.goods.size() - 1);
            last.createTime = last.refreshTime = published2hAgo = last.createTime - 2 * 3600000L;
        }
        SendGoodsHistoryActivity history = open(SendGoodsHistoryActivity.class);
        SendGoodsHistoryFragment published = page(history, 0);
        waitRows(published, 10);
        ((SmartRefreshLayout) published.getView().findViewById(R.id.refsh_layout)).autoLoadMore();
        waitRows(published, 12);
        View row = list(published).getChildAt(1);
        assertEquals("广州 天河区>深圳 南山区|4.2米 平板 整车|1分钟前发布，", text(row, R.id.start_address) + ">"
                + text(row, R.id.end_address) + "|" + text(row, R.id.length_type_tv) + "|" + text(row, R.id.order_time_tv));
        assertEquals(DateUtil.getDateToString(published2hAgo, "HH:mm") + "发布，",
                text(list(published).getChildAt(0), R.id.order_time_tv));

        // 删除货源：选原因，确定，列表刷新
        Intent[] asked = new Intent[1];
        click(row.findViewById(R.id.delete_bt));
        DeleteOrderActivity delete = opened(DeleteOrderActivity.class, asked);
        delete.findViewById(R.id.rb_01).performClick();
        click(delete.findViewById(R.id.center_bt));
        waitFor("the deletion", delete::isFinishing);
        assertEquals("删除成功", toast());
        handBack(history, asked[0], delete);
        waitRows(published, 10);
        synchronized (server.db) {
            Db.Goods g = server.db.goodsById(Integer.parseInt(asked[0].getStringExtra("goodsId")));
            assertEquals(4 + "|货不需要发了", g.status + "|" + g.deleteCause);
        }

        // 详情页删除：详情收到结果后关闭并告诉列表
        click(list(published).getChildAt(0));
        Intent[] shown = new Intent[1];
        SendingDetailActivity detail = opened(SendingDetailActivity.class, shown);
        waitFor("the detail", () -> text(detail, R.id.goodsName_tv).startsWith("货物"));
        assertEquals("广州-天河区|0人已查看，0人已联系", text(detail, R.id.start_tv) + "|" + text(detail, R.id.see_tv));
        click(detail.findViewById(R.id.rela_delete));
        delete = opened(DeleteOrderActivity.class, asked);
        click(delete.findViewById(R.id.center_bt));
        waitFor("the deletion", delete::isFinishing);
        handBack(detail, asked[0], delete);
        assertEquals(99, shadowOf(detail).getResultCode());
        handBack(history, shown[0], detail);
        assertEquals(4, server.db.goodsById(Integer.parseInt(shown[0].getStringExtra("goodsId"))).status);
        waitRows(published, 10);

        // 刷新置顶：回到首页
        click(list(published).getChildAt(0).findViewById(R.id.refresh_bt));
        waitFor("the refresh to top", () -> "刷新置顶成功".equals(toast()));
        assertEquals(1, nextOf(HomeActivity.class).getIntExtra("initIndex", 0));
    }

    @Test
    public void ordersInTransitAreConfirmedOrCancelledAndEachStateHasItsDetail() throws Exception {
        String token = shipper("13966661002", 2).getToken();
        Db.User driver = account("13966661003", 1, "王司机");
        String cancelled = take(driver, publish(token, "goodsName=钢管"));
        String inTransit = take(driver, publish(token, "goodsName=水泥&payWays=到付"));
        String delivered = take(driver, publish(token, "goodsName=木材"));
        post("/api/publishgoodsorder/confirmDelivery", driver.token, "orderNo=" + delivered);

        SendGoodsHistoryActivity history = open(SendGoodsHistoryActivity.class, new Intent().putExtra("index", 1));
        SendGoodsHistoryFragment transport = page(history, 1);
        waitRows(transport, 3);
        View row = list(transport).getChildAt(0);
        assertEquals("王司机|定金¥ 200.0(已支付)|运输中", text(row, R.id.name_tv) + "|" + text(row, R.id.order_tv)
                + "|" + text(row, R.id.type_tv));

        // 司机已送达：确认收货
        Intent[] asked = new Intent[1];
        click(row.findViewById(R.id.center_bt));
        EnterSendActivity enter = opened(EnterSendActivity.class, asked);
        click(enter.findViewById(R.id.center_bt));
        waitFor("the confirmation", enter::isFinishing);
        handBack(history, asked[0], enter);
        waitRows(transport, 2);

        // 运输中的详情：司机卡片，头像进司机主页
        click(list(transport).getChildAt(0));
        SendGoodsHistoryTransportDetailActivity detail = opened(SendGoodsHistoryTransportDetailActivity.class, asked);
        waitFor("the order", () -> text(detail, R.id.goodsName_tv).equals("水泥"));
        assertEquals("王司机|到付|" + inTransit, text(detail, R.id.name_tv) + "|" + text(detail, R.id.pay_type_tv)
                + "|" + text(detail, R.id.order_num));
        click(detail.findViewById(R.id.header_img));
        assertEquals(driver.id, nextOf(OtherUserActivity.class).getStringExtra("userId"));

        // 取消订单（带原因），进已取消
        click(list(transport).getChildAt(1).findViewById(R.id.cancel_bt));
        CancelOrderActivity cancel = opened(CancelOrderActivity.class, asked);
        click(cancel.findViewById(R.id.center_bt));
        waitFor("the cancellation", cancel::isFinishing);
        handBack(history, asked[0], cancel);
        waitRows(transport, 1);

        tab(history, R.id.send_goods_rb03);
        SendGoodsHistoryFragment done = page(history, 2);
        waitRows(done, 1);
        click(list(done).getChildAt(0));
        SendGoodsHistoryEnterDetailActivity finished = opened(SendGoodsHistoryEnterDetailActivity.class, asked);
        waitFor("the order", () -> text(finished, R.id.goodsName_tv).equals("木材"));
        assertEquals("王司机|", text(finished, R.id.name_tv) + "|" + text(finished, R.id.price_tv));

        tab(history, R.id.send_goods_rb04);
        SendGoodsHistoryFragment gone = page(history, 3);
        waitRows(gone, 1);
        click(list(gone).getChildAt(0));
        SendGoodsHistoryCancelDetailActivity why = opened(SendGoodsHistoryCancelDetailActivity.class, asked);
        waitFor("the order", () -> text(why, R.id.goodsName_tv).equals("钢管"));
        assertEquals("王司机|司机原因不能接货，协商取消|" + cancelled, text(why, R.id.name_tv) + "|"
                + text(why, R.id.delete_cause_tv) + "|" + text(why, R.id.order_num));

        // 回到运输中：页面重建后列表仍在
        tab(history, R.id.send_goods_rb02);
        waitRows(page(history, 1), 1);

        // 另一版本的运输中详情（确认送达），由宿主带 orderId 打开
        SendGoodsHistoryDetailActivity old = open(SendGoodsHistoryDetailActivity.class, new Intent()
                .putExtra("orderId", delivered).putExtra("barStr", "已完成")
                .putExtra("start_address", "广州 天河区").putExtra("end_address", "深圳 南山区"));
        waitFor("the order", () -> text(old, R.id.goodsName_tv).equals("木材"));
        assertEquals("王司机|已确认", text(old, R.id.name_tv) + "|" + text(old, R.id.center_bt));
    }
}
