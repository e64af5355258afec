/*
 * Drives the load/unload publishing form under Robolectric. It starts at the hall's publish
 * button, goes through each picker screen and returns to the form's fragment, checking the price
 * text after every change. openForm must run first, because it sets screen and v, which fillForm,
 * floor and price all read. Each picker is opened by a click on the form and answered through
 * pick, whose lambda fills that picker before its result returns to the form. Tests that depend on
 * the loading time shift the default time zone with atLocalHour, and zoneBack restores it after
 * every test.
 */
package com.alvarex.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.tool.DateUtil;
import android.view.*;
import android.widget.*;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.home.LoadUnLoadActivity;
import com.alvarex.load_unload_service.activity.*;
import com.alvarex.load_unload_service.view.LoadUnloadFragment;
import com.alvarex.my_load.view.MyLoadActivity;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.sendgoods.activity.*;
import com.alvarex.server.Db;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.vehicletype.VehicleTypeActivity;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import java.io.*;
import java.util.TimeZone;

/** Publishing a load/unload task from the hall: the form and its pickers, photos, price breakdown, paying the fee. */
public class PublishTest extends LoadSteps {

    /**
     * Captured once when the class loads, so zoneBack always restores the zone the JVM started
     * with, however many tests shifted it.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** The device's clock reads hour h (the time picker offers hours from now on). */
    static void atLocalHour(int h) {
        // The current UTC hour: epoch milliseconds divided by the milliseconds in an hour, taken
        // modulo 24.
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        // Picks the whole-hour GMT offset in -12..11 that turns that UTC hour into h. The +36
        // keeps the sum non-negative, because Java's % can return a negative value. Example: h 9
        // at UTC hour 20 gives (9-20)%24 = -11, then (-11+36)%24 - 12 = -11, so the zone is GMT-11
        // and 20-11 = 9. Only the zone changes, not the clock.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", ((h - utcHour) % 24 + 36) % 24 - 12)));
    }

    @After
    public void zoneBack() {
        // Runs after every test, passing or failing, so a shifted zone never leaks into the next
        // test.
        TimeZone.setDefault(ZONE);
    }

    /**
     * Set by openForm. JUnit makes a new instance for each test, so these fields start null in
     * every test.
     */
    ActivityController<LoadUnLoadActivity> screen;
    View v;

