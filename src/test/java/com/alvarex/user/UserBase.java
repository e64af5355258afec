/*
 * Shared steps for the user-area tests, layered on AppTest. Raw HTTP posts stand in for requests
 * from other users' apps, direct access to the server's Db seeds or reads accounts, and view
 * helpers find, wait for and read screen content. The server helpers build on one another:
 * doneOrder uses shipper and post to take a goods order through publishing, receipt, payment and
 * delivery, and shipperEvaluates then rates it. Every touch of server.db holds its monitor, and
 * the view helpers poll with waitFor or settle with idle because lists and fragments fill later.
 */
package com.alvarex.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.server.Db;
import com.alvarex.utils.User;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Steps the user area's tests share. */
public abstract class UserBase extends AppTest {

    /** POSTs a form (or JSON) to the server as the holder of token: what another user's app sends. */
    static JSONObject post(String path, String token, String form) throws Exception {
        // Each call opens a new connection, and setDoOutput makes it a POST carrying the body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("TL-Token", token);
        // A body starting with { goes out as JSON, anything else as a form; shipperEvaluates
        // relies on this.
        c.setRequestProperty("Content-Type", form.startsWith("{") ? "application/json"
                : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The body is sent as UTF-8 exactly as written, with no URL encoding, Chinese text
            // included.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed request fails the test instead of
        // returning a body.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The token of the shipper of these tests (an own account) on the shipper app. */
    static String shipper() {
        // The shipper is created on first use and reused afterwards; holding the lock keeps two
        // callers from creating it twice.
        synchronized (server.db) {
            Db.User s = server.db.userByMobile("13700001300");
            if (s == null) {
                // The new account gets type 2, isAuth 2 and a random token, which every later
                // shipper request carries.
                s = server.db.createUser("13700001300");
                s.type = 2;
                s.isAuth = 2;
                s.realName = "赵经理";
                s.token = UUID.randomUUID().toString();
            }
            return s.token;
        }
    }

    /** A goods of the shipper taken by the driver, its deposit paid, delivered: completed. */
    static String doneOrder(User driver) throws Exception {
        int goodsId = post("/api/publishgoods/savePublishGoods", shipper(), "goodsName=钢材&loadWays=一装一卸"
                + "&loadProvince=110000&loadCity=110100&loadDistrict=110105&unloadProvince=120000&unloadCity=120100"
                + "&unloadDistrict=120116&carLong=5&carType=1&freight=1800&freightUnit=1&useCarType=1&payWays=到付")
                .getJSONObject("data").getInt("goodsId");
        // The driver takes the goods with amount 50000; the order number is read from the top
        // level of the response, not from data.
        String orderNo = post("/api/publishgoodsorder/driverReceipt", driver.getToken(),
                "goodsId=" + goodsId + "&amount=50000").getString("orderNo");
        // Payment returns a bill number, which notifyPaid then marks as paid on the server.
        server.notifyPaid(post("/api/pay/payment", driver.getToken(), "orderNo=" + orderNo + "&orderType=1")
                .getJSONObject("data").getString("billOrderNo"));
        post("/api/publishgoodsorder/confirmDelivery", driver.getToken(), "orderNo=" + orderNo);
        return orderNo;
    }

    /** The shipper evaluates the driver of an order with one tag. */
    static void shipperEvaluates(String orderNo, int grade, int tag, String msg) throws Exception {
        // The evaluation JSON is built by concatenation: one detail with code 1 holding a single
        // tag. msg goes in unescaped, so it must not contain quotes.
        post("/api/evaluate/publicationEvaluation", shipper(), "{\"orderType\":1,\"orderNo\":\"" + orderNo
                + "\",\"grade\":" + grade + ",\"evaluateDetails\":[{\"code\":1,\"name\":\"车辆描述\","
                + "\"value\":[{\"code\":" + tag + ",\"msg\":\"" + msg + "\"}]}]}");
    }

    static Db.User account(String mobile) {
        // Returns the live record, so tests can change fields such as realName on it; null when no
        // account has that mobile.
        synchronized (server.db) {
            return server.db.userByMobile(mobile);
        }
    }

    static <T extends Activity> T follow(Class<T> screen) {
        // A missing intent makes the following line fail with a null pointer.
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /** The view of the first fragment of a type that test accepts, once it has one. */
    static View page(FragmentActivity a, Class<?> type, java.util.function.Predicate<Fragment> test)
            throws InterruptedException {
        View[] v = new View[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Keeps the first match across passes; a matching fragment without a view yet
                // leaves the slot null and the wait goes on.
                v[0] = v[0] == null && type.isInstance(f) && test.test(f) ? f.getView() : v[0];
            }
            return v[0] != null;
        });
        return v[0];
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        // Casts to TextView, so the id must name a text view inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A check box or radio button: it checks itself and may have no click listener of its own. */
    static void tap(View v) {
        // performClick toggles a compound button by itself, and idle then runs the work it posted.
        v.performClick();
        idle();
    }

    static RecyclerView rows(View root, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(R.id.recycler);
        // Waits for an exact item count, so a longer list never matches.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes sure the holder is bound, since an unbound position has no holder.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls up for more. */
    static void loadMore(View root) {
        pull(root.findViewById(R.id.refsh_layout), true);
    }

    static View find(View root, String text) {
        // Depth first: root is checked before its children, and the first match in child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Views that are not groups skip the loop, so null comes back when nothing matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
