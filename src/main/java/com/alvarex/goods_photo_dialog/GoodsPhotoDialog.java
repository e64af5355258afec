/*
 * Shows a bottom dialog with camera, album and cancel entries, and turns a tap on camera or album
 * into a startActivityForResult call on the owning activity for the image picker's grid screen.
 * The constructor builds the dialog and sets up the shared ImagePicker singleton: its image
 * loader, no camera tile, no crop and 1000 by 1000 output. show() then copies this instance's
 * select limit and multi-select flag into that same singleton, so settings made between
 * construction and show() take effect. The request code comes from SelectPhotoEnum, so the
 * activity's result handler can tell camera results from album results by it.
 */
package com.alvarex.goods_photo_dialog;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.SelectPhotoEnum;
import com.alvarex.utils.GoodsGlideImageLoader;

public class GoodsPhotoDialog implements  View.OnClickListener{


    /**
     * Most images the album picker lets the user choose. It reaches ImagePicker only inside
     * show(), so setSelectLimit must be called before show() to apply.
     */
    private int selectLimit=3;

    /**
     * Nothing in the shown code changes this, so show() always turns multi-select on.
     */
    private boolean multiMode=true;

    private BaseActivity activity;

    public int getSelectLimit() {
        return selectLimit;
    }
    private Dialog dialog;

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    private TextView cancel_tv,camera_tv,album_tv;

    public interface WeightCall{
        void setWeight(String weight);
        void setVolume(String volume);
    }



    public GoodsPhotoDialog(BaseActivity activity) {
        this.activity = activity;
        // The field is still null while the constructor runs, so this block runs once for each
        // instance.
        if(dialog==null){
            dialog=new Dialog(activity,R.style.goods_photo_dialog);
            dialog.setContentView(R.layout.goods_photo_dialog);
            dialog.setCancelable(true);

            cancel_tv=dialog.findViewById(R.id.cancel_tv);
            cancel_tv.setOnClickListener(this);
            camera_tv=dialog.findViewById(R.id.camera_tv);
            camera_tv.setOnClickListener(this);

            album_tv=dialog.findViewById(R.id.album_tv);
            album_tv.setOnClickListener(this);

            // ImagePicker is a shared singleton, so these settings stay in force for any later
            // picker use until something changes them.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GoodsGlideImageLoader());
            imagePicker.setShowCamera(false);
            imagePicker.setCrop(false);
            imagePicker.isFreeCrop=false;
            imagePicker.setOutPutX(1000);
           imagePicker.setOutPutY(1000);

        }
    }


    public void show(){
        //相册可以选择几个
        ImagePicker.getInstance().setSelectLimit(selectLimit);
        //是否可以多选
        ImagePicker.getInstance().setMultiMode(multiMode);
        dialog.show();
        Window window = dialog.getWindow();
        // The dialog is anchored to the bottom, full width, with height fitted to its content. The
        // edited params only take effect at the setAttributes call at the end.
        WindowManager.LayoutParams  params= window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        Log.i("OkGo",selectLimit+"===="+multiMode);
        // For cancel_tv, code stays 0 and intent stays null, so only the dismiss at the end runs.
        int code = 0;
        Intent intent=null;
        switch (v.getId()){
            case R.id.camera_tv:
                code=SelectPhotoEnum.CAMERA.getCode();
                intent=new Intent(activity, ImageGridActivity.class);
                // The "TAKE" extra marks this launch of ImageGridActivity as a camera capture
                // rather than an album pick.
                intent.putExtra("TAKE",true);
                break;
            case R.id.album_tv:
                intent=new Intent(activity, ImageGridActivity.class);
                code=SelectPhotoEnum.ALBUM.getCode();
                break;
        }
        if(intent!=null){
            activity.startActivityForResult(intent,code);
        }
        dialog.dismiss();
    }
}
