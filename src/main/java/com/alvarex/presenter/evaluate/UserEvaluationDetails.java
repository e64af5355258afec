/*
 * Fetches one user's evaluation summary and passes it to a registered IUserEvaluationDetailsCall.
 * getEvaluteLabel posts the user id with the session token header through OkGo and returns
 * immediately; the reply arrives later in onSuccess. The reply's groups become EvaluateBeans whose
 * kes lists hold tag counts. The rate is scaled by 100 and sent with the praise, secondary and bad
 * counts. Status 401 sends the user to login; other nonzero codes and parsing failures only log or
 * do nothing.
 */
package com.alvarex.presenter.evaluate;

import android.util.Log;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserEvaluationDetails {
    private BaseWidget widget;
    /**
     * Optional; while it is null, a successful reply is parsed and then dropped.
     */
    private IUserEvaluationDetailsCall evaluationDetailsCall;
    public UserEvaluationDetails(BaseWidget widget){
        this.widget=widget;
    }
    public void setEvaluationDetailsCall(IUserEvaluationDetailsCall call){
        this.evaluationDetailsCall=call;
    }
    /**
     * Asynchronous: the result comes only through evaluationDetailsCall.
     */
    public void getEvaluteLabel(String userId){
        // Tagging the request with widget lets OkGo cancel it by that tag.
        OkGo.<String>post(UrlUtils.getUserEvaluationDetails())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .tag(widget)
                .params("userId",userId)
                .params("orderType",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code;
                            // "code" takes precedence over "errno".
                            if (object.has("code")) {
                                code = object.getInt("code");
                            } else {
                                code = object.getInt("errno");
                            }
                            if (code==0){
                                ArrayList<EvaluateBean> list=new ArrayList<>();
                                JSONObject jsonObject=object.getJSONObject("data");
                                double favorableRate=jsonObject.getDouble("favorableRate");
                                JSONArray array=jsonObject.getJSONArray("groups");
                                for (int i=0;i<array.length();i++){
                                    JSONObject item=array.getJSONObject(i);
                                    EvaluateBean bean=new EvaluateBean();
                                    // The group name goes in msg, and its tags go in kes, each
                                    // with msg, count, and a code read from "type".
                                    bean.setMsg(item.getString("name"));
                                    ArrayList<EvaluateBean> tagList=new ArrayList<>();
                                    JSONArray tagArray=item.getJSONArray("counts");
                                    for (int j=0;j<tagArray.length();j++){
                                        JSONObject tagItem=tagArray.getJSONObject(j);
                                        EvaluateBean tagBean=new EvaluateBean();
                                        tagBean.setMsg(tagItem.getString("msg"));
                                        tagBean.setCount(tagItem.getInt("count"));
                                        tagBean.setCode(tagItem.getInt("type"));
                                        tagList.add(tagBean);
                                    }
                                    bean.setKes(tagList);
                                    list.add(bean);
                                }
                                // The three counts are read only here, so a missing count throws
                                // after the list is built, skips the callback, and is logged.
                                if (evaluationDetailsCall!=null){
                                    evaluationDetailsCall.getUserEvaluation(list,
                                            favorableRate*100,
                                            jsonObject.getInt("praiseCount"),
                                            jsonObject.getInt("secondaryCount"),
                                            jsonObject.getInt("badCount"));
                                }
                            }else if (code==401){
                                widget.goLogin();
                            }
                        }catch (Exception e){
                            Log.e("OkGo",e.toString());
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
