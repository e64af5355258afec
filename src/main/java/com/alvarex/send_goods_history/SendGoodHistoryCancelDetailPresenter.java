/*
 * Loads the detail of one cancelled shipper order and hands it to
 * SendGoodsHistoryCancelDetailActivity. The presenter is built with that activity and an order id.
 * loadData shows progress, posts the id with the user's token, turns the "data" object into a
 * FindGoodsBean that includes a display price, and calls setViews; code 401 opens login instead.
 * The request is tagged with the presenter, so clear cancels it if it is still pending.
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

public class SendGoodHistoryCancelDetailPresenter {
    private SendGoodsHistoryCancelDetailActivity activity;
    private String orderId;

    public SendGoodHistoryCancelDetailPresenter(SendGoodsHistoryCancelDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
    public void loadData(){
        activity.showProgress(activity);
        // Requires a logged-in user, because the token is read straight from
        // ConfigUtils.getUser().
        OkGo.<String>post(UrlUtils.findShipperGoodsOrderDetail()).tag(this)
                .headers("TL-Token",ConfigUtils.getUser().getToken())
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            int code;
                            // Status is read from "code", or else from "errno". Codes other than 0
                            // and 401 change nothing on screen.
                            if (jsonObject.has("code")){
                                code = jsonObject.getInt("code");
                            }else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code==0){
                                // Every key read with a get call below is required. One that is
                                // missing or of the wrong type throws, so setViews is skipped and
                                // only a log line is written.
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
                                // Compared with SendGoodHistoryDetailPresenter, this response must
                                // also carry the cancel date, delete cause, load and unload places
                                // and useCarType, and no deliveryDate is read.
                                bean.setCancelDate(rows.getLong("cancelDate"));
                                bean.setDeleteCause(rows.getString("deleteCause"));
                                bean.setLoadPcd(rows.getString("loadPcd"));
                                bean.setUnloadPcd(rows.getString("unloadPcd"));
                                bean.setUseCarType(rows.getInt("useCarType"));
                                bean.setLoadDetailPlace(rows.getString("loadDetailPlace"));
                                bean.setUploadDetailPlace(rows.getString("uploadDetailPlace"));
                                String freight = rows.getString("freight");
                                // A numeric zero in any form, such as 0.0, becomes "0" so the
                                // check further down can blank the price. A non-numeric freight
                                // other than "null" makes getDouble throw, and the whole load is
                                // dropped.
                                if (!"null".equals(freight) && rows.getDouble("freight")==0) {
                                    freight = "0";
                                }
                                String freightUnit = rows.getString("freightUnit");
                                // Maps unit codes 1 to 7 to their display words (trip, ton, cubic
                                // metre, piece, item, set, barrel). Any other value is shown as it
                                // was sent.
                                if ("1".equals(freightUnit)) {
                                    freightUnit = "趟";
                                } else if ("2".equals(freightUnit)) {
                                    freightUnit = "吨";
                                } else if ("3".equals(freightUnit)) {
                                    freightUnit = "方";
                                } else if ("4".equals(freightUnit)) {
                                    freightUnit = "件";
                                } else if ("5".equals(freightUnit)) {
                                    freightUnit = "个";
                                } else if ("6".equals(freightUnit)) {
                                    freightUnit = "台";
                                } else if ("7".equals(freightUnit)) {
                                    freightUnit = "桶";
                                }
                                // Freight 120 with unit "2" gives "120/吨". Freight 0 or 0.0 gives
                                // "", and so does a freight or unit of "null".
                                String price = freight + "/" + freightUnit;
                                if ("0".equals(freight)) {
                                    price = "";
                                }
                                if ("null".equals(freight)||"null".equals(freightUnit)) {
                                    price = "";
                                }
                                bean.setPrice(price);
                                bean.setPayWays(rows.getString("payWays"));
                                activity.setViews(bean);
                            }else if (code==401){
                                activity.goLogin();
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged, and the activity gets no setViews
                            // call.
                            Log.e("==",e.toString());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }
    public void clear(){
        // Cancels a loadData request that is still in flight, since it was tagged with this
        // presenter.
        OkGo.getInstance().cancelTag(this);
    }
}
