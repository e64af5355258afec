/*
 * Asks the server whether the current user has set a payment password. The answer is cached in a
 * static flag shared by every instance and reported to an optional callback.
 */
package com.alvarex.model.wallet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class IsSetPayPwdModel {
    /**
     * Holds the last answer parsed from a response; it stays false until one arrives.
     */
    public static boolean isSetPayPwd;

    private IsSetPayPwdModelCall call;

    public IsSetPayPwdModel(IsSetPayPwdModelCall call) {
        this.call = call;
    }

    public void getIsSetPayPwdModel() {
        // With no user signed in, no request is sent and the callback is never called.
        if (ConfigUtils.getUser() == null) return;
        OkGo.<String>post(UrlUtils.isSetPayPwd())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            isSetPayPwd = jsonObject.getBoolean("data");
                            // A body that is not JSON or lacks a boolean "data" field leaves the
                            // flag and callback untouched.
                            if (call != null) call.result(isSetPayPwd);
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
