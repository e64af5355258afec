/*
 * Drives the driver app's sharing and route screens end to end against the test server. Each test
 * signs a phone number in, seeds data through UserApi or through raw posts as another app would,
 * opens a screen and checks what it shows and which screen it starts next. Screens are chained by
 * taking the started intent and opening its target with follow. Results from picker screens are
 * handed back through Robolectric shadows by answer. Server-driven text is waited for before any
 * assertion, because lists and totals fill after the screen opens.
 */
package com.alvarex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.server.UserApi;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.User;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.driver_see.DriverSeeActivity;
import com.alvarex.view.invitation.InvitationActivity;
import com.alvarex.view.invitation.InvitationDialog;
import com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallFragment;
import com.alvarex.view.my_collect.CollectLineActivity;
import com.alvarex.view.my_collect.MyCollectActivity;
import com.alvarex.view.set.SetActivity;
import com.alvarex.view.set_routes.AddRoutesActivity;
import com.alvarex.view.set_routes.RoutesActivity;
import com.alvarex.view.shape.ShapeActivity;
import com.alvarex.view.shape_achievement.ShapeAchievementActivity;
import com.alvarex.view.shape_achievement.ShapeAchievementFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Share poster, promotion results, invitation page, collections, frequent routes, who viewed my entry. */
public class ShareRoutesTest extends UserBase {

    /** The text of a QR code image (its light modules are transparent: read as white). */
    static String qr(Bitmap b) throws Exception {
        // Reads all pixels row by row into one array with the width as stride, so pixel (x, y)
        // sits at index y * width + x.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Only opaque black stays dark and every other value becomes opaque white.
        // RGBLuminanceSource ignores alpha, so a transparent 0x00000000 pixel would otherwise read
        // as black and hide the code.
        for (int i = 0; i < px.length; i++) {
            px[i] = px[i] == 0xff000000 ? px[i] : 0xffffffff;
        }
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        // HybridBinarizer thresholds locally, and decode throws when no code is found, so a
        // missing code fails the test instead of returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void sharePosterShowsMyCodeAndSavesAnImage() throws Exception {
        User me = signIn("13900001321", 2);
        click(open(SetActivity.class).findViewById(R.id.shape_tv));
        ShapeActivity shape = follow(ShapeActivity.class);
        // The code text arrives after the screen opens, so the test waits until it ends with TL
        // plus the user id (user 57 gives TL57) before reading the image.
        waitFor("my code", () -> text(root(shape), R.id.code_tv).endsWith("TL" + me.getId()));
        ImageView code = shape.findViewById(R.id.code_img);
        // The image, decoded by qr from the drawable's bitmap, must hold the registration address
        // carrying the same TL code.
        assertEquals("http://www.freight-service.example/user/#/share/register?code=TL" + me.getId(),
                qr(((BitmapDrawable) code.getDrawable()).getBitmap()));
        click(shape.findViewById(R.id.save_bt));
        assertEquals("保存成功", toast());
        // The file name is the int R.id.linear joined with 1259.jpg, inside the app's external
        // pictures directory; a nonzero length shows the image was written.
        assertTrue(new File(shape.getExternalFilesDir(Environment.DIRECTORY_PICTURES), R.id.linear + "1259.jpg")
                .length() > 0);
    }

    static View level(ShapeAchievementActivity a, int level) throws InterruptedException {
        // Both level pages may be attached at once, so the level argument picks the fragment whose
        // view is returned.
        return page(a, ShapeAchievementFragment.class, f -> f.getArguments().getInt("level") == level);
    }

