/*
 * Validates a driver's verification form, posts it as JSON to the driver-auth endpoint and reports
 * the outcome to the DriverAuthActivity. saveInfo checks the inputs in a fixed order and stops at
 * the first missing one with a single toast. On a zero reply code it also passes the head and
 * ID-card front image URLs to a ChangeHeadPresenter, which is created on the first success and
 * kept for later ones. It then tells the activity the upload succeeded. clear cancels any request
 * still tagged with this presenter.
 */
package com.alvarex.role.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.alvarex.presenter.change_head.ChangeHeadPresenter;
import com.alvarex.role.activity.DriverAuthActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class DriverActivityPresenter {
    DriverAuthActivity activity;
    private ChangeHeadPresenter presenter;

    public DriverActivityPresenter(DriverAuthActivity activity) {
        this.activity = activity;
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication());
        sharedPreferencesUtils.getUser();
    }

    /**
     * The order of the checks decides which toast the user sees: head image, ID front, ID back,
     * driver licence, vehicle licence, name, then ID number. Only the head image, name and ID
     * number are rejected when empty. The other image URLs are rejected only when null, so an
     * empty string passes.
     */
    public void saveInfo(final String peopleCarImgUrl,
                         final String cardObverseUrl,
                         final String cardReverseUrl,
                         String realName,
                         String idcardNum,
                         String driverLicenceUrl,
                         String drivingLicenceUrl) {
        if (peopleCarImgUrl == null || "".equals(peopleCarImgUrl)) {
            activity.onErrToast("请上传本人头像");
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
        if (driverLicenceUrl == null) {
            activity.onErrToast("请上传本人驾驶证");
            return;
        }
        if (drivingLicenceUrl == null) {
            activity.onErrToast("请上传车辆行驶证");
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realName", realName);
            jsonObject.put("cardObverseImg", cardObverseUrl);
            jsonObject.put("idcardNum", idcardNum);
            jsonObject.put("cardReverseImg", cardReverseUrl);
            jsonObject.put("peopleCarImg", "");
            jsonObject.put("driverLicenceImg", driverLicenceUrl);
            jsonObject.put("drivingLicenceImg", drivingLicenceUrl);
        } catch (Exception e) {

        }
        HttpHeaders header = new HttpHeaders();
        // Every save carries the current user's token in the TL-Token header, and a 401 reply
        // below sends the user to log in.
        header.put("TL-Token", ConfigUtils.getUser().getToken());
        // Tagging the request with this presenter is what lets clear cancel it.
        OkGo
                .<String>post(UrlUtils.saveDriverAuth())//请求的url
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
                            // exist. For example, {"errno":0} counts as success and {"code":401}
                            // leads to login. A reply with neither key makes getInt throw, the
                            // catch below ends the callback, and nothing is shown.
                            if (jsonObject.has("code"))
                                code = jsonObject.getInt("code");
                            else
                                code = jsonObject.getInt("errno");
                            if (code == 0) {
                                // Created once, on the first successful save, and reused on later
                                // ones.
                                if (presenter == null) {
                                    presenter = new ChangeHeadPresenter(activity);
                                }
                                // The type and both image URLs are set before load(false) runs,
                                // and upSuccess follows straight after that call.
                                presenter.setType(1);
                                presenter.setCardObversePic(cardObverseUrl);
                                presenter.setHeaderPic(peopleCarImgUrl);
                                presenter.load(false);
                                activity.upSuccess();
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                // Any other code shows the server's msg text. If msg is absent,
                                // getString throws into the catch and nothing is shown.
                                activity.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Network failures go only to the base handler, so the activity gets no toast
                    // for them.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Cancels pending saveInfo requests tagged with this presenter.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
