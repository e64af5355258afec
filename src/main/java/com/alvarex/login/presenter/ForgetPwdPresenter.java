/*
 * Forgot-password presenter. ckeckPhone asks the server whether the number may proceed, and on
 * result code 0 it fires sendCode and notifies the activity through checkPhoneResult. Every
 * request is tagged with this presenter, so clear() cancels any in flight.
 */
package com.alvarex.login.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.login.activity.ForgetPwdActivity;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class ForgetPwdPresenter {

    ForgetPwdActivity activity;

    public ForgetPwdPresenter(ForgetPwdActivity activity){
        this.activity = activity;
    }

    /**
     * The success body is ignored, and only transport failures reach the user as a toast.
     */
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
                    activity.onErrToast("网络异常，请稍后重试！");
                }
            });
    }

    public void ckeckPhone(final String phone){
        OkGo.<String>get(UrlUtils.checkPhoneIsExist(phone))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The result may arrive under "code" or "errno". If neither key
                            // exists, getInt throws and the empty catch drops the response
                            // silently.
                            int code = jsonObject.has("code") ?
                                    jsonObject.getInt("code")
                                    :
                                    jsonObject.getInt("errno");
                            if (code == 0){
                                // The code request is asynchronous, so the activity is told to
                                // proceed before sending has succeeded. A later send failure shows
                                // only a toast.
                                sendCode(phone);
                                activity.checkPhoneResult();
                            } else {
                                activity.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e){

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
                    }
                });
    }

    public void clear(){
        // This cancels every OkGo request tagged with this presenter, from either method, so no
        // callback reaches the activity afterwards.
        OkGo.getInstance().cancelTag(this);
    }
}
