/*
 * Loads the detail page of one logistics company tied to a dedicated line and toggles whether the
 * user has collected it. setLineId must be called first, because both load and collect send that
 * id. Both requests go through the same DedicatedLineModel with different DedicatedLineEnum tags.
 * setResponse parses the detail reply into a CompanyBean for the widget, and collectResult handles
 * the collect reply. The flag field remembers the last requested collect state so that the reply
 * can be applied to the screen.
 */
package com.alvarex.presenter.dedicated_line;

import android.content.Context;
import android.util.Log;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.dedicated_line.DedicatedLineModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;
import com.alvarex.view.logistics_dedicated_line.dedicated_line.DedicatedLineCompanyActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DedicatedLineCompanyPresenter extends BasePresenter {
    private BaseWidget widget;
    private DedicatedLineModel model;
    private String lineId;
    /**
     * Collect state sent by the latest collect call, which collectResult reads to update or
     * report. If calls overlap, every reply sees only the last value.
     */
    private boolean flag;

    public DedicatedLineCompanyPresenter(BaseWidget widget) {
        this.widget = widget;
        model = new DedicatedLineModel(this);
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    @Override
    public void load(boolean progress) {
        super.load(progress);

        if (progress) widget.showProgress((Context) widget);
        String url = UrlUtils.getDedicatedLinegetDetails();
        HttpParams httpParams = new HttpParams();
        httpParams.put("lineId", lineId);

        // The DEDICATED_LINE_COMPANY tag lets the model tell this reply apart from a collect
        // reply.
        model.load(httpParams, url, DedicatedLineEnum.DEDICATED_LINE_COMPANY.getCode());
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try {
            JSONObject data = new JSONObject(s);
            int code;
            // Status comes from "code", or from "errno" if "code" is missing.
            if (data.has("code")) code = data.getInt("code");
            else code = data.getInt("errno");
            // Only code 0 is parsed. A 401 sends the user to login, and any other code reports a
            // generic service error instead of the server message.
            if (code == 0) {
                CompanyBean companyBean = new CompanyBean();
                JSONObject jsonObject = data.getJSONObject("data");
                companyBean.setCompanyName(jsonObject.getString("companyName"));
                companyBean.setLogo(jsonObject.getString("logo"));
                companyBean.setLevel(jsonObject.getInt("level"));
                companyBean.setContact(jsonObject.getString("contact"));
                companyBean.setContactNumber(jsonObject.getString("contactNumber"));
                companyBean.setAddressProvince(jsonObject.getString("addressProvince"));
                companyBean.setAddressCity(jsonObject.getString("addressCity"));
                companyBean.setAddressDistrict(jsonObject.getString("addressDistrict"));
                companyBean.setAddress(jsonObject.getString("address"));
                // Coordinates and popularity arrive as strings, and an empty value leaves the bean
                // field unset. A non-numeric value such as "abc" throws and ends in the
                // data-parsing error.
                String addressLongitude = jsonObject.getString("addressLongitude");
                if (addressLongitude != null && !"".equals(addressLongitude))
                    companyBean.setAddressLongitude(Double.parseDouble(addressLongitude));
                String addressLatitude = jsonObject.getString("addressLatitude");
                if (addressLatitude != null && !"".equals(addressLatitude))
                    companyBean.setAddressLatitude(Double.parseDouble(addressLatitude));
                String popularity = jsonObject.getString("popularity");
                if (popularity != null && !"".equals(popularity))
                    companyBean.setPopularity(Integer.parseInt(popularity));
                companyBean.setIntroduce(jsonObject.getString("introduce"));
                companyBean.setServiceItems(jsonObject.getString("serviceItems"));
                companyBean.setContactUs(jsonObject.getString("contactUs"));
                // Every other field is required: a missing key makes getString, getInt or
                // getBoolean throw, and the whole bean is dropped in favour of the data-parsing
                // error.
                companyBean.setCollect(jsonObject.getBoolean("collect"));

                ArrayList<String> showImages = new ArrayList<>();
                // Each image entry is an object whose "url" is kept, and the list keeps the
                // server's order.
                JSONArray array = jsonObject.getJSONArray("showImages");
                for (int i = 0; i < array.length(); i++)
                    showImages.add(array.getJSONObject(i).getString("url"));
                companyBean.setShowImages(showImages);

                ArrayList<String> routes = new ArrayList<>();
                JSONArray routesArray = jsonObject.getJSONArray("routes");
                for (int i = 0; i < routesArray.length(); i++) {
                    JSONObject object = routesArray.getJSONObject(i);
                    // Each route becomes one label that joins the start and end place strings with
                    // a spaced dash, so "A" and "B" give "A — B".
                    routes.add(object.getString("startPcd") + " — " + object.getString("endPcd"));
                }
                companyBean.setRoutes(routes);

                widget.setViewData(companyBean);
            } else if (code == 401) widget.goLogin();
            else onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
        } catch (Exception e) {
            Log.e("OkGo:", e.toString());
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    /**
     * Sends the requested state with the line id under "id". The flag is saved before the request
     * so that collectResult can use it.
     */
    public void collect(boolean flag) {
        this.flag = flag;

        String url = UrlUtils.collect();
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", lineId);
        httpParams.put("flag", flag);
        model.load(httpParams, url, DedicatedLineEnum.COLLECT.getCode());
    }

    /**
     * Called with the raw collect reply. A zero code with a true "data" tells the company activity
     * to set its collect state to flag. False data toasts a failure text chosen by flag: true
     * gives the cancel-collect message. Widgets other than DedicatedLineCompanyActivity get no
     * update on success.
     */
    public void collectResult(String s) {
        try {
            JSONObject data = new JSONObject(s);
            int code;
            if (data.has("code")) code = data.getInt("code");
            else code = data.getInt("errno");
            if (code == 0) {
                if (data.getBoolean("data")) {
                    if (widget instanceof DedicatedLineCompanyActivity)
                        ((DedicatedLineCompanyActivity) widget).changeCollectState(flag);
                } else {
                    widget.onErrToast(flag ? "取消收藏失败" : "收藏失败");
                }
            } else if (code == 401) widget.goLogin();
            else widget.onErrToast(data.getString("msg"));
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }
}
