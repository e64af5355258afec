/*
 * Fetches a list with an authenticated GET to the URL from UrlUtils.findUserBankCardList() and
 * passes the results to a BankListPresenter. load takes no input. The token is read from
 * ConfigUtils when load is called, and the body, the error or the finish notice goes to the
 * presenter.
 */
package com.alvarex.model.bank;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.presenter.bank.BankListPresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

public class BankListModel extends BaseModel {

    private BankListPresenter presenter;

    public BankListModel(BankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        super.load();

        // The request is tagged with this model, so BaseModel.clear can cancel a list request that
        // is still pending.
        OkGo.<String>get(UrlUtils.findUserBankCardList())
                .tag(this)
                .headers("TL-Token",ConfigUtils.getUser().getToken())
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
                        // Runs after success or failure alike, so the presenter can end its
                        // loading state in one place.
                        super.onFinish();
                        presenter.onFinish();
                    }
                });
    }
}
