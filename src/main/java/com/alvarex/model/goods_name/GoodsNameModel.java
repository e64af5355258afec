/*
 * Queries the user's history of goods names by posting form parameters with the TL-Token header,
 * and hands the raw response string to the presenter. Any request failure is reported as the
 * service-exception code from ExceptionEnum rather than as the response itself.
 */
package com.alvarex.model.goods_name;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.goods_name.GoodsNamePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class GoodsNameModel extends BaseModel {

    private GoodsNamePresenter presenter;

    public GoodsNameModel(GoodsNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object) {
        super.load(object);
        // Callers must pass HttpParams; any other type throws ClassCastException here.
        HttpParams params = (HttpParams) object;
        OkGo.<String>post(UrlUtils.queryUserHistoryGoodsName()).headers("TL-Token", ConfigUtils.getUser().getToken()).params(params).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Neither the response nor its cause is forwarded; the presenter receives only the
                // code.
                presenter.onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
            }
        });
    }
}
