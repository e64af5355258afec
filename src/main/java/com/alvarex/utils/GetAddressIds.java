/*
 * Asks the server to map province, city and district names to their ids and reports the result
 * through GetAddressIdsCall. A reply with code 0 delivers the ids through setAddressIds. Any other
 * code, a parse failure or a network error calls setAddErr instead. The tag passed in lets the
 * caller cancel the request.
 */
package com.alvarex.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class GetAddressIds {
    /**
     * May be null; every callback site checks for null before calling it.
     */
    private GetAddressIdsCall getAddressIdsCall;
    private Object tag;
    public GetAddressIds(GetAddressIdsCall getAddressIdsCall, Object tag){
        this.getAddressIdsCall = getAddressIdsCall;
        this.tag = tag;
    }

    public void getAddress(String province, String city, String district){
        JSONObject param = new JSONObject();
        // If province is null, replace throws and the catch swallows it, so the request still goes
        // out with an empty body.
        try {
            // Strips the character 市 from the province name, so 上海市 becomes 上海; city and district
            // are sent unchanged.
            param.put("province",province.replace("市",""));
            param.put("city",city);
            param.put("district",district);
        } catch (Exception e) {
        }
        OkGo.<String>post(UrlUtils.getProvinceCityDistrictIds())
                .tag(tag)
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The status comes from code or else errno; if both are missing,
                            // getInt throws and the catch reports setAddErr.
                            int code;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            } else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code == HttpCode.HTTP_OK) {
                                if (getAddressIdsCall != null){
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    // The interface calls its third parameter areaId, and it
                                    // receives districtId from the reply.
                                    getAddressIdsCall.setAddressIds(object.getString("provinceId"),object.getString("cityId"),object.getString("districtId"));
                                }
                            } else {
                                if (getAddressIdsCall != null){
                                    getAddressIdsCall.setAddErr();
                                }
                            }
                        } catch (Exception e) {
                            if (getAddressIdsCall != null){
                                getAddressIdsCall.setAddErr();
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (getAddressIdsCall != null){
                            getAddressIdsCall.setAddErr();
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        OkGo.getInstance().cancelTag(GetAddressIds.this);
                    }
                });
    }
}
