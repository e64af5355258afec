/*
 * Fetches the evaluation list by posting the given form parameters with the current user's
 * TL-Token header, then passes the raw body to the presenter. Failures reach the presenter with a
 * fixed network-error message as their exception. The presenter's finish hook runs after either
 * outcome.
 */
package com.alvarex.model.evalute_admin;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.evalute_admin.EvaluteSendPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class EvaluteSendModel extends BaseModel {
    private EvaluteSendPresenter presenter;

    public EvaluteSendModel(EvaluteSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object) {
        super.load(object);
        // Throws ClassCastException if the caller passes anything other than HttpParams.
        HttpParams params = (HttpParams) object;
        OkGo.<String>post(UrlUtils.getEvaluationList()).tag(this).params(params).headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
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
                // OkGo calls onFinish after onSuccess or onError, so the presenter gets one
                // closing call per request.
                super.onFinish();
                presenter.onFinish();
            }
        });
    }


}
