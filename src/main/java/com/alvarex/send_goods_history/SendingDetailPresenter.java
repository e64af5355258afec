/*
 * Fetches one shipment's detail for the owning activity and turns the raw JSON into display
 * strings. getData posts the goods id with the logged-in user's token and shows a progress
 * indicator. On a successful reply it normalises each field and hands them all to the activity's
 * setViews in one call. Requests are tagged with the presenter, so clean() cancels whatever is
 * still pending, and the progress indicator is dismissed in onFinish whether the call succeeded or
 * failed.
 */
package com.alvarex.send_goods_history;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendingDetailPresenter {

    /**
     * Held for the presenter's lifetime and called from the network callbacks; every UI update,
     * error toast and login redirect goes through it.
     */
    private SendingDetailActivity activity;

    public SendingDetailPresenter(SendingDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once when no user is logged in, before showing any progress, because the request
     * needs that user's token for its header. Otherwise the reply arrives asynchronously in the
     * callbacks below.
     */
    public void getData(String goodsId) {
        if (ConfigUtils.getUser() == null) {
            return;
        }
        activity.showProgress(activity);
        OkGo.<String>post(UrlUtils.findGoodsDetail())
                .tag(this)
                .params("goodsId", goodsId)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any exception while parsing, such as a missing key or a non-array where
                        // an array is expected, is only logged. The activity gets no toast, but
                        // onFinish still dismisses the progress.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code;
                            // Replies carry their status under either code or errno; if neither
                            // exists, getInt throws and the reply falls to the catch block. 0
                            // means success, 401 sends the user to login, and anything else shows
                            // a generic failure toast.
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            } else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String goodsName = data.getString("goodsName");
                                String loadWays = data.getString("loadWays");
                                String payWays = data.getString("payWays");
                                // Android's JSONObject.getString turns a JSON null into the text
                                // "null", so these comparisons blank out absent values instead of
                                // showing that word.
                                if ("null".equals(payWays)) {
                                    payWays = "";
                                }
                                JSONArray carString = data.getJSONArray("carString");
                                // Joins the lengths with slashes and appends the metre unit once
                                // after the last one, e.g. ["4.2","6.8"] becomes "4.2/6.8米"; an
                                // empty array leaves the string empty.
                                String carrLengthStr = "";
                                for (int i = 0; i < carString.length(); i++) {
                                    if (i == carString.length() - 1) {
                                        carrLengthStr = carrLengthStr + carString.getString(i) + "米";
                                    } else {
                                        carrLengthStr = carrLengthStr + carString.get(i) + "/";
                                    }
                                }
                                JSONArray carType = data.getJSONArray("carType");
                                // Same slash join as the lengths but with no unit, so ["A","B"]
                                // becomes "A/B".
                                String carrTypeStr = "";
                                for (int i = 0; i < carType.length(); i++) {
                                    if (i == carType.length() - 1) {
                                        carrTypeStr = carrTypeStr + carType.getString(i);
                                    } else {
                                        carrTypeStr = carrTypeStr + carType.get(i) + "/";
                                    }
                                }
                                String remark = data.getString("remark");
                                String avatar = data.getString("avatar");
                                String realName = data.getString("realName");
                                String phone = data.getString("phoneNum");
                                String strNum = data.getString("tradeNum");
                                int allNum = data.getInt("seeNum");
                                String mobile = data.getString("mobile");
                                if (mobile == null) {
                                    mobile = "1";
                                }
                                int issueNum = data.getInt("publicGoodsNum");
                                String goodsFrom = data.getString("loadPcd");
                                String goodsTo = data.getString("unloadPcd");
                                String goodsFromMore = data.getString("uploadDetailPlace");
                                String goodsToMore = data.getString("loadDetailPlace");
                                // Same JSON-null handling as for payWays, applied to the remaining
                                // text and address fields.
                                if (remark.equals("null")) {
                                    remark = "";
                                }
                                if (goodsName.equals("null")) {
                                    goodsName = "";
                                }
                                if (loadWays.equals("null")) {
                                    loadWays = "";
                                }
                                if (goodsFromMore.equals("null")) {
                                    goodsFromMore = "";
                                }
                                if (goodsToMore.equals("null")) {
                                    goodsToMore = "";
                                }
                                // Normalises any numeric zero, such as 0.0, to exactly "0" so the
                                // price check below can hide it; a JSON null freight skips
                                // getDouble and stays "null".
                                String freight = data.getString("freight");
                                if (!data.isNull("freight") && data.getDouble("freight") == 0) {
                                    freight = "0";
                                }
                                // Unit codes 1 to 7 are swapped for their display labels; any
                                // other code stays as its raw text and is shown after the slash as
                                // is.
                                String freightUnit = data.getString("freightUnit");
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
                                // The price reads freight/unit, e.g. freight 120 with unit code 2
                                // gives "120/" plus that code's label. It stays empty for a zero
                                // freight and is cleared again if either freight or unit was JSON
                                // null.
                                String priceStr = "";
                                if (!"0".equals(freight)) {
                                    priceStr = freight + "/" + freightUnit;
                                }
                                if ("null".equals(freight) || "null".equals(freightUnit)) {
                                    priceStr = "";
                                }
                                // The argument order must match setViews' parameter list exactly;
                                // most arguments are Strings, so a swap would still compile.
                                activity.setViews(goodsName, loadWays, payWays, carrLengthStr, carrTypeStr, remark, avatar, realName, phone,
                                        strNum, allNum, mobile, issueNum, goodsFrom, goodsTo, goodsFromMore, goodsToMore, priceStr);
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                activity.onErrToast("请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("发货详情页解析异常：", e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show a network toast; the progress indicator is
                        // closed in onFinish, not here.
                        activity.onErrToast("网络异常");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }

    public void clean() {
        // Cancels any detail request still pending under this presenter's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
