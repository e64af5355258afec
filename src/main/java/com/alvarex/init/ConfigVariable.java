/*
 * Fetches one configuration value from the server with an OkGo POST and hands it to a callback.
 * The caller passes the request parameters as the tag, so the same object tags the request and
 * supplies its body. When type is 0 the value goes into the shared static SERVER_PHONE, and any
 * other type stores it in this instance's msg. onFinish reports the field for that type, whether
 * or not the request succeeded.
 */
package com.alvarex.init;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class ConfigVariable {

    /**
     * Static, so it is shared by every instance; this default stays until a type-0 load succeeds.
     */
    public static String SERVER_PHONE = "010-00000000";

    private IConfigVariableCall variableCall;

    /**
     * Stays null until a load with a non-zero type succeeds.
     */
    private String msg;

    public ConfigVariable(IConfigVariableCall variableCall) {
        this.variableCall = variableCall;
    }

    public void load(Object tag, final int type) {
        // tag must be an HttpParams, or the cast throws before any request is sent.
        HttpParams params = (HttpParams) tag;
        OkGo.<String>post(UrlUtils.getConfigVariable())//
                .tag(tag)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            int code = json.getInt("code");
                            // Only code 0 updates a value. Another code, or a body that fails to
                            // parse, leaves both fields unchanged because the catch below is
                            // empty.
                            if (code == 0) {
                                if (type == 0)
                                    SERVER_PHONE = json.getJSONObject("data").getString("value");
                                else
                                    msg = json.getJSONObject("data").getString("value");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error. The callback then gets the old
                        // SERVER_PHONE or a null msg when nothing was stored.
                        super.onFinish();
                        if (variableCall != null) {
                            if (type == 0)
                                variableCall.variableCall(SERVER_PHONE);
                            else
                                variableCall.variableCall(msg);
                        }
                    }
                });
    }

}
