/*
 * Presenter that publishes a less-than-truckload shipment order. Callers fill its fields through
 * the setters, then call load. load first runs isNullParameter, which both rejects missing
 * required fields with a toast and fills defaults for the end address and coordinates. It then
 * builds the JSON body, turning weight and volume text into min/max pairs and images into url
 * objects, and posts it to UrlUtils.orderRelease() through SendZeroLoadModel. setResponse handles
 * the reply; on success it acts only when the widget is a SendTruckFormActivity.
 */
package com.alvarex.presenter.send_zero_load;

import android.content.Context;
import android.tool.StringUtils;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.Response;
import com.alvarex.driver.R;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.model.send_zero_load.SendZeroLoadModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;
import com.alvarex.view.logistics_dedicated_line.send_truck_form.SendTruckFormActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布零担
 */
public class SendZeroLoadPresenter extends BasePresenter {


    /**
     * Besides normal view calls, load casts it to Context to show progress, and setResponse casts
     * it to SendTruckFormActivity on success.
     */
    private BaseWidget widget;
    private BaseModel model;
    /**
     * 基本参数
     */
    private String publisherId;//发布人ID
    private boolean expedited;//紧急
    /**
     * Type 1 also requires a start detail address and a send time, and only type 1 sends
     * deliveryTime.
     */
    private int type;//类型
    private String startProvince;//出发省
    private String startCity;//出发市
    private String startDistrict;//出发区
    private String startPcd;//出发省市区
    private String startAddress;
    private String startAddressLongitude;
    private String startAddressLatitude;
    private String endProvince;//到达省
    private String endCity;//到达市
    private String endDistrict;//到达区
    private String endPcd;//到达省市区
    private String endAddress;
    private String endAddressLongitude;
    private String endAddressLatitude;
    /**
     * Holds either a single number or two numbers joined by the R.string.interval_tv text; load
     * turns it into minWeight and maxWeight.
     */
    private String weight;//重量
    private String volume;//体积
    /**
     * carType, carLength and desc start as "", so the body carries an empty string for them unless
     * a setter replaces it.
     */
    private String carType = "";//车类型
    private String carLength = "";//车长
    /**
     * Both times count as missing when they are <= 0. lastTime is always required; sendTime is
     * required only for type 1.
     */
    private long sendTime;//发货时间
    private long lastTime;
    private String desc = "";//描述
    /**
     * Each entry becomes {"url": entry} in the body; a null list sends an empty array.
     */
    private ArrayList<String> images;//图片集合


    public SendZeroLoadPresenter(BaseWidget mWidget) {
        this.widget = mWidget;
        model = new SendZeroLoadModel(this);
    }

