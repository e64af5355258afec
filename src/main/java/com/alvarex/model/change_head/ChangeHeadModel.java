/*
 * Uploads form parameters with an authenticated POST to the URL from UrlUtils.updateAvatar() and
 * reports to a ChangeHeadPresenter. load expects the parameters as HttpParams. On success the body
 * goes to the presenter. On failure the response's exception is replaced with a fixed message
 * before the presenter sees it.
 */
package com.alvarex.model.change_head;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.change_head.ChangeHeadPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class ChangeHeadModel extends BaseModel {

    private ChangeHeadPresenter presenter;

    public ChangeHeadModel(ChangeHeadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object param) {
        super.load(param);

        // Any other param type throws ClassCastException here, before the request is built.
        HttpParams httpParams = (HttpParams) param;

        OkGo.<String>post(UrlUtils.updateAvatar())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Overwrites whatever exception OkGo recorded, so the presenter gets the
                        // same network-check message for every failure.
                        response.setException(new Throwable("网络异常，请检查您的网络"));

                        presenter.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Forwarded after both success and error.
                        presenter.onFinish();
                    }
                });
    }
}
