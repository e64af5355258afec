/*
 * Loads pages of users for one level and hands the growing list to the widget's adapter. Call
 * setLevel before load, because load sends the current level with the inherited page number and a
 * fixed page size to ShapeAchievementModel. setResponse parses each entry into a ShapeUserBean and
 * records in the inherited hasNext flag whether more pages exist. It then appends the page to the
 * inherited dataList, so successive loads accumulate.
 */
package com.alvarex.presenter.shape_achievement;

import android.util.Log;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.shape_achievement.ShapeAchievementModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShapeAchievementPresenter extends BasePresenter {
    private BaseWidget widget;
    private ShapeAchievementModel model;

    /**
     * Sent as the "level" parameter; stays 0 until setLevel is called.
     */
    private int level;

    public void setLevel(int level) {
        this.level = level;
    }

    public ShapeAchievementPresenter(BaseWidget widget) {
        this.widget = widget;
        model = new ShapeAchievementModel(this);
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
    public void setResponse(String body) {
        super.setResponse(body);
        try {
            JSONObject object = new JSONObject(body);
            int code;
            if (object.has("code")) {
                code = object.getInt("code");
            } else {
                code = object.getInt("errno");
            }
            if (code == 0) {
                JSONObject jsonObject = object.getJSONObject("data");
                hasNext = jsonObject.getBoolean("hasNext");
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                ArrayList shapeAchievementBeanList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ShapeUserBean shapeUserBean = new ShapeUserBean();
                    JSONObject jsonObjectShape = jsonArray.getJSONObject(i);
                    shapeUserBean.setUserId(jsonObjectShape.getInt("userId"));
                    shapeUserBean.setAvatar(jsonObjectShape.getString("avatar"));
                    shapeUserBean.setRealName(jsonObjectShape.getString("realName"));
                    shapeUserBean.setAuthType(jsonObjectShape.getInt("authType"));
                    shapeUserBean.setAuthStatus(jsonObjectShape.getInt("authStatus"));
                    // authSuccessTime is read as text so that empty or "null" values can be
                    // skipped. Any other value must parse as a long, or the whole page fails in
                    // the catch.
                    String string = jsonObjectShape.getString("authSuccessTime");
                    if (string != null && !"".equals(string) && !"null".equals(string)) {
                        shapeUserBean.setAuthSuccessTime(Long.parseLong(string));
                    }
                    shapeUserBean.setMobile(jsonObjectShape.getString("mobile"));
                    shapeUserBean.setCount(jsonObjectShape.getString("count"));
                    shapeAchievementBeanList.add(shapeUserBean);
                }
                // The first page becomes dataList itself and later pages are appended, so a page
                // of 14 after another page of 14 leaves 28 entries for the adapter.
                if (dataList == null) {
                    dataList = shapeAchievementBeanList;
                } else {
                    dataList.addAll(shapeAchievementBeanList);
                }
                widget.setAdapter(dataList);
            } else if (code == 401) {
                widget.goLogin();
            } else {
                // A non-zero, non-401 code shows the server's "msg". If that key is absent,
                // getString throws and a parsing error is reported instead.
                widget.onErrToast(object.getString("msg"));
            }
        } catch (Exception e) {
            Log.e("OkGo:", e.toString());
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }

    }

    @Override
    public void load(boolean isProgress) {
        super.load(isProgress);
        if (isProgress) {
            widget.showProgress(widget.getMyActivity());
        }
        HttpParams params = new HttpParams();
        params.put("level", level);
        params.put("pageNum", page);
        // Each request asks for a fixed 14 entries.
        params.put("pageSize", 14);
        model.load(params, UrlUtils.getUserPromotionInfoByLevel(), 0);


    }

    @Override
    public void onError(Response<String> response) {
    }
}
