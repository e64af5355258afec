/*
 * Loads one page of evaluation entries and hands the accumulated list to the fragment. load sends
 * fixed filters plus the inherited page counter to the model; the JSON reply arrives in
 * setResponse, which turns each list item into an EvaluteSendBean. It then either appends them to
 * or replaces the inherited dataList. The inherited page and totalPage fields are overwritten from
 * the server's reply, so the next request and the append-or-replace decision use the server's
 * paging values.
 */
package com.alvarex.presenter.evalute_admin;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.evalute_admin.EvaluteSendModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.view.evalute_admin.EvaluteSendFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluteSendPresenter extends BasePresenter {

  private EvaluteSendFragment fragment;
  private EvaluteSendModel model;

  public EvaluteSendPresenter(EvaluteSendFragment fragment) {
    this.fragment = fragment;
    model = new EvaluteSendModel(this);
  }

  @Override
  public void setBase() {
    setBaseWidget(fragment);
    setBaseModel(model);
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(Response<String> response) {
    fragment.onErrToast(response.getException().getMessage());
  }

  @Override
  public void load(boolean isRefresh) {
    super.load(isRefresh);
    // The progress indicator is shown only for a refresh, not for loading further pages.
    if (isRefresh){
      fragment.showProgress(fragment.getActivity());
    }
    HttpParams params = new HttpParams();
    params.put("orderType",1);
    params.put("role",2);
    params.put("pageSize",10);
    // page is the inherited counter, as last set by the server's currPage or by super.load.
    params.put("pageNum",page);
    model.load(params);
  }

  @Override
  public void setResponse(String response) {
    super.setResponse(response);
    try {
      JSONObject object = new JSONObject(response);
      int errno ;
      // The status code is read from "code" when present, otherwise from "errno"; if neither
      // exists, the JSONException lands in the catch below and is only logged.
      if (object.has("code")) {
        errno = object.getInt("code");
      }else {
        errno = object.getInt("errno");
      }
      if (errno==0){
        JSONObject data = object.getJSONObject("data");
        totalPage = data.getInt("totalPage");
        // Taking currPage from the server means the append check below follows the page the server
        // says it returned, not the page requested.
        page = data.getInt("currPage");
        JSONArray array = data.getJSONArray("list");
        ArrayList tempList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          JSONObject object1 = array.getJSONObject(i);
          EvaluteSendBean bean = new EvaluteSendBean();
          // The bean is added before its fields are set; if any field is missing, the exception
          // abandons tempList entirely, so dataList and the fragment stay unchanged.
          tempList.add(bean);
          bean.setId(object1.getInt("id"));
          bean.setUserId(object1.getInt("userId"));
          bean.setOrderNo(object1.getString("orderNo"));
          bean.setSupplementary(object1.getString("supplementary"));
          bean.setEvaluateUserId(object1.getInt("evaluateUserId"));
          bean.setCreateTime(object1.getLong("createTime"));
          bean.setLoadPcd(object1.getString("loadPcd"));
          bean.setUnloadPcd(object1.getString("unloadPcd"));
          bean.setGoodsName(object1.getString("goodsName"));
          bean.setRealName(object1.getString("realName"));
          bean.setAvatar(object1.getString("avatar"));
          bean.setGrade(object1.getInt("grade"));
        }
        // A page above 1 appends: currPage 2 with 10 items grows a 10-item list to 20. Page 1 or
        // lower replaces the list.
        if (page>1){
          dataList.addAll(tempList);
        }else {
          dataList = tempList;
        }
        fragment.setAdapter(dataList);
      }else if (errno == 401) {
        fragment.goLogin();
      }else {
        fragment.onErrToast("服务器异常");
      }
    } catch (Exception e) {
      // Parse failures are only logged; the fragment gets no error toast in this path.
      Log.e("OkGo==",e.toString());
    }
  }
}
