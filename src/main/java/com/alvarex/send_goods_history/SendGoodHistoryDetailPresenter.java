/*
 * Loads the detail of a shipper's goods order for SendGoodsHistoryDetailActivity and confirms its
 * delivery. loadData posts the order id with the user's token, maps the "data" object into a
 * FindGoodsBean and passes it to setViews. center posts the id it is given to the confirm-delivery
 * endpoint and calls centerFinish on success. Both show progress during the request, send code 401
 * to login, and tag the request with the presenter so clear can cancel them.
 */
package com.alvarex.send_goods_history;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendGoodHistoryDetailPresenter {
    private SendGoodsHistoryDetailActivity activity;
    private String orderId;

    public SendGoodHistoryDetailPresenter(SendGoodsHistoryDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
    public void loadData(){
        activity.showProgress(activity);
        // Requires a logged-in user, since the token is read from ConfigUtils.getUser() directly.
        OkGo.<String>post(UrlUtils.findShipperGoodsOrderDetail()).tag(this)
                .headers("TL-Token",ConfigUtils.getUser().getToken())
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            int code;
                            // Status may be under "code" or "errno"; if neither is there an
                            // error message is shown.
                            if (jsonObject.has("code")){
                                code = jsonObject.getInt("code");
                            }else {
                                code = jsonObject.getInt("errno");
                            }
                            // All keys below except deliveryDate are required; a missing one throws
                            // before setViews, and an error message is shown.
                            if (code==0){
                                JSONObject rows = jsonObject.getJSONObject("data");
                                FindGoodsBean bean = new FindGoodsBean();
                                bean.setOrderId(rows.getString("orderId"));
                                bean.setGoodsName(rows.getString("goodsName"));
                                bean.setLoadWays(rows.getString("loadWays"));
                                JSONArray carStrings = rows.getJSONArray("carStrings");
                                ArrayList<String> carString = new ArrayList<>();
                                for (int i = 0; i < carStrings.length(); i++) {
                                    carString.add(carStrings.getString(i));
                                }
                                bean.setCarString(carString);

                                JSONArray carTypes = rows.getJSONArray("carTypes");
                                ArrayList<String> carType = new ArrayList<>();
                                for (int i = 0; i < carTypes.length(); i++) {
                                    carType.add(carTypes.getString(i));
                                }
                                bean.setCarType(carType);
                                bean.setRemark(rows.getString("remark"));
                                bean.setName(rows.getString("driverNickname"));
                                bean.setRealName(rows.getString("driverRealName"));
                                bean.setMobile(rows.getString("driverMobile"));
                                bean.setAvatar(rows.getString("driverAvatar"));
                                bean.setAmount(rows.getDouble("amount"));
                                bean.setOrderStatus(rows.getInt("orderStatus"));
                                bean.setOrderNo(rows.getString("orderNo"));
                                bean.setCreateTime(rows.getLong("createTime"));
                                bean.setStatus(rows.getInt("status"));
                                bean.setOrderType(rows.getInt("orderType"));
                                // optLong gives 0 when deliveryDate is absent or not numeric, so
                                // an order without one still loads.
                                bean.setDeliveryDate(rows.optLong("deliveryDate"));
                                // Reached only after every required key has parsed, so the
                                // activity never receives a half-filled bean.
                                activity.setViews(bean);
                            }else if (code==401){
                                activity.goLogin();
                            }
                        } catch (Exception e) {
                            Log.i("==",e.toString());
                            activity.onErrToast("数据加载失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo runs onFinish after success or failure, so the progress opened in
                        // loadData always closes. Because this callback has no onError, a network
                        // failure shows no toast.
                        activity.dismissProgress();
                    }
                });
    }
    /**
     * Uses the orderId argument rather than the field. Codes other than 0 and 401, and bodies that
     * cannot be parsed, show nothing.
     */
    public void center(String orderId){
        activity.showProgress(activity);
        // This request also needs a logged-in user for its token header.
        OkGo.<String>post(UrlUtils.confirmDelivery()).tag(this)
                .headers("TL-Token",ConfigUtils.getUser().getToken())
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code;
                            if (jsonObject.has("code")){
                                code = jsonObject.getInt("code");
                            }else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code==0){
                                // The activity decides what follows a confirmed delivery; this
                                // presenter only reports the success.
                                activity.centerFinish();
                            }else if (code==401){
                                activity.goLogin();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        activity.onErrToast("网络异常，请检查您的网络");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }
    public void clear(){
        // Cancels any loadData or center request still pending, since both were tagged with this
        // presenter.
        OkGo.getInstance().cancelTag(this);
    }
}
