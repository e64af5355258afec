/*
 * Fetches another user's profile: load sends the caller's HttpParams as form fields, along with
 * the current user's token. It then passes the raw reply text, any error and the final completion
 * signal to the presenter given at construction.
 */
package com.alvarex.model.other_user;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.other_user.OtherUserPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

/**
 * 其他用户信息model
 */

public class OtherUserModel extends BaseModel {

    private OtherUserPresenter presenter;

    public OtherUserModel(OtherUserPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);
        // data must be an HttpParams, or this cast throws before any request is sent; the token is
        // read at call time, so it belongs to whoever is logged in at that moment.
        OkGo.<String>post(UrlUtils.getOtherUserInfo())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params((HttpParams) data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
