/*
 * Sends evaluation requests over OkGo and reports the results to the presenter given at
 * construction. load posts form parameters to the evaluation category endpoint without a token
 * header. submitEvaluate posts a JSON body with the current user's TL-Token header. Both requests
 * run asynchronously, are tagged with this model, and pass the raw response body as a string, with
 * their error and finish events routed to the same presenter methods.
 */
package com.alvarex.model.evaluate;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.evaluate.EvaluatePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class EvaluateModel extends BaseModel {
    /**
     * Receives the results of both requests, since they share one set of presenter callbacks.
     */
    private EvaluatePresenter presenter;

    public EvaluateModel(EvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object) {
        super.load(object);
        // The object must be an HttpParams; any other type throws ClassCastException here, before
        // a request is made.
        HttpParams params = (HttpParams) object;
        OkGo.<String>post(UrlUtils.getEvaluateCategory()).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Replaces the failure cause with a fixed network-error message before the
                // presenter sees the response.
                response.setException(new Throwable("网络异常，请检查您的网络"));
                presenter.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                presenter.onFinish();
            }
        });
    }

    public void submitEvaluate(JSONObject object) {
        // The token is read from the current user when this request is built, not when the model
        // is created.
        OkGo.<String>post(UrlUtils.publicationEvaluation()).tag(this).upJson(object).headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.submitEvaluateResult(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                response.setException(new Throwable("网络异常，请检查您的网络"));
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
