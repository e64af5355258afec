/*
 * Fetches the base prices for a given handling time and splits the reply into two PriceBeans
 * delivered through PriceCall. One bean is for entries whose cubeTonType is 1 and the other is for
 * all remaining entries. Results reach the caller only if setPriceCall was called before the reply
 * arrives. The activity constructor enables a toast on network errors, which the no-argument
 * constructor leaves out.
 */
package com.alvarex.load_unload_service.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.alvarex.load_unload_service.activity.PriceDetailActivity;
import com.alvarex.load_unload_service.bean.PriceBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceDetailPresenter {
    private PriceDetailActivity activity;
    private PriceCall priceCall;

    public PriceDetailPresenter(PriceDetailActivity activity){
        this.activity = activity;
    }

    public PriceDetailPresenter(){}

    public void setPriceCall(PriceCall priceCall) {
        this.priceCall = priceCall;
    }

    public void load(long handTime){
        // handTime is appended as a query parameter, and the request is tagged with this presenter
        // so clear can cancel it.
        OkGo.<String>get(UrlUtils.findBasePrice()+"?handTime="+handTime)
                .headers("TL-Token",ConfigUtils.getUser().getToken())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code;
                            // Accepts the status under either code or errno; if neither key
                            // exists, getInt throws and the whole reply is only logged.
                            if (jsonObject.has("code")){
                                code = jsonObject.getInt("code");
                            }else {
                                code = jsonObject.getInt("errno");
                            }
                            PriceBean priceBean = new PriceBean();
                            PriceBean priceBean2 = new PriceBean();
                            // Only codes 0 and 401 reach the callback; any other code ends
                            // silently, as a parse failure does apart from its log line.
                            if (code==0){
                                JSONArray data1 = jsonObject.getJSONArray("data");
                                for (int i = 0; i < data1.length(); i++) {
                                    JSONObject data2 = data1.getJSONObject(i);

                                    // Type 1 fills priceBean2, the second argument to setPrice,
                                    // and every other type fills priceBean. If two entries share a
                                    // type the later one overwrites, and a type that never appears
                                    // leaves its bean at zero.
                                    if (data2.getInt("cubeTonType") == 1){
                                        priceBean2.setCubeTonType(data2.getInt("cubeTonType"));
                                        priceBean2.setServicePrice(data2.getDouble("servicePrice"));
                                        priceBean2.setForkliftIsPrice(data2.getDouble("forkliftIsPrice"));
                                        priceBean2.setForkliftNotPrice(data2.getDouble("forkliftNotPrice"));
                                        priceBean2.setElevatorFloorPrice(data2.getDouble("elevatorFloorPrice"));
                                        priceBean2.setStoragePrice(data2.getDouble("storagePrice"));
                                    }else {
                                        priceBean.setCubeTonType(data2.getInt("cubeTonType"));
                                        priceBean.setServicePrice(data2.getDouble("servicePrice"));
                                        priceBean.setForkliftIsPrice(data2.getDouble("forkliftIsPrice"));
                                        priceBean.setForkliftNotPrice(data2.getDouble("forkliftNotPrice"));
                                        priceBean.setElevatorFloorPrice(data2.getDouble("elevatorFloorPrice"));
                                        priceBean.setStoragePrice(data2.getDouble("storagePrice"));
                                    }

                                }
                                if (priceCall!=null) priceCall.setPrice(priceBean,priceBean2);
                            }else if (code == 401){
                                if (priceCall!=null){
                                    priceCall.login();
                                }
                            }
                        }catch (Exception e){
                            Log.e("OkGo",e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // activity is null when built with the no-argument constructor, so that
                        // path shows nothing.
                        if (activity !=null) activity.onErrToast("网络异常");
                    }
                });
    }

    /**
     * Cancels the tagged price request so its callback no longer runs after the caller is gone.
     */
    public void clear(){
        OkGo.getInstance().cancelTag(this);
    }

}
