/*
 * Presenter for the pay-password screen, which sends either a password change (old, new and
 * repeated password through modifyPaymentPwd) or a reset (phone, verification code and new
 * password through load). setBody must run first, because both requests read only the fields it
 * stores. Each request hands a JSON body to SetPayPwdModel, and the reply comes back through
 * setResponse or onError, which drive the activity. pageType only picks the wording of the generic
 * failure toasts. setBase registers the model and the activity with the base class.
 */
package com.alvarex.presenter.pay_pwd;

import com.lzy.okgo.model.Response;
import com.alvarex.model.pay_pwd.SetPayPwdModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.pay_pwd.SetPayPwdActivity;

import org.json.JSONObject;

public class SetPayPwdPresenter extends BasePresenter {

    private SetPayPwdActivity activity;
    /**
     * Read only when choosing the fallback failure toast in onError and in the catch block of
     * setResponse.
     */
    private int pageType;           //1、修改密码；其他、重置密码

    private String againPwd;        //再次输入的密码
    private String code;            //验证码
    private String phone;           //手机号
    private String pwd;             //新密码
    private String oldPwd;          //原始密码
    private SetPayPwdModel model;

    public SetPayPwdPresenter(int pType, SetPayPwdActivity mActivity) {
        pageType = pType;
        activity = mActivity;
        model = new SetPayPwdModel(this);
    }


    /**
     * The status is read from "code", or from "errno" when "code" is absent. 0 tells the activity
     * to show success state 1, and 401 sends the user to login. Any other status toasts the
     * server's "msg" and resets the activity's inputs. If the reply is not JSON or lacks a status
     * key, the pageType-based failure toast is shown and no reset happens.
     */
    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try{
            JSONObject mObj = new JSONObject(s);
            int code;
            if(mObj.has("code")){
                code=mObj.getInt("code");
            }else {
                code=mObj.getInt("errno");
            }
            if (code == 0) {
                activity.setViewData(1);
            } else if (code == 401) {
                activity.goLogin();
            } else{
                if (pageType == 1) {
                    activity.onErrToast( mObj.getString("msg"));
                } else {
                    activity.onErrToast( mObj.getString("msg"));
                }
                activity.reset();
            }
        }catch (Exception e){
            if (pageType == 1) {
                activity.onErrToast("修改密码失败");
            } else {
                activity.onErrToast("重置密码失败");
            }
        }
    }

    /**
     * Transport failure: only a toast is shown, and the inputs are not reset.
     */
    @Override
    public void onError(Response<String> response) {

        if (pageType == 1) {
            activity.onErrToast("修改密码失败");
        } else {
            activity.onErrToast("重置密码失败");
        }
    }


    /**
     * 修改支付密码
     */
    public void modifyPaymentPwd(){
        activity.showProgress(activity);
        JSONObject body = new JSONObject();
        // Any exception from put is swallowed, so the request is still sent with whatever keys
        // were added.
        try {
            body.put("againPwd", againPwd);
            body.put("newPassword", pwd);
            body.put("oldPassword", oldPwd);
        }catch (Exception e){
        }
        // The model's reply later arrives through setResponse or onError.
        model.modifyPaymentPwd(body);
    }

    /**
     * 设置参数
     *
     * @param againPwd 再次输入的密码
     * @param pCode    验证码
     * @param pPhone   手机号
     * @param pPwd     密码
     * @param pOldPwd  原始密码
     */
    public void setBody(String againPwd, String pCode, String pPhone, String pPwd, String pOldPwd) {
        // Only stores values; nothing is sent until modifyPaymentPwd or load is called.
        this.againPwd=againPwd;
        this.code= pCode;
        this.phone=pPhone;
        this.pwd=pPwd;
        this.oldPwd = pOldPwd;
    }

    @Override
    public void setBase() {
        setBaseModel(model);
        setBaseWidget(activity);
    }

    @Override
    public void load(boolean isProgress) {
        // The base load runs first; the progress dialog is shown only when the caller asks for it.
        super.load(isProgress);
        if (isProgress) {
            activity.showProgress(activity);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("againPwd", pwd);
            body.put("code", code);
            body.put("phone", phone);
            body.put("pwd", pwd);
        }catch (Exception e){
        }
        // Reset request: the body carries phone, code and pwd from the last setBody call.
        model.load(body);
    }

    @Override
    public void onStart() {
    }
}
