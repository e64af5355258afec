/*
 * Robolectric tests of the driver's order history. They seed a live test backend through `server`
 * and then drive HomeActivity's history pages, CenterSendActivity and the order detail. paidOrder
 * publishes a goods as a shared shipper account, takes it with the given driver and marks its
 * deposit paid, so each test starts with orders in transit. historyTab, list, page and row then
 * find the pages inside Home's nested fragments. list polls until a page's adapter holds exactly
 * the expected row count, so every check waits for the app's asynchronous replies.
 */
package com.alvarex.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.find_goods_history.CenterSendActivity;
import com.alvarex.find_goods_history.FindGoodsHistoryDetailActivity;
import com.alvarex.find_goods_history.FindGoodsHistoryFragment;
import com.alvarex.find_goods_history.FindGoodsHistoryParentFragment;
import com.alvarex.home.HomeActivity;
import com.alvarex.load_unload_service.activity.ImageFullscreenActivity;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.server.Db;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/** The driver's order history: the three tabs, confirming delivery, the order detail. */
public class OrderHistoryTest extends AppTest {

    /** POSTs a form to the server as the holder of token. */
    static JSONObject post(String path, String token, String form) throws Exception {
        // Sends form data as a POST and parses the reply body as JSON. HttpURLConnection throws
        // from getInputStream on an error status, so a refused call fails the test instead of
        // returning a JSON error.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The server identifies the caller by this header; paidOrder sets the shipper's token in
        // the db and then passes that same value here.
        c.setRequestProperty("TL-Token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body must be written and its stream closed before getInputStream, because reading
        // the reply is what completes the exchange.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The shipper of these tests (own account, so the seeded shippers' counts stay as they are). */
    static final String SHIPPER = "13700002000";

    /** A goods of SHIPPER, taken by the driver and its deposit (500 yuan) paid. */
    static String paidOrder(User driver, String goodsImg) throws Exception {
        // A new random token on every call replaces whatever token the shipper account held
        // before, so only this call's value is accepted for the publish request.
        String shipperToken = UUID.randomUUID().toString();
        // User fields are changed while holding the db's monitor, the same lock every test takes
        // before touching server.db.
        synchronized (server.db) {
            Db.User s = server.db.userByMobile(SHIPPER);
            // The shipper is looked up first and created only when missing, so repeated calls
            // across tests keep using one account.
            s = s != null ? s : server.db.createUser(SHIPPER);
            s.type = 2;
            s.realName = "王建国";
            s.token = shipperToken;
        }
        // These fields come back in the assertions. The province, city and district codes appear
        // as the area names in rows and detail, freight 1800 with unit 1 shows as "1800/趟", and
        // weights 20 to 25 show as "约20.0~25.0吨". goodsImg is a comma-separated list of URLs for
        // the photo viewer.
        int goodsId = post("/api/publishgoods/savePublishGoods", shipperToken, "goodsName=钢材&loadWays=一装一卸"
                + "&loadProvince=110000&loadCity=110100&loadDistrict=110105&loadDetailPlace=物流园3号库"
                + "&unloadProvince=120000&unloadCity=120100&unloadDistrict=120116&uploadDetailPlace=港口大道"
                + "&carLong=5&carType=1&freight=1800&freightUnit=1&useCarType=1&minWeight=20&maxWeight=25"
                + "&payWays=到付&remark=需要篷布&goodsImg=" + goodsImg).getJSONObject("data").getInt("goodsId");
        // The amount is sent in hundredths: 50000 is shown later as "定金¥ 500.0".
        String orderNo = post("/api/publishgoodsorder/driverReceipt", driver.getToken(),
                "goodsId=" + goodsId + "&amount=50000").getString("orderNo");
        // Payment returns a bill number. notifyPaid must return true for that bill before the
        // order counts as paid in the history lists.
        String bill = post("/api/pay/payment", driver.getToken(), "orderNo=" + orderNo + "&orderType=1&payWay=1")
                .getJSONObject("data").getString("billOrderNo");
        assertTrue(server.notifyPaid(bill));
        return orderNo;
    }

    /** Home's fourth tab, as the driver taps it. */
    static HomeActivity historyTab() {
        // Opens Home and checks the history radio button, which also switches the pager to the
        // history page.
        HomeActivity home = open(HomeActivity.class);
        tap(home.findViewById(R.id.home_rb_get_goods_history));
        return home;
    }

    /** The list of one history page (1 in transit, 2 done, 3 cancelled) once its reply is shown. */
    static RecyclerView list(HomeActivity home, int type, int rows) throws InterruptedException {
        // The found list goes out through a one-slot array because the lambda may only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The page is looked up again on every poll because it is created, or rebuilt, after the
        // tab is shown. The match on the count is exact, so asking for 10 rows keeps waiting while
        // an older page still holds 11 or 12.
        waitFor("page " + type + " with " + rows + " rows", () -> {
            FindGoodsHistoryFragment page = page(home, type);
            list[0] = page == null || page.getView() == null ? null
                    : (RecyclerView) page.getView().findViewById(R.id.find_goods_recycler);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    static FindGoodsHistoryFragment page(HomeActivity home, int type) {
        // Home's fragments are searched for the history parent, and its children are matched on
        // their "type" argument. This returns null while either is not created yet, which list
        // treats as "not ready".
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

    static View row(RecyclerView list, int position) {
        // Only laid-out rows have a view holder; the tests read position 0 of short lists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tab or reason radio button: it checks itself and has no click listener of its own. */
    static void tap(View v) {
        // The click only checks the button, and the group listener that switches pages runs from
        // that. idle() then runs what the click queued before the test reads the screen.
        v.performClick();
        idle();
    }

    @Test
    public void theTabsListPaidOrdersPageByPage() throws Exception {
        // Eleven orders fill page 1 with ten rows and leave one for page 2; every count below
        // follows from that page size.
        User me = signIn("13700001001", 2);
        for (int i = 0; i < 11; i++) {
            paidOrder(me, "");
        }
        HomeActivity home = historyTab();
        RecyclerView transit = list(home, 1, 10);
        View first = row(transit, 0);
        assertEquals("北京 朝阳区 → 天津 滨海新区", text(first, R.id.start_address));
        assertEquals("9.6米 平板 整车", text(first, R.id.length_type_tv));
        assertEquals("定金¥ 500.0(已支付)", text(first, R.id.order_tv));
        assertEquals("王建国", text(first, R.id.name_tv));
        assertEquals("运输中", text(first, R.id.type_tv));
        assertEquals("确认送达", text(first, R.id.center_bt));

        // Pull up (true) loads the next page and pull down (false) reloads page 1. Worked through:
        // 10, then 11 after loading more, then a toast that all are loaded. After a 12th order, a
        // refresh drops back to 10 rows, and loading more gives 12 (10 + 2).
        SmartRefreshLayout layout = page(home, 1).getView().findViewById(R.id.refsh_layout);
        pull(layout, true);
        list(home, 1, 11);
        pull(layout, true);
        toastShown("已加载全部");
        paidOrder(me, "");
        pull(layout, false);
        list(home, 1, 10);
        pull(layout, true);
        list(home, 1, 12);
        // leaving the tab and coming back: the rebuilt page loads page 1 again
        tap(home.findViewById(R.id.home_rb_find_goods));
        tap(home.findViewById(R.id.home_rb_get_goods_history));
        list(home, 1, 10);

        // The cancelled page has no orders, so its list stays empty and its failure text is shown.
        tap(home.findViewById(R.id.find_goods_rb03));
        list(home, 3, 0);
        assertEquals(View.VISIBLE, page(home, 3).getView().findViewById(R.id.fail_tv).getVisibility());
    }

    @Test
    public void confirmingDeliveryMovesTheOrderToDone() throws Exception {
        User me = signIn("13700001002", 2);
        String orderNo = paidOrder(me, "");
        HomeActivity home = historyTab();
        // The row's button does not confirm by itself. It starts CenterSendActivity carrying the
        // order number, which the test then opens with the app's own Intent.
        click(row(list(home, 1, 1), 0).findViewById(R.id.center_bt));
        Intent confirm = next();
        assertEquals(CenterSendActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(orderNo, confirm.getStringExtra("orderNo"));

        CenterSendActivity send = open(CenterSendActivity.class, confirm);
        click(send.findViewById(R.id.center_bt));
        // The confirm screen finishes once the server answers, leaving result code 99.
        waitFor("the confirmation", send::isFinishing);
        assertEquals(99, shadowOf(send).getResultCode());
        // Robolectric does not deliver the result to Home, so the test hands it back. Home then
        // shows the success toast and reloads the in-transit page, now empty.
        shadowOf(home).receiveResult(confirm, 99, null);
        assertEquals("确认成功！", toast());
        list(home, 1, 0);

        // Once done, the order moves to page 2, where the row's action button is kept in layout
        // but hidden.
        tap(home.findViewById(R.id.find_goods_rb02));
        View done = row(list(home, 2, 1), 0);
        assertEquals("已完成", text(done, R.id.type_tv));
        assertEquals(View.INVISIBLE, done.findViewById(R.id.center_bt).getVisibility());
        // just delivered, it is confirmed by itself within half an hour
        click(done);
        View detail = open(FindGoodsHistoryDetailActivity.class, next()).getWindow().getDecorView();
        // The countdown is loaded asynchronously; the pattern accepts any two-digit minute count
        // starting with 2 or 3, such as "29分钟后".
        waitFor("the time left", () -> text(detail, R.id.time_tv).matches("[23]\\d分钟后"));
    }

    @Test
    public void aRowOpensTheOrderDetail() throws Exception {
        User me = signIn("13700001003", 2);
        String a = server.fileUrl("a.jpg");
        String b = server.fileUrl("b.jpg");
        // Two image URLs are joined with a comma, the format goodsImg carries, so the detail has
        // two photos to page through.
        String orderNo = paidOrder(me, a + "," + b);
        HomeActivity home = historyTab();
        click(row(list(home, 1, 1), 0));
        Intent intent = next();
        assertEquals(orderNo, intent.getStringExtra("orderNo"));

        FindGoodsHistoryDetailActivity detail = open(FindGoodsHistoryDetailActivity.class, intent);
        // The detail loads over the network, so its fields are read only after the order number
        // has appeared.
        waitFor("the order", () -> orderNo.equals(text(detail.getWindow().getDecorView(), R.id.order_num)));
        View v = detail.getWindow().getDecorView();
        assertEquals("运输中", text(v, R.id.ll_tv));
        assertEquals("北京-朝阳区 → 天津-滨海新区", text(v, R.id.start_tv));
        assertEquals("钢材", text(v, R.id.goodsName_tv));
        assertEquals("9.6米 平板 整车", text(v, R.id.car_length_type));
        assertEquals("1800/趟", text(v, R.id.price_tv));
        assertEquals("约20.0~25.0吨", text(v, R.id.volume_weight_tv));
        assertEquals("到付", text(v, R.id.pay_type_tv));
        assertEquals("需要篷布", text(v, R.id.remark_tv));
        assertEquals("装货：物流园3号库", text(v, R.id.tv_f));
        assertEquals("王建国", text(v, R.id.name_tv));
        assertEquals("定金¥ 500.0(已支付)", text(v, R.id.order_tv));
        // The load line starts with "今天" and a time range, followed by the load way from
        // paidOrder.
        assertTrue(text(v, R.id.loadWays_tv).matches("今天 \\d\\d:\\d\\d-\\d\\d:\\d\\d装货    一装一卸"));
        assertEquals(View.GONE, v.findViewById(R.id.enter_linear).getVisibility());

        // Tapping the second image opens the viewer with the whole list and starts it on index 1,
        // the image tapped.
        click(v.findViewById(R.id.img02));
        Intent photo = next();
        assertEquals(ImageFullscreenActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Arrays.asList(a, b), photo.getStringArrayListExtra("images"));
        ViewPager pager = open(ImageFullscreenActivity.class, photo).findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        click(v.findViewById(R.id.header_img));
        Intent card = next();
        assertEquals(UserActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("王建国", card.getStringExtra("realName"));
        click(v.findViewById(R.id.mobile_view));
        assertEquals("tel:" + SHIPPER, next().getDataString());

        // Confirming from the detail returns through the same result code: feeding 99 back makes
        // the detail finish with 99 too, passing it on to whoever opened it.
        click(v.findViewById(R.id.center_bt));
        Intent confirm = next();
        assertEquals(orderNo, confirm.getStringExtra("orderNo"));
        shadowOf(detail).receiveResult(confirm, 99, null);
        assertTrue(detail.isFinishing());
        assertEquals(99, shadowOf(detail).getResultCode());
    }

    @Test
    public void aSecondConfirmIsRefusedAndAStaleSignInGoesToLogin() throws Exception {
        User me = signIn("13700001007", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterSendActivity.class);
        intent.putExtra("orderNo", paidOrder(me, ""));
        // The same Intent opens the confirm screen twice. The first confirm succeeds with no toast
        // (null); the second is refused for the now-delivered order.
        for (String expected : new String[]{null, "确认送达失败"}) {
            CenterSendActivity send = open(CenterSendActivity.class, intent);
            settle(); // a second tap on the same button within a second is ignored
            click(send.findViewById(R.id.center_bt));
            waitFor("the reply", () -> send.isFinishing() || toast() != null);
            assertEquals(expected, toast());
        }

        // Replacing the token in the server's db makes the app's stored token stale, so its next
        // authenticated call is rejected.
        synchronized (server.db) {
            server.db.userByMobile("13700001007").token = "signed-in-elsewhere";
        }
        // The extras are the ones a history row passes when it opens the detail.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), FindGoodsHistoryDetailActivity.class);
        detail.putExtra("orderNo", intent.getStringExtra("orderNo"));
        detail.putExtra("barStr", "已完成");
        detail.putExtra("start_address", "北京 朝阳区");
        detail.putExtra("end_address", "天津 滨海新区");
        open(FindGoodsHistoryDetailActivity.class, detail);
        // Started intents are consumed until one targets LoginActivity, since the detail may start
        // others first.
        Intent[] login = new Intent[1];
        waitFor("the login screen", () -> (login[0] = next()) != null
                && login[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
    }
}
