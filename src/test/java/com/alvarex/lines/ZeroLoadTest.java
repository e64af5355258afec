/*
 * Tests of the logistics tab and the LTL entry screens. They cover the tab's tiles, publishing
 * both kinds of entry through SendTruckFormActivity and its pickers, managing publishers, the
 * hall's paging and filters, an entry's detail and the load time picker. The private helpers drive
 * each picker screen as a user would, then return its result with answer. Data placed by another
 * client goes straight to the server with post, through publisher, release and mine. Stored
 * entries are then compared with what the form sent.
 */
package com.alvarex.lines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.tool.DateUtil;
import android.view.*;
import android.widget.*;
import android.widgetv2.time_view.WheelView;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.sendgoods.activity.DetailAddressActivity;
import com.alvarex.utils.User;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.driver_see.DriverSeeActivity;
import com.alvarex.view.logistics_dedicated_line.*;
import com.alvarex.view.logistics_dedicated_line.publisher.*;
import com.alvarex.view.logistics_dedicated_line.send_truck_form.*;
import com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.concurrent.TimeUnit;

/** The logistics tab and LTL entries: publish, publishers, hall, detail, time picker. */
public class ZeroLoadTest extends LinesAppTest {

    /**
     * Screens here read an int "type" extra to choose their mode, such as which kind of entry the
     * form publishes.
     */
    private static Intent kind(int type) {
        return new Intent().putExtra("type", type);
    }

    /** The user turns the day wheel by some days, lets go and confirms. */
    private static void pickTime(Activity form, int days) {
        // The day wheel is scrolled by whole rows, days times the height of its first item. For
        // example, 2 days with 40-pixel rows scrolls 80 pixels. The ACTION_UP release lets the
        // wheel settle on that day, and 100 ms of looper time runs that settling before confirm.
        SendTrueFormTimeDialog t = follow(SendTrueFormTimeDialog.class);
        WheelView day = t.findViewById(R.id.day_view);
        day.scrollTo(0, days * ((ViewGroup) day.getChildAt(0)).getChildAt(0).getHeight());
        day.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(t, R.id.enter_bt);
        answer(form, t);
    }

    private static void pickAddress(Activity caller, String address) {
        DetailAddressActivity d = follow(DetailAddressActivity.class);
        type(d, R.id.address_edit, address);
        click(d, R.id.center_bt);
        answer(caller, d);
    }

