/*
 * Sends one authenticated POST and hands the outcome to a BankDetailsPresenter. load takes the
 * request body as a JSONObject and posts it to the URL from UrlUtils.deleteBankCardId(), with the
 * user's token in the TL-Token header. The raw response body, the failed response and the finish
 * signal then go to the presenter.
 */
package com.alvarex.model.bank;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.bank.BankDetailsPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class BankDetailsModel extends BaseModel {

    /**
     * Receives every callback of the requests this model starts; it is set once, in the
     * constructor.
     */
    private BankDetailsPresenter presenter;

    public BankDetailsModel(BankDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);

        // The caller must pass a JSONObject; any other type throws ClassCastException here, before
        // a request is built.
        JSONObject jsonObject = (JSONObject) data;

        // Tagging with this instance lets BaseModel.clear cancel the request while it is pending.
        OkGo.<String>post(UrlUtils.deleteBankCardId())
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
                        // OkGo calls onFinish after either onSuccess or onError, so the presenter
                        // gets its finish notice on both paths.
                        super.onFinish();
                        presenter.onFinish();
                    }
                });
    }
}
