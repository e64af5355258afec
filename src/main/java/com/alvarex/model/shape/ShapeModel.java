/*
 * Sends a POST with the user's token to the user promotion info URL and reports back to the
 * presenter. The raw body goes to it on success, a connect-exception code on failure, and a finish
 * signal once the request ends. The request is tagged with this model instance, so OkGo can cancel
 * it by that tag.
 */
package com.alvarex.model.shape;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class ShapeModel extends BaseModel {
    private BasePresenter presenter;

    public ShapeModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        super.load();
        String url = UrlUtils.queryUserPromotionInfo();
        PostRequest<String> getRequest = OkGo.<String>post(url).tag(this);
        getRequest.headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures reach the presenter only as a fixed connect-exception code, not
                // as the response itself.
                presenter.onErrorV2(ExceptionEnum.CONNECT_EXCEPTION.getCode());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                presenter.onFinish();
            }
        });

    }
}
