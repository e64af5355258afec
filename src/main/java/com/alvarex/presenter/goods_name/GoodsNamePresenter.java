/*
 * Fetches goods names for one order type and passes them to the widget as a list of GoodsNameBean.
 * load sends the current orderType through the model, and setResponse parses the reply into the
 * inherited dataList before calling setAdapter. A 401 status sends the user to login, and any
 * other non-zero status or parse failure is reported through onErrorV2 with an ExceptionEnum code.
 */
package com.alvarex.presenter.goods_name;

import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.model.goods_name.GoodsNameModel;
import com.alvarex.presenter.base.BasePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsNamePresenter extends BasePresenter {

    private BaseModel model;
    private BaseWidget widget;
    /**
     * Defaults to 1 until setOrderType is called.
     */
    private int orderType = 1;

    public GoodsNamePresenter(BaseWidget widget) {
        this.widget = widget;
        this.model = new GoodsNameModel(this);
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
    public void onError(Response<String> response) {

    }

    /**
     * Affects only later load calls; a request already sent keeps the old value.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void load(boolean isRefresh) {
        super.load(isRefresh);
        HttpParams params = new HttpParams();
        params.put("orderType",orderType);
        model.load(params);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject object = new JSONObject(response);
            // Only "code" is read here; a reply carrying just "errno" throws and is reported as a
            // data parsing error.
            int errno = object.getInt("code");
            if (errno == 0) {
                JSONArray array = object.getJSONArray("data");
                // The list is created once and cleared on every successful load, so it holds
                // only the names of the latest response.
                if (dataList==null){
                    dataList = new ArrayList<>();
                }
                dataList.clear();
                // A missing goodsName aborts mid-loop, leaving dataList holding the items parsed
                // so far without setAdapter being called.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.getJSONObject(i);
                    GoodsNameBean bean = new GoodsNameBean();
                    bean.setGoodsName(object1.getString("goodsName"));
                    dataList.add(bean);
                }
                widget.setAdapter(dataList);
            } else if (errno == 401) {
                widget.goLogin();
            } else {
                onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }
}
