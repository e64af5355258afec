/*
 * Starts a WeChat payment for a gratuity order. prepay posts the amount in fen, the order number
 * and the pay type to the payment endpoint, with the LOADUNLOAD_GRATUITY order type and the DRIVER
 * app type. On code 0, wxPay takes the signed prepay fields from "data", and toWXPay hands a
 * PayReq to the WeChat SDK on a background thread. The isCanPay flag is shared by these steps so
 * that a second prepay is refused while one request is in flight. A 401 reply sends the user to
 * login, other codes toast the server's msg, and onFinish closes the progress dialog.
 */
package com.alvarex.my_load.presenter;

import android.util.Log;
import android.widgetv2.BaseActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.enums.AppTypeEnum;
import com.alvarex.enums.OrderTypeEnum;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class AddGratuityPresenter extends BasePresenter {

    /**
     * Used for the progress dialog, the login redirect and toasts, and as the Context for the
     * WeChat API.
     */
    private BaseActivity activity;
    /*微信支付api对象*/
    private IWXAPI iwxapi;
    /**
     * Guard that lets only one prepay request start at a time; prepay sets it false, and wxPay, a
     * parse failure, the end of the request or setCanPay sets it back.
     */
    private boolean isCanPay = true;

    public AddGratuityPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
    }

    /**
     * Empty; prepay's own callback has no onError, so a failed request only reaches its onFinish,
     * which closes progress and re-arms paying.
     */
    @Override
    public void onError(Response<String> response) {

    }

    /**
     * Opens or closes the guard directly, bypassing the in-flight check in prepay.
     */
    public void setCanPay(boolean canPay) {
        isCanPay = canPay;
    }

    /**
     * Requires a logged-in user, since the request header reads the token from
     * ConfigUtils.getUser().
     */
    public void prepay(double price, final int payType, final String orderNo) {
        // Scales to fen and rounds, so binary error goes away: 9.99 * 100 may land just off 999,
        // and Math.round gives 999.
        final double fen = Math.round(price * 100);
        // A call made while a request is pending returns silently, with no toast or callback.
        if (!isCanPay) {
            return;
        }
        // Cleared before the request goes out, so repeated taps during the round trip are dropped.
        isCanPay = false;
        activity.showProgress(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", fen);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("payWay", payType);
            jsonObject.put("orderType", OrderTypeEnum.LOADUNLOAD_GRATUITY.getCode());
            jsonObject.put("appType", AppTypeEnum.DRIVER.getCode());
        } catch (Exception e) {

        }
        OkGo.<String>post(UrlUtils.payment())
                .upJson(jsonObject)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body without an int "code" throws here and only re-arms the guard,
                        // with no message to the user.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                wxPay(jsonObject);
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                activity.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            isCanPay = true;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so the guard covers only the
                        // network round trip, not the time spent in WeChat.
                        super.onFinish();
                        activity.dismissProgress();
                        isCanPay = true;
                    }
                });
    }

    /**
     * 请求微信支付
     */
    private void wxPay(JSONObject jsonObject) {
        try {
            // Each of the six signed fields and billOrderNo is required; a missing one throws
            // before the SDK is called and is only logged.
            jsonObject = jsonObject.getJSONObject("data");
            String appid = jsonObject.getString("appid");
            String partnerid = jsonObject.getString("partnerid");
            String prepayid = jsonObject.getString("prepayid");
            String noncestr = jsonObject.getString("noncestr");
            String timestamp = jsonObject.getString("timestamp");
            String sign = jsonObject.getString("sign");
            // The bill order number is kept in shared static state before the payment screen
            // opens.
            ConfigUtils.orderid = jsonObject.getString("billOrderNo");
            toWXPay(appid, partnerid, prepayid, noncestr, timestamp, sign);

        } catch (Exception e) {
            Log.i("OkGo", "" + e.toString());
            isCanPay = true;
        }
        // Re-armed on both the success and the failure path.
        isCanPay = true;
    }

    /**
     * 微信支付
     */
    private void toWXPay(final String appid, final String partnerId, final String prepayId,
                         final String nonceStr, final String timeStamp, final String sign) {
        // A new API object is made and registered on every payment, with the app id taken from the
        // server reply instead of a fixed one.
        iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(appid);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                // WeChat app pay expects the fixed package value "Sign=WXPay"; the other fields
                // pass through from the server unchanged.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                iwxapi.sendReq(request);
                // Set on the background thread, after sendReq returns.
                ConfigUtils.payPage = 4;
                Log.i("===", request.toString());
            }
        };
        // sendReq runs off the calling thread; nothing waits on payThread or reports its result
        // back to this presenter.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
