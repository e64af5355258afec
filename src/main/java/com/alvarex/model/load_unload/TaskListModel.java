/*
 * Fetches the loading and unloading goods list with a GET request whose query is built from the
 * given HttpParams and authenticated by the TL-Token header. On success the body string goes to
 * the presenter. On failure the presenter receives the untouched error response. A finish call
 * follows either outcome.
 */
package com.alvarex.model.load_unload;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.load_unload.TaskListPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class TaskListModel extends BaseModel {
    private TaskListPresenter presenter;

    public TaskListModel(TaskListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object object) {
        super.load(object);
        // The argument must be an HttpParams; because this is a GET, its entries are appended to
        // the URL as query parameters rather than sent as a form body.
        HttpParams params = (HttpParams) object;
        //装卸列表
        OkGo.<String>get(UrlUtils.findLoadUnloadGoodsList())
                .tag(this)
                .params(params)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        presenter.setResponse(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the evaluation models, this passes the response with its own
                        // exception unchanged.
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
