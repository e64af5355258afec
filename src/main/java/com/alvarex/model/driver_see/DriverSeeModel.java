/*
 * Posts form parameters with the user's token to a URL the caller supplies and reports to a
 * DriverSeePresenter. The response body goes to setResponse, failures become a service-exception
 * code through onErrorV2, and onFinish is forwarded on both paths.
 */
package com.alvarex.model.driver_see;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.driver_see.DriverSeePresenter;
import com.alvarex.utils.ConfigUtils;

public class DriverSeeModel extends BaseModel {

    private DriverSeePresenter presenter;

    public DriverSeeModel(DriverSeePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object param, String url, int type) {
        // The type argument only reaches this no-op superclass method; it does not change the
        // request.
        super.load(param, url, type);

        // param must be HttpParams; other types throw ClassCastException before the request
        // starts.
        HttpParams httpParams = (HttpParams) param;

        OkGo.<String>post(url)
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        presenter.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The failed response is dropped, and the presenter learns only the
                        // SERVICE_EXCEPTION code.
                        presenter.onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
                    }
                });
    }
}
