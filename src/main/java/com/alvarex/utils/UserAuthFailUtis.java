/*
 * Fetches the current user's authentication details from the server and passes them to a callback,
 * with the activity's progress indicator shown while the request runs. getUserAuthInfo posts to
 * the getUserAuthInfo endpoint with the saved token, and onFinish hides the progress indicator. A
 * status of 0 builds a UserAuthInfo for the callback, 401 sends the user to the login page, and
 * any other status shows an error toast.
 */
package com.alvarex.utils;

import android.widgetv2.BaseActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.role.presenter.UserAuthInfo;

import org.json.JSONObject;

public class UserAuthFailUtis {
    /**
     * Receives the parsed result. It may be null, in which case a successful response is parsed
     * and then dropped.
     */
    private IUserAuthFailUtisCall call;
    /**
     * Used for the progress indicator, the login redirect and the error toast, so it must be
     * non-null when getUserAuthInfo runs.
     */
    private BaseActivity activity;

    public UserAuthFailUtis(IUserAuthFailUtisCall call, BaseActivity activity) {
        this.call = call;
        this.activity = activity;
    }

    public void getUserAuthInfo() {
        // Shown before the request starts and dismissed only in onFinish.
        activity.showProgress(activity);
        // The token header is read from ConfigUtils at call time, so a logged-in user must already
        // be stored.
        OkGo.<String>post(UrlUtils.getUserAuthInfo())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code;
                            // The status is read from code when present and from errno otherwise.
                            // If neither key exists, getInt throws into the empty catch, and no
                            // callback, redirect or toast follows.
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            } else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code == 0) {
                                UserAuthInfo userAuthInfo = new UserAuthInfo();
                                // The variable is rebound to the nested userAuthInfo object.
                                // reason is read without a has check, so a missing reason throws
                                // and stops the callback, while each field after it is copied only
                                // when present.
                                jsonObject = jsonObject.getJSONObject("userAuthInfo");
                                userAuthInfo.setReason(jsonObject.getString("reason"));
                                if (jsonObject.has("driverLicenceImg")) {
                                    userAuthInfo.setDriverLicenceImg(jsonObject.getString("driverLicenceImg"));
                                }
                                if (jsonObject.has("drivingLicenceImg")) {
                                    userAuthInfo.setDrivingLicenceImg(jsonObject.getString("drivingLicenceImg"));
                                }
                                if (jsonObject.has("peopleCarImg")) {
                                    userAuthInfo.setPeopleCarImg(jsonObject.getString("peopleCarImg"));
                                }
                                if (jsonObject.has("idcardNum")) {
                                    userAuthInfo.setIdcardNum(jsonObject.getString("idcardNum"));
                                }
                                if (jsonObject.has("realName")) {
                                    userAuthInfo.setRealName(jsonObject.getString("realName"));
                                }
                                if (jsonObject.has("cardObverseImg")) {
                                    userAuthInfo.setCardObverseImg(jsonObject.getString("cardObverseImg"));
                                }
                                if (jsonObject.has("cardReverseImg")) {
                                    userAuthInfo.setCardReverseImg(jsonObject.getString("cardReverseImg"));
                                }
                                if (jsonObject.has("headImg")) {
                                    userAuthInfo.setHeadImg(jsonObject.getString("headImg"));
                                }
                                if (jsonObject.has("type")) {
                                    // type is read with getInt, so a value that is not numeric
                                    // throws and stops the callback.
                                    userAuthInfo.setType(jsonObject.getInt("type"));
                                }

                                if (jsonObject.has("busiLicenseImg")) {
                                    userAuthInfo.setBusiLicenseImg(jsonObject.getString("busiLicenseImg"));
                                }
                                if (jsonObject.has("creditCode")) {
                                    userAuthInfo.setCreditCode(jsonObject.getString("creditCode"));
                                }
                                // Reached only after every field has been copied, so the callback
                                // never sees a partly filled object.
                                if (call != null) {
                                    call.authInfo(userAuthInfo);
                                }
                            } else if (code == 401) {
                                activity.goLogin();
                            } else {
                                activity.onErrToast("服务器异常");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the indicator whatever the outcome, including the case where
                        // parsing threw inside onSuccess.
                        activity.dismissProgress();
                    }
                });
    }
}
