/*
 * Validates an enterprise shipper's verification form, posts it as JSON to the enterprise-auth
 * endpoint with the user's token, and reports the outcome to the EnterpriseActivity. saveInfo
 * stops at the first missing input with one toast. On a zero reply code it calls upSuccess, and on
 * 401 it sends the user to log in. clear cancels any request still tagged with this presenter.
 */
package com.alvarex.role.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.alvarex.role.activity.EnterpriseActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class EnterpriseActivityPresenter {
    EnterpriseActivity activity;

    public EnterpriseActivityPresenter(EnterpriseActivity activity) {
        this.activity = activity;
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication());
        sharedPreferencesUtils.getUser();
    }

    /**
     * headImgUrl and extraInfo (the company name) are sent but not checked.
     */
    public void saveInfo(String headImgUrl, String busiLicenseUrl, String cardObverseUrl, String cardReverseUrl, String realName, String idcardNum, String creditCode, String extraInfo) {
        // Checks run in this order: business licence, ID front, ID back, name, ID number, credit
        // code. The three image URLs are rejected only when null, so an empty string passes. The
        // text fields are rejected when null or empty.
        if (busiLicenseUrl == null) {
            activity.onErrToast("请上传营业执照");
            return;
        }
        if (cardObverseUrl == null) {
            activity.onErrToast("请上传身份证正面照片");
            return;
        }
        if (cardReverseUrl == null) {
            activity.onErrToast("请上传身份证反面照片");
            return;
        }
        if (realName == null || realName.equals("")) {
            activity.onErrToast("请填写真实姓名");
            return;
        }
        if (idcardNum == null || idcardNum.equals("")) {
            activity.onErrToast("请填写身份证号");
            return;
        }
        if (creditCode == null || creditCode.equals("")) {
            activity.onErrToast("请填写信用代码");
            return;
        }
        // Field names here are the ones the server reads. headImg and companyName carry whatever
        // the caller passed, including null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", realName);
            jsonObject.put("cardObverseImg", cardObverseUrl);
            jsonObject.put("idcardNum", idcardNum);
            jsonObject.put("cardReverseImg", cardReverseUrl);
            jsonObject.put("busiLicenseImg", busiLicenseUrl);
            jsonObject.put("creditCode", creditCode);
            jsonObject.put("headImg", headImgUrl);
            jsonObject.put("companyName", extraInfo);
        } catch (Exception e) {

        }
        HttpHeaders header = new HttpHeaders();
        // The TL-Token header authenticates the save, and a 401 reply is the cue to log in again.
        header.put("TL-Token", ConfigUtils.getUser().getToken());
        OkGo
                .<String>post(UrlUtils.saveEnterpriseShipperAuth())//请求的url
                .tag(this)           //请求的 tag, 主要用于取消对应的请求
                .headers(header)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = 0;
                            // The status may come under code or errno, and code wins when both
                            // exist. A reply with neither key throws into the catch, and no toast
                            // is shown.
                            if (jsonObject.has("code"))
                                code = jsonObject.getInt("code");
                            else
                                code = jsonObject.getInt("errno");
                            // Unlike the driver form, success only notifies the activity and does
                            // not update the head image.
                            if (code == 0) {
                                activity.upSuccess();
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                // Other codes show the server's msg. A missing msg throws into the
                                // catch, and the user sees nothing.
                                activity.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Transport errors reach only the base handler, so no toast appears.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Cancels saves tagged with this presenter.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
