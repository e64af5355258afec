/*
 * Posts caller-supplied parameters to a caller-supplied URL with the user's token in the TL-Token
 * header, and relays the outcome to a presenter. The raw body goes to it on success, a
 * service-exception code on failure, and a finish signal at the end. The request is tagged with
 * this instance, so it can be cancelled by that tag.
 */
package com.alvarex.model.shape_achievement;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;

public class ShapeAchievementModel extends BaseModel {
    private BasePresenter presenter;

    public ShapeAchievementModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object, String url, int type) {
        super.load(object, url, type);
        // The object argument must be an HttpParams; any other type throws ClassCastException
        // here, before any request is sent.
        HttpParams httpParams = (HttpParams) object;
        PostRequest<String> getRequest = OkGo.<String>post(url).tag(this);
        getRequest.params(httpParams)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are reported only as the fixed service-exception code; the HTTP
                        // status and body are not passed on.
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