    @Test
    public void promotionResultsInTwoLevelsPagedByHasNext() throws Exception {
        User me = signIn("13900001322", 2);
        // Fifteen sign-ups, i from 10 to 24, give mobiles 13900021410 to 13900021424, all directly
        // under me.
        for (int i = 10; i < 25; i++) {
            UserApi.signUpByPromotion(server, "TL" + me.getId(), "139000214" + i);
        }
        // One more sign-up under the first of those makes 13900021430 a second-level user of mine.
        UserApi.signUpByPromotion(server, "TL" + account("13900021410").id, "13900021430");

        ShapeAchievementActivity a = open(ShapeAchievementActivity.class);
        View one = level(a, 1);
        // The first page holds 14 rows, so the fifteenth direct user needs a second page.
        View first = row(rows(one, 14), 0);
        assertEquals("司机1410|13900021410|未认证", text(first, R.id.name_tv) + "|" + text(first, R.id.mobile_tv)
                + "|" + text(first, R.id.auth_label));
        // One pull up brings the fifteenth row; a second finds no next page and only shows the
        // all-loaded toast.
        loadMore(one);
        rows(one, 15);
        loadMore(one);
        toastShown("已加载全部");

        // The second level holds just the one indirect sign-up.
        tap(a.findViewById(R.id.two_user));
        assertEquals("13900021430", text(row(rows(level(a, 2), 1), 0), R.id.mobile_tv));
    }

