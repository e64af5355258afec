/*
 * Covers the driver's identity verification as reached from the My tab, plus opening another
 * user's card from a load order. authButton clears network work left over from earlier screens,
 * signs in with a given isAuth and taps the auth button. pick drives the image picker from the
 * slot tap to its done button and hands the result back to the screen. The tests check both what
 * the screens show and what the server's Db recorded, locking the Db while changing it and
 * restoring a shared load task afterwards.
 */
package com.alvarex.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.my_load.view.MyLoadDetailActivity;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.server.Db;
import com.alvarex.server.J;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.view.user.MyUserFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Who the user is: the driver's verification and its states; another user's card. */
public class AuthTest extends EntryTest {

    /** A driver in that verification state taps the "My" tab's auth button; earlier screens' requests are dropped. */
    static void authButton(String phone, int isAuth) {
        // Cancelling queued and running OkHttp calls keeps replies meant for an earlier screen
        // from arriving after the new sign-in.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // Replies already posted for delivery are not reached by cancelAll, so their pending
        // callbacks are removed as well.
        OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
        signIn(phone, isAuth);
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.home_rb_user).performClick();
        // The tab switch must settle before the My fragment's view is looked up.
        idle();
        click(tab(home, MyUserFragment.class).findViewById(R.id.auth_bt));
    }

    /** Taps a photo slot, "相册" in the sheet, the one picture in the picker and its done button. */
    static void pick(Activity screen, int slot) throws Exception {
        click(screen.findViewById(slot));
        // The slot tap shows a sheet; its album entry is what starts the picker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album_tv));
        // The same intent object is passed to receiveResult below, which is how Robolectric
        // matches the result to the screen's pending request.
        Intent picker = nextOf(ImageGridActivity.class);
        ImageGridActivity grid = open(ImageGridActivity.class, picker);
        GridView g = find(grid.getWindow().getDecorView(), GridView.class);
        // Builds the first cell and reports a click on position 0, selecting the only picture the
        // picker should list.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        // The first Button found in the picker's window is taken to be its done button.
        find(grid.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(screen).receiveResult(picker, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    @Test
    public void anUncertifiedDriverSendsTheVerification() throws Exception {
        // A 40x30 PNG is written to the public Pictures directory first, so the picker has exactly
        // that picture to offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        authButton("13912340001", 0);
        DriverAuthActivity auth = open(DriverAuthActivity.class, nextOf(DriverAuthActivity.class));
        // Submitting the empty form must stop at the first required item, the driver's own photo.
        click(auth.findViewById(R.id.enter_bt));
        assertEquals("请上传本人头像", toast());
        for (int slot : new int[]{R.id.driver_img, R.id.card_obverse_img, R.id.card_reverse_img,
                R.id.driver_license_img, R.id.vehicle_license_img}) {
            pick(auth, slot);
            // All five slots reuse the one picture; each pick waits for the latest dialog, shown
            // for the upload, to close before tapping the next slot.
            waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        type(auth, R.id.name_edit, "张三");
        type(auth, R.id.card_number, "110101199001011234");
        click(auth.findViewById(R.id.enter_bt));
        click(resultDialog().findViewById(R.id.know_bt));
        assertTrue(auth.isFinishing());
        // After the result dialog is dismissed, the user stored on the device must already carry
        // isAuth 1.
        assertEquals(1, new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser().getIsAuth());

        Db.User u = server.db.userByMobile("13912340001");
        assertEquals(1, u.isAuth);
        assertEquals("110101199001011234", u.authInfo.getString("idcardNum"));
        // The stored licence image must be a URL this server handed out, i.e. one starting with
        // its file prefix.
        assertTrue(u.authInfo.getString("driverLicenceImg").startsWith(server.fileUrl("")));
    }

    @Test
    public void theVerificationStateDecidesWhatTheAuthButtonDoes() throws Exception {
        authButton("13912340002", 1);
        assertEquals("认证中", text(resultDialog(), R.id.title_tv));
        click(resultDialog().findViewById(R.id.know_bt));

        // 审核未通过：看到原因，点击修改回到填好的表单
        synchronized (server.db) {
            // The change is made under the Db's lock, the same object the server's request
            // handling reads.
            server.db.userByMobile("13912340002").authInfo = J.obj("realName", "李四", "idcardNum", "110101199002022345");
        }
        // The rejection and its reason are set on the server; signing in with isAuth 3 then shows
        // them in the failure dialog.
        server.reviewAuth("13912340002", false, "身份证照片不清晰");
        authButton("13912340002", 3);
        Dialog failed = resultDialog();
        assertEquals("认证失败|身份证照片不清晰", text(failed, R.id.title_tv) + "|" + text(failed, R.id.msg_tv));
        click(failed.findViewById(R.id.know_bt));
        // Choosing to change the details must reopen the form filled from the stored authInfo,
        // here the name 李四.
        assertEquals("李四", text(open(DriverAuthActivity.class, nextOf(DriverAuthActivity.class)), R.id.name_edit));

        // 已认证：直接放行，不弹窗也不跳转
        Dialog before = ShadowDialog.getLatestDialog();
        authButton("13912340002", 2);
        // With isAuth 2 the latest dialog is still the earlier one and no auth screen was started.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(nextOf(DriverAuthActivity.class));
    }

    /** The avatar tap the goods, history, hall and viewers tests leave: the load order's foreman. */
    @Test
    public void theForemanOfALoadOrderOpensHisCard() throws Exception {
        // Takes the first load task still at status 1; get() throws if none is left.
        Db.LoadTask task = server.db.loadTasks.stream().filter(t -> t.status == 1).findFirst().get();
        // Taking the task under this phone number assigns the foreman the card is expected to
        // show.
        assertTrue(server.takeLoadTask(task.goodsNo, "13800000004"));
        try {
            // Signs in as the task's owner, whose order detail shows the foreman.
            signIn(server.db.userById(task.userId).mobile, 2);
            MyLoadDetailActivity order = open(MyLoadDetailActivity.class, new Intent().putExtra("goodsNo", task.goodsNo)
                    .putExtra("orderNo", task.orderNo).putExtra("type", task.status).putExtra("userId", task.foremanId));
            waitFor("the foreman", () -> text(order, R.id.name_tv).equals("刘强"));
            // Keeps only the digits of the order's trade count so the same number can be checked
            // on the card.
            String trades = text(order, R.id.num_tv).replaceAll("\\D", "");
            click(order.findViewById(R.id.header_img));
            UserActivity card = open(UserActivity.class, nextOf(UserActivity.class));
            assertEquals("刘强|装卸队长|交易 " + trades, text(card, R.id.name_tv) + "|" + text(card, R.id.type_tv)
                    + "|" + text(card, R.id.num_tv));
        } finally {
            // 任务放回待接单，别的测试还要用
            task.status = 1;
            task.foremanId = null;
        }
    }
}
