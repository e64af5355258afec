/*
 * Login presenter shared by any BaseWidget. sendCode requests an SMS code, while oneClickLogin
 * (token JSON) and mobileCodeLogin both post to the server and route successful HTTP responses
 * into logionSucess. That method stores the user through SharedPreferencesUtils and dispatches
 * loginSuccess only when the widget is a LoginActivity or StartActivity. All requests are tagged
 * with this presenter so clear() can cancel them.
 */
package com.alvarex.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.login.activity.LoginActivity;
import com.alvarex.start.activity.StartActivity;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class LoginPresenter {
    /**
     * The widget may be LoginActivity, StartActivity or another BaseWidget, and instanceof checks
     * in the callbacks choose the extra calls.
     */
    private BaseWidget widget;

    public LoginPresenter(BaseWidget widget){
        this.widget = widget;
    }

    public void sendCode(String phone){
        OkGo.<String>get(UrlUtils.authCode(phone))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        widget.onErrToast("网络异常，请稍后重试！");
                    }
                });
    }

    public void oneClickLogin(String token){
        try {
            // The token must be a JSON object string. The extra keys are merged into it before
            // posting. If the token does not parse, the exception is swallowed and no request or
            // toast follows.
            JSONObject jsonObject = new JSONObject(token);
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("registerWay", 1);
            OkGo.<String>post(UrlUtils.oneClickLogin())
                    .upJson(jsonObject)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            logionSucess(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // This runs only on a transport failure. A server error body arrives
                            // in onSuccess and goes through logionSucess instead.
                            if (widget instanceof StartActivity){
                                ((StartActivity) widget).loginFail();
                            }
                            widget.onErrToast("登录失败，请使用其他方式登录");
                        }
                    });
        } catch (Exception e){

        }
    }

    /**
     * Code 0 stores the user and navigates, 401 sends the widget to login, and any other code
     * toasts the server's msg. All setUser arguments are evaluated before the call, so one missing
     * field, such as no weixinOpenid, throws before anything is stored and shows the generic
     * toast.
     */
    public void logionSucess(String body){
        try {
            JSONObject jsonObject = new JSONObject(body);
            // For example, {"errno":0,...} has no "code", so 0 is read from errno.
            int code = jsonObject.has("code") ? jsonObject.getInt("code") : jsonObject.getInt("errno");
            if (code == 0) {
                String token = jsonObject.getString("token");
                JSONObject userObject = jsonObject.getJSONObject("user");
                int isAuth = userObject.getInt("isAuth");
                int receiptNum = userObject.getInt("receiptNum");
                SharedPreferencesUtils sp = SharedPreferencesUtils.getSharedPreferencesUtils(widget.getMyActivity().getApplication());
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
                // For other widget types the user is still stored, but no navigation callback is
                // made.
                if (widget instanceof LoginActivity){
                    ((LoginActivity) widget).loginSuccess(userObject.getInt("type"), isAuth);
                } else if (widget instanceof StartActivity){
                    ((StartActivity) widget).loginSuccess(userObject.getInt("type"), isAuth);
                }
            } else if (code == 401){
                widget.goLogin();
            } else {
                widget.onErrToast(jsonObject.getString("msg"));
            }
        } catch (Exception e){
            widget.onErrToast("登录失败，请稍后重试！");
            Log.e("登录返回值解析异常", e.toString());
        }
    }

    public void mobileCodeLogin(String mobile, String code){
        // The progress dialog needs a Context, so it is shown only for Activity widgets.
        // dismissProgress in onFinish is still called either way.
        if (widget instanceof Activity){
            widget.showProgress((Context) widget);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("mobile", mobile);
            jsonObject.put("registerWay", 1);
        } catch (Exception e){

        }
        OkGo.<String>post(UrlUtils.mobileCodeLogin())
            .upJson(jsonObject)
            .tag(this)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    logionSucess(response.body());
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    widget.onErrToast("网络异常，请稍后重试！");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both success and error, so the dialog is dismissed on every
                    // outcome.
                    widget.dismissProgress();
                }
            });
    }


    /**
     * This cancels all pending requests from this presenter.
     */
    public void clear(){
        OkGo.getInstance().cancelTag(this);
    }

}
