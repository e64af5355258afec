/*
 * Posts a JSON body to a caller-chosen URL with the current token. It passes the reply text to
 * setResponse whatever the type argument is, and collapses every failure into a single error code.
 */
package com.alvarex.model.send_zero_load;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;

import org.json.JSONObject;

/**
 * 发零担model
 */

public class SendZeroLoadModel extends BaseModel {

    private BasePresenter presenter;

    public SendZeroLoadModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object data, String url, int type) {
        // The type argument only goes to the base load; it does not change where the success body
        // is sent.
        super.load(data, url, type);

        PostRequest request = OkGo.post(url)
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken());

        // data must be a JSONObject for this cast; the whole object becomes the request body.
        request.upJson((JSONObject) data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every failure becomes the overtime code; the response itself is not
                        // passed on.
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