    private static void pickPublisher(Activity form) throws InterruptedException {
        tap(form, R.id.publisher_tv);
        PublisherListActivity list = follow(PublisherListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        waitFor("the publishers", () -> rv.getAdapter() != null);
        // The first publisher row is chosen; rows() lays the list out so row 0 exists.
        click(rows(rv).getChildAt(0));
        answer(form, list);
    }

    private static void weight(String from, String to, String volume) {
        // The latest dialog is the weight and volume dialog the form just opened. Blank fields are
        // allowed: ("1", "", "") is stored with maxWeight "1".
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit_from_weight)).setText(from);
        ((TextView) d.findViewById(R.id.edit_to_weight)).setText(to);
        ((TextView) d.findViewById(R.id.edit_from_volume)).setText(volume);
        click(d.findViewById(R.id.center_bt));
    }

    private static String publisher(User u, String name) throws Exception {
        // The new publisher is added, and the first in the list is returned. Each account here
        // adds one, so that entry is the one just added.
        post(u, "/api/logistics/publisher/add", "companyName=" + name + "&contactPhone=" + u.getMobile());
        return post(u, "/api/logistics/publisher/list", "").getJSONArray("data").getJSONObject(0).getString("id");
    }

    /** An entry published elsewhere: 北京朝阳 物流港 to 天津, w tons. */
    private static void release(User u, String publisher, int w, String image) throws Exception {
        // The body starts with "{" so it goes as JSON. The weight w is used for both min and max,
        // so an entry shows as "约11吨" for w = 11. The reply code must be 0.
        assertEquals(0, post(u, "/api/logistics/order/release", "{publisherId:" + publisher + ",type:1,expedited:true,"
                + "startProvince:110000,startCity:110100,startDistrict:110105,startPcd:'北京市,朝阳区',startAddress:'物流港',"
                + "startAddressLatitude:39.91,startAddressLongitude:116.44,endProvince:120000,endCity:120100,"
                + "endPcd:'天津市,全市',endAddress:'港口大道',minWeight:" + w + ",maxWeight:" + w + ",carType:'厢式',"
                + "carLength:4.2,lastTime:2000000000000,deliveryTime:1900000000000,images:[" + image + "]}").getInt("code"));
    }

    private static JSONObject mine(User u, int type) throws Exception {
        return post(u, "/api/logistics/order/list", "isSelf=true&type=" + type).getJSONObject("data");
    }

    /**
     * The fragment the pager adapter returns for that position, whose view the tests read as the
     * shown page.
     */
    private static Fragment tab(Activity a, int pager, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(pager)).getAdapter()).getItem(index);
    }

    /**
     * Waits for the page's adapter, then lays the list out so its rows can be read by position.
     */
    private static RecyclerView page(Activity hall, int index) throws InterruptedException {
        RecyclerView rv = tab(hall, R.id.view_pager, index).getView().findViewById(R.id.recycler);
        waitFor("the hall page", () -> rv.getAdapter() != null);
        return rows(rv);
    }

    @Test
    public void logisticsTabOpensItsTilesAndTheExplanation() {
        signIn("13912120001", 2);
        HomeActivity home = open(HomeActivity.class);
        // Intents Home starts by itself are consumed first, so each next() below is the launch of
        // one tile.
        while (next() != null) {
            // what home opens by itself (the daily invitation)
        }
        home.findViewById(R.id.home_rb_dedicated_line).performClick();
        idle();
        View tab = tab(home, R.id.home_viewPager, 2).getView();
        int[] tiles = {R.id.get_zero_load, R.id.send_zero_load, R.id.dedicated_line_layout, R.id.zero_load_hall_layout};
        // Each expected value is the started class name plus its type extra, or -1 when there is
        // none. SendTruckFormActivity with type 2 gives "SendTruckFormActivity2", and a list
        // without a type gives "DedicatedLineListActivity-1".
        String[] opens = {"SendTruckFormActivity2", "SendTruckFormActivity1", "DedicatedLineListActivity-1", "ZeroLoadHallActivity-1"};
        for (int i = 0; i < 4; i++) {
            tap(tab.findViewById(tiles[i]));
            Intent started = next();
            assertTrue(opens[i], (started.getComponent().getClassName() + started.getIntExtra("type", -1)).endsWith("." + opens[i]));
        }
        ViewGroup top = tab.findViewById(R.id.ll_top);
        // The last child of the top bar opens the explanation screen, closed by its button.
        tap(top.getChildAt(top.getChildCount() - 1));
        ZeroLoadExplainDialog explain = follow(ZeroLoadExplainDialog.class);
        click(explain, R.id.bt);
        assertTrue(explain.isFinishing());
    }

    @Test
    public void publishAnEntryThatHasGoods() throws Exception {
        User me = signIn("13912120002", 2);
        publisher(me, "北京百货");
        SendTruckFormActivity form = open(SendTruckFormActivity.class, kind(1));
        pickPublisher(form);
        tap(form, R.id.end_address_tv);
        pickCity(form, "天津天津市滨海新区");
        tap(form, R.id.loadDetailPlace_tv);
        // The load address is refused until a start city is chosen. The unload address already
        // works once the end city is set.
        assertEquals("请先填写起始地", toast());
        tap(form, R.id.end_loadDetailPlace_tv);
        pickAddress(form, "港口大道1号");
        tap(form, R.id.start_address_tv);
        pickCity(form, "北京北京市朝阳区");
        tap(form, R.id.loadDetailPlace_tv);
        pickAddress(form, "十八里店物流港");
        tap(form, R.id.weight_volume_tv);
        // The weights are entered high value first; the row shows them as "2~3".
        weight("3", "2", "5");
        tap(form, R.id.truck_type_tv);
        VehicleTypeActivity vehicle = follow(VehicleTypeActivity.class);
        ViewGroup kinds = vehicle.findViewById(R.id.veh_type_layout);
        waitFor("the vehicle kinds", () -> kinds.getChildCount() > 0);
        tap(kinds.getChildAt(0));
        tap(vehicle, R.id.type_bt);
        answer(form, vehicle);
        tap(form, R.id.get_goods_time_tv);
        pickTime(form, 2);
        tap(form, R.id.send_goods_time_tv);
        pickTime(form, 1);
        tap(form, R.id.urgent_rb);
        tap(form, R.id.remarks_tv);
        ZeroLoadRemarksActivity remarks = follow(ZeroLoadRemarksActivity.class);
        click(remarks, R.id.tv01);
        click(remarks, R.id.next_bt);
        answer(form, remarks);
        // a picture of the device's, picked in the album and uploaded
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "goods.png"))) {
            // A 40×30 PNG written to the public Pictures folder gives the image picker's album one
            // picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(form, R.id.camera_rela);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album_tv));
        ImageGridActivity album = follow(ImageGridActivity.class);
        // The album screen is walked by child index: child 1 of its root is the grid, and child 0
        // is the bar whose last button confirms.
        ViewGroup screen = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) screen.getChildAt(1)).performItemClick(null, 0, 0);
        ViewGroup bar = (ViewGroup) screen.getChildAt(0);
        click(bar.getChildAt(bar.getChildCount() - 1));
        answer(form, album);
        View slot = (View) form.findViewById(R.id.img01).getParent();
        // The upload is done once the photo slot's tag is set; the tag is the URL the server then
        // stores.
        waitFor("the upload", () -> slot.getTag() != null);

        tap(form, R.id.send_bt);
        waitFor("the form to close", form::isFinishing);
        // Closing the form starts the hall, and the new entry is page 0's first row.
        View row = page(open(ZeroLoadHallActivity.class, next()), 0).getChildAt(0);
        assertEquals("约5立方,2~3吨", text(row, R.id.weight_volume_tv));
        JSONObject stored = mine(me, 1).getJSONArray("list").getJSONObject(0);
        assertTrue(stored.getBoolean("expedited"));
        assertEquals("货到付款、", stored.getString("desc"));
        assertEquals(((TextView) kinds.getChildAt(0)).getText().toString(), stored.getString("carType"));
        assertEquals(slot.getTag(), stored.getJSONArray("images").getJSONObject(0).getString("url"));
        // Each stored time is ten hours (10 * 3600000 ms) past getOldDateTime for the day offset
        // picked on the wheel.
        assertEquals(DateUtil.getOldDateTime(2) + 10 * 3600000L, stored.getLong("lastTime"));
        assertEquals(DateUtil.getOldDateTime(1) + 10 * 3600000L, stored.getLong("deliveryTime"));
    }

    @Test
    public void publishAnEntryThatNeedsGoodsOnceCertifiedAndComplete() throws Exception {
        User me = signIn("13912120003", 0);
        publisher(me, "天津回程车队");
        SendTruckFormActivity form = open(SendTruckFormActivity.class, kind(2));
        // Signed in with role 0, publishing opens DriverAuthActivity instead. After signing in
        // again with role 2, the form checks its fields in order: publisher first, then time.
        tap(form, R.id.send_bt);
        assertEquals(DriverAuthActivity.class.getName(), next().getComponent().getClassName());
        me = signIn("13912120003", 2);
        tap(form, R.id.send_bt);
        assertEquals("请先填写发布方", toast());
        pickPublisher(form);
        tap(form, R.id.start_address_tv);
        pickCity(form, "天津天津市西青区");
        tap(form, R.id.end_address_tv);
        pickCity(form, "北京北京市全市");
        tap(form, R.id.weight_volume_tv);
        weight("1", "", "");
        tap(form, R.id.send_bt);
        assertEquals("请填写时间", toast());
        tap(form, R.id.get_goods_time_tv);
        pickTime(form, 1);
        tap(form, R.id.send_bt);
        waitFor("the form to close", form::isFinishing);
        // The form starts its next screen with type 1.
        assertEquals(1, next().getIntExtra("type", 0));
        JSONObject stored = mine(me, 2).getJSONArray("list").getJSONObject(0);
        assertEquals("天津市,西青区", stored.getString("startPcd"));
        assertEquals("1", stored.getString("maxWeight"));
    }

    @Test
    public void publishersAreAddedEditedAndDeleted() throws Exception {
        signIn("13912120005", 2);
        // Built with a controller so the test can pause the list while an editor is open and
        // resume it, which makes it load again.
        ActivityController<PublisherListActivity> screen = Robolectric.buildActivity(PublisherListActivity.class).setup();
        PublisherListActivity list = screen.get();
        RecyclerView rv = list.findViewById(R.id.recycler);
        click(list, R.id.enter_layout);
        screen.pause();
        PublisherInfoActivity add = follow(PublisherInfoActivity.class);
        tap(add, R.id.save_bt);
        assertEquals("请输入发布方名称", toast());
        type(add, R.id.name_edit, "顺丰商贸");
        type(add, R.id.mobile_edit, "13912120005");
        tap(add, R.id.address_tv);
        pickCity(add, "广东省广州市天河区");
        tap(add, R.id.detail_address_tv);
        pickAddress(add, "天河路385号");
        tap(add, R.id.save_bt);
        waitFor("the new publisher saved", add::isFinishing);
        screen.resume();
        waitFor("the list", () -> rv.getAdapter().getItemCount() == 1);

        // After status_enter_bt, tapping a row opens that publisher for editing, with its stored
        // region prefilled.
        click(list, R.id.status_enter_bt);
        click(rows(rv).getChildAt(0));
        screen.pause();
        PublisherInfoActivity edit = follow(PublisherInfoActivity.class);
        assertEquals("广东省/广州市/天河区", text(edit, R.id.address_tv));
        type(edit, R.id.name_edit, "顺丰物流");
        tap(edit, R.id.save_bt);
        waitFor("the change saved", edit::isFinishing);
        screen.resume();
        waitFor("the new name", () -> text(rows(rv).getChildAt(0), R.id.name_tv).equals("顺丰物流"));
        tap(rv.getChildAt(0).findViewById(R.id.delete_tv));
        waitFor("the emptied list", () -> rv.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", toast());
    }

    @Test
    public void myEntriesPageByHasNextFilterByKindAndCall() throws Exception {
        locateAt(39.95, 116.45);
        User me = signIn("13912120006", 2);
        String pid = publisher(me, "A");
        // Eleven entries with weights 1 to 11 fill one page of ten, and the newest, 11 tons, is
        // listed first.
        for (int w = 1; w <= 11; w++) {
            release(me, pid, w, "");
        }
        ZeroLoadHallActivity hall = open(ZeroLoadHallActivity.class, kind(1));
        RecyclerView all = page(hall, 0);
        assertEquals(10, all.getAdapter().getItemCount());
        assertEquals("约11吨", text(all.getChildAt(0), R.id.weight_volume_tv));
        // From the fix at 39.95, 116.45 to the entry's start at 39.91, 116.44 is about 4.5 km
        // (0.04° of latitude ≈ 4.45 km, 0.01° of longitude ≈ 0.85 km).
        waitFor("the distance", () -> text(all.getChildAt(0), R.id.distance_tv).equals("距您4.5公里"));
        SmartRefreshLayout layout = tab(hall, R.id.view_pager, 0).getView().findViewById(R.id.refsh_layout);
        pull(layout, true);
        waitFor("page 2", () -> all.getAdapter().getItemCount() == 11);
        pull(layout, true);
        toastShown("已加载全部");

        tap(all.getChildAt(0).findViewById(R.id.mobile_view));
        assertEquals("tel:13912120006", next().getData().toString());
        // back from an entry the page starts over instead of adding page 2 again
        tap(all.getChildAt(0));
        // A cancelled result from the entry is enough to make the page reload page 1.
        shadowOf(hall).receiveResult(next(), Activity.RESULT_CANCELED, null);
        waitFor("the first page again", () -> all.getAdapter().getItemCount() == 10);

        // The no-goods filter moves to page 2, which is empty.
        hall.findViewById(R.id.no_have_zero_load_rb).performClick();
        idle();
        assertEquals(0, page(hall, 2).getAdapter().getItemCount());
    }

    @Test
    public void entryDetailCollectCallNavigatePhotosViewersDelete() throws Exception {
        locateAt(39.95, 116.45);
        User owner = signIn("13912120007", 2);
        String photo = server.fileUrl("line-logo.png");
        release(owner, publisher(owner, "建国商贸"), 2, "{url:'" + photo + "'}");
        // A second account opens the entry, which counts as one viewer for the owner.
        signIn("13912120008", 2);
        tap(page(open(ZeroLoadHallActivity.class), 0).getChildAt(0));
        ZeroLoadDetailActivity d = follow(ZeroLoadDetailActivity.class);
        waitFor("the entry", () -> text(d, R.id.publisher_tv).equals("建国商贸  发布"));
        assertEquals("厢式 4.2米", text(d, R.id.car_type_tv));
        tap(d, R.id.status_enter_bt);
        waitFor("collected", () -> "收藏成功".equals(toast()));
        // my saved entries, as the "my collections" rows open them
        RecyclerView saved = page(open(ZeroLoadHallActivity.class, kind(2).putExtra("index", 1)), 1);
        assertEquals("建国商贸", text(saved.getChildAt(0), R.id.publisher_tv));
        tap(d, R.id.status_enter_bt);
        waitFor("uncollected", () -> "取消收藏成功".equals(toast()));

        tap(d, R.id.mobile_call_view);
        assertEquals("tel:13912120007", next().getData().toString());
        tap(d, R.id.navigation_bt);
        // The navigation URI carries the entry's start coordinates and address from release.
        assertTrue(next().getData().toString().contains("dlat=39.91&dlon=116.44&dname=物流港"));
        tap(d, R.id.img01);
        assertEquals(photo, next().getStringArrayListExtra("images").get(0));
        // only the publisher sees the viewers and may delete
        tap(d, R.id.see_tv);
        assertNull(next());
        assertEquals(View.GONE, d.findViewById(R.id.delete_bt).getVisibility());

        owner = signIn("13912120007", 2);
        tap(page(open(ZeroLoadHallActivity.class, kind(1)), 0).getChildAt(0));
        ZeroLoadDetailActivity own = follow(ZeroLoadDetailActivity.class);
        waitFor("one viewer", () -> text(own, R.id.see_tv).equals("1"));
        tap(own, R.id.see_tv);
        assertEquals(DriverSeeActivity.class.getName(), next().getComponent().getClassName());
        tap(own, R.id.delete_bt);
        waitFor("the delete", own::isFinishing);
        // Deleting finishes the detail with result code 1, and the owner's list is empty
        // afterwards.
        assertEquals(1, shadowOf(own).getResultCode());
        assertEquals(0, mine(owner, 0).getJSONArray("list").length());
    }

    @Test
    public void loadTimePickerReturnsTheChosenDayAndHour() {
        ZeroLoadLoadTimeActivity picker = open(ZeroLoadLoadTimeActivity.class, kind(1).putExtra("title", "最晚收货时间"));
        assertEquals("最晚收货时间", text(picker, R.id.ll_tv));
        RecyclerView days = rows(picker.findViewById(R.id.date_recy));
        // Day rows start with today, so row 2 is "后天".
        assertEquals("后天", text(days.getChildAt(2), R.id.tv));
        click(days.getChildAt(1));
        // Picking day row 1 and hour row 9 gives "明天9点" and a time nine hours past
        // getOldDateTime(1).
        click(rows(picker.findViewById(R.id.hour_recy)).getChildAt(9));
        click(picker, R.id.center_bt);
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("明天9点", chosen.getStringExtra("timeName"));
        assertEquals(DateUtil.getOldDateTime(1) + 9 * 3600000L, chosen.getLongExtra("time", 0));
    }
}
