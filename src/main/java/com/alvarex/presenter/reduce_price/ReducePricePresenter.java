/*
 * Presenter for a withdrawal request. The caller sets the amount, bank card, pay password and cash
 * channel, then load builds a JSON body tagged with the driver app type and passes it to
 * ReducePriceModel. The reply returns through setResponse or onError, which update the activity.
 */
package com.alvarex.presenter.reduce_price;

import com.lzy.okgo.model.Response;
import com.alvarex.enums.AppTypeEnum;
import com.alvarex.model.reduce_price.ReducePriceModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.reduce_price.ReducePriceActivity;

import org.json.JSONObject;

public class ReducePricePresenter extends BasePresenter {

    private ReducePriceActivity activity;
    private ReducePriceModel model;

    private double amount;
    private int bankCardId;
    private String payPwd;
    /**
     * Set through setParameter; it stays 0 if that is never called.
     */
    private int cashChannel;

    public ReducePricePresenter(ReducePriceActivity activity) {
        this.activity =activity;
        model=new ReducePriceModel(this);
    }
     //设置支付密码
    public void setPayPwd(String payPwd){this.payPwd=payPwd; }
    //设置选择银行ID
    public void setBankCardId(int bankCardId){this.bankCardId=bankCardId; }
    //设置提现金额
    public void setAmount(double amount){this.amount=Math.round(amount * 100); }

    public void setParameter(int cashChannel) {
        this.cashChannel = cashChannel;
    }

    @Override
    public void load(boolean isProgress) {
        super.load(isProgress);
        if (isProgress) {
            activity.showProgress(activity);
        }
        JSONObject body = new JSONObject();
        try {
            // amount is already scaled by setAmount; unset int fields go out as 0.
            body.put("amount",amount);
            body.put("channelId",bankCardId);
            body.put("payPwd",payPwd);
            body.put("appType", AppTypeEnum.DRIVER.getCode());
            body.put("cashChannel", cashChannel);
        }catch (Exception e){
        }
        model.load(body);
    }


    /**
     * The status comes from "code", or from "errno" when "code" is absent. 0 tells the activity to
     * show success state 1, 401 goes to login, and anything else toasts the server's "msg". Parse
     * failures are swallowed, so nothing is shown.
     */
    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try{
            JSONObject mObj = new JSONObject(s);
            int code;
            if(mObj.has("code")){
                code=mObj.getInt("code");
            }else {
                code=mObj.getInt("errno");
            }
            if (code == 0) {
                activity.setViewData(1);
            } else if (code == 401) {
                activity.goLogin();
            } else{
                activity.onErrToast( mObj.getString("msg"));
            }
        }catch (Exception e) {
        }
    }

    /**
     * Network failure gets a fixed retry toast.
     */
    @Override
    public void onError(Response<String> response) {
        activity.onErrToast("提现失败，请重试");
    }

    @Override
    public void setBase() {
       setBaseModel(model);
       setBaseWidget(activity);

    }

    @Override
    public void onStart() {
    }
}
