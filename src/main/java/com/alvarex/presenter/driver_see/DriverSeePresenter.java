/*
 * Loads the list of drivers who viewed a listing, either by goods id or by order id as chosen by
 * pageType, and shows it in the widget's adapter. The caller sets pageType before calling load,
 * which builds the request and passes it to the model. setResponse parses the JSON reply into
 * GoodsDriverBean entries, each with optional evaluation tags, and appends them to the inherited
 * dataList. A status of 0 updates the adapter, 401 sends the user to login, and any other status
 * shows the server's message. A parsing failure is logged and reported with the data-parsing error
 * code.
 */
package com.alvarex.presenter.driver_see;

import android.content.Context;
import android.util.Log;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.driver_see.DriverSeeModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.evaluate.EvaluateBean;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriverSeePresenter extends BasePresenter {
    private BaseWidget widget;
    private DriverSeeModel model;
    /**
     * Holds either a goods id or an order id, sent as "goodsId" or as "id" depending on pageType.
     */
    private String goodsId;
    /**
     * 列表类型
     * 0:按货源id查询查看列表
     * 其他：按订单id查询查看列表
     */
    private int pageType;
    public DriverSeePresenter(BaseWidget widget,String goodsId){
        this.widget=widget;
        this.goodsId=goodsId;
        model=new DriverSeeModel(this);
    }

    /**
     * Call before load; the default of 0 queries by goods id.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean limit) {
        super.load(limit);
        // widget is cast to Context here, so a limit of true needs a widget that is also a
        // Context.
        if (limit){
            widget.showProgress((Context) widget);
        }
        HttpParams httpParams=new HttpParams();
        String url="";
        // For example, pageType 0 calls getLookList with goodsId=X, while pageType 2 calls
        // getOrderLookList with id=X.
        if (pageType==0){
            url=UrlUtils.getLookList();
            httpParams.put("goodsId",goodsId);
        }else {
            url=UrlUtils.getOrderLookList();
            httpParams.put("id",goodsId);
        }
        model.load(httpParams,url,1);
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject object=new JSONObject(response);
            int code=0;
            // "errno" takes precedence when both are present, so {"errno":0,"code":5} yields 0.
            if (object.has("errno")){
                code=object.getInt("errno");
            }else {
                code=object.getInt("code");
            }

            if (code==0){
                ArrayList<GoodsDriverBean> list=new ArrayList<>();
                // data and every per-item field are required; one missing key throws and drops the
                // whole page into the catch below.
                JSONArray array=object.getJSONArray("data");
                for (int i=0;i<array.length();i++){
                    JSONObject item=array.getJSONObject(i);
                    GoodsDriverBean bean=new GoodsDriverBean();
                    bean.setAuthStatus(item.getInt("authStatus"));
                    bean.setRealName(item.getString("realName"));
                    bean.setLookTime(item.getLong("lookTime"));
                    bean.setAvatar(item.getString("avatar"));
                    bean.setMobile(item.getString("mobile"));
                    bean.setUserId(item.getString("userId"));
                    // evaluateInfo is optional; when it is absent, the bean's evaluation list
                    // stays null.
                    if (item.has("evaluateInfo")){
                        JSONArray tag=item.getJSONArray("evaluateInfo");
                        ArrayList<EvaluateBean> tagList=new ArrayList<>();
                        for (int j=0;j<tag.length();j++){
                            EvaluateBean eBean=new EvaluateBean();
                            JSONObject eItem=tag.getJSONObject(j);
                            eBean.setMsg(eItem.getString("evaluateDetail"));
                            eBean.setCount(eItem.getInt("count"));
                            tagList.add(eBean);
                        }
                        bean.setEvaluateInfo(tagList);
                    }
                    list.add(bean);
                }
                // Pages accumulate: a first load of 10 rows and a second of 5 give the adapter all
                // 15.
                if (dataList==null){
                    dataList=list;
                }else {
                    dataList.addAll(list);
                }
                widget.setAdapter(dataList);
            }else if (code==401) {
                widget.goLogin();
            }else {
                widget.onErrToast(object.getString("msg"));
            }
        }catch (Exception e){
            Log.e("OkGo:",e.toString());
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }

    }

    @Override
    public void onError(Response<String> response) {

    }
}
