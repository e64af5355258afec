/*
 * Backs the preset-route screen with three requests that share one presenter and one request tag.
 * load lists routes filtered by the stored type. presetRouteDel deletes a route and reports
 * through presetRouteDelResult. voiceReminder flips the user's voice-reminder setting once the
 * server accepts the call. Call setType before load to send a filter other than the int default of
 * zero.
 */
package com.alvarex.model.set_routes;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.set_routes.RoutesPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

/**
 * 预设路线model
 */

public class RoutesModel extends BaseModel {

    private RoutesPresenter presenter;
    /**
     * Filter sent as the type form field on each load; it is not reset after a request.
     */
    private int type;

    public RoutesModel(RoutesPresenter presenter) {
        this.presenter = presenter;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void load() {
        super.load();

        PostRequest request = OkGo.post(UrlUtils.presetRouteFind())
                .tag(this)
                .params("type", type)
                .headers("TL-Token", ConfigUtils.getUser().getToken());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.setResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Replaces whatever body came back with a fixed network-error message, so the
                // presenter receives readable text instead of the server reply.
                response.setBody("网络异常，请检查您的网络");
                presenter.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                presenter.onFinish();
            }
        });
    }

    public void voiceReminder(HttpParams paramsVoiceReminder) {

        PostRequest request = OkGo.post(UrlUtils.voiceReminder())
                .tag(this)
                .params(paramsVoiceReminder)
                .headers("TL-Token", ConfigUtils.getUser().getToken());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On any success the in-memory flag is toggled and the new value is persisted
                // under the voiceReminder key, keeping memory and preferences in step; for
                // example, true becomes false in both. The server body is not inspected, and a
                // failed call leaves the flag unchanged.
                if (ConfigUtils.getUser().isVoiceReminder()) {
                    ConfigUtils.getUser().setVoiceReminder(false);
                    SharedPreferencesUtils.getSharedPreferencesUtils(presenter.getActivity().getApplication()).put("voiceReminder",false);
                } else {
                    ConfigUtils.getUser().setVoiceReminder(true);
                    SharedPreferencesUtils.getSharedPreferencesUtils(presenter.getActivity().getApplication()).put("voiceReminder",true);
                }
            }
        });
    }

    public void presetRouteDel(HttpParams paramsDel) {

        PostRequest request = OkGo.post(UrlUtils.presetRouteDel())
                .tag(this)
                .params(paramsDel)
                .headers("TL-Token", ConfigUtils.getUser().getToken());

        // Unlike load, this request has no onFinish override, so the presenter's onFinish is not
        // called for deletions.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                presenter.presetRouteDelResult(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed delete reaches the presenter's onError with a fixed delete-failed
                // message in place of the server body.
                response.setBody("删除失败");
                presenter.onError(response);
            }
        });
    }
}
