/*
 * Collects bank card details from a form, checks them and sends a bind request. The activity calls
 * setData and setPayPwd first, then checkData, and load turns the six stored fields into the JSON
 * body for the model. setResponse maps code 0 to view state 1 and 401 to login. Any other code
 * shows the server's own message.
 */
package com.alvarex.presenter.bank;

import com.lzy.okgo.model.Response;
import com.alvarex.model.bank.BindingBankModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.binding_bank.BindingFromActivity;

import org.json.JSONObject;

public class BindingBankPresenter extends BasePresenter {


    private BindingFromActivity activity;
    private BindingBankModel model;

    private String bankMobile;
    private String bankName;
    private String cardNo;
    private String idNumber;
    private String name;
    private String payPwd;

    public BindingBankPresenter(BindingFromActivity activity){
        this.activity = activity;
        model = new BindingBankModel(this);
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }
    public void setPayPwd(String payPwd){
        this.payPwd = payPwd;
    }

    public void setData(String bankMobile, String bankName, String cardNo, String idNumber, String name){
        this.bankMobile = bankMobile;
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.idNumber = idNumber;
        this.name = name;
    }
    /**
     * setData must run first, since a null field here throws. Only name, ID number and mobile are
     * checked, in that order, so a form missing both name and mobile toasts only about the name.
     */
    public boolean checkData(){
        if (name.isEmpty()){
            activity.onErrToast("请输入持卡人姓名");
            return  false;
        }
        if (idNumber.isEmpty()){
            activity.onErrToast("请输入身份证号码");
            return  false;
        }
        if (bankMobile.isEmpty()){
            activity.onErrToast("请输入手机号");
            return  false;
        }
        return true;
    }

    @Override
    public void load(boolean isShow) {
        super.load(isShow);
        if (isShow)
            activity.showProgress(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bankMobile", bankMobile);
            jsonObject.put("bankName", bankName);
            jsonObject.put("cardNo", cardNo);
            jsonObject.put("idNumber", idNumber);
            jsonObject.put("name", name);
            // If setPayPwd was never called, payPwd is null, and org.json drops a key whose value
            // is null.
            jsonObject.put("payPwd", payPwd);
        } catch (Exception e) {

        }
        model.load(jsonObject);
    }

    @Override
    public void onError(Response<String> response) {
        activity.onErrToast("网络异常，请检查后重试");
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code;
            if (jsonObject.has("code"))
                code = jsonObject.getInt("code");
            else
                code = jsonObject.getInt("errno");
            if (code == 0){
                activity.setViewData(1);
            } else if (code == 401) {
                activity.goLogin();
            } else {
                // A failure code shows the server's msg. If msg is absent, getString throws and
                // the catch shows the generic bind-failed toast instead.
                activity.onErrToast(jsonObject.getString("msg"));
            }
        }catch (Exception e){
            activity.onErrToast("绑定失败，请重试");
        }
    }

    @Override
    public void onStart() {

    }
}
