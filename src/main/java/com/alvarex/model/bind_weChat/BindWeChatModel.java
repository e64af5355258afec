/*
 * Sends a POST to a URL the caller chooses and reports back to a BindWeChatPresenter. load accepts
 * either a JSONObject, sent as a JSON body, or HttpParams, sent as form parameters. It adds the
 * user's token only when asked. On success the body is passed on; on failure the response and an
 * overtime code are passed on; the finish notice is always forwarded.
 */
package com.alvarex.model.bind_weChat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.bind_weChat.BindWeChatPresenter;
import com.alvarex.utils.ConfigUtils;

import org.json.JSONObject;

public class BindWeChatModel extends BaseModel {

    private BindWeChatPresenter presenter;

    public BindWeChatModel(BindWeChatPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void load(Object param, String url, int haveToken) {
        super.load(param, url, haveToken);

        // When haveToken is 1 the user's token is filled in; any other value, such as 0, keeps
        // this initial value in the header.
        String token = "";
        if(haveToken==1){
            token = ConfigUtils.getUser().getToken();
        }

        PostRequest postRequest = OkGo.post(url).tag(this);
        // A param of any other type, including null, adds nothing, and the request is posted with
        // no body.
        if(param instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) param;
            postRequest.upJson(jsonObject);
        }else if(param instanceof HttpParams){
            HttpParams httpParams = (HttpParams) param;
            postRequest.params(httpParams);
        }
        postRequest.headers("TL-Token" ,token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(presenter!=null){
                            presenter.setResponse(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(presenter!=null){
                            presenter.onError(response);
                            // Every failure is reported with the OVERTIME_EXCEPTION code, whatever
                            // its cause, after the raw response has been passed on.
                            presenter.onErrorV2(ExceptionEnum.OVERTIME_EXCEPTION.getCode());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        presenter.onFinish();
                    }
                });
    }
}
