/*
 * Posts form parameters with the user's token to a URL the caller gives, and routes the reply by a
 * request type code. The company and list types deliver the body to the presenter's setResponse.
 * The collect type delivers it to collectResult on a DedicatedLineCompanyPresenter. Any failure is
 * reduced to a service-exception code.
 */
package com.alvarex.model.dedicated_line;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.dedicated_line.DedicatedLineCompanyPresenter;
import com.alvarex.presenter.dedicated_line.DedicatedLineEnum;
import com.alvarex.utils.ConfigUtils;

public class DedicatedLineModel extends BaseModel {

    /**
     * Typed as BasePresenter; only the COLLECT path needs the narrower
     * DedicatedLineCompanyPresenter, which it casts to.
     */
    private BasePresenter presenter;

    public DedicatedLineModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object param, String url, int type) {
        super.load(param, url, type);

        // param must be HttpParams, or the cast throws ClassCastException.
        OkGo.<String>post(url)
                .params((HttpParams) param)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // type picks the target. For example, DEDICATED_LINE_LIST's code goes to
                        // setResponse and COLLECT's to collectResult. A code that matches none
                        // drops the body, while onFinish still runs.
                        if(type==DedicatedLineEnum.DEDICATED_LINE_COMPANY.getCode()||type==DedicatedLineEnum.DEDICATED_LINE_LIST.getCode()) {
                            presenter.setResponse(response.body());
                        }else if(type==DedicatedLineEnum.COLLECT.getCode()){
                            ((DedicatedLineCompanyPresenter)presenter).collectResult(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Only the error code reaches the presenter; the failed response itself is
                        // not passed on.
                        presenter.onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        presenter.onFinish();
                    }
                });
    }
}
