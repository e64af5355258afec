/*
 * Covers the goods detail screen and taking an order by paying a deposit. The first test publishes
 * goods with two photos and follows a list row into the detail. It checks the shown fields, the
 * distance, the full-screen photo pager, the shipper's card, dialling, sharing and the route to a
 * map app. The static helpers chain: detail() builds the screen for a driver of a given
 * certification, enterPay() moves to the pay screen, pay() submits an amount until a WeChat pay
 * request exists, and weChatAnswers() delivers the payment result the way the WeChat SDK calls
 * back into the app.
 */
package com.alvarex.findGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXPayEntryActivity;
import com.alvarex.find_goods_history.FindGoodsHistoryFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** 货源详情（信息、照片、货主名片、拨号、分享、距离与导航）和支付定金接单。 */
public class GoodsDetailTest extends GoodsSteps {

    @Test
    public void aRowOpensTheDetailWithPhotosShipperDialShareAndMap() throws Exception {
        String a = server.fileUrl("a.jpg"), b = server.fileUrl("b.jpg");
        // The images are sent as one comma-joined string, and the detail's photo pager later gets
        // them back as a list in the same order.
        int id = publish("13800000001", "goodsName", "纸箱", "loadWays", "一装一卸", "payWays", "到付",
                "remark", "易碎品", "loadProvince", "110000", "loadCity", "110100", "loadDistrict", "110102",
                "unloadProvince", "310000", "unloadCity", "310100", "unloadDistrict", "310101",
                "loadDetailPlace", "西城区百万庄", "uploadDetailPlace", "黄浦区外滩", "carType", "3", "carLong", "3",
                "freight", "500", "freightUnit", 2, "useCarType", 2, "minWeight", "5", "maxWeight", "8", "goodsImg", a + "," + b);
        FindGoodsFragment f = goodsTab();
        RecyclerView list = list(f);
        View[] row = new View[1];
        // Rows from the seeded goods share the list, so the rows are scanned for the one with this
        // start and end.
        waitFor("the published goods' row", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if ("北京 西城区>上海 黄浦区".equals(row(list.getChildAt(i)))) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        click(row[0]);
        GoodsDetailActivity d = started(GoodsDetailActivity.class);
        waitFor("the detail", () -> "纸箱".equals(text(d, R.id.goodsName_tv)));
        assertEquals("北京市-西城区 上海市-黄浦区 6.8米 厢式 拼车 现在装货    一装一卸 到付 500/吨 易碎品 西城区百万庄 黄浦区外滩 约5.0~8.0吨 王建国 1",
                String.join(" ", text(d, R.id.start_region), text(d, R.id.end_region), text(d, R.id.car_length_type),
                        text(d, R.id.loadWays_tv), text(d, R.id.pay_type_tv), text(d, R.id.price_tv), text(d, R.id.remark_tv),
                        text(d, R.id.tv_f), text(d, R.id.tv_t), text(d, R.id.volume_weight_tv), text(d, R.id.name_tv),
                        text(d, R.id.see_tv)));
        // The distance arrives after the other fields, so it gets its own wait.
        waitFor("the distance", () -> "最短里程约1070.0公里".equals(text(d, R.id.tv_distance)));

        click(d.findViewById(R.id.img02));
        Intent full = next();
        assertEquals(Arrays.asList(a, b), full.getStringArrayListExtra("images"));
        // The second thumbnail opens the full-screen pager on page 1, the index of that image.
        assertEquals(1, ((ViewPager) open(ImageFullscreenActivity.class, full).findViewById(R.id.view_pager)).getCurrentItem());

        click(d.findViewById(R.id.header_img));
        UserActivity shipper = open(UserActivity.class, next());
        assertEquals("王建国 货主", text(shipper, R.id.name_tv) + " " + text(shipper, R.id.type_tv));

        click(d.findViewById(R.id.rela_phone));
        assertEquals("tel:13800000001", next().getDataString());
        waitFor("the call recorded", () -> server.db.goodsById(id).phoneNum == 1);

        click(d.findViewById(R.id.status_enter_bt));
        // The started intent is a chooser. The share content sits in its EXTRA_INTENT, and its
        // text ends with this goods' share URL.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("北京市 西城区 - 上海市 黄浦区", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(UrlUtils.getShareUrl(id + "")));

        click(d.findViewById(R.id.tv_go_map));
        // Without the map app's package installed the click only shows a toast. Installing that
        // package through the shadow package manager makes the same click start a route URI.
        assertEquals("请先安装高德地图app", toast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(d.findViewById(R.id.tv_go_map));
        assertTrue(next().getDataString().startsWith("amapuri://route/plan/?sid=BGVIS1&slat=39.912&slon=116.366"
                + "&sname=北京 西城区&did=BGVIS2&dlat=31.231&dlon=121.484&dname=上海 黄浦区"));
    }

    /** The detail of fresh goods, opened with the extras a list row passes, for a signed-in driver. */
    static ActivityController<GoodsDetailActivity> detail(int isAuth) throws Exception {
        int id = publish("13800000002", "goodsName", "布料", "loadProvince", "330000", "loadCity", "330200",
                "loadDistrict", "330206", "unloadProvince", "320000", "unloadCity", "320500", "unloadDistrict", "320583");
        // The mobile number ends in isAuth, so calls with 0 and 2 sign in different drivers with
        // different certification.
        signIn("1391111000" + isAuth, isAuth);
        Intent row = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", id + "").putExtra("start_address", "宁波 北仑区").putExtra("end_address", "苏州 昆山市");
        ActivityController<GoodsDetailActivity> dc = Robolectric.buildActivity(GoodsDetailActivity.class, row).setup();
        waitFor("the detail", () -> "布料".equals(text(dc.get(), R.id.goodsName_tv)));
        return dc;
    }

    static ActivityController<EnterPayActivity> enterPay(ActivityController<GoodsDetailActivity> dc) {
        click(dc.get().findViewById(R.id.rela_pay));
        Intent pay = next();
        // The detail is paused and stopped as it goes behind the pay screen, so a later restart
        // runs its return path.
        dc.pause().stop();
        return Robolectric.buildActivity(EnterPayActivity.class, pay).setup();
    }

    /** Returns the order number of the WeChat pay request. */
    static String pay(EnterPayActivity p, String yuan) throws Exception {
        // Cleared first, so the wait only passes on the order number of this submission. It also
        // waits for ConfigUtils.payPage to read 0.
        ConfigUtils.orderid = null;
        type(p, R.id.money_edit, yuan);
        click(p.findViewById(R.id.pay_bt));
        waitFor("the WeChat pay request", () -> ConfigUtils.orderid != null && ConfigUtils.payPage == 0);
        return ConfigUtils.orderid;
    }

    /** WeChat answers through the app's WXPayEntryActivity and the user is back in the app. */
    static void weChatAnswers(int errCode, ActivityController<EnterPayActivity> pc) {
        // The pay screen is stopped while the user is away in WeChat, receives the response
        // through WXPayEntryActivity.onResp, and is then restarted. idle() runs the work the
        // response posts.
        pc.pause().stop();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        pc.restart();
        idle();
    }

    @Test
    public void aFailedPayLeavesTheOrderUnpaidThenAPaidDepositTakesItToTheOrderHistory() throws Exception {
        ActivityController<GoodsDetailActivity> dc = detail(2);
        ActivityController<EnterPayActivity> pc = enterPay(dc);
        String orderNo = pay(pc.get(), "50");
        weChatAnswers(-1, pc);
        assertEquals("支付失败", toast());
        assertFalse(pc.get().isFinishing());
        // After the failed answer the order is still on the server with payStatus 1.
        assertEquals(1, server.db.orderByNo(orderNo).payStatus);

        // A second submission reuses the same order number. "200" is stored as 20000, that is 200
        // × 100.
        assertEquals(orderNo, pay(pc.get(), "200"));
        assertEquals(20000, server.db.orderByNo(orderNo).amount);
        // The server's paid notification is sent before the client's success answer, the order the
        // app's status check below relies on.
        assertTrue(server.notifyPaid(orderNo));
        weChatAnswers(0, pc);
        assertEquals("支付成功", toast());
        assertTrue(pc.get().isFinishing());
        dc.restart();
        // The detail finishes on its restart and starts HomeActivity on the order history.
        assertTrue(dc.get().isFinishing());
        Intent history = next();
        assertEquals(HomeActivity.class.getName(), history.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, history).setup();
        RecyclerView[] orders = new RecyclerView[1];
        waitFor("the order in transit", () -> {
            // The history list sits in a child fragment of a home fragment. Only the tab with the
            // user-visible hint and a view is taken.
            for (Fragment parent : home.get().getSupportFragmentManager().getFragments()) {
                for (Fragment tab : parent.getChildFragmentManager().getFragments()) {
                    if (tab instanceof FindGoodsHistoryFragment && tab.getUserVisibleHint() && tab.getView() != null) {
                        orders[0] = tab.getView().findViewById(R.id.find_goods_recycler);
                    }
                }
            }
            return orders[0] != null && orders[0].getChildCount() > 0;
        });
        assertEquals("宁波 北仑区 → 苏州 昆山市 定金¥ 200.0(已支付)", text(orders[0].getChildAt(0), R.id.start_address)
                + " " + text(orders[0].getChildAt(0), R.id.order_tv));
    }

    @Test
    public void onlyACertifiedDriverSeesTheTakeOrderRowAndTheDepositIsChecked() throws Exception {
        View row = detail(0).get().findViewById(R.id.rela_pay);
        // For an uncertified driver (0) the whole parent row of the take-order button is hidden.
        assertEquals(View.GONE, ((View) row.getParent()).getVisibility());

        EnterPayActivity p = enterPay(detail(2)).get();
        click(p.findViewById(R.id.pay_bt));
        // Paying with an empty amount only shows a toast.
        assertEquals("请输入金额", toast());
        type(p, R.id.money_edit, "5000");
        // An amount above 1000 is capped while typing, so 5000 reads 1000.
        assertEquals("1000", text(p, R.id.money_edit));
    }
}
