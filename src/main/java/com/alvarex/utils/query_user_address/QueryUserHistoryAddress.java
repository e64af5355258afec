/*
 * Fetches the user's saved history addresses for a province, city and region from the server, and
 * returns them as PoiItem objects. queryUserHistoryAddress posts the codes and type with the
 * user's token header. The OkGo callback parses the JSON reply, then does one of three things:
 * delivers the list to QueryUserHistoryAddressICall, sends the user to login, or shows a network
 * toast through the BaseActivity.
 */
package com.alvarex.utils.query_user_address;

import android.widget.BaseActivity;

import com.amap.api.services.core.PoiItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryUserHistoryAddress {
    private QueryUserHistoryAddressICall queryUserHistoryAddressICall;
    private BaseActivity activity;

    public QueryUserHistoryAddress(QueryUserHistoryAddressICall queryUserHistoryAddressICall, BaseActivity activity) {
        this.queryUserHistoryAddressICall = queryUserHistoryAddressICall;
        this.activity = activity;
    }

    public void queryUserHistoryAddress(String provinceCode, String cityCode, String regionCode, String type) {
        HttpParams params = new HttpParams();
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("regionCode", regionCode);
        params.put("type", type);

        // The request is tagged with this object, so onFinish can cancel anything still queued
        // under the same tag.
        OkGo.<String>post(UrlUtils.queryUserHistoryAddress())
                .tag(this)
                .params(params)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any parsing failure below, such as malformed JSON or a missing field, is
                        // caught and dropped with no callback and no message.
                        try {
                            ArrayList<PoiItem> items = new ArrayList<>();
                            JSONObject object = new JSONObject(response.body());
                            // The status is read from "code" when present, and otherwise from
                            // "errno"; a reply with neither field throws.
                            int code;
                            if (object.has("code")) {
                                code = object.getInt("code");
                            } else {
                                code = object.getInt("errno");
                            }
                            if (code == 0) {
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // PoiItem is used only as a carrier: its other fields stay
                                    // null, and the address text goes into the ad name.
                                    PoiItem item = new PoiItem(null, null, null, null);
                                    item.setAdName(jsonObject.getString("address"));
                                    items.add(item);
                                }
                                if (queryUserHistoryAddressICall != null) {
                                    queryUserHistoryAddressICall.setQueryUserAddress(items);
                                }
                            } else if (code == 401) {
                                // A 401 status sends the user to login without calling the
                                // callback; any other non-zero status shows a toast.
                                activity.goLogin();
                            } else {
                                activity.onErrToast("网络异常，请检查您的网络");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        OkGo.getInstance().cancelTag(QueryUserHistoryAddress.this);
                    }
                });
    }
}
