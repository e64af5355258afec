/*
 * Posts form parameters with the user's token to a URL chosen by the caller, and routes the
 * response body to the presenter by request type. Type 1 goes to setResponse, 2 to collectResult
 * and 3 to delResult on a ZeroLoadDetailPresenter. Any network error is reported as the overtime
 * code, and onFinish is always forwarded.
 */
package com.alvarex.model.zero_load_hall;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.zero_load_detail.ZeroLoadDetailPresenter;
import com.alvarex.utils.ConfigUtils;

public class ZeroLoadHallModel extends BaseModel {
    private BasePresenter presenter;

    public ZeroLoadHallModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object param, String url, int type) {
        super.load(param, url, type);
        // param must be an HttpParams; any other type throws ClassCastException here.
        HttpParams params = (HttpParams) param;

        OkGo.<String>post(url)
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // type is captured from the load argument. Values other than 1, 2 or 3
                        // drop the body, though onFinish still runs.
                        if (type == 1) {
                            presenter.setResponse(response.body());
                        } else if (type == 2) {
                            // For type 2 the body is delivered only when the presenter is a
                            // ZeroLoadDetailPresenter; otherwise it is discarded.
                            if (presenter instanceof ZeroLoadDetailPresenter) {
                                ((ZeroLoadDetailPresenter) presenter).collectResult(response.body());
                            }
                        } else if (type == 3) {
                            ((ZeroLoadDetailPresenter) presenter).delResult(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every failure, whatever its HTTP status, maps to the overtime exception
                        // code.
                        presenter.onErrorV2(ExceptionEnum.OVERTIME_EXCEPTION.getCode());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        presenter.onFinish();
                    }
                });


    }

}
