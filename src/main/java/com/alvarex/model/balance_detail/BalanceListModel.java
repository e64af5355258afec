/*
 * Posts the caller's parameters to the asset list URL with the current user's token in the
 * TL-Token header, then hands the result to its BalanceListPresenter. On success the body string
 * goes to setResponse, on failure the response goes to onError, and onFinish is forwarded once the
 * request completes either way. It follows the same flow as AddPriceModel but uses POST and a
 * different URL.
 */
package com.alvarex.model.balance_detail;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.balance_detail.BalanceListPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class BalanceListModel extends BaseModel {
    private BalanceListPresenter presenter;
    public BalanceListModel(BalanceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object params) {
        // super.load runs before the cast, so BaseModel receives params even if the cast below
        // then fails.
        super.load(params);
        // A non-HttpParams argument throws ClassCastException here, and no request is sent.
        HttpParams httpParams = (HttpParams) params;
        // tag(this) ties the request to this model, so OkGo can cancel it by tag.
        OkGo.<String>post(UrlUtils.assetGetList()).tag(this).params(httpParams).headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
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
