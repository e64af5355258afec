/*
 * Robolectric tests that drive a shipper through verification, from the role screens to a
 * submitted personal or company form, and then check what the test server stored. form() must run
 * first: it creates the unverified shipper, grants the camera and storage permissions and walks
 * the role screens to the chosen form. shoot() and answer() then play the system camera and crop
 * by writing a small PNG where the app asked and returning OK. sent() closes the result dialog
 * before the test reads the user record and uploaded files from the server's db.
 */
package com.alvarex.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.alvarex.driver.R;
import com.alvarex.role.activity.EnterpriseActivity;
import com.alvarex.role.activity.PersonalActivity;
import com.alvarex.role.activity.SelectRoleActivity;
import com.alvarex.role.activity.ShipperSelectActivity;
import com.alvarex.sendgoods.ShipperTest;
import com.alvarex.server.Db;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** 货主认证：选角色 → 个人 / 企业货主，拍照上传、填写资料、提交。 */
public class ShipperAuthTest extends ShipperTest {

    /** The system camera (or crop) writes its picture where the app asked and answers OK. */
    static void answer(Activity screen, String action) throws Exception {
        // Takes started intents in order and drops those of any other action until the requested
        // camera or crop intent comes up.
        Intent asked = next();
        while (!action.equals(asked.getAction())) {
            asked = next();
        }
        // The app names its own output file, so the picture must be written at that exact place
        // for the app to find it.
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // content:// of the app's FileProvider names a file of the app's picture folder
        File file = "file".equals(out.getScheme()) ? new File(out.getPath()) : new File(RuntimeEnvironment
                .getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (FileOutputStream o = new FileOutputStream(file)) {
            // A 40x30 bitmap is enough to give the app a real, decodable image file to upload; PNG
            // is lossless, so the quality of 100 changes nothing.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The result carries no data intent, so the app has to read the picture back from the
        // output file it named.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
    }

    /** Taps photo slots, takes each picture with the camera (the head also cropped), waits for each upload. */
    static void shoot(Activity screen, int... slots) throws Exception {
        for (int slot : slots) {
            click(screen.findViewById(slot));
            answer(screen, MediaStore.ACTION_IMAGE_CAPTURE);
            // Only the head slot asks for a crop after the capture; the other slots go straight on
            // to the upload.
            if (slot == R.id.head_img) {
                answer(screen, "com.android.camera.action.CROP");
            }
            // The upload counts as finished once the latest dialog has closed, so each slot is
            // shot only after the previous upload; the third test overlaps two uploads on purpose.
            waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** An unverified shipper through the role screens to the form of that kind. */
    static <T extends Activity> T form(String phone, int kind, Class<T> screen) {
        shipper(phone, 0);
        // With these permissions granted, the form's camera and storage checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the FileProvider keeps the folders of the first test's Application
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        SelectRoleActivity role = open(SelectRoleActivity.class);
        click(role.findViewById(R.id.shipper_linear));
        // Each screen is opened from the intent that the previous tap started, so the test follows
        // the app's own navigation.
        ShipperSelectActivity select = open(ShipperSelectActivity.class, nextOf(ShipperSelectActivity.class));
        click(select.findViewById(kind));
        return open(screen, nextOf(screen));
    }

    static void sent() throws InterruptedException {
        // A lambda may only capture effectively final locals, so the one-element array carries the
        // found dialog out of the wait.
        Dialog[] d = new Dialog[1];
        waitFor("the result dialog", () -> (d[0] = ShadowDialog.getLatestDialog()) != null
                && d[0].isShowing() && d[0].findViewById(R.id.know_bt) != null);
        click(d[0].findViewById(R.id.know_bt));
    }

    @Test
    public void aPersonalShipperSendsPhotosNameAndIdNumber() throws Exception {
        PersonalActivity personal = form("13966662001", R.id.personal_shipper_linear, PersonalActivity.class);
        click(personal.findViewById(R.id.enter_bt));
        // Tapping submit on an empty personal form complains first about the head photo.
        assertEquals("请上传头像", toast());
        shoot(personal, R.id.head_img, R.id.card_obverse_img, R.id.card_reverse_img);
        type(personal, R.id.name_edit, "赵货主");
        click(personal.findViewById(R.id.enter_bt));
        // With all photos and the name in place, the missing ID number is the next thing checked.
        assertEquals("请填写身份证号", toast());
        type(personal, R.id.card_number, "440101199001011234");
        click(personal.findViewById(R.id.enter_bt));
        sent();

        Db.User u = server.db.userByMobile("13966662001");
        // The stored user should read 2|1|1|…: user type 2, isAuth 1, and auth type 1 for a
        // personal shipper; the company test expects auth type 2.
        assertEquals("2|1|1|赵货主|440101199001011234", u.type + "|" + u.isAuth + "|" + u.authInfo.getInt("type")
                + "|" + u.authInfo.getString("realName") + "|" + u.authInfo.getString("idcardNum"));
        // Cutting the server's file URL prefix off headImg leaves the key the upload was stored
        // under.
        assertTrue(server.db.files.containsKey(u.authInfo.getString("headImg").substring(server.fileUrl("").length())));
    }

    @Test
    public void aCompanyShipperAlsoSendsLicenceCreditCodeAndCompanyName() throws Exception {
        EnterpriseActivity company = form("13966662002", R.id.enterprise_shipper_linear, EnterpriseActivity.class);
        click(company.findViewById(R.id.enter_bt));
        // A company form checks the business licence before anything else.
        assertEquals("请上传营业执照", toast());
        shoot(company, R.id.busiLicense_img, R.id.card_obverse_img, R.id.card_reverse_img, R.id.head_img);
        type(company, R.id.name_edit, "钱经理");
        type(company, R.id.card_number, "440101199001015678");
        type(company, R.id.enterprise_name, "羊城物流有限公司");
        type(company, R.id.enterprise_code, "91440101MA5ABCDE1X");
        click(company.findViewById(R.id.enter_bt));
        sent();

        JSONObject info = server.db.userByMobile("13966662002").authInfo;
        assertEquals("2|91440101MA5ABCDE1X|羊城物流有限公司", info.getInt("type") + "|" + info.getString("creditCode")
                + "|" + info.getString("companyName"));
        assertTrue(info.getString("busiLicenseImg").startsWith(server.fileUrl("")));
        assertTrue(info.getString("headImg").startsWith(server.fileUrl("")));
    }

    @Test
    public void aPhotoTakenWhileAnotherUploadsKeepsEachInItsOwnSlot() throws Exception {
        EnterpriseActivity company = form("13966662003", R.id.enterprise_shipper_linear, EnterpriseActivity.class);
        // Counting the files already stored lets the wait look for exactly two new uploads.
        int stored = server.db.files.size();
        click(company.findViewById(R.id.busiLicense_img));
        answer(company, MediaStore.ACTION_IMAGE_CAPTURE);
        SystemClock.sleep(1); // a new photo file name: the sandbox clock stands still
        // the licence is still uploading when the ID card is shot
        click(company.findViewById(R.id.card_obverse_img));
        answer(company, MediaStore.ACTION_IMAGE_CAPTURE);
        waitFor("both uploads", () -> server.db.files.size() == stored + 2);
        answered();
        shoot(company, R.id.card_reverse_img, R.id.head_img);
        type(company, R.id.name_edit, "孙经理");
        type(company, R.id.card_number, "440101199001019012");
        type(company, R.id.enterprise_name, "鹏城物流有限公司");
        type(company, R.id.enterprise_code, "91440300MA5ABCDE2Y");
        click(company.findViewById(R.id.enter_bt));
        sent();

        JSONObject info = server.db.userByMobile("13966662003").authInfo;
        assertTrue(info.getString("busiLicenseImg").startsWith(server.fileUrl("")));
        // If both uploads had landed in one slot, the licence and ID card URLs would be the same;
        // different URLs show each photo went to its own slot.
        assertTrue(!info.getString("busiLicenseImg").equals(info.getString("cardObverseImg")));
    }
}
