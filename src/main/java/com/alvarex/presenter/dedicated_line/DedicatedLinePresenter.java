/*
 * Searches dedicated logistics lines between the user's current location and a chosen destination
 * and shows the matching companies. The constructor asks GetAddressIds to turn the location stored
 * in MyService into region codes. The setAddressIds callback stores those codes as the start and
 * immediately calls load. The destination comes from setEndCode, and load sends a request only
 * when a start province is present and StringUtils.isNull rejects neither the destination province
 * nor the city. setResponse rebuilds one reused list of CompanyBean and passes it to the widget.
 */
package com.alvarex.presenter.dedicated_line;

import android.tool.StringUtils;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.model.dedicated_line.DedicatedLineModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.service.MyService;
import com.alvarex.utils.GetAddressIds;
import com.alvarex.utils.GetAddressIdsCall;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DedicatedLinePresenter extends BasePresenter implements GetAddressIdsCall {
    private BaseWidget widget;
    private BaseModel model;
    /**
     * All six codes start empty rather than null. The location lookup fills the start codes, and
     * setEndCode fills the end codes.
     */
    private String startProvinceCode = "";
    private String startCityCode = "";
    private String startDistrictCode = "";
    private String endProvinceCode = "";
    private String endCityCode = "";
    private String endDistrictCode = "";
    private ArrayList<CompanyBean> companyBeans;

    public DedicatedLinePresenter(BaseWidget widget) {
        this.widget = widget;
        model = new DedicatedLineModel(this);
        // The lookup starts from the constructor, so its callback may call load before the caller
        // has set a destination.
        getAddressIds();
    }

    public void getAddressIds() {
        new GetAddressIds(this, this).getAddress(MyService.locaProvince, MyService.locaCity, MyService.locaDistrict);
    }

    /**
     * 开始地址
     */
    public void setStartCode(String provinceCode, String citycode, String districtCode) {
        this.startProvinceCode = provinceCode;
        this.startCityCode = citycode;
        this.startDistrictCode = districtCode;
    }

    /**
     * 结束地址
     */
    public void setEndCode(String provinceCode, String citycode, String districtCode) {
        this.endProvinceCode = provinceCode;
        this.endCityCode = citycode;
        this.endDistrictCode = districtCode;
    }

    @Override
    public void onStart() {

    }

    /**
     * No progress indicator is shown here. A start province that is null, empty or the literal
     * string "null" prompts the user to turn on location. Without both a destination province and
     * a destination city, nothing is sent.
     */
    public void load() {
        HttpParams httpParams = new HttpParams();
        if (startProvinceCode == null || "".equals(startProvinceCode) || "null".equals(startProvinceCode))
            widget.onErrToast("请打开手机定位");
        else if (!StringUtils.isNull(endProvinceCode) && !StringUtils.isNull(endCityCode)) {
            httpParams.put("startProvinceCode", startProvinceCode);
            httpParams.put("startCityCode", startCityCode);
            httpParams.put("startDistrictCode", startDistrictCode);
            httpParams.put("endProvinceCode", endProvinceCode);
            httpParams.put("endCityCode", endCityCode);
            // The district passed to setEndCode is not sent; "0" always goes in its place.
            httpParams.put("endDistrictCode", "0");
            model.load(httpParams, UrlUtils.getDedicatedLineList(), DedicatedLineEnum.DEDICATED_LINE_LIST.getCode());
        }
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try {
            JSONObject data = new JSONObject(s);
            int code;
            if (data.has("code")) code = data.getInt("code");
            else code = data.getInt("errno");
            // A zero code fills the list, and any other code, 401 included, toasts the server's
            // "msg".
            if (code == 0) {
                // The list object is reused and cleared, so the widget keeps the same reference
                // across searches.
                if (companyBeans == null)
                    companyBeans = new ArrayList<CompanyBean>();
                else companyBeans.clear();
                // Rows come from data.list. Each row must carry id, name, logo, level, contact and
                // address fields, or the whole reply ends in the parsing toast.
                JSONArray jsonArray = data.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CompanyBean companyBean = new CompanyBean();
                    companyBean.setId(jsonObject.getInt("id"));
                    companyBean.setCompanyName(jsonObject.getString("companyName"));
                    companyBean.setLogo(jsonObject.getString("logo"));
                    companyBean.setLevel(jsonObject.getInt("level"));
                    companyBean.setContact(jsonObject.getString("contact"));
                    companyBean.setContactNumber(jsonObject.getString("contactNumber"));
                    companyBean.setAddressProvince(jsonObject.getString("addressProvince"));
                    companyBean.setAddressCity(jsonObject.getString("addressCity"));
                    companyBean.setAddressDistrict(jsonObject.getString("addressDistrict"));
                    companyBean.setAddress(jsonObject.getString("address"));
                    String addressLongitude = jsonObject.getString("addressLongitude");
                    // An empty numeric string leaves its field unset, while a non-numeric one
                    // throws into the parsing toast.
                    if (addressLongitude != null && !"".equals(addressLongitude))
                        companyBean.setAddressLongitude(Double.parseDouble(addressLongitude));
                    String addressLatitude = jsonObject.getString("addressLatitude");
                    if (addressLatitude != null && !"".equals(addressLatitude))
                        companyBean.setAddressLatitude(Double.parseDouble(addressLatitude));
                    String popularity = jsonObject.getString("popularity");
                    if (popularity != null && !"".equals(popularity))
                        companyBean.setPopularity(Integer.parseInt(popularity));
                    companyBeans.add(companyBean);
                }

                widget.setAdapter(companyBeans);
            } else widget.onErrToast(data.getString("msg"));
        } catch (Exception e) {
            // A parse failure toasts the description looked up for DATA_PARSING.
            widget.onErrToast(ExceptionEnum.getEnumByCode(ExceptionEnum.DATA_PARSING.getCode()).getDesc());
        }
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    /**
     * Callback from GetAddressIds with the province, city and district codes of the start point,
     * and each time it runs it starts a fresh search.
     */
    @Override
    public void setAddressIds(String s1, String s2, String s3) {
        setStartCode(s1, s2, s3);
        load();
    }

    /**
     * A lookup failure does nothing, so the start codes stay empty and later load calls prompt for
     * location.
     */
    @Override
    public void setAddErr() {

    }
}
