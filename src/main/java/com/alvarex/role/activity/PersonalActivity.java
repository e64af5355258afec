/*
 * Collects personal verification data (a cropped head photo, front and back card photos, a real
 * name and a card number) and submits it through PersonalActivityPresenter. A tap on one of the
 * three images stores the slot in clickType, then dialogOnclick asks for permissions or opens the
 * camera at once. The photo returns to onActivityResult under PHOTO_REQUEST. Head photos pass
 * through a crop step before upload, while card photos upload directly. UpLoadUtils reports back
 * through upLoadResult, which stores the returned path for that slot; the enter button sends the
 * three paths and both text fields to presenter.saveInfo.
 */
package com.alvarex.role.activity;

import android.Manifest;
import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.tool.FileUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.role.presenter.PersonalActivityPresenter;
import com.alvarex.role.presenter.UpLoadUtils;
import com.alvarex.role.presenter.UserAuthInfo;
import com.alvarex.role.widget.SelectDialog;
import com.alvarex.role.widget.UpResultDialog;
import com.alvarex.utils.RealPathFromUriUtils;

import java.io.File;

public class PersonalActivity extends BaseActivity implements View.OnClickListener, SelectDialog.DialogClickCall, UpLoadUtils.UpLoadCallBack {

    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.card_obverse_img)
    ImageView card_obverse_img;
    @BindView(R.id.card_reverse_img)
    ImageView card_reverse_img;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.card_number)
    EditText card_number;
    @BindView(R.id.enter_bt)
    Button enter_bt;

    private SelectDialog selectDialog;
    /**
     * Set to true once a cropped head file exists after the crop activity returns.
     */
    boolean isSetHead=false;
    /**
     * Each upload carries its own slot (UpLoadUtils' index, read back into upLoadType), so a second
     * tap or upload before the first finishes does not retarget its result.
     */
    int clickType=0;//页面上的点击类型，0-头像点击、1-正面照、2-反面照
    /**
     * Copied from upLoadUtils.getIndex() when a result arrives; 0, 1 and 2 pick the head, front
     * card or back card path field and view.
     */
    int upLoadType=0;
    /**
     * Camera capture and album pick both return under this request code, so onActivityResult tells
     * them apart only through dialogIndex.
     */
    final int PHOTO_REQUEST = 111;// 拍照或相册选图
    final int HEADRE_CROP_REQUEST = 222;// 相机裁切
    final int CARD_OBVERSE_CROP_REQUEST = 333;
    final int CARD_REVERSE_CROP_REQUEST = 444;
    /**
     * Output file of the crop step. It is set in crop() only when clickType is 0, and it is read
     * for both the head upload and the head preview.
     */
    Uri headerCropUri=null;
    /**
     * Source image for each slot. openCamera presets it to a fresh photo file, and an album result
     * (dialogIndex 0 with data) replaces it with the picked file's real path.
     */
    Uri headerUri = null;
    Uri cardObverseUri = null;
    Uri cardReverseUri = null;
    /**
     * Last value passed to dialogOnclick: 1 means camera, 0 means album.
     */
    int dialogIndex = 0;
    PersonalActivityPresenter presenter;
    UpLoadUtils upLoadUtils;
    /**
     * Image paths sent by saveInfo. They come from UserAuthInfo at start and are replaced by each
     * non-null upload result.
     */
    String headerPic,cardObversePic,cardReversePic;

    /**
     * Request codes passed to setPermissions. permissionsResult compares its result against
     * cameraPermissCode to choose between camera and album.
     */
    int cameraPermissCode = 11;// 相机权限
    int albumPermissCode = 12;// 相册权限
    /**
     * The same three permissions are requested for both the camera path and the album path.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    @Override
    public int getLayout() {
        return R.layout.activity_personal;
    }

    @Override
    public void initData() {
        presenter = new PersonalActivityPresenter(this);
        upLoadUtils = new UpLoadUtils(this);
        upLoadUtils.setUpLoadCallBack(this);
        Intent intent=getIntent();
        Parcelable parcelable=intent.getParcelableExtra("info");
        if(parcelable!=null)
        {
            // The cast assumes the extra is a UserAuthInfo; any other Parcelable type throws
            // ClassCastException here.
            UserAuthInfo info=(UserAuthInfo)parcelable;
            setViewData(info);
        }
    }

    /**
     * Stores the existing image paths as well as showing them, so saving without picking new
     * photos resends the old paths.
     */
    private void setViewData(UserAuthInfo info) {
        headerPic=info.getHeadImg();
        GlideImgManager.glideLoader(this,headerPic,head_img,0,R.drawable.head_img_def);
        cardObversePic=info.getCardObverseImg();
        GlideImgManager.glideLoader(this,cardObversePic,card_obverse_img,R.drawable.img_def);
        cardReversePic=info.getCardReverseImg();
        GlideImgManager.glideLoader(this,cardReversePic,card_reverse_img,R.drawable.img_def);
        name_edit.setText(info.getRealName());
        card_number.setText(info.getIdcardNum());
    }

    @Override
    public void setBase() {
    }

    @Override
    public void initView() {
        ll_tv.setText("选择角色");
        back_bt.setOnClickListener(this);
        head_img.setOnClickListener(this);
        selectDialog = new SelectDialog(this);
        selectDialog.setDialogClickCall(this);
        card_obverse_img.setOnClickListener(this);
        card_reverse_img.setOnClickListener(this);
        enter_bt.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
        upLoadUtils.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            // clickType must be set before dialogOnclick, because openCamera, crop and
            // onActivityResult all read it to choose the slot.
            case R.id.head_img:
                clickType=0;
                dialogOnclick(1);
                break;
            case R.id.card_obverse_img:
                clickType=1;
                dialogOnclick(1);
                break;
            case R.id.card_reverse_img:
                clickType=2;
                dialogOnclick(1);
                break;
            case R.id.enter_bt:
                // Sends the current values; any image that was never loaded or uploaded is passed
                // as null.
                presenter.saveInfo(headerPic,cardObversePic,cardReversePic,name_edit.getText().toString(),card_number.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            if(clickType==0){
                // An album pick returns a content Uri in data, which is resolved to a file path. A
                // camera capture writes to the file preset in openCamera, so data is ignored.
                if (dialogIndex == 0 && data != null) {
                    String imgPath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    headerUri = Uri.fromFile(new File(imgPath));
                }
                // Only the head slot is cropped. Its upload waits for the crop result below.
                if (FileUtils.uriToFile(headerUri).exists()) {
                    crop(headerUri);
                }
            }
            else if(clickType==1){
                if (dialogIndex == 0 && data != null) {
                    String imgPath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    cardObverseUri = Uri.fromFile(new File(imgPath));
                }
                if (FileUtils.uriToFile(cardObverseUri).exists()) {
                    // setIndex runs before upLoad so that upLoadResult can map the result back to
                    // this slot through getIndex.
                    upLoadUtils.setIndex(clickType);
                    upLoadUtils.upLoad(cardObverseUri);
                }
            }
            else{
                if (dialogIndex == 0 && data != null) {
                    String imgPath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    cardReverseUri = Uri.fromFile(new File(imgPath));
                }
                if (FileUtils.uriToFile(cardReverseUri).exists()) {
                    upLoadUtils.setIndex(clickType);
                    upLoadUtils.upLoad(cardReverseUri);
                }
            }
        } else if (requestCode == HEADRE_CROP_REQUEST) {
            // The upload starts only if the crop wrote its file and the head slot is still the
            // current target.
            if (FileUtils.uriToFile(headerCropUri).exists()) {
                isSetHead=true;
                if(clickType==0){
                    upLoadUtils.setIndex(clickType);
                    upLoadUtils.upLoad(headerCropUri);
                }
            }
        }
    }

    @Override
    public void dialogOnclick(int index) {
        dialogIndex = index;
        if (index == 1) {
            if (Build.VERSION.SDK_INT >= 23) {
                setPermissions(permissions, cameraPermissCode);
            } else {
                openCamera(dialogIndex);
            }
        } else if (index == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                setPermissions(permissions, albumPermissCode);
            } else {
                openCamera(dialogIndex);
            }
        }
    }

    private void crop(Uri uri) {
        // The source is shared as a FileProvider content Uri with a read grant. The extras ask for
        // a 1:1 crop scaled to 120×120 JPEG. Every crop returns under HEADRE_CROP_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName(), FileUtils.uriToFile(uri)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File photoFile = FileUtils.getPhotoPath(this);
        if(clickType==0){
            // Only the head slot gets a crop output file.
            headerCropUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, headerCropUri);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        intent.putExtra("noFaceDetection", true);// 不做人脸识别
        startActivityForResult(intent, HEADRE_CROP_REQUEST);
    }

    private void openCamera(int index) {
        // A new photo file is created on each call. Index 1 builds a capture intent; any other
        // value picks from external images.
        Uri uri = Uri.fromFile(FileUtils.getPhotoPath(this));
        Intent intent;
        if (index == 1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The slot's Uri field is stored so that onActivityResult can check that file after the
        // picker returns.
        if(clickType==0){
            headerUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, headerUri);
        }
        if(clickType==1){
            cardObverseUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cardObverseUri);
        }
        if(clickType==2){
            cardReverseUri = uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cardReverseUri);
        }
        // From Android 7 the camera must get the output file as a content:// Uri of the FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName(), FileUtils.uriToFile(uri)));
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    @Override
    public void permissionsResult(int index, int result) {
        super.permissionsResult(index, result);
        if (index == 1) {
            if (result == cameraPermissCode) {
                openCamera(1);
            } else {
                openCamera(0);
            }
        }

    }

    @Override
    public void upLoadResult(String filePath, File file) {
        upLoadType = upLoadUtils.getIndex();
        if(filePath!=null){
            if (upLoadType == 0) {
                headerPic=filePath;
                GlideImgManager.glideLoader(this, headerCropUri, head_img, 0,R.drawable.head_img_def);
            }
            else if(upLoadType==1)
            {
                cardObversePic=filePath;
                GlideImgManager.glideLoader(this, cardObverseUri, card_obverse_img, R.drawable.img_def);
            }
            else if(upLoadType==2)
            {
                cardReversePic=filePath;
                GlideImgManager.glideLoader(this, cardReverseUri, card_reverse_img, R.drawable.img_def);
            }
        }
    }

    public void upSuccess(){
        // Shows UpResultDialog with initIndex 0 as its argument.
        UpResultDialog dialog = new UpResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("initIndex",0);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "testdialog");
    }
}
