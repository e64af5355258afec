/*
 * Uploads a new avatar together with a hand-held ID card photo and reports the outcome to the
 * widget. Both pictures must be set before load; if either is missing, the request stops with a
 * prompt. The type field, set by the caller, decides whether a success reply also closes the
 * screen.
 */
package com.alvarex.presenter.change_head;

import android.app.Activity;
import android.content.Context;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.change_head.ChangeHeadModel;
import com.alvarex.presenter.base.BasePresenter;

import org.json.JSONObject;

public class ChangeHeadPresenter extends BasePresenter {
    private BaseWidget widget;
    private ChangeHeadModel model;
    private String headerPic;
    private String cardObversePic;
    /**
     * When 0, a success reply shows the server message and closes the widget as an Activity. Other
     * values leave a success silent.
     */
    private int type;

    public ChangeHeadPresenter(BaseWidget widget) {
        this.widget = widget;
        model = new ChangeHeadModel(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public void setCardObversePic(String cardObversePic) {
        this.cardObversePic = cardObversePic;
    }

    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code;
            if (jsonObject.has("code")) code = jsonObject.getInt("code");
            else code = jsonObject.getInt("errno");
            if (code == 401) widget.goLogin();
            else if (code == 0) {
                // Success with type 0 casts the widget to Activity, so this mode needs an
                // Activity-backed widget. The server's "msg" is shown through the same toast used
                // for errors.
                if (type == 0) {
                    widget.onErrToast(jsonObject.getString("msg"));
                    ((Activity) widget).finish();
                }
            } else widget.onErrToast(jsonObject.getString("msg"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean progress) {
        super.load(progress);
        // These checks run before the progress indicator is shown, so a missing picture never
        // opens a spinner. The prompts ask the user to take the avatar photo and the hand-held ID
        // card photo.
        if (headerPic == null) {
            widget.onErrToast("请拍摄头像");
            return;
        }

        if (cardObversePic == null) {
            widget.onErrToast("请拍摄手持身份证");
            return;
        }
        // The cast assumes the widget is also a Context.
        if (progress) widget.showProgress((Context) widget);
        HttpParams httpParams = new HttpParams();
        httpParams.put("avatar", headerPic);
        httpParams.put("handHeldIdCardImg", cardObversePic);
        model.load(httpParams);
    }

    @Override
    public void onError(Response<String> response) {
        // Shows the message of the exception carried by the failed response.
        widget.onErrToast(response.getException().getMessage());
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }
}
