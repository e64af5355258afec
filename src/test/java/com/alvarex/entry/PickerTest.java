package com.alvarex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;

import org.junit.Test;

/**
 * Covers the city picker and the vehicle picker, both opened for a result, by tapping their rows
 * and checkboxes and reading the extras they hand back. row scans a list's direct children for a
 * label and otherwise returns every label joined, so one helper serves both to tap an entry and to
 * assert a list's order; tap, box, result and beans build on it. A picker is either opened
 * directly with the extras its callers pass or reached from the home screen, and the city test
 * hands the picker's result back to home with receiveResult to check where it lands. The cases
 * cover the three-level city lists, the city search, the limit of three vehicle types and lengths,
 * and the one-choice goods filter with its reset.
 */
public class PickerTest extends EntryTest {

    /** The row (or box) of a list showing that name, e.g. "江苏省"; "" with name null: all names. */
    static Object row(ViewGroup list, String name, int textId) {
        // Only laid-out children are scanned, so for a RecyclerView a name scrolled off screen is
        // not found.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // textId 0 means each child is itself the labelled view, as with the vehicle
            // checkboxes.
            CharSequence t = ((TextView) (textId == 0 ? v : v.findViewById(textId))).getText();
            // A null name never matches, so the whole list comes back as text, e.g. "全国,北京,天津,…,"
            // with a trailing comma.
            if (t.toString().equals(name)) return v;
            all.append(t).append(',');
        }
        return all.toString();
    }

    static void tap(Activity a, int list, String name) {
        // When the name is missing, row returns a String and this cast fails, which stops the test
        // at that point.
        click((View) row(a.findViewById(list), name, R.id.name_tv));
    }

    static String result(Activity picker, String... keys) {
        // The picker must have answered with result code 1 before any extra is read.
        assertEquals(1, shadowOf(picker).getResultCode());
        StringBuilder sb = new StringBuilder();
        // Values follow the order of the keys; a missing key appends "null".
        for (String k : keys) sb.append(shadowOf(picker).getResultIntent().getExtras().get(k)).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void theCityPickerAnswersTheDistrictTappedInTheThreeLists() throws Exception {
        signIn("13912340011", 2);
        HomeActivity home = open(HomeActivity.class);
        click(tab(home, FindGoodsFragment.class).findViewById(R.id.linear_start));
        Intent asked = nextOf(CityListActivity.class);
        CityListActivity picker = open(CityListActivity.class, asked);
        RecyclerView provinces = picker.findViewById(R.id.pro_recy);
        waitFor("the provinces", () -> provinces.getChildCount() > 0);
        // Reached from home's goods tab, the province list starts with a 全国 row.
        assertTrue(row(provinces, null, R.id.name_tv).toString().startsWith("全国,北京,天津,"));
        tap(picker, R.id.pro_recy, "江苏省");
        tap(picker, R.id.city_recy, "苏州市");
        // After a city is chosen, the district list opens with a 全市 row.
        assertTrue(row(picker.findViewById(R.id.area_recy), null, R.id.name_tv).toString().startsWith("全市,"));
        tap(picker, R.id.area_recy, "姑苏区");

        assertEquals("320000 320500 320508 江苏省 苏州市 姑苏区", result(picker, "provinceId", "cityId", "districtId",
                "provinceName", "cityName", "disName"));
        // The original request intent lets home match this result to the picker it started.
        shadowOf(home).receiveResult(asked, 1, shadowOf(picker).getResultIntent());
        assertEquals("姑苏区", text(tab(home, FindGoodsFragment.class), R.id.start_tv));
    }

    @Test
    public void theCitySearchSuggestsAndRefusesUnknownPlaces() throws Exception {
        // 装卸服务的调用不带 type：没有“全国”
        CityListActivity picker = open(CityListActivity.class, new Intent());
        RecyclerView provinces = picker.findViewById(R.id.pro_recy);
        waitFor("the provinces", () -> provinces.getChildCount() > 0);
        assertTrue(row(provinces, null, R.id.name_tv).toString().startsWith("北京,天津,"));
        AutoCompleteTextView search = picker.findViewById(R.id.city_edit);
        search.setText("北京市");
        // Waits for all seven suggestions; the first joins province, city and 全市 into one entry.
        waitFor("the suggestions", () -> search.getAdapter().getCount() == 7);
        assertEquals("北京北京市全市", search.getAdapter().getItem(0));

        search.setText("火星");
        click(picker.findViewById(R.id.city_bt));
        // A name with no matching suggestion only shows a toast and gives no result.
        assertEquals("该城市不存在", toast());
        search.setText("江苏省苏州市全市");
        click(picker.findViewById(R.id.city_bt));
        // Confirming a whole-city suggestion answers district 0 with the name 全市.
        assertEquals("320500 0 全市", result(picker, "cityId", "districtId", "disName"));
    }

    static CompoundButton box(Activity picker, int layout, String name) {
        return (CompoundButton) row(picker.findViewById(layout), name, 0);
    }

    static String beans(Activity picker, String key) {
        StringBuilder sb = new StringBuilder();
        // e.g. a TypeBean with id 1 and name 平板 adds "1平板".
        for (TypeBean b : shadowOf(picker).getResultIntent().<TypeBean>getParcelableArrayListExtra(key)) {
            sb.append(b.getId()).append(b.getName()).append(' ');
        }
        return sb.toString().trim();
    }

    static VehicleTypeActivity vehicles(Intent asked) throws InterruptedException {
        VehicleTypeActivity picker = open(VehicleTypeActivity.class, asked);
        // The checkbox rows are filled once the types reply is handled, so the picker waits for
        // the first one.
        waitFor("the types", () -> ((ViewGroup) picker.findViewById(R.id.veh_type_layout)).getChildCount() > 0);
        return picker;
    }

    @Test
    public void theVehiclePickerAnswersUpToThreeTypesAndLengthsWithOtherAsTyped() throws Exception {
        // 装卸服务、常跑路线的调用：pageType 1，各最多三个
        VehicleTypeActivity picker = vehicles(new Intent().putExtra("pageType", 1));
        // pageType 1 allows up to three types and three lengths.
        assertEquals("车型：最多选3个", text(picker, R.id.car_type_num));
        box(picker, R.id.veh_type_layout, "平板").performClick();
        box(picker, R.id.veh_type_layout, "其他").performClick();
        type(picker, R.id.veh_type_edit, "半挂");
        box(picker, R.id.veh_type_layout, "高栏").performClick();
        // With 平板, 其他 and 高栏 ticked the limit of three is reached, so the remaining boxes such as
        // 厢式 are disabled.
        assertFalse(box(picker, R.id.veh_type_layout, "厢式").isEnabled());
        box(picker, R.id.veh_length_layout, "4.2").performClick();
        click(picker.findViewById(R.id.type_bt));
        // useCarType 1 comes first; the 其他 box comes back with id -99 and the typed name 半挂, kept
        // in tick order between 平板 and 高栏, and the length 4.2 has id 1.
        assertEquals("1 1平板 -99半挂 2高栏 14.2", result(picker, "useCarType") + " " + beans(picker, "carType")
                + " " + beans(picker, "carLength"));
    }

    @Test
    public void theGoodsFilterTakesOneOfEachAndResetClearsIt() throws Exception {
        signIn("13912340012", 2);
        HomeActivity home = open(HomeActivity.class);
        click(tab(home, FindGoodsFragment.class).findViewById(R.id.filter_tv));
        VehicleTypeActivity picker = vehicles(nextOf(VehicleTypeActivity.class));
        box(picker, R.id.veh_type_layout, "其他").performClick();
        // Opened from the goods filter, ticking one type disables the rest.
        assertFalse(box(picker, R.id.veh_type_layout, "平板").isEnabled());
        type(picker, R.id.veh_type_edit, "半挂");
        box(picker, R.id.veh_type_layout, "半挂").performClick();
        // After typing 半挂 a box with that label can be ticked, and the text field is then hidden.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.veh_type_edit).getVisibility());

        box(picker, R.id.veh_length_layout, "13").performClick();
        click(picker.findViewById(R.id.car_type_reset));
        // Reset must untick the length too, not only the types.
        assertFalse(box(picker, R.id.veh_length_layout, "13").isChecked());
        click(picker.findViewById(R.id.type_bt));
        // With everything cleared, confirming refuses and asks for a type or a length.
        assertEquals("请选择车型或者车长", toast());
    }
}
