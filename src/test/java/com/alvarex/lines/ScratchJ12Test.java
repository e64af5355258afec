package com.alvarex.lines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widgetv2.time_view.WheelView;
import com.alvarex.AppTest;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.utils.User;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.logistics_dedicated_line.publisher.*;
import com.alvarex.view.logistics_dedicated_line.send_truck_form.*;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@org.robolectric.annotation.Config(shadows = ScratchJ12Test.ShadowAMap.class, instrumentedPackages = "com.amap.api.maps.AMap")
public class ScratchJ12Test extends AppTest {
    @org.robolectric.annotation.Implements(com.amap.api.maps.AMap.class)
    public static class ShadowAMap {
        static final java.util.List<com.amap.api.maps.model.Marker> markers = new java.util.ArrayList<>();
        static com.amap.api.maps.AMap.OnMarkerClickListener listener;
        @org.robolectric.annotation.RealObject com.amap.api.maps.AMap real;
        @org.robolectric.annotation.Implementation
        protected com.amap.api.maps.model.Marker addMarker(com.amap.api.maps.model.MarkerOptions o) {
            com.amap.api.maps.model.Marker m = org.robolectric.util.reflector.Reflector.reflector(R2.class, real).addMarker(o);
            markers.add(m);
            return m;
        }
        @org.robolectric.annotation.Implementation
        protected void setOnMarkerClickListener(com.amap.api.maps.AMap.OnMarkerClickListener l) {
            listener = l;
            org.robolectric.util.reflector.Reflector.reflector(R2.class, real).setOnMarkerClickListener(l);
        }
    }
    @org.robolectric.util.reflector.ForType(com.amap.api.maps.AMap.class)
    interface R2 {
        @org.robolectric.util.reflector.Direct com.amap.api.maps.model.Marker addMarker(com.amap.api.maps.model.MarkerOptions o);
        @org.robolectric.util.reflector.Direct void setOnMarkerClickListener(com.amap.api.maps.AMap.OnMarkerClickListener l);
    }
    static <T extends Activity> T follow(Class<T> screen) {
        Intent i = next();
        assertNotNull("nothing started, want " + screen.getSimpleName(), i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }
    static void answer(Activity caller, Activity picker) {
        ShadowActivity sp = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), sp.getResultCode(), sp.getResultIntent());
        idle();
    }
    static void tap(View v) { SystemClock.sleep(1000); v.performClick(); idle(); }
    static void pickCity(Activity caller, String name) throws Exception {
        CityListActivity city = follow(CityListActivity.class);
        waitFor("cities", () -> com.alvarex.utils.ConfigUtils.addressIdBeanHashMap != null);
        type(city, R.id.city_edit, name);
        click(city.findViewById(R.id.city_bt));
        answer(caller, city);
    }
    static void pickAddress(Activity caller, String address) {
        DetailAddressActivity d = follow(DetailAddressActivity.class);
        type(d, R.id.address_edit, address);
        click(d.findViewById(R.id.center_bt));
        answer(caller, d);
    }
    static void pickTime(Activity caller, int days) throws Exception {
        SendTrueFormTimeDialog t = follow(SendTrueFormTimeDialog.class);
        WheelView day = t.findViewById(R.id.day_view);
        ViewGroup items = (ViewGroup) day.getChildAt(0);
        int h = items.getChildAt(0).getHeight();
        System.out.println("ITEM H " + h + " items " + items.getChildCount() + " " + ((TextView) items.getChildAt(2)).getText());
        day.scrollTo(0, days * h);
        day.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        SystemClock.sleep(100); idle();
        click(t.findViewById(R.id.enter_bt));
        answer(caller, t);
    }
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    static void addPublisher(User u, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/logistics/publisher/add").openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true);
        c.setRequestProperty("TL-Token", u.getToken());
        c.getOutputStream().write(("companyName=" + URLEncoder.encode(name, "UTF-8") + "&contactPhone=" + u.getMobile()).getBytes());
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    static org.json.JSONObject post(User u, String path, String body, boolean json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true);
        c.setRequestProperty("TL-Token", u.getToken());
        c.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (java.util.Scanner sc = new java.util.Scanner(c.getInputStream(), "UTF-8")) { return new org.json.JSONObject(sc.useDelimiter("\\A").next()); }
    }
    static RecyclerView rows(android.support.v4.app.Fragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static void locateAt(double lat, double lng) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat); l.setLongitude(lng); l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, l);
        org.robolectric.Robolectric.buildService(com.alvarex.service.MyService.class).create().startCommand(0, 1);
        waitFor("located", () -> com.alvarex.service.MyService.locaProvince != null);
        System.out.println("LOC " + com.alvarex.service.MyService.locaProvince + com.alvarex.service.MyService.locaCity + com.alvarex.service.MyService.locaDistrict);
    }

    @Test
    public void detail() throws Exception {
        locateAt(39.95, 116.45);
        User a = signIn("13912340006", 2);
        post(a, "/api/logistics/publisher/add", "companyName=A&contactPhone=13912340006", false);
        String pid = post(a, "/api/logistics/publisher/list", "", false).getJSONArray("data").getJSONObject(0).getString("id");
        org.json.JSONObject b = new org.json.JSONObject().put("publisherId", pid).put("type", 1).put("startProvince", "110000").put("startCity", "110100").put("startDistrict", "110105").put("startPcd", "北京市,朝阳区")
            .put("endProvince", "120000").put("endCity", "120100").put("endDistrict", "0").put("endPcd", "天津市,全市").put("lastTime", 2000000000000L).put("deliveryTime", 1900000000000L)
            .put("minWeight", "2").put("maxWeight", "3").put("minVolume", "0").put("maxVolume", "0").put("startAddress", "物流港").put("startAddressLatitude", "39.9").put("startAddressLongitude", "116.5").put("endAddress", "港口大道").put("carType", "厢式").put("carLength", "4.2").put("desc", "易碎").put("expedited", true)
            .put("images", new org.json.JSONArray().put(new org.json.JSONObject().put("url", server.fileUrl("line-logo.png"))));
        assertEquals(0, post(a, "/api/logistics/order/release", b.toString(), true).getInt("code"));
        User me = signIn("13912340007", 2);
        ZeroLoadHallActivity h = open(ZeroLoadHallActivity.class);
        android.support.v4.app.Fragment all = h.getSupportFragmentManager().getFragments().get(0);
        waitFor("page 1", () -> rows(all).getAdapter() != null);
        RecyclerView rv = rows(all);
        System.out.println("ROW " + ((TextView) rv.getChildAt(0).findViewById(R.id.publisher_tv)).getText() + " " + ((TextView) rv.getChildAt(0).findViewById(R.id.distance_tv)).getText());
        click(rv.getChildAt(0));
        com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity d = follow(com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity.class);
        waitFor("detail", () -> text(d, R.id.weight_volume_tv).length() > 0);
        for (int id : new int[]{R.id.address_type_tv, R.id.start_address_tv, R.id.end_address_tv, R.id.tv_f, R.id.tv_t, R.id.send_goods_time_tv, R.id.weight_volume_tv, R.id.car_type_tv, R.id.get_goods_time_tv, R.id.publisher_tv, R.id.msg_count_tv, R.id.mobile_tv, R.id.detail_address_tv, R.id.remarks_tv, R.id.see_tv})
            System.out.println("D " + d.getResources().getResourceEntryName(id) + " = " + text(d, id));
        System.out.println("EXPEDITED " + d.findViewById(R.id.expedited_view).getVisibility() + " photo " + d.findViewById(R.id.photo_layout).getVisibility());
        tap(d.findViewById(R.id.status_enter_bt));
        waitFor("collect", () -> "收藏成功".equals(toast()));
        tap(d.findViewById(R.id.mobile_call_view));
        System.out.println("DIAL " + next());
        tap(d.findViewById(R.id.navigation_bt));
        System.out.println("NAV " + next() + " " + toast());
        tap(d.findViewById(R.id.img01));
        System.out.println("IMG " + next());
        tap(d.findViewById(R.id.see_tv));
        System.out.println("SEE " + next());
        Intent in = new Intent(); in.putExtra("type", 2);
        ZeroLoadHallActivity saved = open(ZeroLoadHallActivity.class, in);
        android.support.v4.app.Fragment sall = saved.getSupportFragmentManager().getFragments().get(0);
        waitFor("saved", () -> rows(sall).getAdapter() != null);
        System.out.println("SAVED " + text(saved, R.id.ll_tv) + " " + rows(sall).getAdapter().getItemCount());
        tap(d.findViewById(R.id.status_enter_bt));
        waitFor("uncollect", () -> "取消收藏成功".equals(toast()));
        signIn("13912340006", 2);
        Intent mi = new Intent(); mi.putExtra("type", 1);
        ZeroLoadHallActivity mine = open(ZeroLoadHallActivity.class, mi);
        android.support.v4.app.Fragment mall = mine.getSupportFragmentManager().getFragments().get(0);
        waitFor("mine", () -> rows(mall).getAdapter() != null);
        click(rows(mall).getChildAt(0));
        com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity od = follow(com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity.class);
        waitFor("detail", () -> text(od, R.id.see_tv).length() > 0);
        System.out.println("SEEN " + text(od, R.id.see_tv) + " del " + od.findViewById(R.id.delete_bt).getVisibility());
        tap(od.findViewById(R.id.see_tv));
        System.out.println("SEE " + next());
        tap(od.findViewById(R.id.delete_bt));
        waitFor("deleted", od::isFinishing);
        System.out.println("RESULT " + shadowOf(od).getResultCode());
    }

    public void hall() throws Exception {
        User a = signIn("13912340005", 2);
        post(a, "/api/logistics/publisher/add", "companyName=A&contactPhone=13912340005", false);
        String pid = post(a, "/api/logistics/publisher/list", "", false).getJSONArray("data").getJSONObject(0).getString("id");
        for (int k = 1; k <= 11; k++) {
            org.json.JSONObject b = new org.json.JSONObject().put("publisherId", pid).put("type", 1).put("startProvince", "110000").put("startCity", "110100").put("startDistrict", "110105").put("startPcd", "北京市,朝阳区")
                .put("endProvince", "120000").put("endCity", "120100").put("endDistrict", "0").put("endPcd", "天津市,全市").put("lastTime", 2000000000000L).put("deliveryTime", 1900000000000L)
                .put("minWeight", "" + k).put("maxWeight", "" + k).put("startAddress", "物流港" + k).put("startAddressLatitude", "39.9").put("startAddressLongitude", "116.5");
            assertEquals(0, post(a, "/api/logistics/order/release", b.toString(), true).getInt("code"));
        }
        Intent in = new Intent(); in.putExtra("type", 1);
        ZeroLoadHallActivity h = open(ZeroLoadHallActivity.class, in);
        android.support.v4.app.Fragment all = h.getSupportFragmentManager().getFragments().get(0);
        System.out.println("FRAGS " + h.getSupportFragmentManager().getFragments().size());
        waitFor("page 1", () -> rows(all).getAdapter() != null);
        RecyclerView rv = rows(all);
        System.out.println("ROWS " + rv.getAdapter().getItemCount() + " " + ((TextView) rv.getChildAt(0).findViewById(R.id.weight_volume_tv)).getText()+ " " + ((TextView) rv.getChildAt(0).findViewById(R.id.distance_tv)).getText());
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = all.getView().findViewById(R.id.refsh_layout);
        srl.autoLoadMore();
        for (int k = 0; k < 30 && rv.getAdapter().getItemCount() < 11; k++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
        System.out.println("ROWS2 " + rv.getAdapter().getItemCount() + " state " + srl.getState());
        rows(all);
        click(rv.getChildAt(0));
        Intent di = next();
        System.out.println("DETAIL " + di + " " + di.getExtras());
        // come back with the result of a delete
        all.onActivityResult(1, 1, null);
        Thread.sleep(500); idle();
        System.out.println("ROWS3 " + rv.getAdapter().getItemCount());
    }

    public void xlines() throws Exception {
        signIn("13912340004", 2);
        com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineListActivity a = open(com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineListActivity.class);
        Thread.sleep(500); idle();
        System.out.println("TOAST0 " + toast());
        tap(a.findViewById(R.id.start_address));
        pickCity(a, "北京北京市朝阳区");
        tap(a.findViewById(R.id.end_address));
        pickCity(a, "天津天津市全市");
        Thread.sleep(1000); idle();
        System.out.println("TOAST1 " + toast() + " " + text(a, R.id.start_address) + " > " + text(a, R.id.end_address));
        com.amap.api.maps.MapView mv = a.findViewById(R.id.map_view);
        waitFor("cards", () -> { for (com.amap.api.maps.model.Marker m : ShadowAMap.markers) if (m.getTitle() != null) return true; return false; });
        for (com.amap.api.maps.model.Marker m : ShadowAMap.markers) System.out.println("M " + m.getTitle() + " " + m.getPosition());
        com.amap.api.maps.model.Marker card = null;
        for (com.amap.api.maps.model.Marker m : ShadowAMap.markers) if (m.getTitle() != null) card = m;
        assertTrue(ShadowAMap.listener.onMarkerClick(card));
        com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineCompanyActivity co = follow(com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineCompanyActivity.class);
        waitFor("company", () -> text(co, R.id.company_name).length() > 0 || toast() != null);
        System.out.println("CO " + text(co, R.id.company_name) + " " + text(co, R.id.popularity_tv) + " " + text(co, R.id.company_introduce_tv) + " toast " + toast());
        ViewGroup lines = co.findViewById(R.id.dedicated_line_linear);
        for (int k = 0; k < lines.getChildCount(); k++) if (lines.getChildAt(k) instanceof TextView) System.out.println("LINE " + ((TextView) lines.getChildAt(k)).getText());
        click(co.findViewById(R.id.dedicated_collection_linear));
        waitFor("collect", () -> text(co, R.id.collect_tv).equals("已收藏"));
        click(co.findViewById(R.id.dedicated_phone_linear));
        System.out.println("DIAL " + next());
        click(co.findViewById(R.id.guarantee_linear));
        System.out.println("GUAR " + next());
        click(co.findViewById(R.id.dedicated_navigation_linear));
        System.out.println("NAV " + next() + " toast " + toast());
        click(a.findViewById(R.id.honor_view));
        System.out.println("HONOR " + next());
    }

    public void xpublishHave() throws Exception {
        User me = signIn("13912340003", 2);
        addPublisher(me, "北京百货");
        Intent in = new Intent(); in.putExtra("type", 1);
        SendTruckFormActivity form = open(SendTruckFormActivity.class, in);
        System.out.println("TITLE " + text(form, R.id.ll_tv));
        tap(form.findViewById(R.id.publisher_tv));
        PublisherListActivity list = follow(PublisherListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        waitFor("rows", () -> rv.getAdapter() != null);
        rv.measure(0,0); rv.layout(0,0,1000,2000);
        click(rv.getChildAt(0));
        answer(form, list);
        System.out.println("PUB " + text(form, R.id.publisher_tv));
        tap(form.findViewById(R.id.start_address_tv));
        pickCity(form, "北京北京市朝阳区");
        tap(form.findViewById(R.id.loadDetailPlace_tv));
        pickAddress(form, "十八里店物流港");
        tap(form.findViewById(R.id.end_address_tv));
        pickCity(form, "天津天津市滨海新区");
        tap(form.findViewById(R.id.end_loadDetailPlace_tv));
        pickAddress(form, "港口大道1号");
        System.out.println("ADDR " + text(form, R.id.start_address_tv) + text(form, R.id.loadDetailPlace_tv) + text(form, R.id.end_address_tv)+ text(form, R.id.end_loadDetailPlace_tv));
        tap(form.findViewById(R.id.weight_volume_tv));
        Dialog w = ShadowDialog.getLatestDialog();
        ((TextView) w.findViewById(R.id.edit_from_weight)).setText("2");
        ((TextView) w.findViewById(R.id.edit_to_weight)).setText("3");
        ((TextView) w.findViewById(R.id.edit_from_volume)).setText("5");
        click(w.findViewById(R.id.center_bt));
        System.out.println("WV " + text(form, R.id.weight_volume_tv));
        tap(form.findViewById(R.id.truck_type_tv));
        VehicleTypeActivity veh = follow(VehicleTypeActivity.class);
        ViewGroup types = veh.findViewById(R.id.veh_type_layout), lens = veh.findViewById(R.id.veh_length_layout);
        waitFor("types", () -> types.getChildCount() > 0);
        tap(types.getChildAt(0)); tap(lens.getChildAt(1));
        click(veh.findViewById(R.id.type_bt));
        answer(form, veh);
        System.out.println("CAR " + text(form, R.id.truck_type_tv));
        tap(form.findViewById(R.id.get_goods_time_tv));
        pickTime(form, 2);
        tap(form.findViewById(R.id.send_goods_time_tv));
        pickTime(form, 1);
        System.out.println("TIMES " + text(form, R.id.get_goods_time_tv) + " / " + text(form, R.id.send_goods_time_tv));
        tap(form.findViewById(R.id.urgent_rb));
        tap(form.findViewById(R.id.remarks_tv));
        ZeroLoadRemarksActivity rem = follow(ZeroLoadRemarksActivity.class);
        click(rem.findViewById(R.id.tv01));
        click(rem.findViewById(R.id.next_bt));
        answer(form, rem);
        System.out.println("REM " + text(form, R.id.remarks_tv));
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pics, "goods.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(form.findViewById(R.id.camera_rela));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album_tv));
        ImageGridActivity grid = follow(ImageGridActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        GridView gv = (GridView) root.getChildAt(1);
        gv.performItemClick(null, 0, 0); idle();
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        click(bar.getChildAt(bar.getChildCount() - 1));
        answer(form, grid);
        View slot = (View) form.findViewById(R.id.img01).getParent();
        waitFor("upload", () -> slot.getVisibility() == View.VISIBLE && slot.getTag() != null);
        System.out.println("PHOTO " + slot.getTag());
        tap(form.findViewById(R.id.send_bt));
        Intent[] hall = new Intent[1];
        waitFor("hall", () -> (hall[0] = next()) != null);
        System.out.println("HALL " + hall[0] + " type " + hall[0].getIntExtra("type", -1) + " finishing " + form.isFinishing());
        ZeroLoadHallActivity h = open(ZeroLoadHallActivity.class, hall[0]);
        System.out.println("HTITLE " + text(h, R.id.ll_tv));
    }
}
