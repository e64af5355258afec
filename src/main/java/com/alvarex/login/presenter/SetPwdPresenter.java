/*
 * Reset-password presenter. setPwd checks the password length, then posts phone, code and
 * password. On result code 0 it calls SetPwdActivity.setPwdSuccess; otherwise it toasts the
 * server's msg. The progress dialog opened at the start is closed on every path.
 */
package com.alvarex.login.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.login.activity.SetPwdActivity;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class SetPwdPresenter {

    SetPwdActivity activity;

    public SetPwdPresenter(SetPwdActivity activity){
        this.activity = activity;
    }

    public void setPwd(String phone, String code, String pwd){
        // The dialog opens before validation, so the rejection branch below must dismiss it itself
        // because no request will reach onFinish.
        activity.showProgress(activity);
        if (pwd == null || pwd.length() < 4 || pwd.length() > 12) {
            activity.dismissProgress();
            activity.onErrToast("请输入4到12位密码");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // "againpwd" and "pwd" both get the same value, since the activity has already checked
            // that both entries match.
            jsonObject.put("againpwd", pwd);
            jsonObject.put("code", code);
            jsonObject.put("phone", phone);
            jsonObject.put("pwd", pwd);
        } catch (Exception e){

        }
        OkGo.<String>post(UrlUtils.resetPassword())
            .tag(this)
            .upJson(jsonObject)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.has("code") ? jsonObject.getInt("code") : jsonObject.getInt("errno");
                        if (code == 0){
                            activity.setPwdSuccess();
                        } else {
                            activity.onErrToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e){
                        // Raised when the body is not JSON or lacks msg or a result code.
                        activity.onErrToast("返回参数异常");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    activity.onErrToast("网络异常，请检查您的网络");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after success or error, closing the dialog opened at the start of
                    // setPwd.
                    activity.dismissProgress();
                }
            });
    }
 }
