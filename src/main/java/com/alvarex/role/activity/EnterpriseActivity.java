/*
 * Lets a user fill in an enterprise verification form: a business licence photo, both sides of an
 * ID card and a head image, plus name, ID number, enterprise code and enterprise name. Tapping an
 * image sets clickType, and every later step reads it to pick which Uri field and which picture
 * string it touches. The photo comes back through onActivityResult, and the head image first
 * passes through a 1:1 crop. Each file is then handed to UpLoadUtils with clickType as its index,
 * and upLoadResult reads that index back to store the returned string and show the local image.
 * The submit button passes the four strings and the text fields to the presenter.
 */
package com.alvarex.role.activity;

import android.Manifest;
import android.content.ClipData;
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
import com.alvarex.role.presenter.EnterpriseActivityPresenter;
import com.alvarex.role.presenter.UpLoadUtils;
import com.alvarex.role.presenter.UserAuthInfo;
import com.alvarex.role.widget.SelectDialog;
import com.alvarex.role.widget.UpResultDialog;
import com.alvarex.utils.RealPathFromUriUtils;

import java.io.File;

/**
 * Implements three callbacks: view clicks, the source choice from SelectDialog through
 * dialogOnclick, and upload completion from UpLoadUtils through upLoadResult.
 */
public class EnterpriseActivity extends BaseActivity implements View.OnClickListener, SelectDialog.DialogClickCall, UpLoadUtils.UpLoadCallBack {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.card_number)
    EditText card_number;
    @BindView(R.id.busiLicense_img)
    ImageView busiLicense_img;
    @BindView(R.id.card_obverse_img)
    ImageView card_obverse_img;
    @BindView(R.id.card_reverse_img)
    ImageView card_reverse_img;
    @BindView(R.id.enter_bt)
    Button enter_bt;
    @BindView(R.id.enterprise_code)
    EditText enterprise_code;
    @BindView(R.id.enterprise_name)
    EditText enterprise_name;
    private SelectDialog selectDialog;
    EnterpriseActivityPresenter presenter;
    UpLoadUtils upLoadUtils;
    /**
     * Picture strings sent on submit. Each holds the string returned by a finished upload or, when
     * the activity opens with an info extra, the image value from UserAuthInfo; otherwise it stays
     * null.
     */
    String busiLicensePic;
    String headerPic;
    String cardObversePic;
    String cardReversePic;
    int height;
    int width;
    int oldTop;
    int scroll_view_height;
    boolean isSetHead = false;
    /**
     * It stays as set until the next image tap, so it still names the slot when the result arrives
     * in onActivityResult and crop.
     */
    int clickType = 0; //0 busiLicense  1cardObverse  2cardReverse  3head
    /**
     * Copied from upLoadUtils.getIndex() in upLoadResult; 0 to 2 select the licence and the card
     * sides, and any other value selects the head image.
     */
    int upLoadType = 0;
    /**
     * File Uri of the cropped head image, set in crop and read both when the crop returns and by
     * upLoadResult to display it.
     */
    Uri headerCropUri = null;
    /**
     * Request code shared by camera capture and album pick; clickType says which image the result
     * belongs to, and dialogIndex says which source produced it.
     */
    final int PHOTO_REQUEST = 111;
    final int HEADRE_CROP_REQUEST = 222;
    final int CARD_OBVERSE_CROP_REQUEST = 333;
    final int CARD_REVERSE_CROP_REQUEST = 444;
    /**
     * Per-image file Uris, pointed by openCamera at a new photo file and replaced by the picked
     * file when the album returns one.
     */
    Uri busiLicenseUri = null;
    Uri cardObverseUri = null;
    Uri cardReverseUri = null;
    Uri headerUri = null;
    /**
     * 1 for camera and 0 for album, as passed to dialogOnclick; onActivityResult reads the
     * returned data Uri only when this is 0.
     */
    int dialogIndex=0;
    /**
     * permissionsResult compares the code with cameraPermissCode and treats any other code as the
     * album request.
     */
    int cameraPermissCode=11,albumPermissCode=12;
    /**
     * Storage and camera permissions are requested together, for both camera and album, on API 23
     * and above.
     */
    private  String [] permissions={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @Override
    public int getLayout() {
        return R.layout.activity_enterprise;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        ll_tv.setText("选择角色");
        head_img.setOnClickListener(this);
        busiLicense_img.setOnClickListener(this);
        selectDialog = new SelectDialog(this);
        selectDialog.setDialogClickCall(this);
        card_obverse_img.setOnClickListener(this);
        card_reverse_img.setOnClickListener(this);
        enter_bt.setOnClickListener(this);
        back_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Creates the presenter and uploader before any click can reach them. An info extra, when
        // present, must be a UserAuthInfo, since it is cast without a check.
        presenter = new EnterpriseActivityPresenter(this);
        upLoadUtils = new UpLoadUtils(this);
        upLoadUtils.setUpLoadCallBack(this);
        Parcelable parcelableExtra = getIntent().getParcelableExtra("info");
        if (parcelableExtra != null) {
            setViewData((UserAuthInfo) parcelableExtra);
        }
    }

    /**
     * Prefills the form from earlier data. The three image strings are kept as the values to
     * submit, so the user can save without uploading them again, and each is loaded into its view
     * with img_def as the placeholder.
     */
    private void setViewData(UserAuthInfo info) {
        busiLicensePic=info.getBusiLicenseImg();
        GlideImgManager.glideLoader(this, busiLicensePic, busiLicense_img,R.drawable.img_def);
        cardObversePic=info.getCardObverseImg();
        GlideImgManager.glideLoader(this, cardObversePic, card_obverse_img,R.drawable.img_def);
        cardReversePic=info.getCardReverseImg();
        GlideImgManager.glideLoader(this, cardReversePic, card_reverse_img,R.drawable.img_def);

        name_edit.setText(info.getRealName());
        card_number.setText(info.getIdcardNum());
        enterprise_code.setText(info.getCreditCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects were created in initData, so these calls expect it to have run.
        presenter.clear();
        upLoadUtils.clear();
    }

    @Override
    public void onClick(View v) {
        // Each image tap records its slot and goes straight to the camera branch of dialogOnclick
        // with index 1.
        switch (v.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
            case R.id.busiLicense_img:
                clickType = 0;
                dialogOnclick(1);
                break;
            case R.id.card_obverse_img:
                clickType = 1;
                dialogOnclick(1);
                break;
            case R.id.card_reverse_img:
                clickType = 2;
                dialogOnclick(1);
                break;
            case R.id.head_img:
                clickType = 3;
                dialogOnclick(1);
                break;
            case R.id.enter_bt:
                // Sends the four picture strings as they stand, with null for any slot neither
                // uploaded nor prefilled, together with the text of each edit field.
                presenter.saveInfo(headerPic, busiLicensePic, cardObversePic, cardReversePic,
                        name_edit.getText().toString(), card_number.getText().toString()
                        , enterprise_code.getText().toString(), enterprise_name.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // An album pick with data has its returned Uri resolved to a file path, which replaces the
        // slot's Uri; a camera result uses the Uri prepared in openCamera. Whether an upload or
        // crop starts depends on the file existing, not on resultCode. Licence and card images go
        // straight to upload with clickType as the index, while the head image is cropped first
        // and uploaded when HEADRE_CROP_REQUEST returns.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            if (clickType == 0) {//business licence
                if(dialogIndex==0&&data!=null) {
                    String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    busiLicenseUri = Uri.fromFile(new File(realPathFromUri));
                }
                if (FileUtils.uriToFile(busiLicenseUri).exists()) {
                    if (FileUtils.uriToFile(busiLicenseUri).exists()) {
                        isSetHead = true;
                        if (clickType == 0) {
                            upLoadUtils.setIndex(clickType);
                            upLoadUtils.upLoad(busiLicenseUri);
                        }
                    }
                }

            } else if (clickType == 1) {//id card front
                if(dialogIndex==0&&data!=null) {
                    String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    cardObverseUri = Uri.fromFile(new File(realPathFromUri));
                }

                if (FileUtils.uriToFile(cardObverseUri).exists()) {
                    upLoadUtils.setIndex(clickType);
                    upLoadUtils.upLoad(cardObverseUri);
                }
            }else if (clickType == 2) {//id card back
                if(dialogIndex==0&&data!=null) {
                    String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    cardReverseUri = Uri.fromFile(new File(realPathFromUri));
                }

                if (FileUtils.uriToFile(cardReverseUri).exists()) {
                    upLoadUtils.setIndex(clickType);
                    upLoadUtils.upLoad(cardReverseUri);
                }
            }else{
                // Any clickType other than 0 to 2 is the head image (onClick only sets 3), and it
                // goes to crop instead of straight to upload.
                if(dialogIndex==0&&data!=null) {
                    String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    headerUri = Uri.fromFile(new File(realPathFromUri));
                }
                if (FileUtils.uriToFile(headerUri).exists()) {
                    crop(headerUri);
                }
            }
        } else if (requestCode == HEADRE_CROP_REQUEST) {
            // crop sets headerCropUri only for clickType 3, so this is the cropped head image
            // written there.
            if (FileUtils.uriToFile(headerCropUri).exists()) {
                isSetHead = true;
                if (clickType == 3) {
                    upLoadUtils.setIndex(clickType);
                    upLoadUtils.upLoad(headerCropUri);
                }

            }
        }
    }

    /**
     * Launches the system crop action on a FileProvider content Uri of the source file, with read
     * and write grants so the cropper can open it. For the head image the output goes to a new
     * photo file, passed both as EXTRA_OUTPUT and as ClipData so the grant flags cover it. The
     * extras ask for a 1:1 crop scaled to 120 by 120 JPEG.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // getPackageName() is the FileProvider authority, so the manifest provider must declare
        // that same string or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName(), FileUtils.uriToFile(uri)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File photoPath = FileUtils.getPhotoPath(this);
        if (clickType == 3) {
            headerCropUri = Uri.fromFile(photoPath);
            Uri cropOutUri = FileProvider.getUriForFile(this, getPackageName(), photoPath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutUri);
            intent.setClipData(ClipData.newRawUri(null, cropOutUri));
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, HEADRE_CROP_REQUEST);
    }

    @Override
    public void dialogOnclick(int index) {
        // On API 23 and above, the camera or album opens only after permissionsResult reports
        // back; below that it opens at once. An index other than 0 or 1 only stores dialogIndex.
        dialogIndex=index;
        if (index==1) {
            if (Build.VERSION.SDK_INT>=23) {
                setPermissions(permissions,cameraPermissCode);
            } else {
                openCamera(1);
            }
        } else if (index==0) {
            if (Build.VERSION.SDK_INT >= 23) {
                setPermissions(permissions, albumPermissCode);
            } else {
                openCamera(0);
            }
        }
    }
    private void openCamera(int index){
        // Makes a new photo path and stores its file Uri in the current slot's field, so
        // onActivityResult knows which file to check. This local headerUri shadows the field of
        // the same name, which is why the head slot assigns through this.
        Uri headerUri = Uri.fromFile(FileUtils.getPhotoPath(this));
        Intent intent = null;
        if (index==1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else{
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (clickType == 0) {
            busiLicenseUri = headerUri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, busiLicenseUri);
        }
        if (clickType == 1) {
            cardObverseUri = headerUri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cardObverseUri);
        }
        if (clickType == 2) {
            cardReverseUri = headerUri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cardReverseUri);
        }
        if (clickType == 3) {
         this.headerUri=headerUri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.headerUri);
        }
        // From Android 7 the camera must get the output file as a content:// Uri of the FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName(), FileUtils.uriToFile(headerUri)));
        // The content Uri put last replaces the file Uri set for the same key above, so the camera
        // receives the FileProvider form while the slot field keeps the file form for
        // FileUtils.uriToFile.
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    @Override
    public void permissionsResult(int result, int code) {
        super.permissionsResult(result, code);
        // Nothing opens unless result is 1; then a match with cameraPermissCode opens the camera
        // and any other code opens the album.
        if(result==1) {
            if (code == cameraPermissCode) {
              openCamera(1);
            } else {
                openCamera(0);
            }
        }
    }

    @Override
    public void upLoadResult(String result, File file) {
        // Uses the index set before upload to choose which picture string takes the returned
        // value, then shows the local file rather than the returned string. A null result leaves
        // every field and view unchanged. For example, an upload started with index 2 stores its
        // result in cardReversePic and loads cardReverseUri into card_reverse_img.
        upLoadType = upLoadUtils.getIndex();
        if (result!=null) {
            if(upLoadType == 0) {
                busiLicensePic = result;
                GlideImgManager.glideLoader(this, busiLicenseUri, busiLicense_img,R.drawable.img_def);
            }else if(upLoadType == 1){
                cardObversePic=result;
                GlideImgManager.glideLoader(this, cardObverseUri, card_obverse_img,R.drawable.img_def);
            }else if(upLoadType == 2){
                cardReversePic=result;
                GlideImgManager.glideLoader(this, cardReverseUri, card_reverse_img,R.drawable.img_def);
            }else{
                headerPic=result;
                // The head view shows the cropped file, not the original photo.
                GlideImgManager.glideLoader(this,headerCropUri,head_img,0,R.drawable.head_img_def);
            }
        }
        }

    /**
     * Shows UpResultDialog with initIndex 0 as a fragment dialog tagged testdialog.
     */
    public void upSuccess() {
        UpResultDialog dialog = new UpResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("initIndex", 0);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "testdialog");
    }
}
