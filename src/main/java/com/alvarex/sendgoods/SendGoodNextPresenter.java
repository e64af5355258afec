/*
 * Turns the shipment form gathered across two screens into one JSON post. The constructor copies
 * the first screen's intent extras into fields, the next screen's inputs arrive through the
 * setters, and sendGood joins, normalises and sends them. sendGood must come after the setters,
 * because it reads whatever the fields hold at that moment. Unset fields are passed as null, which
 * Android's JSONObject.put drops from the object. The server reply is read in an OkGo callback
 * that reports back to the same activity: it finishes the screen, sends the user to log in, or
 * toasts the server message.
 */
package com.alvarex.sendgoods;

import android.content.Intent;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.driver.R;
import com.alvarex.sendgoods.activity.SendGoodsNextActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.vehicletype.TypeBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendGoodNextPresenter {

    /**
     * The screen that owns this presenter; it supplies the intent, the interval string and the
     * login, toast and finish callbacks.
     */
    private SendGoodsNextActivity activity;
    private String appEndTime;
    private String appStartTime;
    private int isSmartFlush;
    private String loadCity;
    private String loadDistrict;
    private String loadProvince;
    private String loadDetailPlace;
    private String unloadCity;
    private String unloadDistrict;
    private String unloadProvince;
    private String uploadDetailPlace;
    private String goodsVolume;
    private String weight;
    private int useCarType;
    private ArrayList<TypeBean> carTypes;
    private ArrayList<TypeBean> carLength;

    private String goodsName;
    private String loadWays;
    private String payWays;
    private String remark;
    /**
     * Numeric unit code sent as freightUnit; it stays 1 until setFreightUnit matches one of its
     * labels.
     */
    private int freightUnit = 1;
    private String freight;

    /**
     * The intent is read once here, so the fields are a snapshot; only the four coordinates are
     * read from the intent again, inside sendGood.
     */
    public SendGoodNextPresenter(SendGoodsNextActivity activity){
        this.activity = activity;
        setIntentVulue();
    }

    private void setIntentVulue(){
        Intent intent = activity.getIntent();
        appEndTime = intent.getStringExtra("appEndTime");
        appStartTime = intent.getStringExtra("appStartTime");
        // A missing int extra defaults to 0, both here and for useCarType below.
        isSmartFlush = intent.getIntExtra("isSmartFlush",0);
        loadCity = intent.getStringExtra("loadCity");;
        loadDistrict = intent.getStringExtra("loadDistrict");;
        loadProvince = intent.getStringExtra("loadProvince");
        loadDetailPlace = intent.getStringExtra("loadDetailPlace");
        unloadCity = intent.getStringExtra("unloadCity");
        unloadDistrict = intent.getStringExtra("unloadDistrict");
        unloadProvince = intent.getStringExtra("unloadProvince");
        uploadDetailPlace = intent.getStringExtra("uploadDetailPlace");
        goodsVolume = intent.getStringExtra("goodsVolume");
        weight = intent.getStringExtra("weight");
        useCarType = intent.getIntExtra("useCarType",0);
        carTypes = intent.getParcelableArrayListExtra("carTypes");
        carLength = intent.getParcelableArrayListExtra("carLength");
        Log.i("","");
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLoadWays(String loadWays) {
        this.loadWays = loadWays;
    }

    public void setPayWays(String payWays) {
        this.payWays = payWays;
    }

    /**
     * Maps the seven unit labels to codes 1 to 7 in the order tested, so the second label gives 2.
     * Null or any other text leaves the previous code in place.
     */
    public void setFreightUnit(String freightUnit) {
        if("趟".equals(freightUnit)){
            this.freightUnit = 1;
        }else if("吨".equals(freightUnit)){
            this.freightUnit = 2;
        }
        else if("方".equals(freightUnit)){
            this.freightUnit = 3;
        }
        else if("件".equals(freightUnit)){
            this.freightUnit = 4;
        }
        else if("个".equals(freightUnit)){
            this.freightUnit = 5;
        }
        else if("台".equals(freightUnit)){
            this.freightUnit = 6;
        }
        else if("桶".equals(freightUnit)){
            this.freightUnit = 7;
        }
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void sendGood() {

        // With no logged-in user it opens login and builds nothing; the same user's token is read
        // again for the request header below.
        if (ConfigUtils.getUser() == null) {
            activity.goLogin();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            String longs = "";
            // Builds a comma-joined id list with no trailing comma, e.g. ids 3, 5, 9 give "3,5,9";
            // an empty list gives "". A null list throws, and the catch below sends nothing.
            for (int i = 0; i < carLength.size(); i++) {
                if(i == carLength.size() -1){
                    longs = longs + carLength.get(i).getId();
                }else {
                    longs = longs + carLength.get(i).getId() + ",";
                }
            }
            // Same comma join for the vehicle type ids, e.g. ids 1 and 2 give "1,2", sent as
            // carType.
            String types = "";
            for (int i = 0; i < carTypes.size(); i++) {
                if(i == carTypes.size() -1){
                    types = types  + carTypes.get(i).getId();
                }else {
                    types = types  + carTypes.get(i).getId() + ",";
                }
            }
            // A district id of "0" is turned into null, so the put below drops the key; the field
            // itself stays null for any later call.
            if("0".equals(loadDistrict)) loadDistrict = null;
            if("0".equals(unloadDistrict)) unloadDistrict = null;

            object.put("appEndTime", appEndTime);
            object.put("appStartTime", appStartTime);
            object.put("carLong", longs);
            object.put("carType", types);
            object.put("freight", freight);
            object.put("freightUnit", freightUnit);
            // A null value removes the key. The coordinate keys cleared here are filled at the end
            // of the try when the intent holds them.
            object.put("goodsImg", null);
            object.put("goodsName", goodsName);
            object.put("isSmartFlush", isSmartFlush);
            object.put("loadCity", loadCity);
            // The detail place is left out when its text equals this fixed prompt string; the
            // unload detail place below follows the same rule.
            if(!"选填，可帮您找到更快的物流/司机".equals(loadDetailPlace)) object.put("loadDetailPlace", loadDetailPlace);
            object.put("loadDistrict", loadDistrict);
            object.put("loadLatitude", null);
            object.put("loadLongitude", null);
            object.put("loadProvince", loadProvince);
            object.put("loadWays", loadWays);
            object.put("payWays", payWays);
            object.put("remark", remark);
            object.put("unloadCity", unloadCity);
            object.put("unloadDistrict", unloadDistrict);
            object.put("unloadLatitude", null);
            object.put("unloadLongitude", null);
            object.put("unloadProvince", unloadProvince);
            if(!"选填，可帮您找到更快的物流/司机".equals(uploadDetailPlace)) object.put("uploadDetailPlace", uploadDetailPlace);
            object.put("useCarType", useCarType);

            // Weight is either one number or two joined by the interval_tv string. With two, they
            // are ordered so min <= max, e.g. "10" interval "5" gives min 5, max 10.
            // Double.parseDouble throws on blank parts, and the catch then sends nothing.
            if(weight != null && !"".equals(weight)){
                String interval = activity.getString(R.string.interval_tv);

                if (weight.indexOf(interval) != -1) {
                    String[] array = weight.split(interval);

                    if (Double.parseDouble(array[0]) >Double.parseDouble(array[1])) {
                        object.put("minWeight", array[1]);
                        object.put("maxWeight", array[0]);
                    } else {
                        object.put("minWeight", array[0]);
                        object.put("maxWeight", array[1]);
                    }
                } else {
                    object.put("minWeight", weight);
                    object.put("maxWeight", weight);
                }
            }


            // Volume follows the weight rule, e.g. "8" interval "2" sends min 2 and max 8, and a
            // plain "3" sends 3 as both.
            if(goodsVolume != null && !"".equals(goodsVolume)){
                String interval = activity.getString(R.string.interval_tv);
                if (goodsVolume.indexOf(interval) != -1) {
                    String[] array = goodsVolume.split(interval);

                    if (Double.parseDouble(array[0]) >Double.parseDouble(array[1])) {
                        object.put("minGoodsVolume", array[1]);
                        object.put("maxGoodsVolume", array[0]);
                    } else {
                        object.put("minGoodsVolume", array[0]);
                        object.put("maxGoodsVolume", array[1]);
                    }
                } else {
                    object.put("minGoodsVolume", goodsVolume);
                    object.put("maxGoodsVolume", goodsVolume);
                }
            }

            // The coordinates the fragment geocoded; a lookup that never answered leaves the key out.
            object.put("loadLatitude", activity.getIntent().getStringExtra("loadLatitude"));
            object.put("loadLongitude", activity.getIntent().getStringExtra("loadLongititude"));
            object.put("unloadLatitude", activity.getIntent().getStringExtra("unloadLatitude"));
            object.put("unloadLongitude", activity.getIntent().getStringExtra("unloadLongititude"));

        } catch (Exception e) {
            Log.e("SendGoodNextPresenter", "building goods json failed", e);
            return;
        }
        // The request is sent only if the JSON was built in full.
        Log.i("OkGo：", object.toString());
        //发送数据
        OkGo.<String>post(UrlUtils.savePublishGoods()).tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());

                            // The result code is read from "code", or from "errno" when "code" is
                            // absent. If neither key exists, getInt throws, and the empty catch
                            // leaves the screen unchanged.
                            int code;
                            if (object.has("code")) {
                                code = object.getInt("code");
                            } else {
                                code = object.getInt("errno");
                            }

                            // Code 0 means published: toast and close the screen. Code 401 sends
                            // the user to log in, and any other code shows the server's msg.
                            if (code == 0) {
                                activity.onErrToast("发货成功！");
                                activity.sendGoodFinish();
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                activity.onErrToast(object.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }
}
