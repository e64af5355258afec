/*
 * Adds a preset route by posting the caller's HttpParams as form fields to the route-add endpoint
 * with the current token. The result text, any failure and completion go to the presenter.
 */
package com.alvarex.model.set_routes;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.set_routes.AddRoutesPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

/**
 * 添加路线model
 */

public class AddRoutesModel extends BaseModel {

    private AddRoutesPresenter presenter;

    public AddRoutesModel(AddRoutesPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);

        // The cast fixes the contract: load must be given an HttpParams, and a wrong type throws
        // before any network call.
        HttpParams paramsAdd = (HttpParams) data;

        OkGo.<String>post(UrlUtils.presetRouteAdd())
                .tag(this)
                .params(paramsAdd)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The presenter gets the unparsed body, so a server-side rejection sent in
                        // a normal HTTP reply also arrives here as plain text.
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
