/*
 * Loads the current user's order statistics and checks whether the user may change their avatar.
 * load() asks UserModel to fetch the statistics URL. setResponse then parses that JSON into a
 * UserOrderNumBean for the widget, sends a 401 status to login, and reports any other status or a
 * parse failure through onErrorV2 with an ExceptionEnum code. The avatar check does not use the
 * model; it posts straight through OkGo with the user's token and acts on the fragment it is
 * given. setBase registers the shared widget and model with BasePresenter.
 */
package com.alvarex.presenter.user;

import android.widgetv2.BaseWidget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.user.UserModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.view.user.MyUserFragment;

import org.json.JSONObject;

public class UserPresenter extends BasePresenter {

    private BaseWidget widget;
    private UserModel model;

    public UserPresenter(BaseWidget widget) {
        this.widget = widget;
        model = new UserModel(this);
    }

    @Override
    public void load(boolean isSave) {
        super.load(isSave);
        // The statistics request carries no parameters beyond the URL; isSave is only passed on to
        // the base load.
        model.loadUrl(UrlUtils.getUserStatisticsForBusinessInfo());
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The status field name varies between responses: "code" is used when present,
            // otherwise "errno"; if neither exists getInt throws and the catch reports
            // DATA_PARSING.
            int code = 0;
            if (jsonObject.has("code")){
                code = jsonObject.getInt("code");
            }else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                UserOrderNumBean bean = new UserOrderNumBean();
                // Every count is required: one missing or non-integer key throws, so the widget
                // gets no bean at all and DATA_PARSING is reported instead of a partly filled
                // bean.
                bean.setPublishWaitingOrdersNum(dataObject.getInt("publishWaitingOrdersNum"));
                bean.setPublishInTransitNum(dataObject.getInt("publishInTransitNum"));
                bean.setLoadUnloadWaitingOrdersNum(dataObject.getInt("loadUnloadWaitingOrdersNum"));
                bean.setLoadUnloadWaitingLoadNum(dataObject.getInt("loadUnloadWaitingLoadNum"));
                bean.setLoadUnloadLoadingNum(dataObject.getInt("loadUnloadLoadingNum"));
                widget.setViewData(bean);
            } else if (code == 401) {
                widget.goLogin();
            } else {
                // Any other status, for example 500, becomes the generic SERVICE_EXCEPTION code;
                // the server's own message is not read.
                onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    @Override
    public void onStart() {}

    /**
     * No-op, so this presenter shows nothing of its own when a request fails at the transport
     * level.
     */
    @Override
    public void onError(Response<String> response) {}

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    /**
     *  用户头像审核状态
     * @param fragment
     */
    public void getUserAvatarAuditStatus(MyUserFragment fragment) {
        ((PostRequest<String>) ((PostRequest<String>) OkGo.<String>post(UrlUtils.getUserAvatarAuditStatus())
                .tag(this))
                .headers("TL-Token",ConfigUtils.getUser().getToken()))
                .execute(new StringCallback() {
                    // Runs when the POST, sent with the logged-in user's token in the TL-Token
                    // header and tagged with this presenter, completes successfully.
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // "data" must be a boolean: true opens the avatar change page, false
                            // shows a toast that the current avatar is still under review; a body
                            // that does not parse leaves the fragment unchanged.
                            boolean flag = jsonObject.getBoolean("data");
                            if (flag){
                                fragment.goChangeHeadPage();
                            }else {
                                fragment.onErrToast("头像正在审核中，请稍后再试");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