    @Test
    public void theDailyPopUpOpensTheInvitationPage() throws Exception {
        User me = signIn("13900001323", 2);
        // Two sign-ups under me give the invitation page a people count of 2.
        UserApi.signUpByPromotion(server, "TL" + me.getId(), "13900021440");
        UserApi.signUpByPromotion(server, "TL" + me.getId(), "13900021441");

        open(HomeActivity.class);
        // Home may start several screens on opening; intents are skipped until the invitation
        // dialog's turns up.
        Intent popUp = next();
        while (!InvitationDialog.class.getName().equals(popUp.getComponent().getClassName())) {
            popUp = next();
        }
        click(open(InvitationDialog.class, popUp).findViewById(R.id.bt));
        InvitationActivity a = follow(InvitationActivity.class);
        waitFor("my totals", () -> text(root(a), R.id.people_num_tv).equals("2"));
        // The obtained total for the two invitees is expected as 20.0.
        assertEquals("20.0", text(root(a), R.id.obtained_tv));
        ViewGroup ticker = a.findViewById(R.id.banner_view);
        // The ticker fills after the page loads, so its first child is read only once it exists.
        waitFor("the ticker", () -> ticker.getChildCount() > 0);
        assertEquals("司机1323刚刚获得10.0元红包", text(ticker.getChildAt(0), R.id.tv));
        click(a.findViewById(R.id.invite_bt));
        // The invite button leads back to the share poster screen.
        assertEquals(ShapeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** The first item of a list the server gives any user's app. */
    static JSONObject first(String path, String token, String form) throws Exception {
        // Unwraps data.list and takes index 0, so it throws when the list is empty or either key
        // is absent.
        return post(path, token, form).getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void collectionsShowEachKind() throws Exception {
        String token = signIn("13900001331", 2).getToken();
        // One dedicated line and one order of each type 1 and 2 are collected, so every collection
        // view holds exactly one row.
        JSONObject line = first("/api/dedicatedLine/getList", token, "");
        post("/api/dedicatedLine/collect", token, "flag=true&id=" + line.getInt("id"));
        for (int type = 1; type <= 2; type++) {
            post("/api/logistics/order/collect", token, "flag=true&id="
                    + first("/api/logistics/order/list", token, "type=" + type).getString("id"));
        }

        MyCollectActivity collect = open(MyCollectActivity.class);
        click(collect.findViewById(R.id.collect_line));
        View row = row(rows(root(follow(CollectLineActivity.class)), 1), 0);
        assertEquals(line.getString("companyName"), text(row, R.id.company_name));
        click(row);
        // Tapping the collected line starts a screen carrying the line id as a string extra.
        assertEquals(line.getInt("id") + "", next().getStringExtra("id"));

        // Both entries open the same hall screen; k picks the entry, and the shown page must hold
        // the one order of the matching kind.
        int[] rows = {R.id.collect_have_zero_load, R.id.collect_no_zero_load};
        for (int k = 0; k < 2; k++) {
            click(collect.findViewById(rows[k]));
            ZeroLoadHallActivity hall = follow(ZeroLoadHallActivity.class);
            assertEquals("我的收藏", text(root(hall), R.id.ll_tv));
            // Several hall fragments can be attached; the one whose user-visible hint is set is
            // the page on screen.
            View shown = page(hall, ZeroLoadHallFragment.class, Fragment::getUserVisibleHint);
            assertEquals(k == 0 ? "有零担" : "缺零担", text(row(rows(shown, 1), 0), R.id.type_tv));
        }
    }

    /** The result of a picker the app started for it, handed back as the picker finished. */
    static void answer(Activity from, Activity picker) {
        // The picker must already have finished, otherwise its result code and intent are not
        // final.
        assertTrue(picker.isFinishing());
        // Robolectric matches the picker's starting intent to the request code from used when it
        // started it, then delivers the result as onActivityResult.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    static void pickCity(AddRoutesActivity add, int view, String name) throws Exception {
        click(add.findViewById(view));
        CityListActivity city = follow(CityListActivity.class);
        // Typing waits until the static address map is loaded, which the city search reads from.
        waitFor("the cities", () -> ConfigUtils.addressIdBeanHashMap != null);
        // The name joins province, city and district as one string, e.g. 北京北京市朝阳区.
        type(city, R.id.city_edit, name);
        click(city.findViewById(R.id.city_bt));
        answer(add, city);
    }

    @Test
    public void addAFrequentRouteAndHandItToTheGoodsList() throws Exception {
        signIn("13900001332", 2);
        HomeActivity home = open(HomeActivity.class);
        // Drains every started intent, the daily pop-up among them, so the next one read is the
        // routes screen's.
        while (next() != null) {
            // the daily pop-up
        }
        click(home.findViewById(R.id.status_enter_bt));
        Intent forRoutes = next();
        // The routes screen is built with its own controller instead of open, so the test can
        // later cycle its lifecycle and read its result.
        ActivityController<RoutesActivity> shown = Robolectric.buildActivity(RoutesActivity.class, forRoutes).setup();
        RoutesActivity routes = shown.get();
        // （0/10） means no routes yet out of a limit of ten.
        waitFor("my routes", () -> text(root(routes), R.id.routes_num_tv).equals("（0/10）"));

        click(routes.findViewById(R.id.add_router_bt));
        AddRoutesActivity add = follow(AddRoutesActivity.class);
        pickCity(add, R.id.start_tv, "北京北京市朝阳区");
        pickCity(add, R.id.end_tv, "天津天津市全市");
        click(add.findViewById(R.id.car_type_tv));
        VehicleTypeActivity vehicle = follow(VehicleTypeActivity.class);
        // The vehicle list loads after the screen opens; length and type are then picked by their
        // visible text.
        waitFor("the vehicles", () -> find(root(vehicle), "6.8") != null);
        tap(find(root(vehicle), "6.8"));
        tap(find(root(vehicle), "高栏"));
        click(vehicle.findViewById(R.id.type_bt));
        answer(add, vehicle);
        // The end field shows only the city, and the vehicle field joins the length in metres with
        // the type.
        assertEquals("天津市|6.8米，高栏", text(root(add), R.id.end_tv) + "|" + text(root(add), R.id.car_type_tv));
        click(add.findViewById(R.id.enter_bt));
        // Saving posts to the server and finishes the add screen only once it succeeds.
        waitFor("the new route", add::isFinishing);
        assertEquals("添加成功", toast());

        // Back on the routes screen, a stop and restart cycle is what reloads the list before the
        // new row is read.
        shown.pause().stop().restart().start().resume();
        View row = row(rows(root(routes), 1), 0);
        assertEquals("朝阳 → 天津|6.8米 高栏|（1/10）", text(row, R.id.addrsss_tv) + "|"
                + text(row, R.id.car_length_tv) + "|" + text(root(routes), R.id.routes_num_tv));

        // the voice reminder is saved on the server
        answered();
        // The state label changes at once, while the server flag is only waited for, since the
        // save completes later.
        tap(routes.findViewById(R.id.notice_switch));
        assertEquals("提醒已打开", text(root(routes), R.id.notice_state_tv));
        waitFor("the reminder saved", () -> account("13900001332").voiceReminder);

        // Tapping a row sets the routes screen's result; home receives it with the intent that
        // started routes, so the request code matches and both ends fill in.
        click(row);
        shadowOf(home).receiveResult(forRoutes, shadowOf(routes).getResultCode(), shadowOf(routes).getResultIntent());
        assertEquals("朝阳|天津", text(root(home), R.id.start_tv) + "|" + text(root(home), R.id.end_tv));
    }

    @Test
    public void tenRoutesAtMostAndEditModeDeletes() throws Exception {
        User me = signIn("13900001333", 2);
        // Ten identical routes from 朝阳 to 天津 reach the limit.
        for (int i = 0; i < 10; i++) {
            post("/api/user/presetRoute/add", me.getToken(), "startingPlace=110000,110100,110105,朝阳"
                    + "&destination=120000,120100,0,天津&carType=0&carLength=0&type=1");
        }
        RoutesActivity routes = open(RoutesActivity.class, new Intent().putExtra("type", 1));
        View row = row(rows(root(routes), 10), 0);
        assertEquals("（10/10）", text(root(routes), R.id.routes_num_tv));
        // At the limit the linear01 area is hidden; deleting one brings it back.
        assertEquals(View.GONE, routes.findViewById(R.id.linear01).getVisibility());

        click(routes.findViewById(R.id.edit_tv));
        assertEquals("取消编辑", text(root(routes), R.id.edit_tv));
        click(row.findViewById(R.id.delete_bt));
        // The count drops to 9/10 only after the server answers the deletion.
        waitFor("the deletion", () -> text(root(routes), R.id.routes_num_tv).equals("（9/10）"));
        assertEquals("删除成功", toast());
        assertEquals(View.VISIBLE, routes.findViewById(R.id.linear01).getVisibility());

        // a route needs both ends
        click(routes.findViewById(R.id.add_router_bt));
        // Saving with neither end chosen stays on the screen and only shows a toast.
        click(follow(AddRoutesActivity.class).findViewById(R.id.enter_bt));
        assertEquals("请选择出发地和目的地", toast());
    }

    @Test
    public void whoViewedMyEntryAndTheirCard() throws Exception {
        String token = signIn("13900001334", 2).getToken();
        post("/api/logistics/publisher/add", token, "companyName=张记物流&contactPhone=13900001334");
        int publisher = post("/api/logistics/publisher/list", token, "").getJSONArray("data").getJSONObject(0)
                .getInt("id");
        post("/api/logistics/order/release", token, "type=2&startProvince=110000&startCity=110100&endProvince=120000"
                + "&endCity=120100&startPcd=北京,北京市&endPcd=天津,天津市&lastTime=4102444800000&publisherId=" + publisher);
        // The entry is found again through the list with isSelf set, taking its first item.
        String entry = first("/api/logistics/order/list", token, "isSelf=true").getString("id");

        // a driver with a label from a shipper looks at the entry
        User viewer = signIn("13900001335", 2);
        // A completed order lets the shipper rate the viewer with grade 0 and tag 201, so the
        // viewer's row shows that tag's message with count 1.
        shipperEvaluates(doneOrder(viewer), 0, 201, "车况良好");
        // The real name is set directly on the server's live record, without any request.
        account("13900001335").realName = "钱师傅";
        // Requesting the entry's details as the viewer is what records the view.
        post("/api/logistics/order/details", viewer.getToken(), "id=" + entry);

        // Signing the owner back in makes the detail screen load as the entry's publisher.
        signIn("13900001334", 2);
        ZeroLoadDetailActivity detail = open(ZeroLoadDetailActivity.class,
                new Intent().putExtra("id", entry).putExtra("pageType", 1));
        waitFor("the view count", () -> text(root(detail), R.id.see_tv).contains("1"));
        click(detail.findViewById(R.id.see_tv));
        View row = row(rows(root(follow(DriverSeeActivity.class)), 1), 0);
        assertEquals("钱师傅|车况良好 1|已认证|13900001335", text(row, R.id.name_tv) + "|"
                + text(row, R.id.evaluate_label01) + "|" + text(row, R.id.auth_label) + "|" + text(row, R.id.mobile_tv));
        assertTrue(text(row, R.id.time_tv).endsWith("查看"));

        click(row);
        Intent[] card = new Intent[1];
        // The card screen starts some time after the tap; the one-slot array keeps the intent the
        // lambda polled, because next hands each intent out once.
        waitFor("the viewer's card", () -> (card[0] = next()) != null);
        assertEquals(viewer.getId(), card[0].getStringExtra("userId"));
        assertEquals("钱师傅", text(root(open(UserActivity.class, card[0])), R.id.name_tv));
    }
}
