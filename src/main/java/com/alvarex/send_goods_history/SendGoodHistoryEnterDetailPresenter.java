/*
 * Loads one shipper goods order for SendGoodsHistoryEnterDetailActivity and hands it over as a
 * FindGoodsBean. loadData shows the activity's progress indicator, then posts the orderId with the
 * user's token. The JSON reply is parsed into the bean and passed to setViews, or goLogin is
 * called on status 401; onFinish hides the progress again. Requests carry the presenter as their
 * tag, so clear can cancel any that are still pending.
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

public class SendGoodHistoryEnterDetailPresenter {
    /**
     * The screen that loadData drives: it shows and hides progress, receives the filled bean and
     * handles the login redirect.
     */
    private SendGoodsHistoryEnterDetailActivity activity;
    /**
     * Set only in the constructor and sent as the orderId form parameter on each loadData call.
     */
    private String orderId;

    public SendGoodHistoryEnterDetailPresenter(SendGoodsHistoryEnterDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * Starts an asynchronous request and returns at once, and results arrive in the callback
     * below. Calling it again before the reply comes issues a second request under the same tag.
     */
    public void loadData() {
        activity.showProgress(activity);
        // tag(this) links this request to clear(). The token is read from ConfigUtils.getUser()
        // when loadData runs, not when the presenter is built.
        OkGo.<String>post(UrlUtils.findShipperGoodsOrderDetail())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Any parse failure here or below, such as a missing key or a
                            // non-numeric value, jumps to the catch block. In that case setViews
                            // is not called, but onFinish still hides the progress.
                            JSONObject jsonObject1 = new JSONObject(response.body());
                            int errono = 0;
                            // The status comes from code when that key exists, otherwise from
                            // errno. A reply with neither key throws on getInt.
                            if (jsonObject1.has("code")) {
                                errono = jsonObject1.getInt("code");
                            } else {
                                errono = jsonObject1.getInt("errno");
                            }
                            // 0 means success and 401 sends the user to login. Any other status is
                            // dropped with no message to the screen.
                            if (errono == 0) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                FindGoodsBean bean = new FindGoodsBean();
                                bean.setOrderId(jsonObject.getString("orderId"));
                                bean.setGoodsName(jsonObject.getString("goodsName"));
                                bean.setLoadWays(jsonObject.getString("loadWays"));
                                // Each JSON array is copied element by element into a new list. An
                                // empty array yields an empty list, while a null or absent array
                                // throws.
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
                                String loadpcd = jsonObject.getString("loadPcd");
                                bean.setLoadPcd(loadpcd);
                                String unloadpcd = jsonObject.getString("unloadPcd");
                                bean.setUnloadPcd(unloadpcd);
                                int usecartype = jsonObject.getInt("useCarType");
                                bean.setUseCarType(usecartype);
                                //装货地址
                                String loaddetailplace = jsonObject.getString("loadDetailPlace");
                                bean.setLoadDetailPlace(loaddetailplace);
                                //卸货详细地点
                                String uploaddetailplace = jsonObject.getString("uploadDetailPlace");
                                bean.setUploadDetailPlace(uploaddetailplace);

                                long confirmDate = jsonObject.getLong("confirmDate");
                                bean.setConfirmDate(confirmDate);

                                // getString turns a JSON null into the text null, so that text is
                                // checked first. The short circuit keeps getDouble from running on
                                // a null value, where it would throw. A numeric zero in any form,
                                // such as 0.0, becomes 0 so the price check below can spot it.
                                String freight = jsonObject.getString("freight");
                                if (!"null".equals(freight) && jsonObject.getDouble("freight") == 0) {
                                    freight = "0";
                                }
                                // Codes 1 to 7 become a unit label. Any other value, including the
                                // text null, is kept as it came.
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

                                // The price is freight/unit, or empty when freight is zero or
                                // either part is null. For example, freight 120 with unit 2 gives
                                // 120/吨; freight 0.0 gives an empty price; a null unit also gives
                                // an empty price.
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
                            // Errors are only logged, so the screen keeps whatever it showed
                            // before.
                            Log.e("==", e.toString());
                        }
                    }

                    // Runs once the request ends, on success and failure alike, so the progress
                    // shown at the start of loadData is dismissed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * Cancels requests tagged with this presenter, including the detail request above.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
