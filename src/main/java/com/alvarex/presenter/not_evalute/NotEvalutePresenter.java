/*
 * Loads the driver's records that are still waiting for evaluation, page by page, and converts
 * each JSON item into a FindGoodsBean for the widget's list. load sends status, page, size 10, the
 * driver auth type and evaluateStatus 0 through the model. The reply returns to setResponse, which
 * fills the inherited totalPage and dataList and then calls widget.setAdapter. The status field
 * also decides which item fields are parsed, which keeps the request and the parsing in step.
 */
package com.alvarex.presenter.not_evalute;

import android.util.Log;
import android.widgetv2.BaseActivity;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.model.not_evalute.NotEvaluteModel;
import com.alvarex.presenter.base.BasePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotEvalutePresenter extends BasePresenter {
    private BaseWidget widget;
    private NotEvaluteModel model;
    /**
     * Sent as the request's status and checked again in setResponse: a nonzero value reads order
     * fields and zero reads published-goods fields.
     */
    private int status = 2;

    public NotEvalutePresenter(BaseWidget widget) {
        this.widget = widget;
        model = new NotEvaluteModel(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void load(boolean isre) {
        super.load(isre);
        // The widget must be a BaseActivity here, or the cast throws ClassCastException.
        if (isre)
            widget.showProgress((BaseActivity) widget);
        HttpParams params = new HttpParams();
        params.put("status", status);
        params.put("page", page);
        params.put("size", 10);
        // Marks the caller as a driver, passing the enum's code as a plain int.
        params.put("authType", UserTypeEnum.DRIVERID.getCode().intValue());
        // Asks only for records that have not been evaluated yet.
        params.put("evaluateStatus", 0);
        model.load(params);
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errno = jsonObject.getInt("errno");
            if (errno == 0) {
                // jsonObject is reassigned, first to the data object and then to each item,
                // because the top-level reply is not needed once errno has been read.
                jsonObject = jsonObject.getJSONObject("data");
                // totalPage lets the paging logic know when to stop.
                totalPage = jsonObject.getInt("totalPage");
                JSONArray array = jsonObject.getJSONArray("list");
                ArrayList<FindGoodsBean> beans = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    jsonObject = array.getJSONObject(j);
                    FindGoodsBean goodsBean = new FindGoodsBean();
                    // loadPcd is a comma-separated region string. Three parts, as in
                    // "province,city,district", give the city at index 1 and the district at index
                    // 2. Two parts give indexes 0 and 1. Any other count leaves the load city and
                    // district unset.
                    String[] strings = jsonObject.getString("loadPcd").split(",");
                    if (strings != null && strings.length == 3) {
                        goodsBean.setLoadCity(strings[1]);
                        goodsBean.setLoadDistrict(strings[2]);
                    }
                    if (strings != null && strings.length == 2) {
                        goodsBean.setLoadCity(strings[0]);
                        goodsBean.setLoadDistrict(strings[1]);
                    }

                    // The unload region follows the same two-part and three-part rule as loadPcd.
                    strings = jsonObject.getString("unloadPcd").split(",");
                    if (strings != null && strings.length == 3) {
                        goodsBean.setUnloadCity(strings[1]);
                        goodsBean.setUnloadDistrict(strings[2]);
                    }
                    if (strings != null && strings.length == 2) {
                        goodsBean.setUnloadCity(strings[0]);
                        goodsBean.setUnloadDistrict(strings[1]);
                    }
                    // Both carStrings and carTypes are copied element by element into new string
                    // lists.
                    JSONArray array1 = jsonObject.getJSONArray("carStrings");
                    ArrayList<String> stringList = new ArrayList<>();
                    for (int i = 0; i < array1.length(); i++) {
                        stringList.add(array1.getString(i));
                    }
                    goodsBean.setCarString(stringList);

                    array1 = jsonObject.getJSONArray("carTypes");
                    stringList = new ArrayList<>();
                    for (int i = 0; i < array1.length(); i++) {
                        stringList.add(array1.getString(i));
                    }
                    goodsBean.setCarType(stringList);
                    // A nonzero status means the items are orders, so the order, contact and
                    // payment fields are read. Each getter throws on a missing key, which aborts
                    // the whole page.
                    if (status!=0){
                        goodsBean.setOrderId(jsonObject.getString("orderId"));
                        goodsBean.setAvatar(jsonObject.getString("avatar"));
                        goodsBean.setRealName(jsonObject.getString("realName"));
                        goodsBean.setMobile(jsonObject.getString("mobile"));
                        goodsBean.setName(jsonObject.getString("nickname"));
                        goodsBean.setCreateTime(jsonObject.getLong("createTime"));
                        goodsBean.setOrderStatus(jsonObject.getInt("orderStatus"));
                        goodsBean.setAmount(jsonObject.getDouble("amount"));
                        goodsBean.setOrderNo(jsonObject.getString("orderNo"));
                        goodsBean.setStatus(jsonObject.getInt("status"));
                        goodsBean.setOrderType(jsonObject.getInt("orderStatus"));
                        goodsBean.setPayStatus(jsonObject.getInt("payStatus"));
                    }else {
                        // A zero status means published goods, read by publicGoodsId together with
                        // the view count and the elapsed-time text.
                        goodsBean.setGoodsId(jsonObject.getInt("publicGoodsId"));
                        goodsBean.setTimeLong(jsonObject.getString("timeLong"));
                        goodsBean.setSeenum(jsonObject.getInt("seeNum"));
                    }
                    goodsBean.setUseCarType(jsonObject.getInt("useCarType"));
                    beans.add(goodsBean);
                }
                // Page 1 replaces the list and any other page appends to it, so 10 rows plus a
                // second page of 10 gives 20.
                if (page == 1) {
                    dataList = beans;
                } else {
                    dataList.addAll(beans);
                }
                widget.setAdapter(dataList);

            } else if (errno == 401) {
                widget.goLogin();
            } else
                widget.onErrToast("服务器异常");
        } catch (Exception e) {
            // Parsing failures are only logged. The widget is not updated, so the list keeps its
            // previous contents.
            Log.e("发货记录列表解析异常", e.toString());
        }
    }
}
