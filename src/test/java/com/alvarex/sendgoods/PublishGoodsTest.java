/*
 * Covers both publishing steps. Step one is SendGoodsFragment, hosted in a plain activity; step
 * two is SendGoodsNextActivity, started with the values step one collected as string extras. Each
 * field row starts a picker screen for a result: `sub` finds that intent, runs the screen, applies
 * the test's taps and hands the result back, so the row shows the choice. `step1` fills the route,
 * vehicle and weight that both flow tests need. The second test publishes, then signs in another
 * account and finds the goods in the find-goods tab. The last test checks the refusals for missing
 * input and for a zero weight.
 */
package com.alvarex.sendgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.sendgoods.activity.CostActivity;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.sendgoods.activity.GoodsNameActivity;
import com.alvarex.sendgoods.activity.PayMethodActivity;
import com.alvarex.sendgoods.activity.RemarksActivity;
import com.alvarex.sendgoods.activity.SendGoodsNextActivity;
import com.alvarex.server.Db;
import com.alvarex.vehicletype.VehicleTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 发货第一步（SendGoodsFragment，由测试给的宿主页承载）与第二步（SendGoodsNextActivity）。 */
public class PublishGoodsTest extends ShipperTest {

    /** A screen a row opens for its result: the user's taps on it, its result back to the caller. */
    static <T extends Activity> void sub(Activity caller, View row, Class<T> screen, Tap<T> taps) throws Exception {
        // handBack asserts that the screen is finishing, so `taps` must end with the action that
        // closes the screen.
        click(row);
        Intent asked = nextOf(screen);
        T s = open(screen, asked);
        taps.on(s);
        handBack(caller, asked, s);
    }

    /**
     * Used instead of Consumer so the taps may throw checked exceptions, as waitFor does.
     */
    interface Tap<T> {
        void on(T screen) throws Exception;
    }

    /** A place typed into the city picker's search box as "省市区". */
    static void pickCity(Activity host, View row, String place) throws Exception {
        // Waits for the province list to appear before typing. The search button then selects the
        // place from the typed text.
        sub(host, row, CityListActivity.class, picker -> {
            waitFor("the provinces", () -> ((RecyclerView) picker.findViewById(R.id.pro_recy)).getChildCount() > 0);
            type(picker, R.id.city_edit, place);
            click(picker.findViewById(R.id.city_bt));
        });
    }

    /**
     * Clicks every checkbox in the group whose label equals `name` exactly. If no label matches,
     * nothing is clicked.
     */
    static void check(Activity picker, int layout, String name) {
        ViewGroup g = picker.findViewById(layout);
        for (int i = 0; i < g.getChildCount(); i++) {
            // getText returns a CharSequence, so contentEquals compares it without converting it
            // to a String.
            if (name.contentEquals(((CheckBox) g.getChildAt(i)).getText())) {
                g.getChildAt(i).performClick();
            }
        }
    }

