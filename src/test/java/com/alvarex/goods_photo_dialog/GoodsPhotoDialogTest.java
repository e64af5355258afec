/*
 * Checks the bottom sheet that DriverAuthActivity shows when one of its photo views is tapped.
 * Choosing the album starts ImageGridActivity for a result with the album request code and a
 * selection limit of 1. Choosing the camera starts it with the camera request code and the TAKE
 * extra. Cancel closes the sheet without starting anything. One sheet instance serves all three
 * photo views, so the test reuses the dialog it found first.
 */
package com.alvarex.goods_photo_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alvarex.AppTest;
import com.alvarex.driver.R;
import com.alvarex.enums.SelectPhotoEnum;
import com.alvarex.role.activity.DriverAuthActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** 选择照片来源的底部弹窗：拍照、相册（限定张数）、取消。 */
public class GoodsPhotoDialogTest extends AppTest {

    @Test
    public void theSheetOpensTheAlbumUpToItsLimitOrTheCameraForItsCaller() {
        signIn("13911110010", 0);
        DriverAuthActivity auth = open(DriverAuthActivity.class);
        click(auth.findViewById(R.id.driver_img));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.album_tv));
        // Picking a source dismisses the sheet before the picker starts.
        assertFalse(sheet.isShowing());
        IntentForResult album = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(SelectPhotoEnum.ALBUM.getCode(), album.requestCode);
        // The driver photo allows one image.
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());

        click(auth.findViewById(R.id.card_obverse_img));
        // The same sheet instance is reused for the second photo view, so the reference taken at
        // first opening is still valid.
        click(sheet.findViewById(R.id.camera_tv));
        IntentForResult camera = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(SelectPhotoEnum.CAMERA.getCode(), camera.requestCode);
        assertTrue(camera.intent.getBooleanExtra("TAKE", false));

        click(auth.findViewById(R.id.card_reverse_img));
        click(sheet.findViewById(R.id.cancel_tv));
        assertFalse(sheet.isShowing());
        // Cancel leaves no activity-for-result started.
        assertNull(shadowOf(auth).getNextStartedActivityForResult());
    }
}
