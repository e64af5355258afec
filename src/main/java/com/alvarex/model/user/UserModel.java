/*
 * Posts to a caller-supplied URL with the user's token in the TL-Token header, then passes the raw
 * body to the UserPresenter on success or a service-exception code on failure.
 */
package com.alvarex.model.user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.user.UserPresenter;
import com.alvarex.utils.ConfigUtils;

/**
 * 我的页面
 */
public class UserModel extends BaseModel {

    private UserPresenter presenter;

    public UserModel(UserPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);

        PostRequest<String> getRequest = OkGo.<String>post(url).tag(this);
        getRequest.headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // There is no onFinish override here, so the presenter gets exactly one
                        // callback: either success or error.
                        presenter.onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
                    }
                });
    }
}
