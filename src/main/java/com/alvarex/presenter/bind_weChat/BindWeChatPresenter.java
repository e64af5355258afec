/*
 * Sends a WeChat authorization code to the server, either to bind it to the current account or to
 * log in with it, and passes the server's reply back to the hosting activity. The caller sets the
 * code and the mode through setCode and setType before calling load. The same type field later
 * decides how setResponse reads the reply. Mode 0 posts form parameters and always finishes the
 * activity after handling the reply. Any other mode posts a JSON body and hands a successful reply
 * to WXEntryActivity.loginSuccess.
 */
package com.alvarex.presenter.bind_weChat;

import android.util.Log;
import android.widgetv2.BaseActivity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.enums.AppTypeEnum;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.bind_weChat.BindWeChatModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWeChatPresenter extends BasePresenter {
    private BaseActivity activity;
    private BindWeChatModel model;

    /**
     * Mode selector read by both load and setResponse: 0 means bind and any other value means
     * login. The reply is interpreted with whatever value the field holds when it arrives, so it
     * must not change between a request and its reply.
     */
    private int type;
    private String code;

    public BindWeChatPresenter(BaseActivity activity) {
        this.activity = activity;
        this.model = new BindWeChatModel(this);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void onError(Response<String> response) {
        // A failed request closes the activity without showing any message.
        activity.finish();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void load(boolean progress) {
        super.load(progress);
        if (progress) activity.showProgress(activity);
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("appType", AppTypeEnum.DRIVER.getCode());
        // Bind sends form parameters with request tag 1, while login sends the same two fields as
        // a JSON object with tag 2.
        if (type == 0) {
            model.load(httpParams, UrlUtils.bindWeChat(), 1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", code);
                jsonObject.put("appType", AppTypeEnum.DRIVER.getCode());
                model.load(jsonObject, UrlUtils.loginByWeChat(), 2);
            } catch (JSONException e) {
                // If the JSON body cannot be built, the error is only logged and no login request
                // is sent.
                Log.e("OkGo:", e.toString());
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        if (type == 0) {
            try {
                JSONObject data = new JSONObject(s);
                int code;
                // The server reports its status under "code", or under "errno" when that key is
                // absent, and both are read as the same integer.
                if (data.has("code"))
                    code = data.getInt("code");
                else code = data.getInt("errno");
                if (code == 0) {
                    // Only a zero code with a true "data" flag counts as bound, and only a
                    // WXEntryActivity host is told. A 401 sends the user to login, and any other
                    // code toasts the server's "msg".
                    if (data.getBoolean("data"))
                        if (activity instanceof WXEntryActivity)
                            ((WXEntryActivity) activity).bindSuccess();
                } else if (code == 401) activity.goLogin();
                else activity.onErrToast(data.getString("msg"));
            } catch (Exception e) {
                onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
            } finally {
                // Runs on every path, including parse failures, so the bind screen closes once any
                // reply arrives.
                activity.finish();
            }
        }else {
            // Login replies are handled only when the host is a WXEntryActivity, and the raw
            // response string is passed on whole for that activity to parse. On a non-zero code
            // the message is toasted and the activity closes. Parse failures here produce no
            // feedback.
            if (activity instanceof WXEntryActivity){
                WXEntryActivity entryActivity = (WXEntryActivity) activity;
                try {
                    JSONObject data = new JSONObject(s);
                    int code;
                    if (data.has("code"))
                        code = data.getInt("code");
                    else code = data.getInt("errno");
                    if (code == 0){
                        entryActivity.loginSuccess(s);
                    }else {
                        entryActivity.onErrToast(data.getString("msg"));
                        entryActivity.finish();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }
}
