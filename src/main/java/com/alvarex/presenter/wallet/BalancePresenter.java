/*
 * Fetches the wallet balance and stores it in static fields of ConfigUtils for other screens to
 * read. load can show a progress dialog on the hosting activity before asking BalanceModel to
 * load. setResponse divides each amount by 100, stores it and then notifies the optional
 * IBalancePresenter listener. A 401 status leads to login, and other statuses show a failure
 * toast. The listener has to be set before the response is parsed to be notified.
 */
package com.alvarex.presenter.wallet;

import android.app.Activity;
import android.widgetv2.BaseActivity;
import android.widgetv2.BaseFragment;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.Response;
import com.alvarex.model.base.BaseModel;
import com.alvarex.model.wallet.BalanceModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.ConfigUtils;

import org.json.JSONObject;

public class BalancePresenter extends BasePresenter {

    private BaseWidget widget;
    private BaseModel model;

    /**
     * Optional listener; when it is null the notification is skipped.
     */
    private IBalancePresenter iBalancePresenter;

    public BalancePresenter(BaseWidget widget) {
        this.widget = widget;
        model = new BalanceModel(this);
    }

    public void setiBalancePresenter(IBalancePresenter iBalancePresenter) {
        this.iBalancePresenter = iBalancePresenter;
    }

    @Override
    public void load(boolean isSave) {
        super.load(isSave);
        // The progress dialog needs an Activity: an activity widget passes itself, a fragment
        // widget passes its host from getMyActivity, and any other widget type gets no dialog.
        if (isSave) {
            if (widget instanceof BaseActivity) {
                widget.showProgress((Activity) widget);
            } else if (widget instanceof BaseFragment) {
                widget.showProgress(widget.getMyActivity());
            }
        }
        model.load();
    }

    @Override
    public void onStart() {}

    @Override
    public void onError(Response<String> response) {
        // A transport failure shows a fixed toast saying the balance could not be fetched.
        widget.onErrToast("获取余额失败");
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = 0;
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            } else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                // Amounts arrive at a hundred times the stored value, for example available 12345
                // becomes 123.45; the three statics are written one after another, so if "frozen"
                // is missing, available and total are already updated when the exception stops the
                // listener call.
                ConfigUtils.available = jsonObject.getJSONObject("data").getDouble("available") / 100;
                ConfigUtils.total = jsonObject.getJSONObject("data").getDouble("total") / 100;
                ConfigUtils.frozen = jsonObject.getJSONObject("data").getDouble("frozen") / 100;
                // Called only after all three amounts are stored, so the listener reads values
                // from the same response.
                if (iBalancePresenter != null) {
                    iBalancePresenter.getBalanceCall();
                }
            } else if (code == 401) {
                widget.goLogin();
            } else {
                // Any other status shows a generic balance failure toast without the server
                // message.
                widget.onErrToast("余额获取失败");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }
}
