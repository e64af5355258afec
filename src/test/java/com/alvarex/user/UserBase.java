package com.alvarex.user;

import android.view.View;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.server.Db;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.User;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The user area's tests. What outlives one test's application must not reach the next: replies of its
 * requests, and the preferences singleton bound to its application.
 */
public abstract class UserBase extends AppTest {

    @Before
    public void freshProcessState() throws Exception {
        dropPendingReplies();
        Field prefs = SharedPreferencesUtils.class.getDeclaredField("sharedPreferencesUtils");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @After
    public void dropPendingReplies() {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    /** POSTs a form (or, starting with "{", JSON) to the server as the holder of token. */
    static JSONObject post(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("TL-Token", token);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json"
                : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The shipper of these tests (an own account), signed in on the shipper app: its token. */
    static String shipper() {
        synchronized (server.db) {
            Db.User s = server.db.userByMobile("13700001300");
            if (s == null) {
                s = server.db.createUser("13700001300");
                s.type = 2;
                s.isAuth = 2;
                s.realName = "赵经理";
                s.token = UUID.randomUUID().toString();
            }
            return s.token;
        }
    }

    /** A goods of the shipper taken by the driver, its deposit (500 yuan) paid and delivered: completed. */
    static String doneOrder(User driver) throws Exception {
        int goodsId = post("/api/publishgoods/savePublishGoods", shipper(), "goodsName=钢材&loadWays=一装一卸"
                + "&loadProvince=110000&loadCity=110100&loadDistrict=110105&loadDetailPlace=物流园"
                + "&unloadProvince=120000&unloadCity=120100&unloadDistrict=120116&uploadDetailPlace=港口"
                + "&carLong=5&carType=1&freight=1800&freightUnit=1&useCarType=1&payWays=到付")
                .getJSONObject("data").getInt("goodsId");
        String orderNo = post("/api/publishgoodsorder/driverReceipt", driver.getToken(),
                "goodsId=" + goodsId + "&amount=50000").getString("orderNo");
        String bill = post("/api/pay/payment", driver.getToken(), "orderNo=" + orderNo + "&orderType=1&payWay=1")
                .getJSONObject("data").getString("billOrderNo");
        server.notifyPaid(bill);
        post("/api/publishgoodsorder/confirmDelivery", driver.getToken(), "orderNo=" + orderNo);
        return orderNo;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Db.User account(String mobile) {
        synchronized (server.db) {
            return server.db.userByMobile(mobile);
        }
    }
}
