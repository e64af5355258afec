/*
 * Fetches a single record through ShapeModel and turns a successful reply into a ShapeBean for the
 * widget. load can show progress and then triggers the model. The reply arrives in setResponse,
 * which branches on the status code: it fills the view, sends the user to login, or reports an
 * error through onErrorV2.
 */
package com.alvarex.presenter.shape;

import android.content.Context;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.model.shape.ShapeModel;
import com.alvarex.presenter.base.BasePresenter;

import org.json.JSONObject;

public class ShapePresenter extends BasePresenter {
    private BaseWidget widget;
    private BaseModel model;

    public ShapePresenter(BaseWidget widget) {
        this.widget = widget;
        model = new ShapeModel(this);

    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean isProgress) {
        super.load(isProgress);
        if (isProgress) {
            // The widget is cast to Context here, so this presenter needs a widget that is also a
            // Context; otherwise the cast throws before the model loads.
            widget.showProgress((Context) widget);
        }
        model.load();
    }

    @Override
    public void setResponse(String body) {
        super.setResponse(body);
        try {
            JSONObject object = new JSONObject(body);
            int code;
            if (object.has("code")) {
                code = object.getInt("code");
            } else {
                // If neither "code" nor "errno" is present, getInt throws, so the catch reports a
                // parsing error.
                code = object.getInt("errno");
            }
            if (code == 0) {
                ShapeBean shapeBean = new ShapeBean();
                JSONObject jsonObject = object.getJSONObject("data");
                shapeBean.setPromotion_code(jsonObject.getString("promotion_code"));
                shapeBean.setUrl(jsonObject.getString("url"));

                widget.setViewData(shapeBean);
            } else if (code == 401) {
                widget.goLogin();
            } else {
               onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    @Override
    public void onError(Response<String> response) {

    }
}
