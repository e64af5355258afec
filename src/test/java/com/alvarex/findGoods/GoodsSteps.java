/*
 * Shared steps for the goods tests. post() and publish() send requests to the test server the way
 * other apps do, and open() counts the server's open goods matching a predicate. goodsTab() builds
 * a signed-in driver with a faked GPS fix on home's goods tab and keeps the controller in home,
 * which handBack() and the tests use to drive home's lifecycle. waitRows() is the settling point
 * after each action: it waits for the adapter count, laid-out rows and no running OkGo call. The
 * tall screen qualifier gives the RecyclerView room to lay out many rows as children.
 */
package com.alvarex.findGoods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.server.Db;
import com.alvarex.server.J;
import com.alvarex.service.MyService;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

/** Steps of the goods tests: the goods tab of a located driver, the server's goods, the list. */
@Config(qualifiers = "w360dp-h3000dp")
abstract class GoodsSteps extends AppTest {

    /**
     * Set by goodsTab() and needed by handBack() and by tests that switch tabs or restart home.
     */
    ActivityController<HomeActivity> home;

    /** A request as another app (the shipper's, another driver's) sends it. */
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

    /** A seeded shipper publishes goods from the shipper's app; returns its id. */
    static int publish(String shipper, Object... fields) throws Exception {
        // Gives the seeded shipper a known token under the db lock, so the post below is accepted
        // as that shipper.
        synchronized (server.db) {
            server.db.userByMobile(shipper).token = "token-" + shipper;
        }
        return post("/api/publishgoods/savePublishGoods", "token-" + shipper, fields).getJSONObject("data").getInt("goodsId");
    }

    /**
     * Counts goods with status 0 that match the predicate; every expected row count comes from
     * this.
     */
    static int open(Predicate<Db.Goods> which) {
        synchronized (server.db) {
            return (int) server.db.goods.stream().filter(g -> g.status == 0 && which.test(g)).count();
        }
    }

    /** A signed-in certified driver whose phone is in Beijing's Chaoyang district, on home's goods tab. */
    FindGoodsFragment goodsTab() {
        signIn("13911110001", 2);
        Application app = RuntimeEnvironment.getApplication();
        // Location permission, an enabled GPS provider and a last-known fix in Beijing's Chaoyang
        // district are set before MyService starts, so its first location read finds them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.921);
        here.setLongitude(116.443);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // the location service the start screen starts
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // setup() runs home through create, start and resume; idle() then lets its fragments
        // attach before they are searched.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FindGoodsFragment) {
                return (FindGoodsFragment) f;
            }
        }
        // Thrown when home never added a FindGoodsFragment.
        throw new AssertionError("no goods tab");
    }

    static RecyclerView list(FindGoodsFragment f) {
        return f.getView().findViewById(R.id.find_goods_recycler);
    }

    static int count(FindGoodsFragment f) {
        // Returns -1 before the adapter is set, so waiting for 0 rows cannot pass before the list
        // is built.
        return list(f).getAdapter() == null ? -1 : list(f).getAdapter().getItemCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Start and end of a shown row: "北京 丰台区>北京 海淀区". */
    static String row(View row) {
        return text(row, R.id.start_address) + ">" + text(row, R.id.end_address);
    }

    /** Waits for n rows, and for no request of the app still out. */
    static void waitRows(FindGoodsFragment f, int n) throws InterruptedException {
        // For n > 0 at least one row must be laid out. No OkGo call may still be running, so the
        // next step does not race a response still on its way.
        waitFor(n + " rows", () -> count(f) == n && (n == 0 || list(f).getChildCount() > 0)
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** The next started screen of that class, run with the intent it was started with. */
    static <T extends Activity> T started(Class<T> screen) {
        // Skips started intents of other screens. If the queue runs out the assertion fails,
        // otherwise the screen is built with the intent that started it.
        Intent i;
        do {
            i = next();
        } while (i != null && !(i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())));
        assertTrue("not started: " + screen, i != null);
        return open(screen, i);
    }

    /** Back from a screen the tab opened: home comes to the front again with that screen's result. */
    void handBack(Activity screen) {
        // Home is paused, stopped and restarted as if the screen had covered it. The result is
        // then given to home with the screen's own intent, the request it was started with, before
        // resume.
        home.pause().stop().restart();
        shadowOf(home.get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        home.resume();
        idle();
    }

    /** The user's pull down (refresh) or up (load more) on the list. */
    static void pull(FindGoodsFragment f, boolean down) {
        // The inherited pull takes the opposite flag, so a pull down (refresh) passes false.
        pull((SmartRefreshLayout) f.getView().findViewById(R.id.refsh_layout), !down);
    }
}
