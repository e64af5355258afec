/*
 * Posts the given HttpParams with the TL-Token header to a url supplied by the caller and hands
 * the raw body to the presenter. The same model therefore serves whichever endpoint the caller
 * picks. Failures are reported only as the overtime-exception code. The presenter's finish hook
 * runs after every request.
 */
package com.alvarex.model.my_collect_line;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.my_collect_line.MyCollectLinePresenter;
import com.alvarex.utils.ConfigUtils;

public class MyCollectLineModel extends BaseModel {

    private MyCollectLinePresenter presenter;

    public MyCollectLineModel(MyCollectLinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object, String url, int requestCode) {
        super.load(object, url, requestCode);
        // The requestCode goes only to the superclass and does not change the request that is
        // sent.
        HttpParams params = (HttpParams) object;
        OkGo.<String>post(url).params(params).tag(this).headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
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
