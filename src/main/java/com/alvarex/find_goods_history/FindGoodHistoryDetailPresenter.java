/*
 * Loads the details of one of the driver's goods orders and converts the JSON reply into a
 * FindGoodsBean for FindGoodsHistoryDetailActivity. The order number is fixed at construction;
 * loadData shows the progress indicator, posts the number with the user's token, and on code 0
 * fills the bean and passes it to setViews. A 401 sends the user to log in, while other codes and
 * any parse failure end with only the indicator hidden in onFinish. Unlike the listing screen, car
 * lengths and types are passed on as lists rather than joined text.
 */
package com.alvarex.find_goods_history;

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

public class FindGoodHistoryDetailPresenter {
    private FindGoodsHistoryDetailActivity activity;
    /**
     * Set once in the constructor and sent with every loadData call.
     */
    private String orderNo;

    public FindGoodHistoryDetailPresenter(FindGoodsHistoryDetailActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    /**
     * Reads the current user's token without its own check, so a user must be signed in before
     * this is called.
     */
    public void loadData() {
        activity.showProgress(activity);
        OkGo.<String>post(UrlUtils.findDriverGoodsOrderDetail()).headers("TL-Token", ConfigUtils.getUser().getToken()).params("orderNo", orderNo).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code;
                    if (object.has("code")) {
                        code = object.getInt("code");
                    } else {
                        code = object.getInt("errno");
                    }
                    // Any getX call below that finds a field missing or of the wrong type throws
                    // into the catch, so the activity receives either a complete bean or nothing.
                    if (code == 0) {
                        JSONObject data = object.getJSONObject("data");
                        FindGoodsBean bean = new FindGoodsBean();
                        bean.setOrderId(data.getString("orderId"));
                        String goodsName = data.getString("goodsName");
                        if ("null".equals(goodsName)) {
                            goodsName = "";
                        }
                        bean.setGoodsName(goodsName);

                        String loadWays = data.getString("loadWays");
                        if ("null".equals(loadWays)) {
                            loadWays = "";
                        }
                        bean.setLoadWays(loadWays);

                        // Lengths and types are copied into lists as they are; an empty array
                        // gives an empty list.
                        JSONArray carStrings = data.getJSONArray("carStrings");
                        ArrayList<String> carStringList = new ArrayList<>();
                        for (int i = 0; i < carStrings.length(); i++) {
                            carStringList.add(carStrings.getString(i));
                        }
                        bean.setCarString(carStringList);

                        JSONArray carTypes = data.getJSONArray("carTypes");
                        ArrayList<String> carTypeList = new ArrayList<>();
                        for (int i = 0; i < carTypes.length(); i++) {
                            carTypeList.add(carTypes.getString(i));
                        }
                        bean.setCarType(carTypeList);

                        String remark = data.getString("remark");
                        // Here a JSON null remark becomes a real null, not an empty string as for
                        // goodsName and loadWays.
                        bean.setRemark("null".equals(remark) ? null : remark);

                        bean.setName(data.getString("nickname"));
                        bean.setRealName(data.getString("realName"));
                        bean.setMobile(data.getString("mobile"));
                        bean.setAvatar(data.getString("avatar"));
                        bean.setAmount(data.getDouble("amount"));
                        bean.setOrderStatus(data.getInt("orderStatus"));
                        bean.setOrderNo(data.getString("orderNo"));
                        bean.setCreateTime(data.getLong("createTime"));

                        bean.setStatus(data.getInt("status"));
                        bean.setPayStatus(data.getInt("payStatus"));
                        bean.setOrderType(data.getInt("orderStatus"));
                        bean.setLoadPcd(data.getString("loadPcd"));
                        bean.setUnloadPcd(data.getString("unloadPcd"));

                        bean.setUseCarType(data.getInt("useCarType"));
                        bean.setAppStartTime(data.getLong("appStartTime"));
                        bean.setAppEndTime(data.getLong("appEndTime"));
                        bean.setLoadDetailPlace(data.getString("loadDetailPlace"));
                        bean.setUploadDetailPlace(data.getString("uploadDetailPlace"));

                        // Bounds that are "null" are not set, so the bean keeps its own value; any
                        // other text must parse as a double or the whole reply is dropped.
                        String minWeight = data.getString("minWeight");
                        if (minWeight != null && !"null".equals(minWeight)) {
                            bean.setMinWeight(Double.parseDouble(minWeight));
                        }

                        String maxWeight = data.getString("maxWeight");
                        if (maxWeight != null && !"null".equals(maxWeight)) {
                            bean.setMaxWeight(Double.parseDouble(maxWeight));
                        }

                        String minGoodsVolume = data.getString("minGoodsVolume");
                        if (minGoodsVolume != null && !"null".equals(minGoodsVolume)) {
                            bean.setMinGoodsVolume(Double.parseDouble(minGoodsVolume));
                        }

                        String maxGoodsVolume = data.getString("maxGoodsVolume");
                        if (maxGoodsVolume != null && !"null".equals(maxGoodsVolume)) {
                            bean.setMaxGoodsVolume(Double.parseDouble(maxGoodsVolume));
                        }

                        // Stores the milliseconds left until 30 minutes after deliveryDate,
                        // measured against the server clock, e.g. deliveryDate 1,000,000 and
                        // serverTime 1,600,000 give 1,000,000 + 1,800,000 - 1,600,000 = 1,200,000;
                        // -1 marks that there is no delivery date.
                        String deliveryDate = data.getString("deliveryDate");
                        if (!"null".equals(deliveryDate)) {
                            bean.setDeliveryDate((Long.parseLong(deliveryDate) + 30 * 60 * 1000) - data.getLong("serverTime"));
                        } else {
                            bean.setDeliveryDate(-1);
                        }
                        String freight = data.getString("freight");
                        if (!"null".equals(freight)) {
                            // A zero amount such as "0.00" becomes "0" so the price below stays
                            // empty; the "null" check comes first because getDouble throws on a
                            // JSON null.
                            if (data.getDouble("freight") == 0f) {
                                freight = "0";
                            }
                        }
                        String freightUnit = data.getString("freightUnit");
                        // Same unit mapping as the listing screen: codes 1 to 7 become display
                        // words, and any other code stays as it is.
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
                        // E.g. freight "80" with unit "1" gives "80/趟"; a zero or "null" freight,
                        // or a "null" unit, leaves the price empty.
                        String price = "";
                        if (!"0".equals(freight)) {
                            price = freight + "/" + freightUnit;
                        }
                        if ("null".equals(freight) || "null".equals(freightUnit)) {
                            price = "";
                        }
                        bean.setPrice(price);
                        bean.setTradingVolume(data.getInt("tradingVolume"));
                        bean.setDriverRealName(data.getString("realName"));
                        bean.setReceiptVolume(data.getInt("receiptVolume"));
                        bean.setPayWays(data.getString("payWays"));
                        bean.setGoodsImg(data.getString("goodsImg"));
                        activity.setViews(bean);
                    } else {
                        // Codes other than 0 and 401 show no message to the user.
                        if(code==401)
                        {
                            activity.goLogin();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the screen keeps whatever it showed before.
                    Log.e("Err:==", e.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the indicator shown at the start of loadData, whether the request
                // succeeded, failed to parse or failed on the network.
                activity.dismissProgress();
            }
        });
    }

    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
