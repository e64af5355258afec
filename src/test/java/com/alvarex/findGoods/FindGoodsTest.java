package com.alvarex.findGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.server.Db;
import com.alvarex.server.J;
import com.alvarex.service.MyService;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.set_routes.RoutesActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Predicate;

/** 找货：首次按定位加载、城市选择、车型筛选、常用路线、刷新与加载更多、拨打货主电话。 */
@Config(qualifiers = "w360dp-h3000dp")
public class FindGoodsTest extends AppTest {

    static ActivityController<HomeActivity> home;

    /** A request to the server as another app (or the shipper's app) sends it. */
    static JSONObject post(String path, String token, Object... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("TL-Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(J.obj(fields).toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A shipper (seeded account) publishes goods from the shipper's app; returns its id. */
    static int publish(String shipper, Object... fields) throws Exception {
        synchronized (server.db) {
            server.db.userByMobile(shipper).token = "token-" + shipper;
        }
        return post("/api/publishgoods/savePublishGoods", "token-" + shipper, fields).getJSONObject("data").getInt("goodsId");
    }

    /** Goods open to take on the server that match. */
    static int open(Predicate<Db.Goods> which) {
        synchronized (server.db) {
            return (int) server.db.goods.stream().filter(g -> g.status == 0 && which.test(g)).count();
        }
    }

    /** The device is at (lat, lng): the location service the start screen starts reports it. */
    static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(1);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        idle();
    }

    /** A signed-in certified driver in Beijing's Chaoyang district on the home screen's goods tab. */
    static FindGoodsFragment goodsTab() {
        signIn("13911110001", 2);
        locate(39.921, 116.443);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FindGoodsFragment) {
                return (FindGoodsFragment) f;
            }
        }
        throw new AssertionError("no goods tab");
    }

    static RecyclerView list(FindGoodsFragment f) {
        return f.getView().findViewById(R.id.find_goods_recycler);
    }

    static int count(FindGoodsFragment f) {
        RecyclerView r = list(f);
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** Start and end of each shown row: "北京 丰台区>北京 海淀区|". */
    static String rows(FindGoodsFragment f) {
        RecyclerView r = list(f);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < r.getChildCount(); i++) {
            sb.append(text(r.getChildAt(i), R.id.start_address)).append('>')
                    .append(text(r.getChildAt(i), R.id.end_address)).append('|');
        }
        return sb.toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void waitRows(FindGoodsFragment f, int n) throws InterruptedException {
        waitFor(n + " rows", () -> count(f) == n && (n == 0 || list(f).getChildCount() > 0));
        idle();
    }

    /** The next started screen of that class, run with the intent it was started with. */
    static <T extends Activity> T started(Class<T> screen) {
        Intent i;
        do {
            i = next();
        } while (i != null && !(i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())));
        assertTrue("not started: " + screen, i != null);
        return open(screen, i);
    }

    /** Back from a screen the tab opened: home comes back to the front with that screen's result. */
    static void handBack(Activity picker) {
        home.pause().stop().restart();
        shadowOf(home.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        home.resume();
        idle();
    }

    static void pick(ViewGroup boxes, String name) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (name.equals(((TextView) boxes.getChildAt(i)).getText().toString())) {
                boxes.getChildAt(i).performClick();
            }
        }
    }

    /** The user's pull (refresh) or push (load more) on the list, with time for the animation. */
    static void pull(FindGoodsFragment f, boolean down) {
        SmartRefreshLayout layout = f.getView().findViewById(R.id.refsh_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(down ? layout.autoRefresh() : layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void loadToTheEnd(FindGoodsFragment f, int all) throws InterruptedException {
        for (int shown = 10; shown < all; shown += 10) {
            pull(f, false);
            waitRows(f, Math.min(shown + 10, all));
        }
    }

    @org.junit.After
    public void closeHome() {
        // the app's screens go with the test (as after the login screen's CLEAR_TASK): their requests are cancelled
        if (home != null) {
            home.pause().stop().destroy();
            home = null;
        }
    }

    @Test
    public void theLocatedCityIsListedFirstThenThePickedEndAndARowDialsTheShipper() throws Exception {
        FindGoodsFragment f = goodsTab();
        waitRows(f, open(g -> g.loadCity == 110100));
        assertEquals("北京—全国", text(f.getView(), R.id.ll_tv));
        assertTrue(rows(f), rows(f).matches("(北京 [^>|]+>[^|]+\\|)+"));

        click(f.getView().findViewById(R.id.linear_end));
        CityListActivity picker = started(CityListActivity.class);
        waitFor("regions", () -> ((RecyclerView) picker.findViewById(R.id.pro_recy)).getAdapter() != null);
        type(picker, R.id.city_edit, "天津天津市全市");
        click(picker.findViewById(R.id.city_bt));
        handBack(picker);
        waitRows(f, open(g -> g.loadCity == 110100 && g.unloadCity == 120100));
        assertEquals("北京—天津", text(f.getView(), R.id.ll_tv));
        assertEquals("北京 朝阳区>天津 滨海新区|", rows(f));

        int calls = server.db.goods.stream().filter(g -> "钢材".equals(g.goodsName)).findFirst().get().phoneNum;
        click(list(f).getChildAt(0).findViewById(R.id.mobile_view));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        waitFor("the call recorded", () -> server.db.goods.stream().filter(g -> "钢材".equals(g.goodsName)).findFirst().get().phoneNum == calls + 1);
    }

    @Test
    public void vehicleChipsFilterTheListAndComeOffOneByOneOrAllAtOnce() throws Exception {
        FindGoodsFragment f = goodsTab();
        waitRows(f, open(g -> g.loadCity == 110100));
        click(f.getView().findViewById(R.id.filter_tv));
        VehicleTypeActivity v = started(VehicleTypeActivity.class);
        ViewGroup types = v.findViewById(R.id.veh_type_layout);
        waitFor("car types", () -> types.getChildCount() > 0);
        pick(types, "厢式");
        pick(v.findViewById(R.id.veh_length_layout), "4.2");
        click(v.findViewById(R.id.type_bt));
        handBack(v);
        waitRows(f, open(g -> g.loadCity == 110100 && g.carTypeIds.contains(3) && g.carLongIds.contains(1)));
        ViewGroup chips = f.getView().findViewById(R.id.filter_linear);
        assertEquals(2, chips.getChildCount());
        assertEquals("厢式", ((TextView) ((ViewGroup) chips.getChildAt(0)).getChildAt(0)).getText().toString());

        click(((ViewGroup) chips.getChildAt(1)).getChildAt(1));
        waitRows(f, open(g -> g.loadCity == 110100 && g.carTypeIds.contains(3)));
        assertEquals(1, chips.getChildCount());
        click(f.getView().findViewById(R.id.clear_fliter));
        waitRows(f, open(g -> g.loadCity == 110100));
        assertEquals(View.GONE, f.getView().findViewById(R.id.scroll_linear).getVisibility());
    }

    @Test
    public void aSavedRouteThenAllGoodsPageByPageToTheEndAndBack() throws Exception {
        FindGoodsFragment f = goodsTab();
        post("/api/user/presetRoute/add", server.db.userByMobile("13911110001").token, "type", 1,
                "startingPlace", "310000,310100,0,上海", "destination", "320000,320500,0,苏州");
        waitRows(f, open(g -> g.loadCity == 110100));
        click(f.getView().findViewById(R.id.status_enter_bt));
        RoutesActivity routes = started(RoutesActivity.class);
        RecyclerView saved = routes.findViewById(R.id.recycler);
        waitFor("the saved route", () -> saved.getChildCount() > 0);
        click(saved.getChildAt(0));
        handBack(routes);
        waitRows(f, open(g -> g.loadCity == 310100 && g.unloadCity == 320500));
        assertEquals("上海—苏州", text(f.getView(), R.id.ll_tv));

        click(f.getView().findViewById(R.id.rela_all_goods));
        assertEquals("全国—全国", text(f.getView(), R.id.ll_tv));
        int all = open(g -> true);
        waitRows(f, Math.min(10, all));
        loadToTheEnd(f, all);
        pull(f, false);
        assertEquals("已加载全部", toast());
        pull(f, true);
        waitRows(f, Math.min(10, all));

        // coming back to the list (from another tab, or from a goods' detail) starts again at its first page
        loadToTheEnd(f, all);
        home.get().findViewById(R.id.home_rb_load).performClick();
        idle();
        home.get().findViewById(R.id.home_rb_find_goods).performClick();
        waitRows(f, Math.min(10, all));
        loadToTheEnd(f, all);
        click(list(f).getChildAt(0));
        assertEquals(GoodsDetailActivity.class.getName(), next().getComponent().getClassName());
        home.pause().stop().restart().resume();
        waitRows(f, Math.min(10, all));
    }

    @Test
    public void aRouteWithoutGoodsSaysSoAndAnExpiredSessionGoesToLogin() throws Exception {
        FindGoodsFragment f = goodsTab();
        waitRows(f, open(g -> g.loadCity == 110100));
        synchronized (server.db) { server.db.goods.stream().filter(g -> g.loadCity == 120100).forEach(g -> System.out.println("TJ " + g.goodsName + " " + g.shipperId + " " + g.status)); }
        assertEquals(0, open(g -> g.loadCity == 120100));
        click(f.getView().findViewById(R.id.linear_start));
        CityListActivity picker = started(CityListActivity.class);
        waitFor("regions", () -> ((RecyclerView) picker.findViewById(R.id.pro_recy)).getAdapter() != null);
        type(picker, R.id.city_edit, "天津天津市全市");
        click(picker.findViewById(R.id.city_bt));
        handBack(picker);
        waitRows(f, 0);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_no_goods).getVisibility());

        synchronized (server.db) {
            server.db.userByMobile("13911110001").token = "signed-in-elsewhere";
        }
        System.out.println("DIAGA user=" + ConfigUtils.getUser());
        pull(f, true);
        System.out.println("DIAGB user=" + ConfigUtils.getUser() + " " + ((SmartRefreshLayout) f.getView().findViewById(R.id.refsh_layout)).getState());
        waitFor("the login screen", () -> {
            Intent i = next();
            if (i != null) System.out.println("DIAGI " + i);
            return i != null && i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertEquals(null, ConfigUtils.getUser());
    }
}
