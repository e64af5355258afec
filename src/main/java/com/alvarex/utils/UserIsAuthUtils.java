/*
 * Decides where a user goes after login, and what to show for each authentication state, using the
 * stored user type and status. auth either opens the home screen or shows an identity-mismatch
 * dialog. authStatus maps the cached isAuth value to a next step and a return code. For a failed
 * certification it registers itself as the callback of UserAuthFailUtis, so the later authInfo
 * call reuses the type and activity that authStatus stored first.
 */
package com.alvarex.utils;

import android.content.Intent;
import android.widgetv2.BaseActivity;

import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.home.HomeActivity;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.role.presenter.UserAuthInfo;
import com.alvarex.role.widget.UpResultDialog;
import com.alvarex.start.activity.StartActivity;

public class UserIsAuthUtils implements IUserAuthFailUtisCall {

    private int type;
    private BaseActivity activity;

    public void setType(int type) {
        this.type = type;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * @param type 用户登陆的类型
     * @param isAuth 用户的认证状态
     */
    public void auth(BaseActivity activity, int type, int isAuth) {
        this.activity = activity;
        this.type = type;
        // Drivers and uncertified accounts go straight to the home screen with the task stack
        // cleared; any other type with a certification status is refused.
        if (type == UserTypeEnum.DRIVERID.getCode() || isAuth == UserIsAuthEnum.UNCERTIFIED.getCode()) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            UpResultDialog upResultDialog = new UpResultDialog();
            upResultDialog.setType(2);
            String s = "您的账号已认证"
                    + (type == UserTypeEnum.COMPLETE.getCode() ? "装卸队长" : "货主") + "，请更换账号登陆";
            upResultDialog.setText("身份错误", s);
            try {
                upResultDialog.show(activity.getSupportFragmentManager(), "tag");
            } catch (Exception e) {
                activity.onErrToast("身份错误");
                if (activity instanceof StartActivity) {
                    ((StartActivity) activity).nextLoginPage();
                }
            }

        }
    }

    @Override
    public void authInfo(UserAuthInfo userAuthInfo) {
        UpResultDialog upResultDialog = new UpResultDialog();
        upResultDialog.setType(3);
        // Relies on the type and activity fields set earlier by authStatus or auth, because this
        // runs later from the network callback.
        upResultDialog.setUserType(type, userAuthInfo.getType(), userAuthInfo);
        upResultDialog.setText("认证失败", userAuthInfo.getReason());
        upResultDialog.show(activity.getSupportFragmentManager(), "tag");
    }

    /**
     * 获取认证状态
     */
    public int authStatus(BaseActivity activity) {
        setActivity(activity);
        // The type comes from shared preferences, while each isAuth check below reads ConfigUtils.
        setType(SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).getUser().getType());
        if (ConfigUtils.getUser().getIsAuth() == UserIsAuthEnum.UNCERTIFIED.getCode()) {
            activity.startActivity(new Intent(activity, DriverAuthActivity.class));
            return UserIsAuthEnum.UNCERTIFIED.getCode();
        } else if (ConfigUtils.getUser().getIsAuth() == UserIsAuthEnum.CERTIFICATION_FAIL.getCode()) {
            new UserAuthFailUtis(this, activity).getUserAuthInfo();
            // Returns the UNCERTIFIED code while the request is still in flight; the failure
            // dialog appears later through authInfo.
            return UserIsAuthEnum.UNCERTIFIED.getCode();
        } else if (ConfigUtils.getUser().getIsAuth() == UserIsAuthEnum.CERTIFICATION.getCode()) {
            UpResultDialog upResultDialog = new UpResultDialog();
            upResultDialog.setType(1);
            upResultDialog.setText("认证中", "您的认证申请正在审核中，请耐心等待");
            upResultDialog.show(activity.getSupportFragmentManager(), "tag");
            return UserIsAuthEnum.CERTIFICATION.getCode();
        } else if (ConfigUtils.getUser().getIsAuth() == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
            return UserIsAuthEnum.CERTIFICATION_SUCCE.getCode();
        }
        // Any status that matches none of the four enum codes returns -1 and shows nothing.
        return -1;
    }
}