    /** Step 1 as the user fills it: route, vehicle (平板 4.2 m 整车), weight 8 to 1.5 t. */
    static SendGoodsFragment step1(String load, String unload) throws Exception {
        // A new fragment and host on every call, so each test starts from an empty form.
        SendGoodsFragment f = new SendGoodsFragment();
        Activity host = host(f);
        View v = f.getView();
        pickCity(host, v.findViewById(R.id.select_city_tv), load);
        pickCity(host, v.findViewById(R.id.get_goods_city), unload);
        sub(host, v.findViewById(R.id.vehicle_type), VehicleTypeActivity.class, picker -> {
            waitFor("the types", () -> ((ViewGroup) picker.findViewById(R.id.veh_type_layout)).getChildCount() > 0);
            check(picker, R.id.veh_type_layout, "平板");
            check(picker, R.id.veh_length_layout, "4.2");
            click(picker.findViewById(R.id.type_bt));
        });
        // The weight dialog takes "8" and then "1.5". The form keeps that order ("8-1.5"), while
        // the driver's list later shows "约1.5~8.0吨", smallest first.
        click(v.findViewById(R.id.weight_tv));
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.edit_from)).setText("8");
        ((android.widget.EditText) d.findViewById(R.id.edit_to)).setText("1.5");
        click(d.findViewById(R.id.center_bt));
        return f;
    }

    @Test
    public void step1TakesRouteDetailAddressVehicleWeightAndLoadingWindowToStep2() throws Exception {
        shipper("13966660001", 2);
        SendGoodsFragment f = step1("江苏省苏州市姑苏区", "北京北京市朝阳区");
        View v = f.getView();
        // The route row shows city and district without the province: "江苏省苏州市姑苏区" becomes "苏州市
        // 姑苏区".
        assertEquals("苏州市 姑苏区|整车，4.2米，平板|8-1.5", text(v, R.id.select_city_tv) + "|"
                + text(v, R.id.vehicle_type) + "|" + text(v, R.id.weight_tv));

        // 装货详细地址：高德检索（替身按地名表）列出地点，点一行填入，确定带回
        sub(f.getActivity(), v.findViewById(R.id.loadDetailPlace_tv), DetailAddressActivity.class, address -> {
            answered(); // the recent addresses are in: their late reply would replace the places
            type(address, R.id.address_edit, "姑苏");
            RecyclerView pois = address.findViewById(R.id.recycler);
            waitFor("the places", () -> pois.getChildCount() > 0);
            click(pois.getChildAt(0));
            click(address.findViewById(R.id.center_bt));
        });
        assertEquals("江苏省苏州市姑苏区", text(v, R.id.loadDetailPlace_tv));

        // 预约发货：默认今天全天
        click(v.findViewById(R.id.reservation_bt));
        // The picker is confirmed without changes, so the window expected is from
        // DateUtil.getOldDateTime(0) to that plus 86400000 ms, a span of 24 h. Both times travel
        // as strings of milliseconds.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_bt));
        Intent next = nextOf(SendGoodsNextActivity.class);
        long today = DateUtil.getOldDateTime(0);
        assertEquals(today + "~" + (today + 86400000), next.getStringExtra("appStartTime") + "~" + next.getStringExtra("appEndTime"));
        // Only the first four characters of each latitude are compared, so the digits after the
        // first decimal do not affect the assertion.
        assertEquals("320508>110105|江苏省苏州市姑苏区|8-1.5|31.3|39.9", next.getStringExtra("loadDistrict") + ">"
                + next.getStringExtra("unloadDistrict") + "|" + next.getStringExtra("loadDetailPlace") + "|"
                + next.getStringExtra("weight") + "|" + next.getStringExtra("loadLatitude").substring(0, 4) + "|"
                + next.getStringExtra("unloadLatitude").substring(0, 4));

        // 返回再点“立即发货”：现在装货
        click(v.findViewById(R.id.now_send_bt));
        // "立即发货" sends appStartTime "0" instead of a reservation window.
        assertEquals("0", nextOf(SendGoodsNextActivity.class).getStringExtra("appStartTime"));
    }

    @Test
    public void step2PicksEachFieldAndPublishesGoodsThatDriversFind() throws Exception {
        // The account is created with a real name first, so the later search can find the row by
        // that name.
        account("13966660002", 2, "蓉城货主");
        signIn("13966660002", 2);
        SendGoodsFragment f = step1("四川省成都市双流区", "湖北省武汉市洪山区");
        click(f.getView().findViewById(R.id.now_send_bt));
        // Step two runs from the exact intent step one started.
        SendGoodsNextActivity s = open(SendGoodsNextActivity.class, nextOf(SendGoodsNextActivity.class));
        sub(s, s.findViewById(R.id.goods_name_tv), GoodsNameActivity.class, name -> {
            type(name, R.id.goods_name_edit, "瓷砖");
            click(name.findViewById(R.id.status_enter_bt));
        });
        click(s.findViewById(R.id.load_ways_tv));
        // Item 1 of the load-ways list is the one shown as "一装两卸".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        sub(s, s.findViewById(R.id.pay_ways_tv), PayMethodActivity.class, pay -> {
            click(pay.findViewById(R.id.tv02));
            click(pay.findViewById(R.id.next_bt));
        });
        sub(s, s.findViewById(R.id.freight_tv), CostActivity.class, cost -> {
            type(cost, R.id.cost_edit, "3000");
            // Freight 3000 with the unit button tv02 shows "3000元/吨". The goods store freight
            // 3000.0 and freightUnit 2.
            click(cost.findViewById(R.id.tv02));
            click(cost.findViewById(R.id.next_bt));
        });
        sub(s, s.findViewById(R.id.remark_tv), RemarksActivity.class, remark -> {
            // The trailing "、" belongs to the remark text as the row shows it.
            click(remark.findViewById(R.id.tv01));
            click(remark.findViewById(R.id.next_bt));
        });
        assertEquals("瓷砖|一装两卸|微信|3000元/吨|需要回单、", text(s, R.id.goods_name_tv) + "|" + text(s, R.id.load_ways_tv)
                + "|" + text(s, R.id.pay_ways_tv) + "|" + text(s, R.id.freight_tv) + "|" + text(s, R.id.remark_tv));
        click(s.findViewById(R.id.send_bt));
        waitFor("the publishing", s::isFinishing);
        assertEquals("发货成功！", toast());
        // The newest goods is the last one in the server's list.
        Db.Goods g = server.db.goods.get(server.db.goods.size() - 1);
        assertEquals("瓷砖|3000.0/2|30.5", g.goodsName + "|" + g.freight + "/" + g.freightUnit + "|" + g.loadLatitude.substring(0, 4));

        // 司机在找货页选装货地成都双流区：新货源在列表里
        signIn("13966660003", 2);
        HomeActivity home = open(HomeActivity.class);
        View tab = null;
        // Keeps the view of the FindGoodsFragment and leaves `tab` unchanged for any other
        // fragment.
        for (Fragment x : home.getSupportFragmentManager().getFragments()) {
            tab = x instanceof FindGoodsFragment ? x.getView() : tab;
        }
        pickCity(home, tab.findViewById(R.id.linear_start), "四川省成都市双流区");
        RecyclerView list = tab.findViewById(R.id.find_goods_recycler);
        String[] row = new String[1];
        // Polls until the first row names the new shipper, because the list may show other rows
        // while the filtered load is pending. row[0] keeps the last text read.
        waitFor("the new goods", () -> list.getChildCount() > 0 && (row[0] = text(list.getChildAt(0), R.id.start_address)
                + ">" + text(list.getChildAt(0), R.id.end_address) + "|" + text(list.getChildAt(0), R.id.name_tv)
                + "|" + text(list.getChildAt(0), R.id.weight_volume_tv)).contains("蓉城货主"));
        assertEquals("成都 双流区>武汉 洪山区|蓉城货主|约1.5~8.0吨", row[0]);
    }

    @Test
    public void aMissingPlaceOrGoodsNameAndAZeroWeightAreRefused() throws Exception {
        shipper("13966660004", 2);
        SendGoodsFragment f = new SendGoodsFragment();
        host(f);
        View v = f.getView();
        // With no route chosen, the detail address is refused first, then "立即发货".
        click(v.findViewById(R.id.loadDetailPlace_tv));
        assertEquals("请先填写装卸地", toast());
        click(v.findViewById(R.id.now_send_bt));
        assertEquals("请填写装货地", toast());
        click(v.findViewById(R.id.weight_tv));
        Dialog weight = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) weight.findViewById(R.id.edit_from)).setText("0");
        click(weight.findViewById(R.id.center_bt));
        assertEquals("重量或体积不可以填0", toast());
        // A zero weight is refused and the dialog stays open for correction.
        assertTrue(weight.isShowing());

        // 第二步：货物名称页直接返回，名称仍为空，发布被拒
        SendGoodsNextActivity s = open(SendGoodsNextActivity.class, new Intent());
        // Going back finishes the name screen without a value. sub still hands its result back,
        // and the name stays empty.
        sub(s, s.findViewById(R.id.goods_name_tv), GoodsNameActivity.class, name -> click(name.findViewById(R.id.back_bt)));
        click(s.findViewById(R.id.send_bt));
        assertEquals("请填写货物名称", toast());
        assertFalse(s.isFinishing());
    }
}
