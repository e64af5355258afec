/*
 * Sends one GET request with the caller's parameters to the recharge URL, carrying the current
 * user's token in the TL-Token header, and forwards the outcome to the presenter given at
 * construction. On success the raw body string goes to setResponse, on failure the response goes
 * to onError, and onFinish is forwarded after either outcome.
 */
package com.alvarex.model.add_price;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class AddPriceModel extends BaseModel {
    private BasePresenter presenter;

    public AddPriceModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object params) {
        super.load(params);
        // params must be an HttpParams. Any other type throws ClassCastException before a request
        // is built.
        HttpParams httpParams = (HttpParams) params;
        // tag(this) links the request to this model instance, so OkGo can cancel it by that tag.
        OkGo.<String>get(UrlUtils.userRecharge()).headers("TL-Token", ConfigUtils.getUser().getToken()).params(httpParams).tag(this).execute(new StringCallback() {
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
