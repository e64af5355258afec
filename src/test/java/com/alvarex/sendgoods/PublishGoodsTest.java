package com.alvarex.sendgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.sendgoods.activity.CostActivity;
import com.alvarex.server.Db;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.sendgoods.activity.GoodsNameActivity;
import com.alvarex.sendgoods.activity.PayMethodActivity;
import com.alvarex.sendgoods.activity.RemarksActivity;
import com.alvarex.sendgoods.activity.SendGoodsNextActivity;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** 发货第一步（SendGoodsFragment，由测试给的宿主页承载）与第二步（SendGoodsNextActivity）。 */
public class PublishGoodsTest extends ShipperTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A place picked in the city picker the screen opens, typed into its search box as "省市区". */
    static void pickCity(Activity host, View row, String place) throws Exception {
        click(row);
        Intent asked = nextOf(CityListActivity.class);
        CityListActivity picker = open(CityListActivity.class, asked);
        waitFor("the provinces", () -> ((RecyclerView) picker.findViewById(R.id.pro_recy)).getChildCount() > 0);
        type(picker, R.id.city_edit, place);
        click(picker.findViewById(R.id.city_bt));
        handBack(host, asked, picker);
    }

    static void check(VehicleTypeActivity picker, int layout, String name) {
        ViewGroup g = picker.findViewById(layout);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (name.contentEquals(((CheckBox) g.getChildAt(i)).getText())) {
                g.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Step 1 as the user fills it: route, vehicle (平板, 4.2 m, 整车), weight 8 to 1.5 t. */
    static SendGoodsFragment step1(String load, String unload) throws Exception {
        SendGoodsFragment f = new SendGoodsFragment();
        FragmentActivity host = host(f);
        View v = f.getView();
        pickCity(host, v.findViewById(R.id.select_city_tv), load);
        pickCity(host, v.findViewById(R.id.get_goods_city), unload);

        click(v.findViewById(R.id.vehicle_type));
        Intent asked = nextOf(VehicleTypeActivity.class);
        VehicleTypeActivity vehicle = open(VehicleTypeActivity.class, asked);
        waitFor("the types", () -> ((ViewGroup) vehicle.findViewById(R.id.veh_type_layout)).getChildCount() > 0);
        check(vehicle, R.id.veh_type_layout, "平板");
        check(vehicle, R.id.veh_length_layout, "4.2");
        click(vehicle.findViewById(R.id.type_bt));
        handBack(host, asked, vehicle);

        click(v.findViewById(R.id.weight_tv));
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.edit_from)).setText("8");
        ((EditText) weight.findViewById(R.id.edit_to)).setText("1.5");
        click(weight.findViewById(R.id.center_bt));
        return f;
    }

    @Test
    public void step1TakesRouteDetailAddressVehicleWeightAndLoadingWindowToStep2() throws Exception {
        shipper("13966660001", 2);
        SendGoodsFragment f = step1("江苏省苏州市姑苏区", "北京北京市朝阳区");
        View v = f.getView();
        assertEquals("苏州市 姑苏区", text(v, R.id.select_city_tv));
        assertEquals("整车，4.2米，平板", text(v, R.id.vehicle_type));
        assertEquals("8-1.5", text(v, R.id.weight_tv));

        // 装货详细地址：高德检索（替身按地名表）列出地点，点一行填入，确定带回
        click(v.findViewById(R.id.loadDetailPlace_tv));
        Intent asked = nextOf(DetailAddressActivity.class);
        DetailAddressActivity address = open(DetailAddressActivity.class, asked);
        type(address, R.id.address_edit, "姑苏");
        RecyclerView pois = address.findViewById(R.id.recycler);
        waitFor("the places", () -> pois.getChildCount() > 0);
        click(pois.getChildAt(0));
        click(address.findViewById(R.id.center_bt));
        handBack(f.getActivity(), asked, address);
        assertEquals("江苏省苏州市姑苏区", text(v, R.id.loadDetailPlace_tv));

        // 预约发货：默认今天全天
        click(v.findViewById(R.id.reservation_bt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_bt));
        Intent next = nextOf(SendGoodsNextActivity.class);
        assertEquals(DateUtil.getOldDateTime(0) + "", next.getStringExtra("appStartTime"));
        assertEquals(DateUtil.getOldDateTime(0) + 86400000 + "", next.getStringExtra("appEndTime"));
        assertEquals("320000/320500/320508", next.getStringExtra("loadProvince") + "/"
                + next.getStringExtra("loadCity") + "/" + next.getStringExtra("loadDistrict"));
        assertEquals("110000/110100/110105", next.getStringExtra("unloadProvince") + "/"
                + next.getStringExtra("unloadCity") + "/" + next.getStringExtra("unloadDistrict"));
        assertEquals("江苏省苏州市姑苏区", next.getStringExtra("loadDetailPlace"));
        assertEquals("8-1.5", next.getStringExtra("weight"));
        assertEquals("", next.getStringExtra("goodsVolume"));
        assertEquals(1, next.getIntExtra("useCarType", 0));
        assertEquals("平板", next.<TypeBean>getParcelableArrayListExtra("carTypes").get(0).getName());
        assertTrue(next.getStringExtra("loadLatitude").startsWith("31.3"));
        assertTrue(next.getStringExtra("unloadLatitude").startsWith("39.9"));

        // 返回再点“立即发货”：现在装货
        click(v.findViewById(R.id.now_send_bt));
        assertEquals("0", nextOf(SendGoodsNextActivity.class).getStringExtra("appStartTime"));
    }

    @Test
    public void step2PicksEachFieldAndPublishesGoodsThatDriversFind() throws Exception {
        shipper("13966660002", 2);
        synchronized (server.db) {
            server.db.userByMobile("13966660002").realName = "蓉城货主";
        }
        SendGoodsFragment f = step1("四川省成都市双流区", "湖北省武汉市洪山区");
        click(f.getView().findViewById(R.id.now_send_bt));
        SendGoodsNextActivity s = open(SendGoodsNextActivity.class, nextOf(SendGoodsNextActivity.class));

        click(s.findViewById(R.id.goods_name_tv));
        Intent asked = nextOf(GoodsNameActivity.class);
        GoodsNameActivity name = open(GoodsNameActivity.class, asked);
        type(name, R.id.goods_name_edit, "瓷砖");
        click(name.findViewById(R.id.status_enter_bt));
        handBack(s, asked, name);

        click(s.findViewById(R.id.load_ways_tv));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        click(s.findViewById(R.id.pay_ways_tv));
        asked = nextOf(PayMethodActivity.class);
        PayMethodActivity pay = open(PayMethodActivity.class, asked);
        click(pay.findViewById(R.id.tv02));
        click(pay.findViewById(R.id.next_bt));
        handBack(s, asked, pay);

        click(s.findViewById(R.id.freight_tv));
        asked = nextOf(CostActivity.class);
        CostActivity cost = open(CostActivity.class, asked);
        type(cost, R.id.cost_edit, "3000");
        click(cost.findViewById(R.id.tv02));
        click(cost.findViewById(R.id.next_bt));
        handBack(s, asked, cost);

        click(s.findViewById(R.id.remark_tv));
        asked = nextOf(RemarksActivity.class);
        RemarksActivity remark = open(RemarksActivity.class, asked);
        click(remark.findViewById(R.id.tv01));
        click(remark.findViewById(R.id.next_bt));
        handBack(s, asked, remark);

        View v = s.getWindow().getDecorView();
        assertEquals("瓷砖|一装两卸|微信|3000元/吨|需要回单、", text(v, R.id.goods_name_tv) + "|" + text(v, R.id.load_ways_tv)
                + "|" + text(v, R.id.pay_ways_tv) + "|" + text(v, R.id.freight_tv) + "|" + text(v, R.id.remark_tv));
        click(s.findViewById(R.id.send_bt));
        waitFor("the publishing", s::isFinishing);
        assertEquals("发货成功！", toast());
        synchronized (server.db) {
            Db.Goods g = server.db.goods.get(server.db.goods.size() - 1);
            assertEquals("瓷砖|一装两卸|微信|3000.0/2|需要回单、|1.5~8.0|30.5", g.goodsName + "|" + g.loadWays + "|" + g.payWays
                    + "|" + g.freight + "/" + g.freightUnit + "|" + g.remark + "|" + g.minWeight + "~" + g.maxWeight
                    + "|" + g.loadLatitude.substring(0, 4));
        }

        // 司机在找货页选装货地成都双流区：新货源在列表里
        signIn("13966660003", 2);
        HomeActivity home = open(HomeActivity.class);
        FindGoodsFragment tab = null;
        for (android.support.v4.app.Fragment x : home.getSupportFragmentManager().getFragments()) {
            if (x instanceof FindGoodsFragment) {
                tab = (FindGoodsFragment) x;
            }
        }
        pickCity(home, tab.getView().findViewById(R.id.linear_start), "四川省成都市双流区");
        RecyclerView list = tab.getView().findViewById(R.id.find_goods_recycler);
        String[] row = new String[1];
        waitFor("the new goods", () -> list.getChildCount() > 0 && (row[0] = text(list.getChildAt(0), R.id.start_address)
                + ">" + text(list.getChildAt(0), R.id.end_address) + "|" + text(list.getChildAt(0), R.id.name_tv)
                + "|" + text(list.getChildAt(0), R.id.weight_volume_tv)).contains("蓉城货主"));
        assertEquals("成都 双流区>武汉 洪山区|蓉城货主|约1.5~8.0吨", row[0]);
    }
}
