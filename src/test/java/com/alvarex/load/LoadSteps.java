/*
 * Shares steps between the load/unload tests. One group drives screens: waiting for a started
 * activity, finishing a picker and returning its result to the host, and laying out list rows. The
 * other group seeds server state over HTTP. paidTask publishes a task with post and then pays for
 * it with pay, so it appears as waiting for a taker. wechatPaid completes a payment the app itself
 * started by acting as WeChat's reply.
 */
package com.alvarex.load;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.alvarex.AppTest;
import com.alvarex.driver.wxapi.WXPayEntryActivity;
import com.alvarex.utils.*;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.json.*;
import org.robolectric.Robolectric;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.*;

/** Steps the load/unload tests share. */
abstract class LoadSteps extends AppTest {

    /** The next started activity of that class (others started meanwhile are skipped). */
    static Intent nextOf(Class<?> screen) throws InterruptedException {
        Intent[] i = new Intent[1];
        // Each poll consumes one Intent with next(), so any activities started earlier of other
        // classes are discarded. A null just means nothing was started yet, and the wait
        // continues.
        waitFor(screen.getSimpleName(), () -> (i[0] = next()) != null && i[0].getComponent() != null
                && i[0].getComponent().getClassName().equals(screen.getName()));
        return i[0];
    }

    /** Opens the screen host started, lets the user act on it and hands its result back to host. */
    static <T extends Activity> T pick(Activity host, Class<T> screen, Act<T> act) throws Exception {
        Intent started = nextOf(screen);
        T s = open(screen, started);
        act.on(s);
        // The result is read only after the screen finishes, and then replayed to host with the
        // same Intent it was started with. This makes host's onActivityResult see the request it
        // made.
        waitFor(screen.getSimpleName() + " to close", s::isFinishing);
        shadowOf(host).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // idle runs the work the host posted while handling the result before the test continues.
        idle();
        return s;
    }

    interface Act<T> {
        void on(T screen) throws Exception;
    }

    /** A tap on a view that may have no click listener (radio buttons in a group). */
    static void tap(View v) {
        // performClick still triggers the view's own click handling and the group's check listener
        // when no OnClickListener is set.
        v.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(RecyclerView r) {
        // A list whose adapter is not yet set counts as 0 rows instead of throwing.
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Lays the list out and gives row i's view. */
    static View row(RecyclerView r, int i) {
        // A tall exact size makes layout give view holders to every row of the short lists these
        // tests build. Without layout, findViewHolderForAdapterPosition finds no holder.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 20000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    /** WeChat's answer to the pay request just sent, and the billing notification to the server. */
    static void wechatPaid() throws InterruptedException {
        // The wait ends only when the app has stored an order id and the server has accepted the
        // billing notification for it.
        waitFor("the pay request", () -> ConfigUtils.orderid != null && server.notifyPaid(ConfigUtils.orderid));
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code, which WXPayEntryActivity answers with 支付成功.
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        assertEquals("支付成功", toast());
        // The id is cleared so the next wechatPaid waits for a new request instead of reusing this
        // one.
        ConfigUtils.orderid = null;
    }

    // ---------------------------------------------------------------- preconditions on the server

    static JSONObject post(String path, User u, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        // The user's token goes in the TL-Token header so the server attributes the request to
        // that user.
        c.setRequestProperty("TL-Token", u.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response body as a single token.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** A task the user published (2 tons, 66 yuan, two photos) and paid (待接单), as the form sends it. */
    static String paidTask(User u, String goodsName, int province, int city, int district, int storey, int elevator)
            throws Exception {
        // The load time is set 7200000 ms, two hours, ahead. issuePrice 6600 is in fen and shows
        // as 66.0元.
        JSONObject t = new JSONObject().put("goodsName", goodsName).put("loadUnloadProvince", "" + province)
                .put("loadUnloadCity", "" + city).put("loadUnloadDistrict", "" + district)
                .put("loadUnloadDetailPlace", goodsName + "仓库").put("loadUnloadTime", "" + (System.currentTimeMillis() + 7200000))
                .put("loadUnloadWeight", "2").put("loadUnloadGoodsVolume", "0").put("loadWays", 1)
                .put("carLong", "6.8").put("carType", "厢式").put("storey", storey).put("elevatorStatus", elevator)
                .put("warehouseStatus", 0).put("forkliftStatus", 1).put("issuePrice", 6600.0).put("payWays", 1)
                .put("remark", "").put("images", new JSONArray().put(server.fileUrl("a.png")).put(server.fileUrl("b.png")));
        String goodsNo = post("/api/loadUnloadGoods/saveLoadUnloadGoods", u, t).getJSONObject("data").getString("goodsNo");
        // orderType 2 pays the 6600-fen service fee, which moves the task into the waiting list.
        pay(u, goodsNo, 2, 6600);
        return goodsNo;
    }

    /** Pays for a task (orderType 2 the service fee, 4 a tip); the billing notification follows. */
    static void pay(User u, String goodsNo, int orderType, int fen) throws Exception {
        JSONObject pay = post("/api/pay/payment", u, new JSONObject().put("amount", (double) fen)
                .put("orderNo", goodsNo).put("payWay", 1).put("orderType", orderType).put("appType", 1));
        // The whole response is the failure message, so a refused payment shows the server's
        // answer.
        assertEquals(pay.toString(), 0, pay.getInt("code"));
        server.notifyPaid(goodsNo);
    }
}
