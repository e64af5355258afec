package com.alvarex.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.find_goods_history.FindGoodsHistoryFragment;
import com.alvarex.find_goods_history.FindGoodsHistoryParentFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.server.Db;
import com.alvarex.utils.User;

import org.json.JSONObject;
import org.junit.Test;

import java.io.OutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OrderHistoryTest extends AppTest {

    /** POSTs a form to the server as the holder of token. */
    static JSONObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("TL-Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A seeded shipper's new goods, taken by the driver and its deposit paid (as the goods job does it). */
    static String paidOrder(User driver, String goodsName) throws Exception {
        String shipperToken = UUID.randomUUID().toString();
        synchronized (server.db) {
            server.db.userByMobile("13800000001").token = shipperToken;
        }
        int goodsId = post("/api/publishgoods/savePublishGoods", shipperToken, "goodsName=" + goodsName
                + "&loadProvince=110000&loadCity=110100&loadDistrict=110105&unloadProvince=120000&unloadCity=120100"
                + "&unloadDistrict=120116&carLong=5&carType=1&freight=1800&freightUnit=1&useCarType=1"
                + "&loadDetailPlace=3号库&uploadDetailPlace=港口大道&payWays=到付&loadWays=一装一卸")
                .getJSONObject("data").getInt("goodsId");
        String orderNo = post("/api/publishgoodsorder/driverReceipt", driver.getToken(),
                "goodsId=" + goodsId + "&amount=50000").getString("orderNo");
        String bill = post("/api/pay/payment", driver.getToken(), "orderNo=" + orderNo + "&orderType=1&payWay=1")
                .getJSONObject("data").getString("billOrderNo");
        assertTrue(server.notifyPaid(bill));
        return orderNo;
    }

    static FindGoodsHistoryFragment page(HomeActivity home, int type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindGoodsHistoryParentFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (p.getArguments().getInt("type") == type) {
                        return (FindGoodsHistoryFragment) p;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void aPaidOrderShowsInTransit() throws Exception {
        User me = signIn("13700001001", 2);
        String orderNo = paidOrder(me, "钢材");
        HomeActivity home = open(HomeActivity.class);
        click(home.findViewById(R.id.home_rb_get_goods_history));
        FindGoodsHistoryFragment[] p = new FindGoodsHistoryFragment[1];
        waitFor("the in-transit page", () -> (p[0] = page(home, 1)) != null);
        RecyclerView list = p[0].getView().findViewById(R.id.find_goods_recycler);
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        System.out.println("COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
    }
}
