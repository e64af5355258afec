/*
 * Runs the publisher screens: it loads the list and adds, edits or deletes a single publisher. The
 * list response comes back through setResponse, while the three edit actions come back through
 * dataResult with their PublisherEnum code. The form values live in fields set one by one by the
 * info screen. checkData validates them, getParams turns them into request params, and getGeocode
 * fills in the coordinates asynchronously. The coordinates are sent as whatever was last stored,
 * so they are 0 until the geocoder or a setter supplies them.
 */
package com.alvarex.presenter.publisher;

import android.app.Activity;
import android.tool.StringUtils;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.publisher.PublisherModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;
import com.alvarex.utils.geocode.IMapGeocodeCall;
import com.alvarex.utils.geocode.MapGeocodeUtils;
import com.alvarex.view.logistics_dedicated_line.publisher.PublisherListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布方信息：列表（PublisherListActivity）以及添加、修改、删除（PublisherInfoActivity）。
 * The address fields are filled by the info screen from the city picker, the detail-address
 * picker and the geocoder before saving.
 */
public class PublisherPresenter extends BasePresenter implements IMapGeocodeCall {

    /**
     * Either the list screen or the info screen; dataResult checks the concrete type before asking
     * for a refresh.
     */
    private BaseWidget widget;
    private PublisherModel model;

    /**
     * Form state for add and edit, held between the info screen's setter calls and the save
     * request.
     */
    private String name;
    private String tel;
    private String provinceName;
    private String cityName;
    private String disName;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String detailAddress;
    private double latitude;
    private double longitude;

    public PublisherPresenter(BaseWidget widget) {
        this.widget = widget;
        model = new PublisherModel(this);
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
     * 发布方列表
     */
    @Override
    public void load(boolean isShow) {
        super.load(isShow);
        // The progress dialog is shown only for visible loads, so background refreshes stay quiet.
        if (isShow) widget.showProgress(widget.getMyContext());
        model.load(null, UrlUtils.publisherList(), PublisherEnum.LIST_CODE.getCode());
    }

    /**
     * 列表返回：data 为发布方数组；空列表也交给页面
     */
    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject object = new JSONObject(response);
            int code = object.has("code") ? object.getInt("code") : object.getInt("errno");
            if (code == 0) {
                // A missing or null "data" array, or any item lacking one of the string fields
                // read below, throws and turns the whole list into a parsing error; only the
                // coordinates have defaults.
                JSONArray array = object.getJSONArray("data");
                ArrayList<PublisherInfoBean> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    PublisherInfoBean bean = new PublisherInfoBean();
                    bean.setId(item.getInt("id"));
                    bean.setUserId(item.getString("userId"));
                    bean.setCompanyName(item.getString("companyName"));
                    bean.setContactPhone(item.getString("contactPhone"));
                    bean.setAddressPcd(item.getString("addressPcd"));
                    bean.setAddressProvince(item.getString("addressProvince"));
                    bean.setAddressCity(item.getString("addressCity"));
                    bean.setAddressDistrict(item.getString("addressDistrict"));
                    bean.setAddress(item.getString("address"));
                    bean.setLatitude(item.optDouble("latitude", 0));
                    bean.setLongitude(item.optDouble("longitude", 0));
                    list.add(bean);
                }
                // Stores the list in the inherited dataList before handing it to the screen, so
                // both point to the same list.
                dataList = list;
                widget.setAdapter(list);
            } else if (code == 401) {
                widget.goLogin();
            } else {
                widget.onErrToast(object.getString("msg"));
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    /**
     * 添加、修改、删除的返回
     */
    public void dataResult(String response, int type) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.has("code") ? object.getInt("code") : object.getInt("errno");
            if (code == 0) {
                if (type == PublisherEnum.DELETE_CODE.getCode()) {
                    widget.onErrToast("删除成功");
                    // Only the list screen can refresh after a delete; from any other widget the
                    // delete shows its toast and nothing else happens.
                    if (widget instanceof PublisherListActivity) {
                        ((PublisherListActivity) widget).refresh();
                    }
                } else {
                    // Add and edit come from the info screen, which closes; the list reloads in
                    // its onResume.
                    widget.onErrToast("保存成功");
                    Activity activity = widget.getMyActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } else if (code == 401) {
                widget.goLogin();
            } else {
                widget.onErrToast(object.getString("msg"));
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    public void deleteDate(String id) {
        // No confirmation or validation here; the id is sent as given.
        widget.showProgress(widget.getMyContext());
        HttpParams params = new HttpParams();
        params.put("id", id);
        model.load(params, UrlUtils.publisherDel(), PublisherEnum.DELETE_CODE.getCode());
    }

    public void addData() {
        // Add and update both stop before the progress dialog when validation fails, so no spinner
        // is left showing.
        if (!checkData()) return;
        widget.showProgress(widget.getMyContext());
        model.load(getParams(), UrlUtils.publisherAdd(), PublisherEnum.ADD_CODE.getCode());
    }

    public void updateDate(String userId, String id) {
        if (!checkData()) return;
        widget.showProgress(widget.getMyContext());
        HttpParams params = getParams();
        // The edit request sends the full form params plus the record's own id and owner userId.
        params.put("id", id);
        params.put("userId", userId);
        model.load(params, UrlUtils.publisherUpdate(), PublisherEnum.EDID_CODE.getCode());
    }

    /**
     * 保存前检查，缺项时提示并返回false
     */
    private boolean checkData() {
        if (StringUtils.isNull(name)) {
            widget.onErrToast("请输入发布方名称");
            return false;
        }
        // No toast is raised here for a bad number; the check is handed the context and the method
        // simply returns false.
        if (!StringUtils.isPhone(tel, widget.getMyContext())) {
            return false;
        }
        // Only province and city are required; the district id may still be null and is sent as
        // is.
        if (StringUtils.isNull(provinceId) || StringUtils.isNull(cityId)) {
            widget.onErrToast("请选择省市区");
            return false;
        }
        if (StringUtils.isNull(detailAddress)) {
            widget.onErrToast("请填写详细地址");
            return false;
        }
        return true;
    }

    private HttpParams getParams() {
        HttpParams params = new HttpParams();
        params.put("companyName", name);
        params.put("contactPhone", tel);
        params.put("addressProvince", provinceId);
        params.put("addressCity", cityId);
        params.put("addressDistrict", districtId);
        // Same "province,city,district" form the list returns.
        params.put("addressPcd", textOf(provinceName) + "," + textOf(cityName) + "," + textOf(disName));
        params.put("address", detailAddress);
        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        return params;
    }

    /**
     * Maps null to an empty string so the concatenations above never produce "null".
     */
    private String textOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * 按省市区和详细地址取经纬度，结果在getGeocode(double,double,int)
     */
    public void getGeocode() {
        MapGeocodeUtils mapGeocodeUtils = new MapGeocodeUtils(this, widget.getMyContext());
        // District and detail address are joined into one address string; the type 1 passed here
        // comes back in the callback, where it is ignored.
        mapGeocodeUtils.getGeocode(textOf(provinceName), textOf(cityName), textOf(disName) + textOf(detailAddress), 1);
    }

    @Override
    public void getGeocode(double latitude, double longtitude, int type) {
        this.latitude = latitude;
        this.longitude = longtitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
