/*
 * Driver verification screen. It collects a portrait, both sides of an ID card, a driving licence
 * and a vehicle licence, plus real name and ID number, and submits them through
 * DriverActivityPresenter. Tapping an image stores its slot in clickType and opens a one-picture
 * GoodsPhotoDialog. The picked file comes back in onActivityResult, is tagged with that slot
 * through UpLoadUtils.setIndex and uploaded. upLoadResult then stores the returned URL in the
 * matching field and displays it. An "info" extra prefills every field, and the submit button
 * sends the five URL strings.
 */
package com.alvarex.role.activity;

import android.content.Intent;
import android.glideutils.GlideImgManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.tool.EditTextInputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.lzy.imagepicker.bean.ImageItem;
import com.alvarex.driver.R;
import com.alvarex.enums.SelectPhotoEnum;
import com.alvarex.goods_photo_dialog.GoodsPhotoDialog;
import com.alvarex.role.presenter.DriverActivityPresenter;
import com.alvarex.role.presenter.UpLoadUtils;
import com.alvarex.role.presenter.UserAuthInfo;
import com.alvarex.role.widget.SelectDialog;
import com.alvarex.role.widget.UpResultDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 司机认证
 * */
public class DriverAuthActivity extends BaseActivity implements View.OnClickListener, UpLoadUtils.UpLoadCallBack {

    @Override
    public int getLayout() {
        return R.layout.activity_driver_auth;
    }

    @Override
    public void setBase() {

    }

