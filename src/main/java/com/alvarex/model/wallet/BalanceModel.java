/*
 * Fetches the signed-in user's balance with an authenticated GET. The raw response text, any error
 * and the completion signal go to the presenter given at construction, so parsing is left to that
 * presenter.
 */
package com.alvarex.model.wallet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class BalanceModel extends BaseModel {
    private BasePresenter presenter;

    public BalanceModel(BasePresenter presenter) {
        this.presenter = presenter;
    }



    @Override
    public void load() {
        // The request is tagged with this model so OkGo can cancel it by tag, and it carries the
        // user's token in the TL-Token header; ConfigUtils.getUser() must be non-null here.
        OkGo.<String>get(UrlUtils.getUserBalance())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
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
