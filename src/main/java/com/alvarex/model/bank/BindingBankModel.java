/*
 * Posts a JSONObject body, with the user's token, to the URL from UrlUtils.bindBankCard() and
 * reports to a BindingBankPresenter. The presenter receives the body on success, the failed
 * response on error, and a finish notice in either case.
 */
package com.alvarex.model.bank;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.bank.BindingBankPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class BindingBankModel extends BaseModel {

    private BindingBankPresenter presenter;

    public BindingBankModel(BindingBankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);

        // Only a JSONObject is accepted; a different param type throws ClassCastException before
        // any network call.
        JSONObject jsonObject = (JSONObject) data;

        // The token goes in the TL-Token header and is read at call time, so it is the user's
        // current token at that moment.
        OkGo.<String>post(UrlUtils.bindBankCard())
                .tag(this)
                .upJson(jsonObject)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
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
