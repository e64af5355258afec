/*
 * Fetches goods details and a user's info for a task detail screen over GET, with the user's token
 * in the TL-Token header. Results go to a TaskDetailPresenter. The detail request reports success,
 * finish and error. The user-info request reports success only.
 */
package com.alvarex.model.task_detail;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.task_detail.TaskDetailPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class TaskDetailModel extends BaseModel {
    private TaskDetailPresenter presenter;

    public TaskDetailModel(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void load(Object object) {
        super.load(object);
        String url = UrlUtils.findGoodsInfo();
        // The object must be a String goods id, which becomes the last path segment; for example,
        // goodsId "42" requests url + "/42".
        String goodsId = (String) object;
        GetRequest<String> getRequest = OkGo.<String>get(url + "/" + goodsId).tag(this);
        getRequest.headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        presenter.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the other models, this one hands the whole error response to the
                        // presenter instead of an error code.
                        presenter.onError(response);
                    }
                });
    }

    /**
     * Only onSuccess is overridden, so a failed request produces no presenter callback and no
     * finish signal. The userId is appended to the query string as given, for example "?userId=7".
     */
    public void getLoadUnloadUserInfo(String userId) {
        String url = UrlUtils.getLoadUnloadUserInfo();
        GetRequest<String> getRequest = OkGo.<String>get(url + "?userId=" + userId).tag(this);
        getRequest.headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setUserInfo(response.body());
                    }
                });
    }
}
