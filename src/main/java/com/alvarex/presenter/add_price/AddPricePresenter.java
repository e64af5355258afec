/*
 * Tops up the wallet balance through WeChat Pay in two requests. recharge() sends the amount
 * through the model, and setResponse() receives the new recharge order number. payment() then
 * posts that number to get signed WeChat parameters, and wxPay() hands them to the WeChat SDK. The
 * isCanPay flag blocks a second top-up until the model reports onFinish. Before the SDK call, the
 * order number and RECHARGE_PAY_PAGE are stored in the static ConfigUtils fields so the result
 * screen knows what was paid.
 */
package com.alvarex.presenter.add_price;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.enums.AppTypeEnum;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.add_price.AddPriceModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.view.add_price.AddPriceActivity;

import org.json.JSONObject;

/**
 * 余额充值：先下充值单（userRecharge），再取它的支付参数（rechargePayment）发起微信支付。
 * Whether the payment went through arrives later in WXPayEntryActivity.
 */
public class AddPricePresenter extends BasePresenter {

    /**
     * 充值在 ConfigUtils.payPage 中的取值（OrderTypeEnum 没有充值这一项）
     */
    public static final int RECHARGE_PAY_PAGE = 5;

    /**
     * The screen used for the progress dialog, toasts, the login redirect and as the context for
     * the WeChat API.
     */
    private AddPriceActivity activity;
    private AddPriceModel model;
    /**
     * 一次只下一个充值单，请求结束后恢复
     */
    private boolean isCanPay = true;

    public AddPricePresenter(AddPriceActivity activity) {
        this.activity = activity;
        model = new AddPriceModel(this);
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }

    @Override
    public void onStart() {

    }

    /**
     * @param price 充值金额（元），按分提交，如 12.5 提交 1250
     */
    public void recharge(double price) {
        // Taps made while a top-up is in flight are dropped silently, with no toast.
        if (!isCanPay) {
            return;
        }
        isCanPay = false;
        activity.showProgress(activity);
        HttpParams params = new HttpParams();
        // Rounding instead of truncating matters: 19.99 * 100 is 1998.9999999999998 as a double,
        // which rounds to 1999 but would truncate to 1998 fen.
        params.put("amount", Math.round(price * 100) + "");
        model.load(params);
    }

    /**
     * 充值单已下：取它的微信支付参数
     */
    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        // A null from getData means the error has already been shown, so no payment request is
        // made.
        JSONObject data = getData(response);
        if (data != null) {
            payment(data.optString("orderNo"));
        }
    }

    /**
     * 答复成功时返回 data，否则提示并返回 null
     */
    private JSONObject getData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both envelope forms are accepted; if neither "code" nor "errno" is present, getInt
            // throws and the catch reports a parsing error.
            int code = jsonObject.has("code") ? jsonObject.getInt("code") : jsonObject.getInt("errno");
            if (code == 0) {
                // If "data" is missing or is not an object, this throws and the response is
                // treated as unparsable.
                return jsonObject.getJSONObject("data");
            } else if (code == 401) {
                // A 401 sends the user to log in and falls through to return null, like any other
                // failure.
                activity.goLogin();
            } else {
                activity.onErrToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            Log.i("OkGo", e.toString());
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
        return null;
    }

    /**
     * 充值支付：服务器答复微信支付参数
     */
    private void payment(String orderNo) {
        JSONObject body = new JSONObject();
        try {
            body.put("orderNo", orderNo);
            body.put("appType", AppTypeEnum.DRIVER.getCode());
        } catch (Exception e) {
        }
        // Unlike the first request, this one is sent directly with OkGo as a JSON body. It carries
        // the login token header and is tagged with the model, so it shares that tag with the
        // model's own requests.
        OkGo.<String>post(UrlUtils.rechargePayment())
                .tag(model)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = getData(response.body());
                        try {
                            if (data != null) {
                                // Any missing field in wxPay throws here and becomes a
                                // data-parsing error instead of a crash.
                                wxPay(data);
                            }
                        } catch (Exception e) {
                            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs OkGo's default handling first, then shows this presenter's network
                        // toast.
                        super.onError(response);
                        AddPricePresenter.this.onError(response);
                    }
                });
    }

    /**
     * 微信支付；payPage 在发起前设置，支付回调据此处理
     */
    private void wxPay(JSONObject data) throws Exception {
        String appid = data.getString("appid");
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = data.getString("partnerid");
        request.prepayId = data.getString("prepayid");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getString("noncestr");
        request.timeStamp = data.getString("timestamp");
        request.sign = data.getString("sign");
        // Both static values are set before sendReq because the payment result is handled
        // elsewhere and reads them to identify the bill and the page type.
        ConfigUtils.orderid = data.getString("billOrderNo");
        ConfigUtils.payPage = RECHARGE_PAY_PAGE;
        // The API is registered with the appid from the server response rather than a local
        // constant, so the SDK call matches the account that signed the order.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(appid);
        iwxapi.sendReq(request);
    }

    @Override
    public void onError(Response<String> response) {
        activity.onErrToast("网络异常，请检查您的网络");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Cleared after the base cleanup so a new top-up can start; this is the only place the
        // flag is reset.
        isCanPay = true;
    }
}
