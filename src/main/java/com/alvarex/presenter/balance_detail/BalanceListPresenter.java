/*
 * Loads one page of balance records for the fragment and turns the JSON reply into BalanceBean
 * rows. load sends the page, a fixed size and the type to the model, and the reply returns through
 * setResponse. setResponse updates hasNext and the shared dataList, then hands the list to the
 * fragment's adapter. Code 401 sends the user to login; other codes, parse failures and transport
 * errors all show the same network-error toast.
 */
package com.alvarex.presenter.balance_detail;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.balance_detail.BalanceListModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.balance_detail.BalanceFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BalanceListPresenter extends BasePresenter {

    private BalanceFragment fragment;
    private BalanceListModel model;
    /**
     * Sent as the "type" parameter on every page; only the constructor sets it.
     */
    private String type = null;


    public BalanceListPresenter(BalanceFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
        model = new BalanceListModel(this);
    }

    @Override
    public void setBase() {
        setBaseWidget(fragment);
        setBaseModel(model);
    }


    @Override
    public void load(boolean isShow) {
        super.load(isShow);
        if (isShow)
            fragment.showProgress(fragment.getContext());
        HttpParams params = new HttpParams();
        // page comes from BasePresenter, which sets it to 1 on refresh and raises it in
        // loadMoreHasNext.
        params.put("pageNum", page);
        params.put("pageSize", 10);
        params.put("type", type);
        model.load(params);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code;
            // The status may come as "code" or "errno"; if a reply has neither, getInt throws and
            // the catch shows the network toast.
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            } else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                // hasNext drives BasePresenter.loadMoreHasNext, which asks for another page only
                // while it is true.
                hasNext = data.getBoolean("hasNext");
                ArrayList<BalanceBean> list = new ArrayList<>();
                JSONArray array = data.getJSONArray("list");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    BalanceBean balanceBean = new BalanceBean();
                    // amounts arrive in cents
                    balanceBean.setAmount("" + object.getDouble("total") / 100);
                    // The sign picks the row type: total 1250 gives "12.5" and type 2, while -300
                    // gives "-3.0" and 0 gives "0.0", both type 1.
                    if (Double.parseDouble(balanceBean.getAmount()) > 0)
                        balanceBean.setType(2);
                    else
                        balanceBean.setType(1);
                    balanceBean.setCreateTime(object.getLong("createTime"));
                    balanceBean.setTradeNo(object.getString("orderNo"));
                    balanceBean.setRemark(object.getString("remark"));
                    list.add(balanceBean);
                }
                // Page 1 replaces the shared list and later pages append, so a second page of 10
                // rows grows it to 20 before the adapter is reset.
                if (page == 1)
                    dataList = list;
                else
                    dataList.addAll(list);
                fragment.setAdapter(dataList);
            } else if (code == 401) {
                fragment.goLogin();
            } else {
                fragment.onErrToast("网络异常，请检查您的网络");
            }
        } catch (Exception e) {
            Log.e("OkGo", e.toString());
            fragment.onErrToast("网络异常，请检查您的网络");
        }
    }

    @Override
    public void onError(Response<String> response) {
        fragment.onErrToast("网络异常，请检查您的网络");
    }

    @Override
    public void onStart() {

    }

}