    /** The hall's publish button opens the form. */
    void openForm() throws Exception {
        // The hall's send button starts the form screen, and nextOf hands that started intent to
        // the next line, which launches it.
        click(HallTest.hall(null, null, null).getView().findViewById(R.id.send_bt));
        // setup takes the activity through create, start and resume so that its fragment has a
        // view.
        screen = Robolectric.buildActivity(LoadUnLoadActivity.class, nextOf(LoadUnLoadActivity.class)).setup();
        idle();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            // Keeps the view of the form fragment. If there were several, the last one wins; if
            // none is found, v stays null.
            if (f instanceof LoadUnloadFragment) v = f.getView();
        }
    }

    String price() {
        return text(v, R.id.price_tv);
    }

    /**
     * Taps every child whose text equals name, so duplicates are all tapped. Every child must be a
     * TextView, or the cast throws.
     */
    static void check(ViewGroup boxes, String name) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (name.contentEquals(((TextView) boxes.getChildAt(i)).getText())) tap(boxes.getChildAt(i));
        }
    }

    /** Region, address, goods name from the history, 2 tons, time: the first price. */
    void fillForm(String goodsName) throws Exception {
        LoadUnLoadActivity a = screen.get();
        click(v.findViewById(R.id.select_city_tv));
        pick(a, CityListActivity.class, city -> {
            // Waits until the region table has loaded, since the region search text is typed and
            // confirmed right after.
            waitFor("the regions", () -> ConfigUtils.addressIdBeanHashMap != null);
            type(city, R.id.city_edit, "北京北京市朝阳区");
            click(city.findViewById(R.id.city_bt));
        });
        // The typed region comes back split into province, city and district, separated by spaces.
        assertEquals("北京 北京市 朝阳区", text(v, R.id.select_city_tv));
        click(v.findViewById(R.id.detail_address_tv));
        pick(a, DetailAddressActivity.class, addr -> {
            type(addr, R.id.address_edit, "建国路88号");
            click(addr.findViewById(R.id.center_bt));
        });
        click(v.findViewById(R.id.goods_name_tv));
        pick(a, GoodsNameActivity.class, names -> {
            ViewGroup history = names.findViewById(R.id.history_name);
            // The name history fills in asynchronously. Its first entry must equal goodsName,
            // which the tests arrange by seeding an earlier task with paidTask.
            waitFor("the history", () -> history.getChildCount() > 0);
            click(history.getChildAt(0));
            click(names.findViewById(R.id.status_enter_bt));
        });
        assertEquals(goodsName, text(v, R.id.goods_name_tv));

        click(v.findViewById(R.id.weight_volume_linear));
        Dialog weight = ShadowDialog.getLatestDialog();
        // Confirming the empty dialog is refused with a toast and the dialog stays open, so the
        // weight is then typed into that same dialog.
        click(weight.findViewById(R.id.enter_bt));
        assertEquals("体积和重量至少填写一项", toast());
        ((EditText) weight.findViewById(R.id.weight_edit)).setText("2");
        click(weight.findViewById(R.id.enter_bt));
        assertEquals("2吨", text(v, R.id.weight_volume_tv));

        click(v.findViewById(R.id.load_time_tv));
        pick(a, LoadTimeActivity.class, time -> click(time.findViewById(R.id.center_bt)));
        // Accepting the picker's default gives a time today. This holds when atLocalHour has set
        // the local hour early in the day.
        assertTrue(text(v, R.id.load_time_tv).startsWith("今天"));
        // The price updates after the inputs change, so it is polled rather than asserted at once.
        // 66.0 is the price for these entries before any floor or option is chosen.
        waitFor("the price", () -> price().equals("￥ 66.0"));
    }

    /**
     * cell is the view id of the floor option to tap in the floor picker before confirming.
     */
    void floor(int cell) throws Exception {
        click(v.findViewById(R.id.floor_tv));
        pick(screen.get(), FloorActivity.class, floors -> {
            click(floors.findViewById(cell));
            click(floors.findViewById(R.id.center_bt));
        });
    }

    @Test
    public void theFormPricesTheTaskAsItIsFilled() throws Exception {
        atLocalHour(9);
        // The seeded earlier task, named 钢琴, supplies the goods name history that fillForm picks
        // from.
        paidTask(signIn("13911000021", 2), "钢琴", 420000, 420100, 420106, 1, 0);
        openForm();
        // Both the next step and the price breakdown refuse to go on while the form is empty, each
        // with its own toast.
        click(v.findViewById(R.id.next_bt));
        assertEquals("请填写装卸地", toast());
        click(v.findViewById(R.id.price_detail_tv));
        assertEquals("请先填写装卸信息", toast());

        fillForm("钢琴");
        // 一楼：入库勾上且不能取消，加入库费
        floor(R.id.tv01);
        CheckBox warehouse = v.findViewById(R.id.warehouseStatus_cb);
        assertTrue(warehouse.isChecked());
        assertFalse(warehouse.isClickable());
        // Here the warehouse fee comes to 10.0: 66.0 becomes 76.0.
        assertEquals("￥ 76.0", price());
        floor(R.id.tv03);
        assertEquals("有电梯，3楼", text(v, R.id.floor_tv));
        // Switching to the third floor with a lift raises the price from 76.0 to 126.0.
        assertEquals("￥ 126.0", price());
        tap(v.findViewById(R.id.rb_no_forklift));
        // Choosing no forklift adds 20.0, taking 126.0 to 146.0.
        assertEquals("￥ 146.0", price());
        // only a volume now: the tons are no longer priced
        click(v.findViewById(R.id.weight_volume_linear));
        Dialog amounts = ShadowDialog.getLatestDialog();
        ((EditText) amounts.findViewById(R.id.weight_edit)).setText("");
        ((EditText) amounts.findViewById(R.id.volume_edit)).setText("1");
        click(amounts.findViewById(R.id.enter_bt));
        assertEquals("1方", text(v, R.id.weight_volume_tv));
        // With only the volume 1 given and the weight cleared, the price falls to 88.0.
        assertEquals("￥ 88.0", price());

        click(v.findViewById(R.id.car_type_tv));
        pick(screen.get(), VehicleTypeActivity.class, cars -> {
            ViewGroup types = cars.findViewById(R.id.veh_type_layout);
            // Waits until the type list holds more than one child before choosing a type by its
            // text.
            waitFor("the car types", () -> types.getChildCount() > 1);
            check(types, "厢式");
            check(cars.findViewById(R.id.veh_length_layout), "6.8");
            click(cars.findViewById(R.id.type_bt));
        });
        // The form shows the length first, then the type.
        assertEquals("6.8米，厢式", text(v, R.id.car_type_tv));
    }

    @Test
    public void lateInTheEveningTheEarliestTimeIsTomorrow() throws Exception {
        signIn("13911000025", 2);
        openForm();
        // Runs at 22 and 23 o'clock local time; at both hours, the earliest time offered is
        // midnight tomorrow.
        for (int hour = 22; hour < 24; hour++) {
            atLocalHour(hour);
            click(v.findViewById(R.id.load_time_tv));
            LoadTimeActivity picker = pick(screen.get(), LoadTimeActivity.class, time -> click(time.findViewById(R.id.center_bt)));
            assertTrue(text(v, R.id.load_time_tv).startsWith("明天0点"));
            // The picker's result carries the chosen time as a long under "time", and it must be
            // at least DateUtil.getOldDateTime(1). The default 0 makes the assertion fail if the
            // extra is missing.
            assertTrue(shadowOf(picker).getResultIntent().getLongExtra("time", 0) >= DateUtil.getOldDateTime(1));
        }
    }

    @Test
    public void photosAndARemarkGoBackToTheForm() throws Exception {
        signIn("13911000022", 2);
        // Granted before the photo screen opens, so its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A 40x30 PNG written to the cache folder is the file returned as the album's choice, so
        // the screen has a real image to load.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openForm();
        click(v.findViewById(R.id.goods_photo_tv));
        pick(screen.get(), GoodsPhotoActivity.class, photos -> {
            View p = photos.getWindow().getDecorView();
            click(p.findViewById(R.id.tv01));
            // The quick-remark tag appends its own text plus a 、 separator to the remark field.
            assertEquals(text(p, R.id.tv01) + "、", text(p, R.id.remarks_edit));
            ViewGroup imgs = p.findViewById(R.id.img_linear);
            for (int i = 0; i < 3; i++) {
                // Copied because the lambda below needs an effectively final value.
                int n = i;
                click(p.findViewById(R.id.add_bt));
                // text01 in the source dialog is the album choice, as the ACTION_PICK check on the
                // next intent confirms.
                click(ShadowDialog.getLatestDialog().findViewById(R.id.text01));
                Intent album = next();
                assertEquals(Intent.ACTION_PICK, album.getAction());
                // -1 is Activity.RESULT_OK, and the result data points at the PNG.
                shadowOf(photos).receiveResult(album, -1, new Intent().setData(Uri.fromFile(png)));
                // Slot n becomes visible only after the picked image has loaded, so each round
                // waits for its own slot.
                waitFor("photo " + n, () -> imgs.getChildAt(n).getVisibility() == View.VISIBLE);
            }
            // After three photos the add button is hidden, so three is the most the screen
            // accepts.
            assertEquals(View.GONE, p.findViewById(R.id.add_bt).getVisibility());
            click(p.findViewById(R.id.enter_bt));
        });
        // The form sums up the photo count, followed by the remark text after the ；.
        assertTrue(text(v, R.id.goods_photo_tv).startsWith("已选择3张照片；"));
    }

    @Test
    public void theBreakdownConfirmsAndTheFeeIsPaidByWeChat() throws Exception {
        atLocalHour(9);
        paidTask(signIn("13911000023", 2), "衣柜", 420000, 420100, 420106, 1, 0);
        openForm();
        fillForm("衣柜");
        floor(R.id.tv03);
        tap(v.findViewById(R.id.rb_no_forklift));
        click(v.findViewById(R.id.price_detail_tv));
        pick(screen.get(), PriceDetailActivity.class, detail -> {
            View d = detail.getWindow().getDecorView();
            // The breakdown lists forklift 20.0, elevator 60.0 and base 36.0, and its total of
            // 146.0 matches the form.
            assertEquals("￥146.0", text(d, R.id.total_price));
            assertEquals("￥20.0", text(d, R.id.forklift_price_tv));
            assertEquals("￥60.0", text(d, R.id.elevator_price_tv));
            assertEquals("￥36.0", text(d, R.id.base_price));
            // Confirming in the breakdown places the order and starts the payment request.
            click(detail.findViewById(R.id.enter_bt));
        });
        // ConfigUtils.orderid is set once the server has answered the order, and by then the task
        // exists in the fake server.
        waitFor("the pay request", () -> ConfigUtils.orderid != null);
        // The newest task is the one just placed.
        Db.LoadTask task = server.db.loadTasks.get(server.db.loadTasks.size() - 1);
        assertEquals("建国路88号", task.detailPlace);
        // The server keeps prices in cents, so 146.0 is stored as 14600. The status stays 0 until
        // payment.
        assertEquals(14600, task.issuePrice);
        assertEquals(0, task.status);

        wechatPaid();
        // Simulates leaving the app to pay and coming back. After the restart, the form has opened
        // the user's load list.
        screen.pause().stop().restart().start().resume();
        nextOf(MyLoadActivity.class);
        assertEquals(1, task.status);
        // After payment the form is cleared and the price reads ￥ 0.
        assertEquals("￥ 0", price());
        // 北京朝阳的待接单任务由大厅的测试清点：这条不留下
        synchronized (server.db) {
            // Removed under the server's lock because the fake server's thread uses the same list.
            server.db.loadTasks.remove(task);
        }
    }

    @Test
    public void anUncertifiedDriverIsSentToVerification() throws Exception {
        signIn("13911000024", 0);
        click(HallTest.hall(null, null, null).getView().findViewById(R.id.send_bt));
        // With 0 as signIn's last argument the driver is uncertified, so publishing opens the
        // certification screen instead of the form.
        nextOf(DriverAuthActivity.class);
    }
}
