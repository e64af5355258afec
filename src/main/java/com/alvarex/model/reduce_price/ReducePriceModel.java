/*
 * Submits a cash request. load posts the given JSONObject as the JSON body to the user-cash
 * endpoint with the current token. It forwards the response text, errors and completion to the
 * presenter.
 */
package com.alvarex.model.reduce_price;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.reduce_price.ReducePricePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class ReducePriceModel extends BaseModel {

    private ReducePricePresenter presenter;

    public ReducePriceModel(ReducePricePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void load(Object data) {
        super.load(data);

        // Any argument that is not a JSONObject makes this cast throw, so no request is sent.
        JSONObject json = (JSONObject) data;

        OkGo.<String>post(UrlUtils.userCash())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // No parsing or status check happens here; the body string is passed on
                        // as-is, so a rejection carried in a normal HTTP reply also arrives
                        // through setResponse.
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
