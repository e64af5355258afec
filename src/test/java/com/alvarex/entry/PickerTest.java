package com.alvarex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;

import org.junit.Test;

import java.util.ArrayList;

public class PickerTest extends EntryTest {

    static View findGoods(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindGoodsFragment) return f.getView();
        }
        return null;
    }

    /** The names a list shows, e.g. "全国,北京,天津". */
    static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText());
        }
        return sb.toString();
    }

    static void tap(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name_tv)).getText())) {
                click(row);
                return;
            }
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    @Test
    public void theCityPickerAnswersTheDistrictTappedInTheThreeLists() throws Exception {
        signIn("13912340011", 2);
        HomeActivity home = open(HomeActivity.class);
        click(findGoods(home).findViewById(R.id.linear_start));
        Intent asked = nextOf(CityListActivity.class);
        CityListActivity picker = open(CityListActivity.class, asked);
        RecyclerView provinces = picker.findViewById(R.id.pro_recy);
        waitFor("the provinces", () -> provinces.getChildCount() > 0);
        assertTrue(names(provinces), names(provinces).startsWith("全国,北京,天津"));

        tap(provinces, "江苏省");
        RecyclerView cities = picker.findViewById(R.id.city_recy);
        tap(cities, "苏州市");
        RecyclerView districts = picker.findViewById(R.id.area_recy);
        assertTrue(names(districts).startsWith("全市,"));
        tap(districts, "姑苏区");

        assertTrue(picker.isFinishing());
        Intent r = shadowOf(picker).getResultIntent();
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("320000/320500/320508", r.getStringExtra("provinceId") + "/" + r.getStringExtra("cityId")
                + "/" + r.getStringExtra("districtId"));
        assertEquals("江苏省苏州市姑苏区", r.getStringExtra("provinceName") + r.getStringExtra("cityName") + r.getStringExtra("disName"));
        shadowOf(home).receiveResult(asked, 1, r);
        assertEquals("姑苏区", ((TextView) findGoods(home).findViewById(R.id.start_tv)).getText().toString());
    }

    @Test
    public void theCitySearchSuggestsAndRefusesUnknownPlaces() throws Exception {
        // 装卸服务的调用不带 type：没有“全国”
        CityListActivity picker = open(CityListActivity.class, new Intent());
        RecyclerView provinces = picker.findViewById(R.id.pro_recy);
        waitFor("the provinces", () -> provinces.getChildCount() > 0);
        assertTrue(names(provinces).startsWith("北京,天津"));

        AutoCompleteTextView search = picker.findViewById(R.id.city_edit);
        search.setText("北京市");
        ListAdapter suggestions = search.getAdapter();
        waitFor("the suggestions", () -> suggestions.getCount() > 0 && suggestions.getCount() < 10);
        assertEquals("北京北京市全市", suggestions.getItem(0));

        search.setText("火星");
        click(picker.findViewById(R.id.city_bt));
        assertEquals("该城市不存在", toast());
        assertFalse(picker.isFinishing());

        search.setText("江苏省苏州市全市");
        click(picker.findViewById(R.id.city_bt));
        Intent r = shadowOf(picker).getResultIntent();
        assertEquals("320500/0/全市", r.getStringExtra("cityId") + "/" + r.getStringExtra("districtId") + "/" + r.getStringExtra("disName"));
    }

    static CheckBox box(VehicleTypeActivity screen, int layout, String name) {
        android.view.ViewGroup g = screen.findViewById(layout);
        for (int i = 0; i < g.getChildCount(); i++) {
            if (name.contentEquals(((CheckBox) g.getChildAt(i)).getText())) return (CheckBox) g.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    static String names(ArrayList<TypeBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (TypeBean b : beans) sb.append(b.getId()).append(b.getName()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void theVehiclePickerAnswersUpToThreeTypesAndLengthsWithOtherAsTyped() throws Exception {
        // 装卸服务、常跑路线的调用：pageType 1，各最多三个
        VehicleTypeActivity picker = open(VehicleTypeActivity.class, new Intent().putExtra("pageType", 1));
        waitFor("the types", () -> ((android.view.ViewGroup) picker.findViewById(R.id.veh_type_layout)).getChildCount() > 0);
        assertEquals("车型：最多选3个", ((TextView) picker.findViewById(R.id.car_type_num)).getText().toString());
        box(picker, R.id.veh_type_layout, "平板").performClick();
        box(picker, R.id.veh_type_layout, "其他").performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.veh_type_edit).getVisibility());
        type(picker, R.id.veh_type_edit, "半挂");
        box(picker, R.id.veh_type_layout, "高栏").performClick();
        assertFalse(box(picker, R.id.veh_type_layout, "厢式").isEnabled());
        box(picker, R.id.veh_length_layout, "4.2").performClick();
        click(picker.findViewById(R.id.type_bt));

        Intent r = shadowOf(picker).getResultIntent();
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals("1平板 -99半挂 2高栏", names(r.<TypeBean>getParcelableArrayListExtra("carType")));
        assertEquals("14.2", names(r.<TypeBean>getParcelableArrayListExtra("carLength")));
        assertEquals(1, r.getIntExtra("useCarType", 0));
    }

    @Test
    public void theGoodsFilterTakesOneOfEachAndResetClearsIt() throws Exception {
        signIn("13912340012", 2);
        HomeActivity home = open(HomeActivity.class);
        click(findGoods(home).findViewById(R.id.filter_tv));
        VehicleTypeActivity picker = open(VehicleTypeActivity.class, nextOf(VehicleTypeActivity.class));
        waitFor("the types", () -> ((android.view.ViewGroup) picker.findViewById(R.id.veh_type_layout)).getChildCount() > 0);
        box(picker, R.id.veh_type_layout, "其他").performClick();
        assertFalse(box(picker, R.id.veh_type_layout, "平板").isEnabled());
        type(picker, R.id.veh_type_edit, "半挂");
        box(picker, R.id.veh_type_layout, "半挂").performClick();
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.veh_type_edit).getVisibility());

        box(picker, R.id.veh_length_layout, "13").performClick();
        click(picker.findViewById(R.id.car_type_reset));
        assertFalse(box(picker, R.id.veh_length_layout, "13").isChecked());
        click(picker.findViewById(R.id.type_bt));
        assertEquals("请选择车型或者车长", toast());
        assertFalse(picker.isFinishing());
    }
}
