/*
 * Lets the user replace the avatar and the hand-held ID card photo, then submits both image paths
 * to the presenter. Tapping an image records in clickType which one is being changed and opens the
 * photo dialog. Picker results arrive in onActivityResult with result code 1004. Avatars first go
 * through the system crop activity into headerCropUri and are uploaded from there, while card
 * photos upload directly. upLoadResult reads the upload index back to decide which path to replace
 * and which ImageView to refresh. The enter button sends the current paths, which start as the
 * user's existing avatar and ConfigUtils.handHeldIdCardImg.
 */
package com.alvarex.view.change_head;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.tool.FileUtils;
import android.tool.OneClickUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.lzy.imagepicker.bean.ImageItem;
import com.alvarex.driver.R;
import com.alvarex.enums.SelectPhotoEnum;
import com.alvarex.goods_photo_dialog.GoodsPhotoDialog;
import com.alvarex.presenter.change_head.ChangeHeadPresenter;
import com.alvarex.role.presenter.UpLoadUtils;
import com.alvarex.utils.ConfigUtils;

import java.io.File;
import java.util.ArrayList;

public class ChangeHeadActivity extends BaseActivity implements UpLoadUtils.UpLoadCallBack, View.OnClickListener {


    @BindView(R.id.ll_tv)
    TextView ll_tv;


    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.card_img)
    ImageView card_img;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.enter_bt)
    Button enter_bt;

    /**
     * Created in initData. The activity receives finished uploads through upLoadResult.
     */
    UpLoadUtils upLoadUtils;
    Uri headerUri = null;
    Uri cardObverseUri = null;
    /**
     * 0 means avatar and 1 means ID card. It is set before the dialog opens and read when results
     * come back, so it routes picker and crop results to the right image.
     */
    int clickType = 0;
    int upLoadType = 0;
    private GoodsPhotoDialog photoDialog;

    /**
     * Request code for the crop activity; onActivityResult matches it before looking at picker
     * results.
     */
    final int PHOTO_REQUEST = 111;
    final int HEADRE_CROP_REQUEST = 222;

    /**
     * Field initialisers run when the activity object is constructed, so ConfigUtils.getUser()
     * must already return a user at that point.
     */
    String headerPic = ConfigUtils.getUser().getAvatar();
    String cardObversePic = ConfigUtils.handHeldIdCardImg;

    /**
     * Stays null until an avatar crop is started, and onActivityResult skips crop handling while
     * it is null.
     */
    Uri headerCropUri = null;

    boolean isSetHead = false;

    int cameraPermissCode = 11;
    int albumPermissCode = 12;

    private ChangeHeadPresenter presenter;

    @Override
    public void setBase() {
        // Needs initData to have created the presenter first.
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("修改头像");
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        head_img.setOnClickListener(this);
        card_img.setOnClickListener(this);
        // The method reference routes the button through the same onClick as the images.
        enter_bt.setOnClickListener(this::onClick);

        upLoadUtils = new UpLoadUtils(this);
        upLoadUtils.setUpLoadCallBack(this);

        presenter = new ChangeHeadPresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_head;
    }

    private void crop(Uri uri) {
        // start Crop Activity
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The picked file is exposed through a FileProvider whose authority is the package name,
        // and read permission is granted so the crop app can open it.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName(), FileUtils.uriToFile(uri)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        File photoPath = FileUtils.getPhotoPath(ChangeHeadActivity.this);

        // header crops are written to a local file
        if (clickType == 0) {

            headerCropUri = Uri.fromFile(photoPath);
            intent.putExtra("output", headerCropUri);
        }

        intent.putExtra("crop", "true");
        // set aspect ratio
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // set output size
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, HEADRE_CROP_REQUEST);

    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view in quick succession are ignored, which avoids opening the
        // dialog or submitting twice.
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.head_img:
                clickType = 0;
                showGoodsPhotoDialog();
                break;

            case R.id.card_img:
                clickType = 1;
                showGoodsPhotoDialog();
                break;

            case R.id.enter_bt:
                // If no upload has finished, the initial avatar and card paths are submitted
                // unchanged.
                presenter.setHeaderPic(headerPic);
                presenter.setCardObversePic(cardObversePic);
                presenter.load(true);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop result is judged by whether the output file exists, not by resultCode.
        if (requestCode == HEADRE_CROP_REQUEST) {

            if (headerCropUri != null) {
                File file = FileUtils.uriToFile(headerCropUri);
                if (file.exists()) {
                    isSetHead = true;
                    if (clickType == 0) {
                        upLoadUtils.setIndex(clickType);
                        upLoadUtils.upLoad(headerCropUri);
                    }

                }
            }

        }

        // The picker returns 1004 with the chosen items under "extra_result_items"; camera and
        // album results are handled the same way.
        if (resultCode == 1004 && data != null) {

            if (requestCode == SelectPhotoEnum.CAMERA.getCode()) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageItems(images);
            } else if (requestCode == SelectPhotoEnum.ALBUM.getCode()) {

                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageItems(images);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uploads are cleared when the activity is destroyed.
        upLoadUtils.clear();
    }

    private void setImageItems(ArrayList<ImageItem> images) {

        switch (clickType) {
            case 0:// 头像操作
                crop(Uri.parse("file:///" + images.get(0).path));
                break;

            case 1:// 身份证正面
                // The index is set before the upload so upLoadResult can tell which image the
                // returned path belongs to.
                upLoadUtils.setIndex(clickType);
                upLoadUtils.upLoad(Uri.parse("file:///" + images.get(0).path));
                break;
        }
    }

    /**
     * 显示拍照对话框
     */
    private void showGoodsPhotoDialog() {
        // The dialog is built once with a one-image limit and reused on later taps.
        if (photoDialog == null) {
            photoDialog = new GoodsPhotoDialog(this);
            photoDialog.setSelectLimit(1);
        }
        photoDialog.show();
    }

    @Override
    public void upLoadResult(String path, File file) {
        // The index comes from upLoadUtils, not from clickType, so a late result still updates the
        // image it was uploaded for.
        upLoadType = upLoadUtils.getIndex();


        // A null path leaves both the stored path and the displayed image unchanged.
        if (path != null) {
            if (upLoadType == 0) {

                headerPic = path;
                GlideImgManager.glideLoader(this, headerPic, head_img, R.drawable.head_img_def);
            } else if (upLoadType == 1) {

                cardObversePic = path;

                GlideImgManager.glideLoader(this, cardObversePic, card_img, R.drawable.img_def);
            }

        }
    }
}
