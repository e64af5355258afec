/*
 * Runs a shipper request against a caller-chosen URL and routes the reply by an integer type code.
 * Optional HttpParams go as form fields. On success, the add, delete and edit codes go to
 * dataResult tagged with their code, and the list code goes to setResponse. Any network error is
 * reported as the overtime code, and onFinish follows either outcome.
 */
package com.alvarex.model.publisher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.publisher.PublisherEnum;
import com.alvarex.presenter.publisher.PublisherPresenter;
import com.alvarex.utils.ConfigUtils;

/**
 * 发货人Model
 */

public class PublisherModel extends BaseModel {

    /**
     * Held as BasePresenter, but success handling casts it to PublisherPresenter, so a presenter
     * of another type fails as soon as a matching type code arrives.
     */
    private BasePresenter presenter;

    public PublisherModel(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(Object data, String url, int type) {
        super.load(data, url, type);

        PostRequest request = OkGo.post(url)
                .tag(this);

        // Null data is allowed and sends the POST with no form fields; non-null data must be
        // HttpParams.
        if (data != null)
            request.params((HttpParams) data);

        request
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A type matching none of the four codes produces no success callback,
                        // though onFinish still runs.
                        if (type == PublisherEnum.ADD_CODE.getCode()) {
                            //添加发货人返回数据
                            ((PublisherPresenter) presenter).dataResult(response.body(), PublisherEnum.ADD_CODE.getCode());
                        }

                        if (type == PublisherEnum.DELETE_CODE.getCode()) {
                            //删除发货人返回数据
                            ((PublisherPresenter) presenter).dataResult(response.body(), PublisherEnum.DELETE_CODE.getCode());
                        }

                        if (type == PublisherEnum.EDID_CODE.getCode()) {
                            //编辑发货人返回数据
                            ((PublisherPresenter) presenter).dataResult(response.body(), PublisherEnum.EDID_CODE.getCode());
                        } else if (type == PublisherEnum.LIST_CODE.getCode()) {
                            //获取发货人列表返回数据
                            ((PublisherPresenter) presenter).setResponse(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The failure response is dropped; the presenter only receives the
                        // overtime code, whatever the cause.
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
