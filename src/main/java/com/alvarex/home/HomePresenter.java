/*
 * Network side of the home screen. getConfigVariable asks ConfigVariable to load the
 * "index_scroll_message" setting, and the answer comes back through variableCall. getBannerList
 * fetches the banner list and parses each entry into a BannerBean. clean() cancels the OkGo
 * requests tagged with this presenter, and HomeActivity calls it from onDestroy.
 */
package com.alvarex.home;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.init.ConfigVariable;
import com.alvarex.init.IConfigVariableCall;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePresenter implements IConfigVariableCall {


    private HomeActivity activity;

    public HomePresenter(HomeActivity activity) {
        this.activity = activity;
    }


    public void getBannerList() {
        // Tagging the request with this presenter lets clean() cancel it.
        OkGo.<String>get(UrlUtils.findLlideShowList()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject2 = new JSONObject(response.body());
                    // Accepts either a "code" or an "errno" status field, and 0 means success. If
                    // both are missing, a JSONException is thrown and caught below.
                    int code = jsonObject2.has("code")?jsonObject2.getInt("code"):jsonObject2.getInt("errno");
                    if (code == 0) {
                        ArrayList<BannerBean> bannerBeanArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject2.getJSONArray("data");
                        // A missing field in any entry throws and stops the whole parse, and the
                        // error is only logged.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.setContent(jsonObject3.getString("content"));
                            bannerBean.setImage_url(jsonObject3.getString("image_url"));
                            bannerBean.setName(jsonObject3.getString("name"));
                            bannerBean.setLink(jsonObject3.getString("link"));
                            bannerBean.setMedia_type(jsonObject3.getString("media_type"));
                            bannerBean.setImage_url(jsonObject3.getString("image_url"));
                            bannerBeanArrayList.add(bannerBean);
                        }
                    }
                } catch (Exception e) {
                    Log.e("首页banner接口解析异常", e.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    public void getConfigVariable() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("configName","index_scroll_message");
        configVariable.load(httpParams,1);
    }

    public void clean() {
        // Cancels any pending OkGo request tagged with this presenter, such as the banner request.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void variableCall(String var) {

    }

    /**
     * The field initializer runs when the presenter is constructed, so configVariable is set
     * before getConfigVariable can be called. The method reference sends loaded values to
     * variableCall.
     */
    private ConfigVariable configVariable=new ConfigVariable(this::variableCall);

}
