/*
 * Requests an SMS verification code for a phone number, optionally after a server check of that
 * number. ckeckPhone queries the check endpoint and, on status 0, calls sendCode and reports a
 * null message; otherwise it reports the server's message. sendCode parses its reply into a
 * CodeBean for the callback. Parse failures and sendCode's transport errors go to the widget as
 * toasts, while a transport error during the check goes to the callback. Both requests share this
 * object as their tag, so clear() cancels either.
 */
package com.alvarex.send_mobile_code;

import android.tool.NoFastClickUtils;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class SendCode {

    private ISendCodeCall codeCall;
    private BaseWidget widget;


    public SendCode(ISendCodeCall codeCall, BaseWidget widget) {
        this.codeCall = codeCall;
        this.widget = widget;
    }

    public void sendCode(String phone) {
        // NoFastClickUtils drops rapid repeat calls, and this guard also applies to the call made
        // from ckeckPhone.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        OkGo.<String>get(UrlUtils.authCode(phone)).tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // With no callback the reply is not parsed at all. code and msg are
                        // required, so a missing one throws into the server-error toast. data is
                        // optional and, when present, supplies interval as the bean's second
                        // value.
                        if (codeCall != null) {
                            CodeBean codeBean = new CodeBean();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                codeBean.setCode(jsonObject.getInt("code"));
                                codeBean.setMsg(jsonObject.getString("msg"));
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    codeBean.setSecond(data.getInt("interval"));
                                }
                                codeCall.onSuccess(codeBean);
                            } catch (Exception e) {
                                widget.onErrToast("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        widget.onErrToast("网络异常，请检查您的网络！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public void ckeckPhone(final String phone) {
        OkGo.<String>get(UrlUtils.checkPhoneIsExist(phone)).tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code;
                    if (jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    } else {
                        code = jsonObject.getInt("errno");
                    }
                    if (code == 0) {
                        // The code request starts before the callback learns of the success; the
                        // null message signals that the check passed.
                        sendCode(phone);
                        if (codeCall != null) {
                            codeCall.ckeckPhoneResult(null);
                        }
                    } else {
                        if (codeCall != null) {
                            codeCall.ckeckPhoneResult(jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    widget.onErrToast("服务器异常，请稍后重试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (codeCall != null) {
                    codeCall.ckeckPhoneResult("网络异常，请检查您的网络！");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
