/*
 * Fetches the user's collected dedicated lines page by page and turns the JSON reply into
 * CompanyBean rows for CollectLineActivity. load sends pageSize 10 and the inherited page number
 * through the model. The reply comes back into setResponse, which updates the inherited hasNext
 * and dataList and hands the list to the activity. setBase registers the activity and the model
 * with the base class.
 */
package com.alvarex.presenter.my_collect_line;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.my_collect_line.MyCollectLineModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.dedicated_line.CompanyBean;
import com.alvarex.utils.UrlUtils;
import com.alvarex.view.my_collect.CollectLineActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏的专线
 */

public class MyCollectLinePresenter extends BasePresenter {
    private CollectLineActivity activity;
    /**
     * Built with this presenter so the model can call setResponse back.
     */
    private MyCollectLineModel model = new MyCollectLineModel(this);

    public MyCollectLinePresenter(CollectLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean isre) {
        super.load(isre);
        // The progress dialog appears only on a refresh load, not when a later page is loaded.
        if (isre)
            activity.showProgress(activity);
        HttpParams params = new HttpParams();
        params.put("pageSize", 10);
        params.put("pageNum", page);
        model.load(params, UrlUtils.collectLineList(),1);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code;
            // The status comes from "code" or, if that key is missing, from "errno". If neither
            // key exists, getInt throws and the catch reports a parsing error.
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            } else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                JSONObject json = jsonObject.getJSONObject("data");
                // hasNext tells the paging logic whether another page exists.
                hasNext = json.getBoolean("hasNext");
                JSONArray jsonArray = json.getJSONArray("list");
                ArrayList<CompanyBean> beans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CompanyBean bean = new CompanyBean();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Every field is read with a throwing getter, so one missing key in any item
                    // drops the whole page into the catch.
                    int id = object.getInt("lineId");
                    bean.setId(id);
                    String logo = object.getString("logo");
                    bean.setLogo(logo);
                    String companyName = object.getString("companyName");
                    bean.setCompanyName(companyName);
                    int level = object.getInt("level");
                    bean.setLevel(level);
                    int popularity = object.getInt("popularity");
                    bean.setPopularity(popularity);
                    beans.add(bean);
                }
                // Page 1 or lower replaces the list and later pages append to it, so 10 rows plus
                // a second page of 10 gives 20.
                if (page <= 1) {
                    dataList = beans;
                } else {
                    dataList.addAll(beans);
                }

                activity.setAdapter(dataList);
            }else if (code == 401){
                // A 401 sends the user to the login screen instead of showing a message.
                activity.goLogin();
            } else {
                String msg = jsonObject.getString("msg");
                activity.onErrToast(msg);
            }
        } catch (Exception e) {
            // Every JSON failure ends here, including a missing "msg" in the error branch.
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }
}
