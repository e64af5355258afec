/*
 * Password-login presenter. pwdLogin validates the phone and password locally, then posts them.
 * The callback parses the result the same way LoginPresenter.logionSucess does: it stores the user
 * and calls PwdLoginActivity.loginSuccess on code 0, calls goLogin on 401, and otherwise toasts
 * the server's msg. clear() cancels any request tagged with this presenter.
 */
package com.alvarex.login.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.login.activity.PwdLoginActivity;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class PwdLoginPresenter {

    private PwdLoginActivity activity;

    public PwdLoginPresenter(PwdLoginActivity activity){
        this.activity = activity;
    }

    public void pwdLogin(String phone, String pwd){
        // Only the length is checked. Any 11 characters pass, digits or not, so "1380013800a" is
        // accepted.
        if (phone == null || phone.length() != 11) {
            activity.onErrToast("用户名输入错误");
            return;
        }
        // The allowed range is 4 to 12 characters inclusive, and no trimming is done here. Both
        // checks run before showProgress, so an early return leaves no dialog to dismiss.
        if (pwd == null || pwd.length() < 4 || pwd.length() > 12) {
            activity.onErrToast("请输入4到12位密码");
            return;
        }
        activity.showProgress(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", pwd);
            jsonObject.put("mobile", phone);
        } catch (Exception e){

        }

        OkGo.<String>post(UrlUtils.login())
                .upJson(jsonObject)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The result code is read from "code" when present, otherwise from
                            // "errno". If both are missing, the catch below shows the generic
                            // failure toast.
                            int code = jsonObject.has("code") ? jsonObject.getInt("code") : jsonObject.getInt("errno");
                            if (code == 0) {
                                String token = jsonObject.getString("token");
                                JSONObject userObject = jsonObject.getJSONObject("user");
                                int isAuth = userObject.getInt("isAuth");
                                int receiptNum = userObject.getInt("receiptNum");
                                SharedPreferencesUtils sp = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication());
                                // Every field is read before setUser runs, so a single missing key
                                // means nothing is stored and the catch handles it.
                                sp.setUser(
                                        userObject.getString("username"),
                                        userObject.getString("nickname"),
                                        userObject.getInt("gender"),
                                        userObject.getString("mobile"),
                                        userObject.getString("avatar"),
                                        token,
                                        userObject.getInt("type"),
                                        userObject.getString("realName"),
                                        userObject.getString("id"),
                                        isAuth,
                                        receiptNum,
                                        userObject.getString("weixinOpenid"));
                                activity.loginSuccess(userObject.getInt("type"), isAuth);
                            } else if (code == 401){
                                activity.goLogin();
                            } else {
                                activity.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e){
                            activity.onErrToast("登录失败，请稍后重试！");
                            Log.e("登录返回值解析异常", e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        activity.onErrToast("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after either success or error, which closes the dialog opened
                        // before the request.
                        activity.dismissProgress();
                    }
                });
    }

    public void clear(){
        OkGo.getInstance().cancelTag(this);
    }
}
