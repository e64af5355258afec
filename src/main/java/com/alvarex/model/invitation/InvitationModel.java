/*
 * Loads promotion data for the current user through token-authenticated POST requests that carry
 * no body parameters. load hands its object, url and request code to the superclass but always
 * posts to the promotion-statistics endpoint, delivering the body to
 * setUserStatisticsPromotionInfo. loadUrl posts to whatever url it is given and delivers the body
 * to setResponse. Both map any failure to the service-exception code.
 */
package com.alvarex.model.invitation;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.invitation.InvitationPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class InvitationModel extends BaseModel {
    private InvitationPresenter presenter;

    public InvitationModel(InvitationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object, String url, int requestCode) {
        super.load(object, url, requestCode);
        // Neither the object nor the url argument reaches this request; only the fixed endpoint
        // and the token header are sent.
        OkGo.<String>post(UrlUtils.getUserStatisticsPromotionInfo()).headers("TL-Token", ConfigUtils.getUser().getToken()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setUserStatisticsPromotionInfo(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                presenter.onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        super.load();
        // Tagged with this model like load, so requests from both methods share one cancellation
        // tag.
        OkGo.<String>post(url).headers("TL-Token", ConfigUtils.getUser().getToken()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                presenter.onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
            }
        });
    }
}
