/*
 * Fetches the signed-in user's own profile and other users' profiles, then turns the JSON replies
 * into stored preferences, navigation or callback data. Each fetch method starts one asynchronous
 * OkGo request carrying the user's token in the TL-Token header. Replies are judged by a "code"
 * field, or by "errno" when "code" is absent, and only 0 counts as success. Results go to the
 * IUserInfoModelCall given at construction, to the calling screen, or to SharedPreferencesUtils.
 * Tagged requests are cancelled through clear.
 */
package com.alvarex.model.user_info;

import android.util.Log;
import android.widgetv2.BaseActivity;
import android.widgetv2.BaseFragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;
import com.alvarex.utils.User;
import com.alvarex.utils.UserIsAuthUtils;
import com.alvarex.view.user.MyUserFragment;

import org.json.JSONObject;

public class UserInfoModel {

    /**
     * Receiver of parsed results. It may be null, and every use below checks for null before
     * calling it.
     */
    private IUserInfoModelCall infoModelCall;

    public UserInfoModel(IUserInfoModelCall infoModelCall) {
        this.infoModelCall = infoModelCall;
    }

    /**
     * Loads base settings for the user held by ConfigUtils and returns without a request when
     * there is none. On code 0 it builds a fresh User holding only the voiceReminder flag from
     * data and passes it to infoModelCall. Other codes, parse failures and network errors produce
     * no callback.
     */
    public void getBaseUserInfo() {
        User user = ConfigUtils.getUser();
        if (user == null) {
            return;
        }

        String url = UrlUtils.getUserBaseInfo();
        // This request carries no tag, so clear does not cancel it.
        PostRequest<String> postRequest = OkGo.<String>post(url);

        postRequest.headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    User user = new User();
                    JSONObject nobj = new JSONObject(response.body());
                    // The code comes from "code" if that key exists, otherwise from "errno". For
                    // example, {"errno":0,"data":{...}} gives 0. With neither key, getInt throws
                    // and the catch block ends handling.
                    int code = 0;
                    if (nobj.has("code")){
                        code = nobj.getInt("code");
                    }else{
                        code = nobj.getInt("errno");
                    }

                    if (0 == code) {
                        JSONObject jsonObject = nobj.getJSONObject("data");
                        user.setVoiceReminder(jsonObject.getBoolean("voiceReminder"));
                        if (infoModelCall != null) {
                            infoModelCall.getBaseUserInfo(user);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Refreshes the stored profile of the user saved in SharedPreferences, using that user's
     * token, then runs the UserIsAuthUtils check for the activity. A 401 code, a reply missing any
     * read field, an unparseable body or a network error sends the activity to login. Other
     * nonzero codes do nothing. This overload does not notify infoModelCall.
     */
    public void getUserInfo(final BaseActivity activity) {
        User user = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).getUser();
        if (user == null) {
            return;
        }
        String url = UrlUtils.getUserInfo();
        PostRequest<String> postRequest = OkGo.<String>post(url);
        postRequest.headers("TL-Token", user.getToken()).tag(UserInfoModel.this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject nobj = new JSONObject(response.body());
                    int code = 0;
                    if (nobj.has("code")){
                        code = nobj.getInt("code");
                    }else{
                        code = nobj.getInt("errno");
                    }
                    if (0 == code) {
                        JSONObject jsonObject = nobj.getJSONObject("user");
                        // Every field read here and in setUser below must be present. A missing
                        // key throws, and the catch sends the user to login.
                        final int type = jsonObject.getInt("type");
                        final int isAuth = jsonObject.getInt("isAuth");
                        final int receiptNum = jsonObject.getInt("receiptNum");

                        // Overwrites the stored user with the reply's fields but keeps the token
                        // already held locally, passed in through user.getToken().
                        SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).
                                setUser(jsonObject.getString("username"), jsonObject.getString("nickname"), jsonObject.getInt("gender"),
                                        jsonObject.getString("mobile"), jsonObject.getString("avatar"), user.getToken(),
                                        jsonObject.getInt("type"), jsonObject.getString("realName"), jsonObject.getString("id"), isAuth, receiptNum, jsonObject.getString("weixinOpenid"));
                        // Runs only on success and only after the refreshed profile has been
                        // saved.
                        UserIsAuthUtils userIsAuthUtils = new UserIsAuthUtils();
                        userIsAuthUtils.auth(activity, type, isAuth);

                    } else if (401 == code) {
                        activity.goLogin();
                    }
                } catch (Exception e) {
                    activity.goLogin();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                activity.goLogin();
            }
        });
    }

    /**
     * Does the same refresh as getUserInfo(BaseActivity), but from a fragment. The application
     * comes from the fragment's activity and login redirects go through the fragment. On success
     * it calls infoModelCall.getUserInfo() after saving, and it skips the auth check. If
     * getActivity() is null when the reply arrives, the resulting exception is caught and the
     * fragment is sent to login.
     */
    public void getUserInfoGoCall(final BaseFragment baseFragment) {
        User user = SharedPreferencesUtils.getSharedPreferencesUtils(baseFragment.getActivity().getApplication()).getUser();
        if (user == null) {
            return;
        }
        String url = UrlUtils.getUserInfo();
        PostRequest<String> postRequest = OkGo.<String>post(url);
        postRequest.headers("TL-Token", user.getToken()).tag(UserInfoModel.this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject nobj = new JSONObject(response.body());
                    int code = 0;
                    if (nobj.has("code")){
                        code = nobj.getInt("code");
                    }else{
                        code = nobj.getInt("errno");
                    }
                    if (0 == code) {
                        JSONObject jsonObject = nobj.getJSONObject("user");
                        final int type = jsonObject.getInt("type");
                        final int isAuth = jsonObject.getInt("isAuth");
                        final int receiptNum = jsonObject.getInt("receiptNum");
                        SharedPreferencesUtils.getSharedPreferencesUtils(baseFragment.getActivity().getApplication()).
                                setUser(jsonObject.getString("username"), jsonObject.getString("nickname"), jsonObject.getInt("gender"),
                                        jsonObject.getString("mobile"), jsonObject.getString("avatar"), user.getToken(),
                                        jsonObject.getInt("type"), jsonObject.getString("realName"), jsonObject.getString("id"), isAuth, receiptNum, jsonObject.getString("weixinOpenid"));
                        // Called only after setUser, once the new profile has been stored.
                        if (infoModelCall != null) {
                            infoModelCall.getUserInfo();
                        }
                    } else if (401 == code) {
                        baseFragment.goLogin();
                    }
                } catch (Exception e) {
                    baseFragment.goLogin();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                baseFragment.goLogin();
            }
        });
    }

    /**
     * Activity version of the fragment overload above. It saves the refreshed profile, then
     * notifies infoModelCall. A 401 code, parse failures and network errors call
     * activity.goLogin().
     */
    public void getUserInfoGoCall(final BaseActivity activity) {
        User user = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).getUser();
        if (user == null) {
            return;
        }
        String url = UrlUtils.getUserInfo();
        PostRequest<String> postRequest = OkGo.<String>post(url);
        postRequest.headers("TL-Token", user.getToken()).tag(UserInfoModel.this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject nobj = new JSONObject(response.body());
                    int code = 0;
                    if (nobj.has("code")){
                        code = nobj.getInt("code");
                    }else{
                        code = nobj.getInt("errno");
                    }
                    if (0 == code) {
                        JSONObject jsonObject = nobj.getJSONObject("user");
                        final int type = jsonObject.getInt("type");
                        final int receiptNum = jsonObject.getInt("receiptNum");
                        final int isAuth = jsonObject.getInt("isAuth");
                        SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).
                                setUser(jsonObject.getString("username"), jsonObject.getString("nickname"), jsonObject.getInt("gender"),
                                        jsonObject.getString("mobile"), jsonObject.getString("avatar"), user.getToken(),
                                        jsonObject.getInt("type"), jsonObject.getString("realName"), jsonObject.getString("id"), isAuth, receiptNum, jsonObject.getString("weixinOpenid"));
                        if (infoModelCall != null) {
                            infoModelCall.getUserInfo();
                        }
                    } else if (401 == code) {
                        activity.goLogin();
                    }
                } catch (Exception e) {
                    activity.goLogin();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                activity.goLogin();
            }
        });
    }
    /**
     * Asks whether the avatar may be changed now. A true data flag opens the change-avatar page on
     * the fragment, and false shows a toast saying the avatar is under review. A missing or
     * non-boolean data field, or a network error, leads to nothing. This reads data directly and
     * checks neither code nor errno.
     */
    public void getUserAvatarAuditStatus(final MyUserFragment fragment) {
        String url = UrlUtils.getUserAvatarAuditStatus();
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(this);
        postRequest.headers("TL-Token", ConfigUtils.getUser().getToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject nobj = new JSONObject(response.body());
                   boolean status = nobj.getBoolean("data");
                   if(status){
                       fragment.goChangeHeadPage();
                   }else {
                       fragment.onErrToast("头像正在审核中，请稍后再试");
                   }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches another user's profile by GET, with userId appended to the query string as given,
     * and passes the body to setUserInfo. Only success is handled, so errors produce no callback.
     */
    public void getOtherUserInfo(final String userId) {
        String url = UrlUtils.getLoadUnloadUserInfo();
        GetRequest<String> getRequest = OkGo.<String>get(url + "?userId=" + userId).tag(this);
        getRequest.headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        setUserInfo(response.body(), userId);
                    }
                });
    }

    /**
     * POST variant that sends userId and authType as request params to a different URL. Both
     * variants parse through setUserInfo and carry userId through to the callback.
     */
    public void getOtherUserInfo(final String userId, final String authType) {
        String url = UrlUtils.getOtherUserInfo();
        HttpParams httpParams = new HttpParams();
        httpParams.put("userId", userId);
        httpParams.put("authType", authType);
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(this);
        postRequest.params(httpParams)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        setUserInfo(response.body(), userId);
                    }
                });
    }

    /**
     * Parses a profile reply into a GoodsDetailUserBean and, when the code is 0, hands it to
     * infoModelCall together with userId. companyName, avatar, shipperName, driverName, mobile,
     * tradeNum and type are required. If any of them is missing, the exception is logged and no
     * callback happens.
     */
    public void setUserInfo(String response, String userId) {
        try {
            JSONObject nobj = new JSONObject(response);
            int code = 0;
            if (nobj.has("code")){
                code = nobj.getInt("code");
            }else{
                code = nobj.getInt("errno");
            }
            if (0 == code) {
                JSONObject jsonObject = nobj.getJSONObject("data");
                GoodsDetailUserBean goodsDetailUserBean = new GoodsDetailUserBean();
                goodsDetailUserBean.setCompanyName(jsonObject.getString("companyName"));

                if(jsonObject.has("deliverGoodsNum")){
                    goodsDetailUserBean.setDeliverGoodsNum(jsonObject.getString("deliverGoodsNum"));
                }
                // receiptNum, when present, overwrites deliverGoodsNum in the same field. For
                // example, deliverGoodsNum "5" with receiptNum 3 leaves "3".
                if(jsonObject.has("receiptNum")){
                    goodsDetailUserBean.setDeliverGoodsNum(""+jsonObject.getInt("receiptNum"));
                }

                goodsDetailUserBean.setUserImage(jsonObject.getString("avatar"));

                // A JSON null reads back from getString as the text "null", so it is skipped
                // rather than stored as a name.
                String  shipperName = jsonObject.getString("shipperName");
                if(!"null".equals(shipperName)){
                    goodsDetailUserBean.setRealName(shipperName);
                }

                // driverName is applied last, so when both names are non-null the driver's name
                // wins. When both are null, the real name is left unset.
                String driverName = jsonObject.getString("driverName");
                if(!"null".equals(driverName)){
                    goodsDetailUserBean.setRealName(driverName);
                }


                goodsDetailUserBean.setMobile(jsonObject.getString("mobile"));
                goodsDetailUserBean.setTradeNum(jsonObject.getString("tradeNum"));
                // The bean's status is taken from the reply's type field.
                goodsDetailUserBean.setStatus(jsonObject.getInt("type"));
                if (infoModelCall != null) {
                    infoModelCall.getOtherUserInfo(goodsDetailUserBean, userId);
                }
            }
        } catch (Exception e) {
            Log.e("OkGo", e.toString());
        }
    }

    /**
     * Cancels the pending requests tagged with this instance, which covers every fetch except
     * getBaseUserInfo. Requests that are not cancelled can still call back into a screen after it
     * has closed.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
