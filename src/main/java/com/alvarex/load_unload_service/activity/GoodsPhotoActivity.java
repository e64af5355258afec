/*
 * Collects a free-text remark and up to three photos for the goods, then returns them to the
 * calling screen. Quick-pick phrases append to the remark; add_bt opens SelectDialog, whose choice
 * goes through a permission request on API 23 and above, then opens the camera or gallery.
 * onActivityResult passes the image to UpLoadUtils, whose callback upLoadResult shows it in the
 * next free slot and records its URL. Confirm returns the remark and the URL list with result code
 * 1.
 */
package com.alvarex.load_unload_service.activity;

import android.Manifest;
import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.tool.FileUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.role.presenter.UpLoadUtils;
import com.alvarex.role.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;

public class GoodsPhotoActivity extends BaseActivity implements View.OnClickListener, SelectDialog.DialogClickCall, UpLoadUtils.UpLoadCallBack {

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.remarks_edit)
    EditText remarks_edit;
    @BindView(R.id.add_bt)
    Button add_bt;
    @BindView(R.id.img_linear)
    LinearLayout img_linear;
    @BindView(R.id.enter_bt)
    Button enter_bt;

    private SelectDialog selectDialog;
    private UpLoadUtils upLoadUtils;
    /**
     * Output file for the camera, set again on every openCamera call; onActivityResult checks it
     * after a camera capture.
     */
    private Uri photoUri;
    /**
     * Uploaded image URLs in display order; the size also indexes the next free ImageView slot in
     * img_linear.
     */
    private ArrayList<String> img = new ArrayList<>();
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Request codes for the permission flow: permissionsResult treats 11 as camera and any other
     * code as gallery.
     */
    int cameraPermissCode = 11;
    int albumPermissCode = 12;

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("货物照片和其他要求");
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        add_bt.setOnClickListener(this);
        enter_bt.setOnClickListener(this);
        selectDialog = new SelectDialog(this);
        selectDialog.setDialogClickCall(this);

        // Prefills the remark from the caller, so reopening the screen shows earlier input.
        String remark = getIntent().getStringExtra("remark");
        remarks_edit.setText(remark);

        // Earlier URLs are replayed through upLoadResult with no file, so they fill slots in order
        // like new uploads; for example, two URLs fill slots 0 and 1 and add_bt stays visible.
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        if(imgs !=null && imgs.size() >0){
            for(int i = 0; i<imgs.size();i++){
                upLoadResult(imgs.get(i),null);
            }
        }
    }

    @Override
    public void initData() {
        upLoadUtils = new UpLoadUtils(this);
        upLoadUtils.setUpLoadCallBack(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.tv01:
                // The current text is trimmed, then the phrase and a "、" separator are appended.
                // Example: "X、" plus a cell reading "Y" gives "X、Y、".
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv01.getText().toString() + "、");
                //将光标设置为在最后面
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv02:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv02.getText().toString() + "、");
                //将光标设置为在最后面
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv03:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv03.getText().toString() + "、");
                //将光标设置为在最后面
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv04:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv04.getText().toString() + "、");
                //将光标设置为在最后面
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.add_bt:
                selectDialog.show();
                break;
            case R.id.enter_bt:
                Intent intent = new Intent();
                // The remark is sent untrimmed, and imgs carries every URL shown, including ones
                // passed in at start.
                intent.putExtra("remark",remarks_edit.getText().toString());
                intent.putExtra("imgs",img);
                setResult(1,intent);
                finish();
                break;
        }
    }

    @Override
    public void permissionsResult(int what, int requestCode) {
        super.permissionsResult(what, requestCode);
        // Opening continues only when what is 1; the request code picks camera or gallery.
        if (what == 1) {
            if (requestCode == cameraPermissCode) {
                openCamera(1);
            } else {
                openCamera(0);
            }
        }
    }

    @Override
    public void dialogOnclick(int which) {
        // which 1 means camera and 0 means gallery; any other value does nothing. Below API 23,
        // permissions are granted at install, so the picker opens at once.
        if (which == 1) {
            if (Build.VERSION.SDK_INT >= 23) {
                setPermissions(permissions, cameraPermissCode);
            } else {
                openCamera(1);
            }
        } else if (which == 0) {
            if ((Build.VERSION.SDK_INT >= 23)) {
                setPermissions(permissions, this.albumPermissCode);
            } else {
                openCamera(0);
            }
        }
    }

    /**
     * what doubles as the request code, so onActivityResult reads 0 as gallery and any other code
     * as camera.
     */
    private void openCamera(int what) {
        photoUri = Uri.fromFile(FileUtils.getPhotoPath(this));
        Intent intent;
        if (what == 1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The output extra is added to both intents, but only the camera branch later reads
        // photoUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, what);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick with no data returns early; resultCode is not checked on either branch.
        if (requestCode == 0) {
            if (data == null) return;
            Uri uri = data.getData();
            upLoadUtils.upLoad(uri);
        } else {
            // A camera result is uploaded only if a file exists at photoUri.
            if (FileUtils.uriToFile(photoUri).exists()) {
                upLoadUtils.upLoad(photoUri);
            }
        }
    }


    @Override
    public void upLoadResult(String url, File file) {
        // The slot index is read before the add: the first URL goes to child 0, the second to
        // child 1. This needs img_linear to hold an ImageView at each index used.
        ImageView imageView = (ImageView) img_linear.getChildAt(img.size());
        imageView.setVisibility(View.VISIBLE);
        GlideImgManager.glideLoader(this, url, imageView, 0);
        img.add(url);
        // Hiding add_bt at three images stops further picks through the dialog.
        if(img.size() >= 3){
            add_bt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the upload helper that initData created.
        upLoadUtils.clear();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_goods_photo;
    }
}