    @Override
    public void load(boolean isProgress) {
        super.load(isProgress);
        // isNullParameter has already shown the reason, so load simply stops before any progress
        // dialog or request.
        if (isNullParameter()) return;
        try {
            JSONObject body = new JSONObject();
            body.put("publisherId", publisherId);
            body.put("expedited", expedited);
            body.put("type", type);

            // Each missing start value becomes "" and is written back to its field as well as put
            // in the body.
            startAddress = StringUtils.isNull(startAddress) ? "" : startAddress;
            body.put("startAddress", startAddress);

            startAddressLongitude = StringUtils.isNull(startAddressLongitude) ? "" : startAddressLongitude;
            body.put("startAddressLongitude", startAddressLongitude);

            startAddressLatitude = StringUtils.isNull(startAddressLatitude) ? "" : startAddressLatitude;
            body.put("startAddressLatitude", startAddressLatitude);

            // isNullParameter has already replaced missing end values with "" for the address and
            // "0" for the coordinates.
            body.put("endAddress", endAddress);
            body.put("endAddressLongitude", endAddressLongitude);
            body.put("endAddressLatitude", endAddressLatitude);
            // An empty or null weight adds no weight keys. With the separator, String.split (which
            // treats it as a regex) splits the text and the two numbers go out in ascending order,
            // so "5" + separator + "2" sends minWeight 2 and maxWeight 5. Without the separator,
            // the same value is sent as both min and max. Text that is not numeric throws, which
            // the catch turns into a toast without any request.
            if (weight != null && !"".equals(weight)) {
                String separator = widget.getMyContext().getString(R.string.interval_tv);
                if (weight.indexOf(separator) != -1) {
                    String[] weightArr = weight.split(separator);
                    if (Double.parseDouble(weightArr[0]) > Double.parseDouble(weightArr[1])) {
                        body.put("minWeight", weightArr[1]);
                        body.put("maxWeight", weightArr[0]);
                    } else {
                        body.put("minWeight", weightArr[0]);
                        body.put("maxWeight", weightArr[1]);
                    }
                } else {
                    body.put("minWeight", weight);
                    body.put("maxWeight", weight);
                }
            }
            // Same range rule as weight, applied to minVolume and maxVolume.
            if (volume != null && !"".equals(volume)) {
                String separator = widget.getMyContext().getString(R.string.interval_tv);
                if (volume.indexOf(separator) != -1) {
                    String[] volumeArr = volume.split(separator);
                    if (Double.parseDouble(volumeArr[0]) > Double.parseDouble(volumeArr[1])) {
                        body.put("minVolume", volumeArr[1]);
                        body.put("maxVolume", volumeArr[0]);
                    } else {
                        body.put("minVolume", volumeArr[0]);
                        body.put("maxVolume", volumeArr[1]);
                    }
                } else {
                    body.put("minVolume", volume);
                    body.put("maxVolume", volume);
                }
            }


            body.put("carType", carType);
            body.put("carLength", carLength);

            body.put("startProvince", startProvince);
            body.put("startCity", startCity);
            body.put("startDistrict", startDistrict);
            body.put("startPcd", startPcd);

            body.put("endProvince", endProvince);
            body.put("endCity", endCity);
            body.put("endDistrict", endDistrict);
            body.put("endPcd", endPcd);

            // lastTime is sent for every type, while deliveryTime is added only when type is 1.
            body.put("lastTime", lastTime);
            if (type == 1) {
                body.put("deliveryTime", sendTime);
            }
            body.put("desc", desc);

            JSONArray jsons = new JSONArray();
            if (images != null) {
                for (String str : images) {
                    JSONObject obj = new JSONObject();
                    obj.put("url", str);
                    jsons.put(obj);
                }
            }
            body.put("images", jsons);
            // Progress is shown only after the whole body has been built.
            if (isProgress) {
                widget.showProgress((Context) widget);
            }
            // The reply arrives through setResponse, or through onError on transport failure.
            model.load(body, UrlUtils.orderRelease(), 1);
        }catch (Exception e){
            // Any exception while building the body or starting the request ends here with a
            // toast.
            widget.onErrToast("OkGo==body参数异常");
        }
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    /**
     * Transport failures produce no message for this screen.
     */
    @Override
    public void onError(Response<String> response) {

    }

    /**
     * The status comes from "code", or from "errno" when "code" is absent. 0 finishes the form
     * only for a SendTruckFormActivity widget; other widgets see nothing. 401 goes to login, and
     * any other status toasts the server's "msg". Unparseable replies are passed to onErrorV2 with
     * the data-parsing code.
     */
    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try {
            JSONObject jSon = new JSONObject(s);
            int code;
            if (jSon.has("code")) {
                code = jSon.getInt("code");
            } else {
                code = jSon.getInt("errno");
            }
            if (code == 0) {
                if (widget instanceof SendTruckFormActivity) {
                    SendTruckFormActivity activity = (SendTruckFormActivity) widget;
                    activity.sendFormFinish();
                }
            } else if (code == 401) {
                widget.goLogin();
            } else {
                widget.onErrToast(jSon.getString("msg"));
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    /**
     * The setters only store their value; all checking and defaulting happens when load calls
     * isNullParameter.
     */
    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndAddressLongitude(String endAddressLongitude) {
        this.endAddressLongitude = endAddressLongitude;
    }

    public void setEndAddressLatitude(String endAddressLatitude) {
        this.endAddressLatitude = endAddressLatitude;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartAddressLongitude(String startAddressLongitude) {
        this.startAddressLongitude = startAddressLongitude;
    }

    public void setStartAddressLatitude(String startAddressLatitude) {
        this.startAddressLatitude = startAddressLatitude;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setExpedited(boolean expedited) {
        this.expedited = expedited;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartDistrict(String startDistrict) {
        this.startDistrict = startDistrict;
    }

    public void setStartPcd(String startPcd) {
        this.startPcd = startPcd;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndDistrict(String endDistrict) {
        this.endDistrict = endDistrict;
    }

    public void setEndPcd(String endPcd) {
        this.endPcd = endPcd;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * 判断 必填字段是否为空
     *
     * @return true 表示有参数为空
     */
    public boolean isNullParameter() {
        // The checks run in a fixed order, and the first failure toasts its own message and
        // returns true. Along the way the method also changes state by defaulting the optional end
        // address and coordinates, so calling it on its own alters the fields.
        if (StringUtils.isNull(publisherId)) {
            widget.onErrToast("请先填写发布方");
            return true;
        }
        if (StringUtils.isNull(startCity)) {
            widget.onErrToast("请先填写起始地");
            return true;
        }
        // A detailed start address is needed only for type 1; other types accept just the start
        // city.
        if (type == 1 && StringUtils.isNull(this.startAddress)) {
            widget.onErrToast("请先填写起始地详细地址");
            return true;
        }
        if (StringUtils.isNull(endCity)) {
            widget.onErrToast("请先填写目的地");
            return true;
        }
        // The end address and coordinates are optional. Missing ones become "" and "0" so the body
        // always has these keys.
        if (StringUtils.isNull(endAddress)) {
            this.endAddress = "";
        }
        if (StringUtils.isNull(endAddressLatitude)) {
            this.endAddressLatitude = "0";
        }
        if (StringUtils.isNull(endAddressLongitude)) {
            this.endAddressLongitude = "0";
        }
        // At least one of weight and volume must be given, and both being the literal text "0" is
        // also rejected.
        if (StringUtils.isNull(this.weight) && StringUtils.isNull(this.volume)) {
            widget.onErrToast("体积和重量至少填写一项");
            return true;
        }
        if ("0".equals(this.weight) && "0".equals(this.volume)) {
            widget.onErrToast("体积和重量至少填写一项");
            return true;
        }
        if (lastTime <= 0) {
            widget.onErrToast("请填写时间");
            return true;
        }
        // Type 1 also needs a send time, since load sends it as deliveryTime.
        if (type == 1 && sendTime <= 0) {
            widget.onErrToast("请填写发货时间");
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
    }
}
