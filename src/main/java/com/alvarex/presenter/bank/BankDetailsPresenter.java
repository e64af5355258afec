/*
 * Sends an unbind request for one bank card and reports the result to the activity. load sends the
 * card id as JSON through the model, and setResponse reads the reply. Code 0 sets view state 1 and
 * shows a success toast, 401 opens login, and any other code shows a retry toast.
 */
package com.alvarex.presenter.bank;

import com.lzy.okgo.model.Response;
import com.alvarex.model.bank.BankDetailsModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.bank.BankDetailsActivity;

import org.json.JSONObject;

public class BankDetailsPresenter extends BasePresenter {


    private BankDetailsActivity activity;
    private BankDetailsModel model;
    private int bankCardId;


    public BankDetailsPresenter(BankDetailsActivity activity, int bankCardId) {
        this.activity = activity;
        this.bankCardId = bankCardId;
        model = new BankDetailsModel(this);
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code;
            // The status may come as "code" or "errno"; a reply with neither throws and ends in
            // the catch's retry toast.
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            } else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                activity.setViewData(1);
                activity.onErrToast("解绑成功");
            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast("解绑异常，请重试");
            }
        } catch (Exception e) {
            activity.onErrToast("解绑异常，请重试");
        }
    }

    @Override
    public void load(boolean isShow) {
        super.load(isShow);
        if (isShow)
            activity.showProgress(activity);
        // The card id fixed at construction is the only request field, so each presenter acts on
        // just that card.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bankCardId", bankCardId);
            model.load(jsonObject);
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(Response<String> response) {
        activity.onErrToast("解绑失败，请重试");
    }

    @Override
    public void onStart() {

    }
}
