/*
 * Runs the two-step deposit payment for a goods source, then hands off to the WeChat payment SDK.
 * prepay first posts the goods id and amount to take the order; the returned orderNo goes to
 * payment, whose data object goes to wxPay, which launches the payment request. The isCanPay flag
 * blocks repeat taps: prepay clears it, each server error or failed parse sets it back, and after
 * a launched payment it stays cleared until the activity calls setCanPay(true). Each reply holds
 * its status under code or, failing that, errno, where 0 means success and 401 means the user must
 * log in.
 */
package com.alvarex.findGoods;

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
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class EnterPayActivityPresenter {
    private EnterPayActivity activity;
    /**
     * True means a new prepay may start; the request callbacks and the activity's onRestart both
     * write it.
     */
    private boolean isCanPay = true;
    private IWXAPI iwxapi;
    private String goodsId;

    public EnterPayActivityPresenter(EnterPayActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    /**
     * Called by the activity when the user comes back to the screen, to allow another attempt.
     */
    public void setCanPay(boolean canPay) {
        isCanPay = canPay;
    }

    /**
     * 司机接单
     */
    private void driverReceipt(final double amount, final int payWay) {
        // Posts goodsId and the scaled amount with the user's token; on code 0 the returned
        // orderNo goes straight to payment, and every other outcome reopens isCanPay.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("amount", amount);
            OkGo.<String>post(UrlUtils.driverReceipt()).
                    headers("TL-Token", ConfigUtils.getUser().getToken())
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                int code;
                                // If the reply has neither code nor errno, getInt throws and the
                                // catch below reopens paying.
                                if(obj.has("code")){
                                    code = obj.getInt("code");
                                }else {
                                    code = obj.getInt("errno");
                                }
                                if (code == 0) {
                                    //请求成功
                                    String orderNo = obj.getString("orderNo");
                                    payment(amount, payWay, orderNo);
                                } else {
                                    if (code == 401) {
                                        //token失效，返回登陆页面
                                        isCanPay = true;
                                        activity.goLogin();
                                    } else {
                                        isCanPay =true;
                                        activity.onErrToast(obj.getString("msg"));
                                    }
                                }
                            } catch (Exception e) {
                                //解析出问题
                                isCanPay =true;
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            isCanPay = true;
                        }
                    });
        } catch (Exception e) {
            // If anything throws before the request is sent, no callback will ever run to reopen
            // the flag, so it is reopened here.
            isCanPay = true;
        }
    }


    /**
     * 调支付
     */
    private void payment(double amount, int payWay, String prepayId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the same scaled amount, the orderNo from driverReceipt, the pay way, and fixed
            // order and app type codes from OrderTypeEnum.PUBLISH and AppTypeEnum.DRIVER.
            jsonObject.put("amount", amount);
            jsonObject.put("orderNo",prepayId);
            jsonObject.put("payWay", payWay);
            jsonObject.put("orderType",OrderTypeEnum.PUBLISH.getCode());
            jsonObject.put("appType",AppTypeEnum.DRIVER.getCode());
        } catch (Exception e) {

        }
        OkGo.<String>post(UrlUtils.payment()).
                headers("TL-Token", ConfigUtils.getUser().getToken())
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            int code;
                            if(obj.has("code")){
                                code = obj.getInt("code");
                            }else {
                                code = obj.getInt("errno");
                            }
                            if (code == 0) {
                                // On success, isCanPay stays false, and the activity's onRestart
                                // reopens it later.
                                wxPay(obj.getJSONObject("data"));
                            } else {
                                // On this path the user may pay again.
                                isCanPay = true;
                                if (code == 401) {
                                    //token失效，返回登陆页面
                                    activity.goLogin();
                                } else {
                                    activity.onErrToast(obj.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            //解析出问题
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
     * Entry point from the pay button; a second tap while a request chain is running returns at
     * once.
     */
    public void prepay(double amount, int payWay) {
        if (!isCanPay) {
            return;
        }
        isCanPay = false;
        //先接单生成货源订单
        driverReceipt(amount, payWay);
    }

    /**
     * 调微信支付
     */
    private void wxPay(JSONObject json) {
        // Reads the six fields the payment request needs from the server's data object; if any is
        // missing, getString throws and nothing is launched.
        try {
            String appid = json.getString("appid");
            String partnerid = json.getString("partnerid");
            String prepayid = json.getString("prepayid");
            String noncestr = json.getString("noncestr");
            String timestamp = json.getString("timestamp");
            String sign = json.getString("sign");
            ConfigUtils.orderid = json.getString("goodsNo");
            toWXPay(appid, partnerid, prepayid, noncestr, timestamp, sign);
        } catch (Exception e) {
            Log.i("", "");
        }

    }

    private void toWXPay(final String appid, final String partnerId, final String prepayId, final String nonceStr, final String timeStamp, final String sign) {
        // Creates the API handle and registers the app id the server returned, then sends the
        // request from a new background thread.
        iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(appid);
        Runnable runnable = new Runnable() {   //创建一个Runnable线程,用来调起微信支付
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                // packageValue is the fixed literal the SDK expects for app payments; the other
                // fields must be the server's signed values, unchanged.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                iwxapi.sendReq(request);//发送调起微信的请求
                // Resets the shared ConfigUtils.payPage to 0 once the request has been handed to
                // the SDK.
                ConfigUtils.payPage = 0;
                Log.i("===", request.toString());
            }
        };
        Thread payThread = new Thread(runnable);  //启动线程
        payThread.start();
    }
}
