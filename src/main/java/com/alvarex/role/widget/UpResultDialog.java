/*
 * Shows a result message in a dialog fragment with one button whose action depends on type. Type 0
 * records the user as certified and closes the host activity, type 2 opens the login screen and
 * closes the host, and type 3 reopens the matching authentication form with the stored info.
 * Callers set the text, type and user details through the setters before showing.
 * onSaveInstanceState stores them, onCreateDialog restores them after recreation, and onResume
 * sizes the window to its content, applies the gravity and blocks cancelling.
 */
package com.alvarex.role.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.role.activity.EnterpriseActivity;
import com.alvarex.role.activity.PersonalActivity;
import com.alvarex.role.presenter.UserAuthInfo;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;

public class UpResultDialog extends DialogFragment {
    private String title;
    private String msg;
    private Context context;
    private TextView title_tv;
    private TextView msg_tv;
    private Button know_bt;
    private  View view;
    /**
     * Applied to the window in onResume. It defaults to centered and is saved and restored with
     * the other values.
     */
    private  int gravity=Gravity.CENTER;
    /**
     * Passed to the reopened form as the "info" extra and read to choose between the personal and
     * enterprise forms for a shipper. It is stored in the bundle as a Parcelable.
     */
    private UserAuthInfo info;
    private  int type;
    private  int userType;
    private  int shipperType;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. After
     * recreation the fields come back from the saved bundle rather than from the setters.
     */
    public UpResultDialog() {

    }
    public void setText(String title,String msg){
        this.title=title;
        this.msg=msg;
    }
    public void setUserType( int userType,int shipperType,UserAuthInfo info){
           this.userType=userType;
           this.shipperType=shipperType;
           this.info=info;
    }
    public void setType(int type){
        this.type=type;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context=getActivity();
        // Values given through the setters are lost when the fragment is recreated, so each one is
        // read back from the keys written in onSaveInstanceState. A missing gravity falls back to
        // centered.
        if(savedInstanceState!=null){
            title=savedInstanceState.getString("title");
            msg=savedInstanceState.getString("msg");
            type=savedInstanceState.getInt("type");
            userType=savedInstanceState.getInt("userType");
            shipperType=savedInstanceState.getInt("shipperType");
            gravity=savedInstanceState.getInt("gravity",Gravity.CENTER);
            info=savedInstanceState.getParcelable("info");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FullScreen);
        // A view supplied through setContentView skips the inflation, the text binding and the
        // button listener below. The built-in layout is used only when no view was given.
        if(view==null){
        view = LayoutInflater.from(context).inflate(R.layout.up_result_dialog, null);
        // The title and message are filled in only when a title was set, so a message without a
        // title is not shown.
        if(title!=null){
            title_tv=view.findViewById(R.id.title_tv);
            msg_tv=view.findViewById(R.id.msg_tv);
            title_tv.setText(title);
            msg_tv.setText(msg);

        }
        know_bt=view.findViewById(R.id.know_bt);
        // Type 3 (review failed) relabels the button for editing; the click handler below reopens
        // the form for that case.
        if(type==3){
            know_bt.setText("点击修改");
        }
        know_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==0){
      // Writes the certified code both to shared preferences and to the cached user so the two
      // agree. The host activity is then finished, and the return skips the shared dismiss call at
      // the end of the handler.
      SharedPreferencesUtils.getSharedPreferencesUtils(getActivity().getApplication()).put("isAuth", UserIsAuthEnum.CERTIFICATION.getCode());
      ConfigUtils.getUser().setIsAuth(UserIsAuthEnum.CERTIFICATION.getCode());
                    dismiss();
                    getActivity().finish();
                    return;
                }else if(type==2){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }else if(type==3){//审核失败
               // Drivers go to the driver form, and shippers go to the personal or enterprise form
               // according to info's type. Any other userType leaves intent null, so the dialog is
               // only dismissed. For a shipper, info must be non-null or getType throws.
               Intent intent=null;
                    if(userType== UserTypeEnum.DRIVERID.getCode()){//司机
                        intent=new Intent(getActivity(), DriverAuthActivity.class);
                    }else if(userType==UserTypeEnum.SHIPPERID.getCode()){//货主
                        if(info.getType()== UserTypeEnum.PERSONAL.getCode()){//个人
                            intent =new Intent(getActivity(), PersonalActivity.class);
                        }else{//企业
                            intent =new Intent(getActivity(), EnterpriseActivity.class);
                        }
                    }if(intent!=null){
                        intent.putExtra("info",info);
                        getActivity().startActivity(intent);
                    }
                }
                    // Reached for types 2 and 3 and for any other value. Type 0 has already
                    // returned.
                    dismiss();
            }
        });}
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title",title);
        outState.putString("msg",msg);
        outState.putInt("type",type);
        outState.putInt("userType",userType);
        outState.putInt("shipperType",shipperType);
        outState.putInt("gravity",gravity);
        outState.putParcelable("info",info);
    }

    public void setContentView(View view) {
        this.view = view;
    }

    public View getContentView() {
        return view;
    }



    public void setGravity(int gravity) {
        this.gravity=gravity;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by this point, so its size and gravity are applied here on
        // every resume.
        Window dialogWindow =getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity=gravity;
        dialogWindow.setAttributes(params);
        // With cancelling turned off, the back key and taps outside the dialog do not close it, so
        // the button is the way out.
        setCancelable(false);
    }
}
