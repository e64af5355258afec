/*
 * Drives the invitation screen's two data sets through one model. load asks the model for the
 * reward list URL and then for the statistics URL. setResponse parses a list reply into
 * InvitationBean rows for setAdapter, and setUserStatisticsPromotionInfo parses a statistics reply
 * into a StatisticsBean for setViewData. Both parsers accept the status under "code" or "errno",
 * send 401 to login, and report other non-zero statuses or parse failures through onErrorV2.
 */
package com.alvarex.presenter.invitation;

import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.invitation.InvitationModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitationPresenter extends BasePresenter {

  private InvitationModel model;
  private BaseWidget widget;

  public InvitationPresenter(BaseWidget widget) {
    this.widget = widget;
    model = new InvitationModel(this);
  }

  @Override
  public void setBase() {
    setBaseWidget(widget);
    setBaseModel(model);
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onError(Response<String> response) {

  }

  @Override
  public void load(boolean isRefresh) {
    super.load(isRefresh);
    model.loadUrl(UrlUtils.getUserPromotionRewardList());
    model.load(null,UrlUtils.getUserStatisticsPromotionInfo(),0);
  }

  @Override
  public void setResponse(String response) {
    super.setResponse(response);
    try {
      JSONObject object = new JSONObject(response);
      int errno;
      if (object.has("code")){
        errno = object.getInt("code");
      }else {
        errno = object.getInt("errno");
      }
      if (errno == 0) {
        JSONObject data = object.getJSONObject("data");
        JSONArray array = data.getJSONArray("list");
        // The list is created once and cleared afterwards, so it only ever holds rows from the
        // latest reply.
        if (dataList==null){
          dataList = new ArrayList<>();
        }else {
          dataList.clear();
        }
        // A missing field mid-loop leaves dataList partly filled, and setAdapter is not called for
        // that reply.
        for (int i = 0; i < array.length(); i++) {
          JSONObject object1 = array.getJSONObject(i);
          InvitationBean bean = new InvitationBean();
          bean.setRealName(object1.getString("realName"));
          // Reward is divided by 100.0 and turned into text by concatenation: 1250 becomes "12.5",
          // and 100 becomes "1.0".
          bean.setReward("" + object1.getDouble("reward") / 100.0);
          bean.setAvatar(object1.getString("avatar"));
          dataList.add(bean);
        }
        widget.setAdapter(dataList);
      } else if (errno == 401) {
        widget.goLogin();
      } else {
        onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
      }
    } catch (Exception e) {
      onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
    }
  }

  public void setUserStatisticsPromotionInfo(String response){
    try {
      JSONObject object = new JSONObject(response);
      int errno;
      if (object.has("code")){
        errno = object.getInt("code");
      }else {
        errno = object.getInt("errno");
      }
      if (errno == 0) {
        JSONObject data = object.getJSONObject("data");
        StatisticsBean bean = new StatisticsBean();
        // Same scaling as the reward: an obtained value of 300 becomes "3.0".
        bean.setObtained(""+data.getDouble("obtained")/100.0);
        // getString also accepts a numeric peopleNum, coercing it to its text form.
        bean.setPeopleNum(data.getString("peopleNum"));
        widget.setViewData(bean);
      } else if (errno == 401) {
        widget.goLogin();
      } else {
        onErrorV2(ExceptionEnum.SERVICE_EXCEPTION.getCode());
      }
    } catch (Exception e) {
      onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
    }
  }

}
