/*
 * Validates a personal shipper's verification form, posts it as JSON to the personal-auth endpoint
 * with the user's token, and reports the outcome to the PersonalActivity. saveInfo stops at the
 * first missing input with one toast. A zero reply code calls upSuccess, and 401 sends the user to
 * log in. clear cancels any request still tagged with this presenter.
 */
package com.alvarex.role.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.alvarex.role.activity.PersonalActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class PersonalActivityPresenter {
    PersonalActivity activity;

    public PersonalActivityPresenter(PersonalActivity activity) {
        this.activity = activity;
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication());
        sharedPreferencesUtils.getUser();
    }

    public void saveInfo(final String headImgUrl,
                         final String cardObverseUrl,
                         final String cardReverseUrl,
                         String realName,
                         String idcardNum) {
        // Checks run head image, ID front, ID back, name, ID number. The image URLs are rejected
        // only when null, so an empty string passes. Name and ID number must also be non-empty.
        if (headImgUrl == null) {
            activity.onErrToast("请上传头像");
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
        // The body has five keys, and headImg is checked above, unlike the enterprise form.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", realName);
            jsonObject.put("cardObverseImg", cardObverseUrl);
            jsonObject.put("idcardNum", idcardNum);
            jsonObject.put("cardReverseImg", cardReverseUrl);
            jsonObject.put("headImg", headImgUrl);
        } catch (Exception e) {

        }
        HttpHeaders header = new HttpHeaders();
        // The save is authenticated by the current user's token in the TL-Token header.
        header.put("TL-Token", ConfigUtils.getUser().getToken());
        OkGo
                .<String>post(UrlUtils.savePersonalShipperAuth())//请求的url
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
                            // Zero means saved, 401 means the token was refused, and anything else
                            // shows the server's msg.
                            if (code == 0) {
                                activity.upSuccess();
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                activity.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Transport errors go only to the base handler, with no toast.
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
