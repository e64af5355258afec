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
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.server.Db;
import com.alvarex.server.J;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.view.user.MyUserFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class AuthTest extends EntryTest {

    static MyUserFragment myTab(HomeActivity home) {
        home.findViewById(R.id.home_rb_user).performClick();
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyUserFragment) return (MyUserFragment) f;
        }
        return null;
    }

    /** Taps a photo slot, "相册" in the sheet, the one picture in the picker, and hands the result back. */
    static void pick(Activity screen, int slot) throws Exception {
        click(screen.findViewById(slot));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.album_tv));
        Intent picker = nextOf(ImageGridActivity.class);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, picker).setup().get();
        GridView g = find(grid.getWindow().getDecorView(), GridView.class);
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        find(grid.getWindow().getDecorView(), android.widget.Button.class).performClick();
        shadowOf(screen).receiveResult(picker, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    static void photoOnDevice() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void anUncertifiedDriverSendsTheVerification() throws Exception {
        signIn("13912340001", 0);
        photoOnDevice();
        HomeActivity home = open(HomeActivity.class);
        click(myTab(home).getView().findViewById(R.id.auth_bt));
        DriverAuthActivity auth = open(DriverAuthActivity.class, nextOf(DriverAuthActivity.class));
        click(auth.findViewById(R.id.enter_bt));
        assertEquals("请上传本人头像", toast());
        for (int slot : new int[]{R.id.driver_img, R.id.card_obverse_img, R.id.card_reverse_img,
                R.id.driver_license_img, R.id.vehicle_license_img}) {
            pick(auth, slot);
            waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        type(auth, R.id.name_edit, "张三");
        type(auth, R.id.card_number, "110101199001011234");
        click(auth.findViewById(R.id.enter_bt));
        Dialog sent = resultDialog();
        click(sent.findViewById(R.id.know_bt));
        assertTrue(auth.isFinishing());

        Db.User u = server.db.userByMobile("13912340001");
        assertEquals(1, u.isAuth);
        assertEquals("110101199001011234", u.authInfo.getString("idcardNum"));
        assertTrue(u.authInfo.getString("driverLicenceImg").startsWith(server.fileUrl("")));
        assertEquals(1, new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getUser().getIsAuth());
    }

    @Test
    public void theVerificationStateDecidesWhatTheAuthButtonDoes() throws Exception {
        signIn("13912340002", 1);
        HomeActivity home = open(HomeActivity.class);
        click(myTab(home).getView().findViewById(R.id.auth_bt));
        assertEquals("认证中", text(resultDialog(), R.id.title_tv));
        click(resultDialog().findViewById(R.id.know_bt));

        // 审核未通过：看到原因，点击修改回到填好的表单
        synchronized (server.db) {
            server.db.userByMobile("13912340002").authInfo = J.obj("realName", "李四", "idcardNum", "110101199002022345");
        }
        server.reviewAuth("13912340002", false, "身份证照片不清晰");
        signIn("13912340002", 3);
        home = open(HomeActivity.class);
        click(myTab(home).getView().findViewById(R.id.auth_bt));
        Dialog failed = resultDialog();
        assertEquals("认证失败", text(failed, R.id.title_tv));
        assertEquals("身份证照片不清晰", text(failed, R.id.msg_tv));
        click(failed.findViewById(R.id.know_bt));
        DriverAuthActivity again = open(DriverAuthActivity.class, nextOf(DriverAuthActivity.class));
        assertEquals("李四", ((TextView) again.findViewById(R.id.name_edit)).getText().toString());

        // 已认证：直接放行，不弹窗也不跳转
        signIn("13912340002", 2);
        home = open(HomeActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        click(myTab(home).getView().findViewById(R.id.auth_bt));
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(nextOf(DriverAuthActivity.class));
    }
}
