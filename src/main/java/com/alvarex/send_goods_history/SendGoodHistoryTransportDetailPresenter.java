/*
 * Loads one shipper goods order for SendGoodsHistoryTransportDetailActivity and hands it over as a
 * FindGoodsBean. It uses the same endpoint as the enter-detail presenter but also reads userId and
 * derives a remaining delivery time. loadData shows progress and posts the orderId with the user's
 * token. The reply is parsed into the bean for setViews, or a 401 status triggers goLogin.
 * onFinish hides the progress, and clear cancels pending requests by the presenter tag.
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

public class SendGoodHistoryTransportDetailPresenter {
    /**
     * The screen this presenter feeds: it toggles progress, takes the filled bean and handles the
     * login redirect.
     */
    private SendGoodsHistoryTransportDetailActivity activity;
    /**
     * Set once in the constructor and posted as orderId on every loadData call.
     */
    private String orderId;

    public SendGoodHistoryTransportDetailPresenter(SendGoodsHistoryTransportDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * Returns right after queuing the request, and everything else happens in the callback. A
     * repeated call sends another request under the same tag.
     */
    public void loadData() {
        activity.showProgress(activity);
        // The tag ties the request to clear(), and the token is read from ConfigUtils.getUser() at
        // the moment of the call.
        OkGo.<String>post(UrlUtils.findShipperGoodsOrderDetail())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A missing key, a wrong type or a malformed body throws into the
                            // catch block. setViews is then skipped, but onFinish still runs.
                            JSONObject jsonObject1 = new JSONObject(response.body());
                            int errono = 0;
                            // code takes precedence over errno. If the reply has neither key,
                            // getInt throws.
                            if (jsonObject1.has("code")) {
                                errono = jsonObject1.getInt("code");
                            } else {
                                errono = jsonObject1.getInt("errno");
                            }
                            // Only 0 fills the view and only 401 redirects to login. Other
                            // statuses are ignored silently.
                            if (errono == 0) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                FindGoodsBean bean = new FindGoodsBean();
                                bean.setOrderId(jsonObject.getString("orderId"));
                                // userId is read here but not by the enter-detail presenter, so
                                // this reply must carry it or parsing stops.
                                bean.setUserId(jsonObject.getString("userId"));
                                bean.setGoodsName(jsonObject.getString("goodsName"));
                                bean.setLoadWays(jsonObject.getString("loadWays"));
                                // The arrays are copied item by item. An empty array gives an
                                // empty list, and a null one throws.
                                JSONArray carString_array = jsonObject.getJSONArray("carStrings");
                                ArrayList<String> carStrings = new ArrayList<>();
                                for (int i = 0; i < carString_array.length(); i++) {
                                    carStrings.add(carString_array.getString(i));
                                }
                                bean.setCarString(carStrings);
                                JSONArray carTypes_array = jsonObject.getJSONArray("carTypes");
                                ArrayList<String> carTypes = new ArrayList<>();
                                for (int i = 0; i < carTypes_array.length(); i++) {
                                    carTypes.add(carTypes_array.getString(i));
                                }
                                bean.setCarType(carTypes);
                                bean.setRemark(jsonObject.getString("remark"));
                                bean.setName(jsonObject.getString("driverNickname"));
                                bean.setRealName(jsonObject.getString("driverRealName"));
                                bean.setMobile(jsonObject.getString("driverMobile"));
                                bean.setAvatar(jsonObject.getString("driverAvatar"));
                                bean.setAmount(jsonObject.getDouble("amount"));
                                bean.setOrderStatus(jsonObject.getInt("orderStatus"));

                                String orderno = jsonObject.getString("orderNo");
                                bean.setOrderNo(orderno);

                                //订单创建时间
                                long creatT = jsonObject.getLong("createTime");
                                bean.setCreateTime(creatT);

                                int status = jsonObject.getInt("status");
                                bean.setStatus(status);
                                int ordertype = jsonObject.getInt("orderType");
                                bean.setOrderType(ordertype);
                                int usecartype = jsonObject.getInt("useCarType");
                                bean.setUseCarType(usecartype);
                                String loadpcd = jsonObject.getString("loadPcd");
                                bean.setLoadPcd(loadpcd);
                                String unloadpcd = jsonObject.getString("unloadPcd");
                                bean.setUnloadPcd(unloadpcd);
                                String loaddetailplace = jsonObject.getString("loadDetailPlace");
                                bean.setLoadDetailPlace(loaddetailplace);
                                String uploaddetailplace = jsonObject.getString("uploadDetailPlace");
                                bean.setUploadDetailPlace(uploaddetailplace);


                                // deliveryDate is read as text so that a JSON null appears as the
                                // string null and can be caught before Long.parseLong, which would
                                // throw NumberFormatException on it.
                                String devliverytime=jsonObject.getString("deliveryDate");
                                if(!"null".equals(devliverytime)){
                                    // Remaining time is 30 minutes after the delivery date measured
                                    // against the server clock, not the device clock:
                                    // 30*60*1000 = 1,800,000 ms. With deliveryDate 1,000,000 and
                                    // serverTime 2,000,000 the result is 800,000 ms; it turns
                                    // negative once the window has passed.
                                    long deliveryTime = 30 * 60 * 1000 + Long.parseLong(devliverytime) - jsonObject.getLong("serverTime");
                                    bean.setDeliveryDate(deliveryTime);
                                }else{
                                    // -1 is stored instead of a remaining time when the order has
                                    // no delivery date.
                                    bean.setDeliveryDate(-1);
                                }

                                // The null text test runs first so getDouble never sees a JSON
                                // null, which would throw. Any numeric zero, such as 0.0, is
                                // rewritten to 0 for the price check.
                                String freight = jsonObject.getString("freight");
                                if (!"null".equals(freight) && jsonObject.getDouble("freight") == 0.0) {
                                    freight = "0";
                                }
                                // Codes 1 to 7 map to unit labels, and anything else stays as the
                                // raw text.
                                String freightUnit = jsonObject.getString("freightUnit");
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

                                // The price reads freight/unit unless freight is zero or either
                                // part is null. For example, freight 80 with unit 1 gives 80/趟,
                                // and freight 0 gives an empty price.
                                String price = "";
                                if (!"0".equals(freight)) {
                                    price = freight + "/" + freightUnit;
                                }
                                if ("null".equals(freight) || "null".equals(freightUnit)) {
                                    price = "";
                                }
                                bean.setPrice(price);
                                bean.setPayWays(jsonObject.getString("payWays"));
                                activity.setViews(bean);
                            } else if (errono == 401) {
                                activity.goLogin();
                            }
                        } catch (Exception e) {
                            // Failures are only logged, so the screen keeps its earlier contents.
                            Log.i("==", e.toString());
                        }
                    }

                    // Called when the request ends whatever the result, so the progress from the
                    // start of loadData goes away.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * Cancels requests carrying this presenter as tag, as loadData sets.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
