/*
 * Posts form parameters with the current user's TL-Token header to the driver-published-goods
 * endpoint and returns the raw body to the presenter. On error, a fixed network-error message is
 * set as the response's exception before the response is forwarded. The presenter's finish hook is
 * called after each request completes.
 */
package com.alvarex.model.not_evalute;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.not_evalute.NotEvalutePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class NotEvaluteModel extends BaseModel {
    private NotEvalutePresenter presenter;

    public NotEvaluteModel(NotEvalutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object) {
        super.load(object);
        // A non-HttpParams argument throws ClassCastException here, before any request is queued.
        HttpParams params = (HttpParams) object;
        OkGo.<String>post(UrlUtils.findDriverPublishGoods()).params(params).tag(this).headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                response.setException(new Throwable("网络异常，请检查您的网络"));
                presenter.onError(response);
            }

            @Override
            public void onFinish() {
                // Reached after success and failure alike.
                presenter.onFinish();
            }

        });
    }
}
