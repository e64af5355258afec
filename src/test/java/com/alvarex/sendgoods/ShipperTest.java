/*
 * Shared helpers for the shipper tests. They create and sign in accounts, host a lone fragment,
 * follow started activities and return their results, read view text, and post forms to the test
 * server as another client would. Seeding goes through `post`: `publish` creates goods and `take`
 * turns them into a paid order, while `account` edits server rows directly under the db lock.
 * Intents are consumed in order by `next`, so nextOf drops every intent it passes over.
 */
package com.alvarex.sendgoods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.server.Db;
import com.alvarex.utils.User;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the tests of the shipper's screens (another version's screens nothing in this app opens). */
public abstract class ShipperTest extends AppTest {

    /** A shipper (UserTypeEnum.SHIPPERID) signed in on this device. */
    protected static User shipper(String phone, int isAuth) {
        // The account is typed as a shipper with an empty real name, then signed in on this device
        // with the given auth state.
        account(phone, UserTypeEnum.SHIPPERID.getCode(), "");
        return signIn(phone, isAuth);
    }

    /** An account on the server as another app (the driver's, the shipper's other phone) holds it. */
    protected static Db.User account(String phone, int type, String realName) {
        // The server thread uses the same db, so reads and writes hold its lock.
        synchronized (server.db) {
            Db.User u = server.db.userByMobile(phone);
            // An existing account for the number is reused, so a repeated call only updates its
            // type, name and token.
            u = u != null ? u : server.db.createUser(phone);
            u.type = type;
            u.realName = realName;
            // The token is derived from the phone number, so `post` can act as this account
            // through u.token.
            u.token = "token-" + phone;
            return u;
        }
    }

    /** A fragment nothing in the app hosts, in a plain host activity (the host's part only). */
    protected static FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume. commitNow attaches the
        // fragment synchronously, so getView() is non-null when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }

    /** The next started activity of that class (others started on the way are skipped). */
    protected static Intent nextOf(Class<?> c) {
        // Intents of other classes are consumed and lost to later next() calls. If the queue runs
        // out, an AssertionError names the missing screen.
        for (Intent i = next(); i != null; i = next()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + c.getSimpleName());
    }

    /** The screen the caller started for a result, finished by the user: its result goes back. */
    protected static void handBack(Activity caller, Intent asked, Activity screen) {
        // The result code and data come from the finished screen's shadow. `asked` must be the
        // intent the caller started, so receiveResult can find its request code.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** POSTs a form to the server as the holder of token. */
    protected static JSONObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("TL-Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole body is parsed as one JSON object. A non-success HTTP status makes
            // getInputStream throw, which fails the test.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Goods published from the shipper's other phone (广州天河 → 深圳南山 unless the form says otherwise); its id. */
    protected static int publish(String token, String form) throws Exception {
        // The caller's form is appended after the fixed route and vehicle fields.
        return post("/api/publishgoods/savePublishGoods", token, "loadProvince=440000&loadCity=440100"
                + "&loadDistrict=440106&unloadProvince=440000&unloadCity=440300&unloadDistrict=440305&carLong=1"
                + "&carType=1&useCarType=1&" + form).getJSONObject("data").getInt("goodsId");
    }

    /** The driver's app takes the goods and pays the 200 yuan deposit: the order is in transit. Its orderNo. */
    protected static String take(Db.User driver, int goodsId) throws Exception {
        // The amount 20000 corresponds to the 200 yuan deposit, which the history list shows as
        // "定金¥ 200.0".
        String orderNo = post("/api/publishgoodsorder/driverReceipt", driver.token,
                "goodsId=" + goodsId + "&amount=20000").getString("orderNo");
        // Payment returns a bill number. notifyPaid settles that bill on the server, which puts
        // the order in transit.
        server.notifyPaid(post("/api/pay/payment", driver.token, "orderNo=" + orderNo + "&orderType=1")
                .getJSONObject("data").getString("billOrderNo"));
        return orderNo;
    }
}
