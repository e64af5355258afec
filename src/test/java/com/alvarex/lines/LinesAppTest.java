/*
 * Helpers shared by the logistics tests, built on AppTest. follow opens the screen the app just
 * started, using the app's own Intent. answer hands a finished picker's result back to its caller,
 * because Robolectric does not. pickCity drives the city picker end to end on top of both. tap
 * spaces clicks a second apart for the app's repeat filter. rows lays out a RecyclerView tall
 * enough that getChildAt reaches every row. post sends requests as another client. locateAt gives
 * the device a GPS fix and a navigation app.
 */
package com.alvarex.lines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.location.*;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.service.MyService;
import com.alvarex.utils.*;

import org.json.JSONObject;
import org.robolectric.*;

import java.net.*;
import java.util.Scanner;

/** Helpers of the logistics-zone tests. */
public abstract class LinesAppTest extends AppTest {

    /** The screen the app just started, opened with the Intent the app built. */
    static <T extends Activity> T follow(Class<T> screen) {
        // next() yields the Intent the app started; a different target fails here, before the
        // screen is built.
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /** Hands a finished picker's result back to the screen that started it. */
    static void answer(Activity caller, Activity picker) {
        // The picker must have finished. Its own starting Intent tells the caller which request is
        // answered, and its code and data are the result.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    /** A tap a second after the last one (the app drops fast repeats on one view). */
    static void tap(View v) {
        // A second of SystemClock time passes before each click, so the app never drops it as a
        // fast repeat.
        SystemClock.sleep(1000);
        v.performClick();
        idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void pickCity(Activity caller, String name) throws InterruptedException {
        CityListActivity city = follow(CityListActivity.class);
        // The city picker matches typed names against the region table, so typing waits until
        // ConfigUtils has loaded it.
        waitFor("the regions", () -> ConfigUtils.addressIdBeanHashMap != null);
        type(city, R.id.city_edit, name);
        click(city.findViewById(R.id.city_bt));
        answer(caller, city);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list laid out tall enough for all its rows. */
    static RecyclerView rows(RecyclerView rv) {
        // Exact measure specs of 1080 by 30000 lay out rows until the height runs out, so short
        // lists have child i at position i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv;
    }

    /** What another client sends the server (a JSON body when it starts with "{"). */
    static JSONObject post(User u, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("TL-Token", u.getToken());
        // The body's first character picks the encoding. "{publisherId:…" is sent as JSON and
        // "isSelf=true&type=1" as a form. Writing output makes HttpURLConnection send a POST.
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes the Scanner return the whole body as one token.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** The device has a GPS fix and 高德地图; the app's location service resolves the fix. */
    static void locateAt(double lat, double lng) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // The fine-location permission is granted, GPS enabled and given this last known fix. Then
        // MyService is started, and the test waits until it has resolved the fix to a district.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        waitFor("the region of the fix", () -> MyService.locaDistrict != null);
        // A package under the navigation app's name is registered, so the app's navigation buttons
        // find it installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(app.getPackageManager()).installPackage(amap);
    }
}
