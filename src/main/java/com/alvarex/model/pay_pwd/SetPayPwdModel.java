/*
 * Sends pay-password requests as JSON bodies. load posts to the reset endpoint and
 * modifyPaymentPwd posts to the modify endpoint, both with the current user's token. Both report
 * through the same presenter's setResponse, onError and onFinish, so a caller running both must
 * track which request a callback belongs to.
 */
package com.alvarex.model.pay_pwd;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.pay_pwd.SetPayPwdPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class SetPayPwdModel extends BaseModel {

    private SetPayPwdPresenter presenter;

    public SetPayPwdModel(SetPayPwdPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);

        // data must be a JSONObject; any other type throws ClassCastException here, before a
        // request is built.
        JSONObject jsonObject = (JSONObject) data;

        PostRequest request = OkGo.post(UrlUtils.resetPaymentPwd())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken());

        // upJson sends the object as the raw request body rather than as form fields.
        request.upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        presenter.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        presenter.onFinish();
                    }
                });
    }

    /**
     * Same flow as load but against the modify endpoint; it takes the JSONObject directly and does
     * not call the base load step.
     */
    public void modifyPaymentPwd(JSONObject jsonObject){
        PostRequest request = OkGo.post(UrlUtils.modifyPaymentPwd())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken());

        request.upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        presenter.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        presenter.onFinish();
                    }
                });
    }
}
