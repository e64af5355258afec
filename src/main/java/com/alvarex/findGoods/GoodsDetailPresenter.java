/*
 * Fetches the details of one goods listing for GoodsDetailActivity and turns the JSON reply into a
 * FindGoodsBean for display. getData shows the activity's progress indicator and posts the goods
 * id with the signed-in user's token. The callback then either hands the filled bean to setViews,
 * sends a 401 to the login screen, or toasts the server's message for any other code. Requests are
 * tagged with this presenter so clean() can cancel one still in flight, and onFinish hides the
 * progress indicator after success and after a network error alike.
 */
package com.alvarex.findGoods;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsDetailPresenter {
    /**
     * The view that every callback result goes back to: progress indicator, filled bean, login
     * redirect and error toast.
     */
    private GoodsDetailActivity activity;

    public GoodsDetailPresenter(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when no user is signed in, so no progress indicator is shown and no request is
     * sent; otherwise the result arrives later through the callback, not as a return value.
     */
    public void getData(String goodsId) {
        // Checked first because the token header below calls getUser() again and would fail on
        // null.
        if (ConfigUtils.getUser() == null) {
            return;
        }
        activity.showProgress(activity);
        // tag(this) ties the request to this presenter so clean() can cancel it by the same tag.
        OkGo.<String>post(UrlUtils.findGoodsDetail()).tag(this).params("goodsId", goodsId).headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code;
                    // Replies carry the status under either "code" or "errno"; if neither is
                    // present getInt throws and the outer catch only logs it, leaving the screen
                    // empty.
                    if (object.has("code")) {
                        code = object.getInt("code");
                    } else {
                        code = object.getInt("errno");
                    }
                    if (code == 0) {
                        JSONObject dataObj = object.getJSONObject("data");
                        String goodsName = dataObj.getString("goodsName");
                        String loadWays = dataObj.getString("loadWays");
                        String payWays = dataObj.getString("payWays");
                        // org.json reads a JSON null back as the text "null", so such fields are
                        // blanked before display.
                        if ("null".equals(payWays)) {
                            payWays = "";
                        }
                        String carLength = "";
                        // Car lengths are joined with "/" and the unit 米 is added after the last
                        // one only, e.g. [4.2, 6.8] becomes "4.2/6.8米"; an empty array leaves an
                        // empty string.
                        JSONArray carString = dataObj.getJSONArray("carString");
                        for (int i = 0; i < carString.length(); i++) {
                            if (i == carString.length() - 1) {
                                carLength = carLength + carString.getString(i) + "米";
                            } else {
                                carLength = carLength + carString.get(i) + "/";
                            }
                        }
                        final String carLengthStr = carLength;
                        String carType = "";
                        // Car types are joined the same way but with no unit, e.g. [A, B] becomes
                        // "A/B".
                        JSONArray jsonArray = dataObj.getJSONArray("carType");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (i == jsonArray.length() - 1) {
                                carType = carType + jsonArray.getString(i);
                            } else {
                                carType = carType + jsonArray.get(i) + "/";
                            }
                        }
                        final String carTypeStr = carType;
                        String remark = dataObj.getString("remark");
                        String avatar = dataObj.getString("avatar");
                        String name = dataObj.getString("realName");
                        // A null real name is replaced by a fixed anonymous label.
                        if ("null".equals(name)) {
                            name = "匿名";
                        }
                        String phoneNum = dataObj.getString("phoneNum");
                        String tradeNum = dataObj.getString("tradeNum");
                        // Fields read before the inner try fail into the outer catch if missing or
                        // of the wrong type.
                        int seeNum = dataObj.getInt("seeNum");
                        String mobile = dataObj.getString("mobile");
                        if (mobile == null) {
                            mobile = "1";
                        }
                        int receiptNum = dataObj.getInt("receiptNum");
                        final String loadPcd = dataObj.getString("loadPcd");
                        // Fields read from here on fail into this inner catch, which logs and
                        // skips setViews. Either way onFinish still hides the progress indicator.
                        try {
                            String unloadPcd = dataObj.getString("unloadPcd");
                            int useCarType = dataObj.getInt("useCarType");
                            long appStartTime = dataObj.getLong("appStartTime");
                            long appEndTime = dataObj.getLong("appEndTime");
                            if ("null".equals(remark)) {
                                remark = "";
                            }
                            if ("null".equals(goodsName)) {
                                goodsName = "";
                            }
                            if ("null".equals(loadWays)) {
                                loadWays = "";
                            }
                            final String userId = dataObj.getString("userId");
                            String uploadDetailPlace = dataObj.getString("uploadDetailPlace");
                            String loadDetailPlace = dataObj.getString("loadDetailPlace");
                            if (uploadDetailPlace.equals("null")) {
                                uploadDetailPlace = "";
                            }
                            if (loadDetailPlace.equals("null")) {
                                loadDetailPlace = "";
                            }
                            String freight = dataObj.getString("freight");
                            // A freight such as "0.00" is normalised to "0" so the check below can
                            // hide the price. A null freight is kept as "null" and parsing goes
                            // on.
                            if (dataObj.optDouble("freight") == 0.0d) {
                                freight = "0";
                            }
                            String freightUnit = dataObj.getString("freightUnit");
                            // Unit codes 1 to 7 map to display words; any other code, e.g. "9", is
                            // shown as it stands, giving a price like "120/9".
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
                            // Worked example: freight "120" with unit "2" gives "120/吨"; freight
                            // "0.00" was turned into "0" and gives an empty price; a "null"
                            // freight or unit also gives an empty price.
                            String price = "";
                            if (!"0".equals(freight)) {
                                price = freight + "/" + freightUnit;
                            }
                            if ("null".equals(freight) || "null".equals(freightUnit)) {
                                price = "";
                            }
                            String loadLat = "0";
                            String loadLng = "0";
                            String unLoadLat = "0";
                            String unLoadLng = "0";
                            // The four coordinates are read only when loadLatitude exists and
                            // otherwise stay "0"; if loadLatitude is present the other three must
                            // be too, or getString throws and nothing is shown.
                            if (dataObj.has("loadLatitude")) {
                                loadLat = dataObj.getString("loadLatitude");
                                loadLng = dataObj.getString("loadLongititude");
                                unLoadLat = dataObj.getString("unloadLatitude");
                                unLoadLng = dataObj.getString("unloadLongititude");
                            }
                            String loadLat2 = loadLat;
                            String loadLng2 = loadLng;
                            String unLoadLat2 = unLoadLat;
                            String unLoadLng2 = unLoadLng;
                            // Volume and weight bounds that are "null" stay at 0.0; any other text
                            // must parse as a double, or the inner catch aborts the whole screen.
                            String minGoodsVolume1 = dataObj.getString("minGoodsVolume");
                            double minGoodsVolume = 0.0d;
                            if (!"null".equals(minGoodsVolume1)) {
                                minGoodsVolume = Double.parseDouble(minGoodsVolume1);
                            }
                            String maxGoodsVolume1 = dataObj.getString("maxGoodsVolume");
                            double maxGoodsVolume2 = 0.0d;
                            if (!"null".equals(maxGoodsVolume1)) {
                                maxGoodsVolume2 = Double.parseDouble(maxGoodsVolume1);
                            }
                            final double minGoodsVolume2 = minGoodsVolume;
                            final double maxGoodsVolume = maxGoodsVolume2;
                            double maxWeight = 0.0d;
                            String minWeight1 = dataObj.getString("minWeight");
                            double minWeight = 0.0d;
                            if (!"null".equals(minWeight1)) {
                                minWeight = Double.parseDouble(minWeight1);
                            }
                            String maxWeight1 = dataObj.getString("maxWeight");
                            if (!"null".equals(maxWeight1)) {
                                maxWeight = Double.parseDouble(maxWeight1);
                            }
                            FindGoodsBean findGoodsBean = new FindGoodsBean();
                            findGoodsBean.setGoodsName(goodsName);
                            findGoodsBean.setLoadWays(loadWays);
                            findGoodsBean.setPayWays(payWays);
                            findGoodsBean.setCarLengthStr(carLengthStr);
                            findGoodsBean.setCarTypeStr(carTypeStr);
                            findGoodsBean.setRemark(remark);
                            findGoodsBean.setAvatar(avatar);
                            findGoodsBean.setRealName(name);
                            findGoodsBean.setMobile(mobile);
                            findGoodsBean.setTradeNum(tradeNum);
                            findGoodsBean.setSeenum(seeNum);
                            // The phone number is set only when it has real text; that text must
                            // then fit Integer.parseInt, so a non-numeric or too-long value throws
                            // and nothing is shown.
                            if (!(phoneNum == null || "".equals(phoneNum) || "null".equals(phoneNum))) {
                                findGoodsBean.setPhoneNum(Integer.parseInt(phoneNum));
                            }
                            findGoodsBean.setReceiptNum(receiptNum);
                            findGoodsBean.setUnloadPcd(unloadPcd);
                            findGoodsBean.setLoadPcd(loadPcd);
                            findGoodsBean.setUseCarType(useCarType);
                            findGoodsBean.setAppStartTime(appStartTime);
                            findGoodsBean.setAppEndTime(appEndTime);
                            findGoodsBean.setUserId(userId);
                            findGoodsBean.setUploadDetailPlace(uploadDetailPlace);
                            findGoodsBean.setLoadDetailPlace(loadDetailPlace);
                            findGoodsBean.setPrice(price);
                            findGoodsBean.setLoadLatitude(loadLat2);
                            findGoodsBean.setLoadLongititude(loadLng2);
                            findGoodsBean.setUnloadLatitude(unLoadLat2);
                            findGoodsBean.setUnloadLongititude(unLoadLng2);
                            findGoodsBean.setMinGoodsVolume(minGoodsVolume2);
                            findGoodsBean.setMaxGoodsVolume(maxGoodsVolume);
                            findGoodsBean.setMinWeight(minWeight);
                            findGoodsBean.setMaxWeight(maxWeight);
                            findGoodsBean.setGoodsImg(dataObj.getString("goodsImg"));
                            // Reached only when every field above parsed, so the activity never
                            // receives a partly filled bean.
                            activity.setViews(findGoodsBean);
                        } catch (Exception e) {
                            Log.e("发货详情页解析异常：", e.toString());
                        }
                    } else if (code == 401) {
                        activity.goLogin();
                    } else {
                        // Any other code shows the server's msg; a reply without msg throws into
                        // the outer catch and shows nothing.
                        activity.onErrToast(object.getString("msg"));
                    }
                } catch (Exception e2) {
                    Log.e("发货详情页解析异常：", e2.toString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures get a fixed network message; onFinish still runs afterwards
                // to hide the progress indicator.
                activity.onErrToast("网络异常，请检查您的网络");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both onSuccess and onError, so the indicator shown in getData is
                // hidden whichever way the request ends.
                activity.dismissProgress();
            }
        });
    }

    /**
     * Cancels any request started by getData that is still running, matched by the tag set there.
     */
    public void clean() {
        OkGo.getInstance().cancelTag(this);
    }
}
