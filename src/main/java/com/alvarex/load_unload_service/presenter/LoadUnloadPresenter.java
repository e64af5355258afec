/*
 * Validates a loading and unloading order, posts it to the server as JSON, and then drives
 * payment. A successful save returns a goods number, which prepay sends to the payment endpoint.
 * wxPay unpacks that reply, and toWXPay hands it to the WeChat SDK on a background thread. The
 * isCanPay flag is shared by these steps to block a second submission while one is in flight; it
 * is cleared before the save request and set back to true when the save request fails or a reply
 * cannot be parsed. detection and the two price calculators are also called on their own.
 */
package com.alvarex.load_unload_service.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.enums.AppTypeEnum;
import com.alvarex.enums.OrderTypeEnum;
import com.alvarex.load_unload_service.bean.PriceBean;
import com.alvarex.load_unload_service.view.LoadUnloadFragment;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.vehicletype.TypeBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *装卸发布
 */
public class LoadUnloadPresenter {
    private LoadUnloadFragment fragment;
    private IWXAPI iwxapi;
    private boolean isCanPay = true;

    public void setCanPay(boolean canPay) {
        isCanPay = canPay;
    }

    public LoadUnloadPresenter(LoadUnloadFragment fragment){
        this.fragment = fragment;
    }

    /** 车长，
     * @param trucks    车型，
     * @param payablePrice  总价
     * @param goodsName 货物名称
     * @param city      装卸地
     * @param detailPlace   详细地址
     * @param district  区，
     * @param volume    体积，
     * @param latitude  装卸纬度，
     * @param longitude 装卸经度，
     * @param province  省，
     * @param time      装卸时间，
     * @param weight    重量，
     * @param loadWays  装，
     * @param payWays   付款方式，
     * @param remark    备注，
     * @param storey    楼层，
     * @param warehouseStatus   是否库内，
     * @param elevatorStatus    是否电梯，
     * @param forkliftStatus    是否叉车，
     * @param issuePrice    出价，
     * @param imgs      图片，
     *
     */
    public void load(ArrayList<TypeBean> lengths, ArrayList<TypeBean> trucks, double payablePrice, String goodsName, String city,
                     String detailPlace, String district, String volume, String latitude, String longitude, String province,
                     String time, String weight, int loadWays, int payWays, String remark, int storey, int warehouseStatus,
                     int elevatorStatus, int forkliftStatus, double issuePrice, ArrayList<String> imgs){
        // Stops before any JSON is built when detection fails; passing true makes detection show
        // the reason as a toast.
        if (!detection(city,detailPlace,goodsName,time,volume,weight,storey,lengths,trucks,true)) return;
        // Null coordinates are sent as "0", and an empty weight or volume becomes "0"; detection
        // has already ensured that at least one of the two is not empty.
        if (latitude==null) latitude = "0";
        if (longitude==null) longitude = "0";
        if ("".equals(weight)) weight = "0";
        if ("".equals(volume)) volume = "0";

        final JSONObject jsonObject = new JSONObject();
        try{
            String len = "";
            String truck = "";

            // Joins the names with commas and no trailing comma, so names A and B give "A,B"; a
            // null or empty list leaves an empty string.
            if (lengths!=null){
                for (int i = 0; i < lengths.size(); i++){
                    if (i==(lengths.size()-1)){
                        len += lengths.get(i).getName();
                    }else {
                        len += lengths.get(i).getName()+",";
                    }
                }
            }

            if (trucks!=null){
                for (int i = 0; i < trucks.size(); i++){
                    if (i==(trucks.size()-1)){
                        truck += trucks.get(i).getName();
                    }else {
                        truck += trucks.get(i).getName()+",";
                    }
                }
            }

            if ("0".equals(district)) district = "";

            // The images key is added only when at least one path is given, with each path kept at
            // its list index.
            if (imgs!=null && imgs.size()>0){
                JSONArray imgArr = new JSONArray();
                for (int i = 0; i < imgs.size(); i++){
                    imgArr.put(i, imgs.get(i));
                }
                jsonObject.put("images", imgArr);
            }
            jsonObject.put("carLong", len);
            jsonObject.put("carType", truck);
            jsonObject.put("payablePrice", payablePrice);
            jsonObject.put("goodsName", goodsName);
            jsonObject.put("loadUnloadCity", city);
            jsonObject.put("loadUnloadDetailPlace", detailPlace);
            jsonObject.put("loadUnloadDistrict", district);
            jsonObject.put("loadUnloadGoodsVolume", volume);
            jsonObject.put("loadUnloadLatitude", latitude);
            jsonObject.put("loadUnloadLongitude", longitude);
            jsonObject.put("loadUnloadProvince", province);
            jsonObject.put("loadUnloadTime", time);
            jsonObject.put("loadUnloadWeight", weight);
            jsonObject.put("loadWays", loadWays);
            jsonObject.put("payWays", payWays);
            jsonObject.put("remark", remark);
            jsonObject.put("storey", storey);
            jsonObject.put("warehouseStatus", warehouseStatus);
            jsonObject.put("elevatorStatus", elevatorStatus);
            jsonObject.put("forkliftStatus", forkliftStatus);
            jsonObject.put("issuePrice", issuePrice);
        }catch (Exception e){
            Log.i("===",e.toString());
        }
        // The flag is checked only after the body is built and is cleared before the request, so a
        // second call while one is pending builds JSON but sends nothing.
        if (!isCanPay) return;
        isCanPay = false;
        Log.i("===",jsonObject.toString());
        // Tagged with this presenter so clear can cancel it; the user's token goes in the TL-Token
        // header.
        OkGo.<String>post(UrlUtils.saveLoadUnloadGoods())
                .tag(this)
                .upJson(jsonObject)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");

                            // Code 0 moves on to payment with issuePrice, not payablePrice, as the
                            // amount and with the pay way from ConfigUtils. 401 asks the fragment
                            // to log in again, and any other code shows a failure toast.
                            if (code==0){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String goodsNo = data.getString("goodsNo");
                                prepay(issuePrice,ConfigUtils.payTpye,goodsNo);
                            }else if (code==401){
                                fragment.goLogin();
                            }else {
                                fragment.onErrToast("请求失败");
                            }
                        }catch (Exception e){
                            // A reply that is not the expected JSON, or that lacks data.goodsNo,
                            // reopens the flag so load can send again.
                            isCanPay = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isCanPay = true;
                    }
                });
    }

    /**
     * Posts the amount, order number, pay way, order type and app type to the payment endpoint,
     * and errors while filling the JSON are ignored. Unlike the save request it carries no tag, so
     * clear does not cancel it.
     */
    public void prepay(double totalFee, int payType, String orderNo){
        JSONObject json = new JSONObject();
        try{
            json.put("amount",totalFee);
            json.put("orderNo",orderNo);
            json.put("payWay",payType);
            json.put("orderType", OrderTypeEnum.LOADUNLOAD.getCode());
            json.put("appType", AppTypeEnum.DRIVER.getCode());
        }catch (Exception e){}
        OkGo.<String>post(UrlUtils.payment())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            wxPay(jsonObject);
                        }catch (Exception e){
                            isCanPay = true;
                        }
                    }
                });
    }

    /**
     * Reads the six signing fields from data and stores billOrderNo in ConfigUtils.orderid before
     * starting the payment; if any key is missing, the exception is logged and isCanPay reopens.
     */
    private void wxPay(JSONObject jsonObject){
        try{
            JSONObject jo = jsonObject.getJSONObject("data");
            String appid = jo.getString("appid");
            String partnerid = jo.getString("partnerid");
            String prepayid = jo.getString("prepayid");
            String noncestr = jo.getString("noncestr");
            String timestamp = jo.getString("timestamp");
            String sign = jo.getString("sign");
            ConfigUtils.orderid = jo.getString("billOrderNo");
            toWXPay(appid,partnerid,prepayid,noncestr,timestamp,sign);
        }catch (Exception e){
            Log.i("OkGo",""+e.toString());
            isCanPay = true;
        }
    }

    /**
     * Registers the app id with a new IWXAPI, then sends a PayReq built from the server's values
     * on a separate thread. After sending, it records the deposit page code in
     * ConfigUtils.payPage.
     */
    private void toWXPay(final String appid, final String partnerId, final String prepayId, final String nonceStr, final String timeStamp, final String sign) {
        iwxapi = WXAPIFactory.createWXAPI(fragment.getContext(), null);
        iwxapi.registerApp(appid);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId;
                request.prepayId= prepayId;
                // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
                request.packageValue = "Sign=WXPay";
                request.nonceStr= nonceStr;
                request.timeStamp= timeStamp;
                request.sign= sign;
                iwxapi.sendReq(request);
                ConfigUtils.payPage = OrderTypeEnum.LOADUNLOAD_DEPOSIT.getCode();
                Log.i("===",request.toString());
            }
        };
        // 在子线程中发起支付请求
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Cancels requests tagged with this presenter, which in load is only the save request.
     */
    public void clear(){
        OkGo.getInstance().cancelTag(this);
    }

    /** 检查
     * @param loadUnloadCity        装卸地
     * @param loadUnloadDetailPlace 详细地址
     * @param goodsName             货物名
     * @param loadUnloadTime        时间
     * @param loadUnloadGoodsVolume 体积
     * @param loadUnloadWeight      重量
     * @param storey                楼层
     * @param carLongs              车长
     * @param carTypes              车型
     * @param isToast               显示提示toast
     */
    public boolean detection(String loadUnloadCity, String loadUnloadDetailPlace, String goodsName, String loadUnloadTime,
                          String loadUnloadGoodsVolume, String loadUnloadWeight, int storey, ArrayList<TypeBean> carLongs,
                          ArrayList<TypeBean> carTypes, boolean isToast){
        // Checks run in order and only the first failure is reported. A time of "0" counts as not
        // chosen. Volume and weight fail only when both are exactly empty strings.
        if (loadUnloadCity==null){
            if (isToast) fragment.onErrToast("请填写装卸地");
            return false;
        }else if (loadUnloadDetailPlace==null){
            if (isToast) fragment.onErrToast("请填写详细地址");
            return false;
        }else if (goodsName==null){
            if (isToast) fragment.onErrToast("请填写货物名称");
            return false;
        }else if ("0".equals(loadUnloadTime)){
            if (isToast) fragment.onErrToast("请填写装卸时间");
            return false;
        }else if ("".equals(loadUnloadGoodsVolume) && "".equals(loadUnloadWeight)){
            if (isToast) fragment.onErrToast("体积和重量请至少填写一项");
            return false;
        }else {
            return true;
        }
    }

    //计算总价
    public double calculationPrice(int isFork, String volume, int isStock, int storey, int isWeight, PriceBean priceBean){
        //装卸体积
        double LoadUnloadGoodsVolume = 0;
        // An empty volume counts as 0 and gives just the base price; a null throws
        // NullPointerException, and text that is not a number throws NumberFormatException.
        if (!volume.isEmpty()){
            LoadUnloadGoodsVolume = Double.parseDouble(volume);
        }

        //基础价格
        double basicPrice = 0;
        //有叉车或手工搬运加价
        double forkliftPrice = 0;
        //有电梯加价
        double  elevatorPrice = 0;

        double sumPrice;
        basicPrice = priceBean.getServicePrice();     //基础价格
        // Only one surcharge applies. At floor 1 or below it is the storage price when isStock is
        // non-zero. Above floor 1 it is the elevator-floor price when isWeight is non-zero.
        // Otherwise there is none.
        if (storey<=1){
            if (isStock!=0){
                elevatorPrice = priceBean.getStoragePrice();
            }
        }else {
            if (isWeight!=0){
                elevatorPrice = priceBean.getElevatorFloorPrice();
            }
        }
        if (isFork==0){
            //手工搬运
            forkliftPrice =forkliftPrice + priceBean.getForkliftNotPrice();
        }else {
            forkliftPrice = forkliftPrice + priceBean.getForkliftIsPrice();
        }
        // Surcharges are charged per unit of volume and the base is flat. With base 50, forklift
        // 10, elevator 3, volume "4" and storey 2, this gives (10+3)*4+50 = 102. The result is
        // then rounded to two decimals, so 12.3456 becomes 12.35.
        sumPrice = (forkliftPrice+elevatorPrice)*LoadUnloadGoodsVolume + basicPrice;
        //保留两位小数
        return Math.round(sumPrice * 100.0) / 100.0;
    }

    //计算总价
    public double calculationWeightPrice(int isFork, String weight, int isStock, int storey, int isWeight, PriceBean priceBean){
        //装卸重量
        double LoadUnloadGoodsVolume = 0;
        // Same shape as calculationPrice but with fixed amounts in the code, and the weight string
        // takes the place of volume.
        if (!weight.isEmpty()){
            LoadUnloadGoodsVolume = Double.parseDouble(weight);
        }

        //基础价格
        double basicPrice = 30;
        //有叉车或手工搬运加价
        double forkliftPrice;
        //有电梯加价
        double  elevatorPrice = 0;

        if (storey<=1){
            if (isStock!=0){
                elevatorPrice = 5;
            }
        }else {
            if (isWeight!=0){
                elevatorPrice = 30;
            }else {
                // Above floor 1 with isWeight zero, -1 is returned instead of a price, so callers
                // must check for it.
                return -1;
            }
        }
        if (isFork==0){
            //手工搬运
            forkliftPrice = 28;
        }else {
            forkliftPrice = 18;
        }
        // No rounding here; hand carrying with storey 3, isWeight 1 and weight "2" gives
        // (28+30)*2+30 = 146.
        return (forkliftPrice+elevatorPrice)*LoadUnloadGoodsVolume + basicPrice;
    }

}
