/*
 * Fetches the user's bank cards in one request and shows them in the activity's list. load calls
 * the model with no parameters. setResponse reads the reply's data array, fills the shared
 * dataList with one BankCardBean per entry and passes that list to the adapter. Code 401 opens
 * login; other codes, parse failures and transport errors show a server-error toast.
 */
package com.alvarex.presenter.bank;

import com.lzy.okgo.model.Response;
import com.alvarex.model.bank.BankListModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.bank.BankListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankListPresenter extends BasePresenter {


    private BankListActivity activity;
    private BankListModel model;


    public BankListPresenter(BankListActivity activity) {
        this.activity = activity;
        model = new BankListModel(this);
    }

    @Override
    public void setBase() {
        setBaseModel(model);
        setBaseWidget(activity);
    }


    @Override
    public void load(boolean isShow) {
        super.load(isShow);
        if (isShow)
            activity.showProgress(activity);
        model.load();
    }


    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code;
            if (jsonObject.has("code"))
                code = jsonObject.getInt("code");
            else
                code = jsonObject.getInt("errno");
            if (code == 0) {
                JSONArray array = jsonObject.getJSONArray("data");
                // There is no paging, so each reply rebuilds the whole list. It is created on
                // first use and cleared after that, which keeps cards from an earlier load from
                // showing twice.
                if (dataList == null)
                    dataList = new ArrayList<BankCardBean>();
                else
                    dataList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    BankCardBean bankCardBean = new BankCardBean();
                    // All six fields are required. If an entry lacks one, getInt or getString
                    // throws and the adapter is not updated, leaving dataList cleared or partly
                    // filled, and the server-error toast shows.
                    bankCardBean.setBankCardId(object.getInt("bankCardId"));
                    bankCardBean.setBankMobile(object.getString("bankMobile"));
                    bankCardBean.setName(object.getString("name"));
                    bankCardBean.setCardNo(object.getString("cardNo"));
                    bankCardBean.setIdNumber(object.getString("idNumber"));
                    bankCardBean.setBankName(object.getString("bankName"));
                    dataList.add(bankCardBean);
                }
                activity.setAdapter(dataList);
            } else if (code == 401){
                activity.goLogin();
            } else {
                activity.onErrToast("服务器异常");
            }
        } catch (Exception e) {
            activity.onErrToast("服务器异常");
        }
    }

    @Override
    public void onError(Response<String> response) {
        activity.onErrToast("服务器异常");
    }

    @Override
    public void onStart() {

    }
}
