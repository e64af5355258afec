/*
 * Requests another user's profile by userId, with the driver auth type. It passes the raw reply to
 * UserInfoModel, which parses it and calls the activity back. Request failures become a network
 * toast.
 */
package com.alvarex.presenter.other_user;

import android.widgetv2.BaseActivity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.model.other_user.OtherUserModel;
import com.alvarex.model.user_info.IUserInfoModelCall;
import com.alvarex.model.user_info.UserInfoModel;
import com.alvarex.presenter.base.BasePresenter;

/**
 * 其他用户个人中心中间类
 */

public class OtherUserPresenter extends BasePresenter {
    private BaseActivity activity;
    private OtherUserModel model;
    private String userId;

    public OtherUserPresenter(String userId, BaseActivity activity) {
        this.userId = userId;
        this.activity = activity;
        model = new OtherUserModel(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean isre) {
        super.load(isre);
        if (isre)
            activity.showProgress(activity);
        HttpParams params = new HttpParams();
        // userId comes from the constructor and is the same id later passed to setUserInfo.
        params.put("userId", userId);
        params.put("authType", UserTypeEnum.DRIVERID.getCode().intValue());
        model.load(params);
    }

    /**
     * 与 UserInfoModel.getOtherUserInfo 同一接口，交给它解析后回调页面
     */
    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        // A new UserInfoModel is created for each reply. The activity must implement
        // IUserInfoModelCall, or the cast throws ClassCastException.
        new UserInfoModel((IUserInfoModelCall) activity).setUserInfo(response, userId);
    }

    @Override
    public void onError(Response<String> response) {
        // Any request failure shows the same generic network-error toast.
        activity.onErrToast("网络异常，请检查您的网络");
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }
}
