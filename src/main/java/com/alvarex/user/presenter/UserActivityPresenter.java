/*
 * Loads the current user's profile from the server for UserActivity, stores it through
 * SharedPreferencesUtils and hands the JSON user object to the activity for display. Every request
 * sends the stored token in the TL-Token header, so each method expects ConfigUtils.getUser() to
 * return a user. load() checks for a user first and sends the activity to login if there is none.
 * load() and the avatar check are tagged with this presenter so that clear() can cancel them when
 * the screen goes away. The logout request is sent without a tag.
 */
package com.alvarex.user.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.user.activity.UserActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.HttpCode;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import org.json.JSONObject;

public class UserActivityPresenter {
    /**
     * The view this presenter drives; pending callbacks still call into it unless clear() cancels
     * them first.
     */
    UserActivity activity;
    public UserActivityPresenter(UserActivity activity) {
        this.activity = activity;
    }

    public void load() {
        // Progress is shown before the login check; on the request path, onFinish dismisses it
        // after either success or error.
        activity.showProgress(activity);
        if (ConfigUtils.getUser() == null) {
        	activity.goLogin();
            return;
        }
        OkGo.<String>post(UrlUtils.getUserInfo())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code;
                            // The status comes from code or else errno; if both keys are missing,
                            // getInt throws and the catch shows the network error toast.
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            } else {
                                code = jsonObject.getInt("errno");
                            }
                            if (code == HttpCode.HTTP_OK) {
                                JSONObject object = jsonObject.getJSONObject("user");
                                int isAuth = object.getInt("isAuth");
                                int receiptNum = object.getInt("receiptNum");
                                // All getString and getInt arguments are read before setUser runs,
                                // so a missing key throws before anything is stored. The token
                                // argument comes from the current cached user before setUser
                                // replaces it, which carries the session token over into the new
                                // User.
                                SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).setUser(object.getString("username"),
                                        object.getString("nickname"),
                                        object.getInt("gender"),
                                        object.getString("mobile"),
                                        object.getString("avatar"),
                                        ConfigUtils.getUser().getToken(), object.getInt("type"),
                                        object.getString("realName"), object.getString("id"),
                                        isAuth,receiptNum, object.getString("weixinOpenid"));
                                ConfigUtils.handHeldIdCardImg = object.getString("handHeldIdCardImg");//存储身份认证信息
                                activity.setData(object);
                            } else if (code == HttpCode.TOKEN_FAIL) {
                                activity.goLogin();
                            }
                        } catch (Exception e) {
                            activity.onErrToast("网络异常，请检查您的网络");
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        activity.onErrToast("网络异常，请检查您的网络");
                    }
                    @Override
                    public void onFinish() {
                        // onFinish runs after onSuccess or onError, so the spinner is dismissed on
                        // both completed request paths.
                        super.onFinish();
                        activity.dismissProgress();
                    }
                });
    }

    public void exitLogin() {
        // Fire-and-forget logout: the reply is never read, and the request has no tag, so clear()
        // does not cancel it. ConfigUtils.getUser() must be non-null here, or getToken() throws.
        OkGo.<String>post(UrlUtils.logout())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }



    public void getUserAvatarAuditStatus() {
        OkGo.<String>post(UrlUtils.getUserAvatarAuditStatus())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parse failures, such as a missing or non-boolean data field, are
                        // swallowed with no message to the user.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean b = jsonObject.getBoolean("data");//true就是审核通过 可以修改头像
                            if (b){
                                activity.goChangeHeadPage();
                            }else {
                                activity.onErrToast("头像正在审核中，请稍后再试");
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    public void clear() {
        // Cancels only the requests tagged with this presenter, which are those from load() and
        // getUserAvatarAuditStatus().
        OkGo.getInstance().cancelTag(this);
    }
}