    @BindView(R.id.driver_img)
   ImageView driver_img;//头像
    @BindView(R.id.back_bt)
    FrameLayout back_bt;//返回按钮
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.card_obverse_img)
    ImageView card_obverse_img;//身份证正面
    @BindView(R.id.card_reverse_img)
    ImageView card_reverse_img;//身份证反面
    @BindView(R.id.vehicle_license_img)
    ImageView vehicle_license_img;//行驶证
    @BindView(R.id.driver_license_img)
    ImageView driver_license_img;//驾驶证
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.card_number)
    EditText card_number;
    @BindView(R.id.enter_bt)
    Button enter_bt;

    private SelectDialog selectDialog;
    boolean isSetHead=false;
    /**
     * Records which slot the next uploaded image belongs to. It must be set before the photo dialog
     * opens; the upload carries it (UpLoadUtils' index), so a slot tapped before an upload returns
     * does not take that result.
     */
    int clickType=0;//上传的类型 0头像 1身份证正面 2身份证反面 3驾驶证 4行驶证
    /**
     * Slot read back from UpLoadUtils when a result arrives; it decides which URL field and which
     * view take the uploaded URL.
     */
    int upLoadType=0;
    final int PHOTO_REQUEST = 111;
    Uri driverUri=null,
    cardObverseUri=null,
            cardReverseUri=null,
            driverLicenseUri=null,
            vehicleLicenseUri=null;
    DriverActivityPresenter presenter;
    UpLoadUtils upLoadUtils;

    /**
     * Remote image URLs, filled from the "info" extra if present and replaced by upload results.
     * They are exactly what saveInfo sends, so a slot never filled stays null.
     */
    String driverPic,//司机照片url
           vehicleLicensePic,//行驶证图片url
           driverLicensePic,//驾驶证图片url
           cardObversePic,//身份证正面图片
           cardReversePic;//身份证反面
    @Override
    public void initView() {
        ll_tv.setText("司机认证");
        back_bt.setOnClickListener(this);
        driver_img.setOnClickListener(this);
        selectDialog=new SelectDialog(this);
        card_obverse_img.setOnClickListener(this);
        card_reverse_img.setOnClickListener(this);
        driver_license_img.setOnClickListener(this);
        vehicle_license_img.setOnClickListener(this);
        enter_bt.setOnClickListener(this);

        EditTextInputFilter.setEditTextInputSpace(name_edit);
        EditTextInputFilter.setEditTextInputSpace(card_number);
    }
    @Override
    public void initData() {
        // The presenter and uploader live for the activity and are cleared in onDestroy. The
        // activity registers itself as the upload callback before any upload can start.
        presenter=new DriverActivityPresenter(this);
        upLoadUtils=new UpLoadUtils(this);
        upLoadUtils.setUpLoadCallBack(this);
        // When present, the extra is cast to UserAuthInfo to prefill the form; without it every
        // field starts empty.
        Parcelable driverUser = this.getIntent().getParcelableExtra("info");
        if(driverUser!=null){
            setViewData((UserAuthInfo) driverUser);
        }
    }

    private void setImageItems(ArrayList<ImageItem> imageItems){
        Uri uri = Uri.parse("file:///" + imageItems.get(0).path);
        // The slot is handed to the uploader just before the upload so upLoadResult can read it
        // back from there.
        upLoadUtils.setIndex(clickType);
        upLoadUtils.upLoad(uri);
    }
    private GoodsPhotoDialog photoDialog;
    /**
     * 显示 相机或相册对 话 框
     */
    private void showGoodsPhotoDialog() {
        // Created on the first image tap and reused afterwards, with the one-picture limit set
        // only at creation.
        if (photoDialog == null) {
            photoDialog = new GoodsPhotoDialog(this);
            photoDialog.setSelectLimit(1);
        }
        photoDialog.show();
    }


    /**
     *
     * 设置页面数据
     * */
    public void setViewData(UserAuthInfo driverUser){
            // Each URL is both stored and shown with img_def as placeholder. A submit with no new
            // uploads therefore resends the prefilled URLs.
            driverLicensePic=driverUser.getDriverLicenceImg();
            GlideImgManager.glideLoader(this, driverLicensePic, driver_license_img, R.drawable.img_def);
            vehicleLicensePic=driverUser.getDrivingLicenceImg();
            GlideImgManager.glideLoader(this, vehicleLicensePic, vehicle_license_img, R.drawable.img_def);
            driverPic=driverUser.getPeopleCarImg();
            GlideImgManager.glideLoader(this, driverPic, driver_img, R.drawable.img_def);
            name_edit.setText(driverUser.getRealName());
            card_number.setText(driverUser.getIdcardNum());
            cardObversePic=driverUser.getCardObverseImg();
            GlideImgManager.glideLoader(this, cardObversePic, card_obverse_img, R.drawable.img_def);
            cardReversePic=driverUser.getCardReverseImg();
            GlideImgManager.glideLoader(this, cardReversePic, card_reverse_img, R.drawable.img_def);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
        upLoadUtils.clear();
    }

    public void upSuccess() {
        // Shows an UpResultDialog fragment with "initIndex" 1 in its arguments and type 0, under
        // the tag "testdialog".
        UpResultDialog upResultDialog=new UpResultDialog();
        Bundle bundle=new Bundle();
        bundle.putInt("initIndex",1);
        upResultDialog.setArguments(bundle);
        upResultDialog.setType(0);
        upResultDialog.show(getSupportFragmentManager(), "testdialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.driver_img:
               clickType=0;
                showGoodsPhotoDialog();

                break;
            case R.id.card_obverse_img:
                clickType=1;
                showGoodsPhotoDialog();
                break;
            case R.id.card_reverse_img:
                clickType=2;
                showGoodsPhotoDialog();
                break;
            case R.id.driver_license_img:
                clickType=3;
                showGoodsPhotoDialog();
                break;
            case R.id.vehicle_license_img:
                clickType=4;
                showGoodsPhotoDialog();
                break;
            case R.id.enter_bt:
                // Sends the current URL fields and the edit boxes' text as typed. Any image slot
                // not yet filled is passed as null.
                presenter.saveInfo(driverPic,
                                   cardObversePic,//司机身份证正面
                                   cardReversePic,//司机身份证反面
                                   name_edit.getText().toString(),//真实姓名
                                   card_number.getText().toString(),//身份证号
                                   driverLicensePic,//驾驶证
                                   vehicleLicensePic//行驶证
                                    );
                break;
        }
    }
    //选择图片返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with data is handled, and any other code is ignored. Camera and
        // album requests are treated the same, each returning the picked items under
        // "extra_result_items".
        if (resultCode == 1004) {
            if (data != null) {
                if (requestCode == SelectPhotoEnum.CAMERA.getCode()) {
                    setImageItems((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                } else if (requestCode == SelectPhotoEnum.ALBUM.getCode()) {
                    setImageItems((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                }
            }
        }
    }


    //图片上传回调
    @Override
    public void upLoadResult(String url,File file) {
        // The slot comes from the uploader rather than clickType, so it reflects the index set for
        // the most recent upload.
        upLoadType=upLoadUtils.getIndex();
        // A null URL leaves every field and image unchanged, and an index outside 0 to 4 is
        // ignored.
        if(url!=null){
            if(upLoadType==0){//司机照片
                driverPic=url;
                // Only the portrait uses driver_icon as its placeholder; the other slots use
                // img_def.
                GlideImgManager.glideLoader(this, driverPic, driver_img, R.drawable.driver_icon);

            }else if(upLoadType==1){//司机身份正面
                cardObversePic=url;
                GlideImgManager.glideLoader(this, cardObversePic, card_obverse_img, R.drawable.img_def);
            }else if(upLoadType==2){//司机身份反面
                cardReversePic=url;
                GlideImgManager.glideLoader(this, cardReversePic, card_reverse_img, R.drawable.img_def);
            }else if(upLoadType==3){//驾驶证
                driverLicensePic=url;
                GlideImgManager.glideLoader(this, driverLicensePic, driver_license_img, R.drawable.img_def);
            }
            else if(upLoadType==4){//行驶证
                vehicleLicensePic=url;
                GlideImgManager.glideLoader(this, vehicleLicensePic, vehicle_license_img, R.drawable.img_def);
            }
        }
    }

}
