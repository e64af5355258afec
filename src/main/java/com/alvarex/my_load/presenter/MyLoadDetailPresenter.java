/*
 * Loads one goods record by goodsNo, maps its "data" object into a MyLoadDetailBean, and hands the
 * bean to the detail activity and, when one is set, to a CallBack. Built with only a goodsNo, the
 * presenter runs with no activity as a helper. againTask makes such a helper and registers itself
 * as the helper's callback; getDatas then closes progress and forwards a non-null bean to
 * againTaskSuccess. A second request loads the poster's user info into the bean field, which
 * getPhoneNum reads, and clear cancels the requests tagged with this presenter.
 */
package com.alvarex.my_load.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.my_load.bean.MyLoadDetailBean;
import com.alvarex.my_load.view.MyLoadDetailActivity;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLoadDetailPresenter implements CallBack {

    /**
     * Null when built with the goodsNo-only constructor, so load checks it before each use.
     */
    private MyLoadDetailActivity activity;
    private String goodsNo;
    private CallBack callBack;
    /**
     * Set only by setUserInfo; null until user info has loaded.
     */
    private GoodsDetailUserBean bean;

    public MyLoadDetailPresenter(MyLoadDetailActivity activity, String goodsNo) {
        this.activity = activity;
        this.goodsNo = goodsNo;
    }

    public MyLoadDetailPresenter(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * goodsNo goes into the URL path. The callback, when set, is called once per request: on
     * success it gets the bean or null, and on error it gets null.
     */
    public void load() {
        OkGo.<String>get(UrlUtils.findGoodsInfo() + "/" + goodsNo)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MyLoadDetailBean myLoadDetailBean = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Takes "code" and falls back to "errno"; if neither key is present,
                            // getInt throws and the callback gets null.
                            int code = jsonObject.has("code") ? jsonObject.getInt("code") : jsonObject.getInt("errno");
                            if (code == 0) {
                                jsonObject = jsonObject.getJSONObject("data");
                                // The bean exists from here on, so a key missing further down
                                // still passes a partly filled bean to the callback; a failure
                                // before this line passes null.
                                myLoadDetailBean = new MyLoadDetailBean();
                                myLoadDetailBean.setLoadUnloadLongitude(jsonObject.getString("loadUnloadLongitude"));
                                myLoadDetailBean.setLoadUnloadLatitude(jsonObject.getString("loadUnloadLatitude"));
                                myLoadDetailBean.setGoodsNo(jsonObject.getString("goodsNo"));
                                myLoadDetailBean.setSeeNum(jsonObject.getString("seeNum"));
                                myLoadDetailBean.setPhoneNum(jsonObject.getString("phoneNum"));
                                myLoadDetailBean.setGoodsName(jsonObject.getString("goodsName"));
                                myLoadDetailBean.setLoadWays(jsonObject.getInt("loadWays"));
                                // The server sends fen and the bean holds yuan: 1250 becomes 12.5.
                                myLoadDetailBean.setGratuity(jsonObject.getDouble("gratuity") / 100);
                                myLoadDetailBean.setLoadUnloadGoodsVolume(jsonObject.getString("loadUnloadGoodsVolume"));
                                myLoadDetailBean.setLoadUnloadWeight(jsonObject.getString("loadUnloadWeight"));
                                myLoadDetailBean.setLoadUnloadLongitude(jsonObject.getString("loadUnloadLongitude"));
                                myLoadDetailBean.setLoadUnloadLatitude(jsonObject.getString("loadUnloadLatitude"));
                                JSONArray jsonArray = jsonObject.getJSONArray("carLongs");
                                // Joins the array with commas: ["4.2","6.8"] gives "4.2,6.8", and
                                // an empty array gives "".
                                String str = "";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i == 0) {
                                        str = jsonArray.getString(i);
                                    } else {
                                        str = str + "," + jsonArray.getString(i);
                                    }
                                }
                                myLoadDetailBean.setCarLong(str);
                                jsonArray = jsonObject.getJSONArray("carTypes");
                                String carType = "";
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i == 0) {
                                        carType = jsonArray.getString(i);
                                    } else {
                                        carType = carType + "," + jsonArray.getString(i);
                                    }
                                }
                                myLoadDetailBean.setCarType(carType);
                                myLoadDetailBean.setPaymentPrice(jsonObject.getString("paymentPrice"));
                                myLoadDetailBean.setElevatorStatus(jsonObject.getInt("elevatorStatus"));
                                myLoadDetailBean.setStatus(jsonObject.getInt("status"));
                                myLoadDetailBean.setWarehouseStatus(jsonObject.getInt("warehouseStatus"));
                                myLoadDetailBean.setForkliftStatus(jsonObject.getInt("forkliftStatus"));
                                myLoadDetailBean.setLoadUnloadPcd(jsonObject.getString("loadUnloadPcd"));
                                myLoadDetailBean.setIssuePrice(jsonObject.getString("issuePrice"));
                                myLoadDetailBean.setLoadUnloadTime(jsonObject.getString("loadUnloadTime"));
                                myLoadDetailBean.setStorey(jsonObject.getInt("storey"));
                                myLoadDetailBean.setLoadUnloadDetailPlace(jsonObject.getString("loadUnloadDetailPlace"));
                                jsonArray = jsonObject.getJSONArray("images");
                                ArrayList<String> arrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    arrayList.add(jsonArray.getString(i));
                                }
                                myLoadDetailBean.setImages(arrayList);
                                myLoadDetailBean.setRemark(jsonObject.getString("remark"));
                                myLoadDetailBean.setLoadUnloadDistrict(jsonObject.getString("loadUnloadDistrict"));
                                myLoadDetailBean.setLoadUnloadCity(jsonObject.getString("loadUnloadCity"));
                                myLoadDetailBean.setLoadUnloadProvince(jsonObject.getString("loadUnloadProvince"));
                                // The raw carLong and carType fields go to the Ids setters, apart
                                // from the joined display strings built from carLongs and
                                // carTypes.
                                myLoadDetailBean.setCarLongIds(jsonObject.getString("carLong"));
                                myLoadDetailBean.setCarTypeIds(jsonObject.getString("carType"));
                                if(activity != null) {
                                    activity.setData(myLoadDetailBean);
                                }
                            } else if(code == 401){
                                if(activity != null) {
                                    activity.goLogin();
                                }
                            } else {
                                if(activity != null) {
                                    // Any other code shows a fixed error toast; the callback then
                                    // receives null.
                                    activity.onErrToast("服务器异常");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("OkGo", e.toString());
                        }
                        // Runs after every success reply, whatever the code, so a waiting caller
                        // always learns the outcome.
                        if (callBack != null) {
                            callBack.getDatas(myLoadDetailBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Passes null so that a caller such as againTask can close its progress
                        // dialog.
                        super.onError(response);
                        if (callBack != null) {
                            callBack.getDatas(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Needs the activity constructor. The helper has no activity, so its load skips setData and
     * the result arrives through getDatas.
     */
    public void againTask() {
        activity.showProgress(activity);
        MyLoadDetailPresenter myLoadDetailPresenter = new MyLoadDetailPresenter(goodsNo);
        myLoadDetailPresenter.setCallBack(this);
        myLoadDetailPresenter.load();
    }

    /**
     * Always closes progress; null means the load failed and nothing is forwarded.
     */
    @Override
    public void getDatas(MyLoadDetailBean myLoadDetailBean) {
        activity.dismissProgress();
        if(myLoadDetailBean != null) {
            activity.againTaskSuccess(myLoadDetailBean);
        }
    }

    public void getLoadUnloadUserInfo(String userId) {
        // Skips the literal text "null", which JSONObject.getString returns for a JSON null id.
        if("null".equals(userId)) {
            return;
        }
        // Tagged with this presenter so that clear() can cancel it.
        OkGo.<String>get(UrlUtils.getLoadUnloadUserInfo() + "?userId=" + userId)
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        setUserInfo(response.body());
                    }
                });
    }

    /**
     * Needs a non-null activity. The bean is replaced before its fields are read, so a missing key
     * leaves a partly filled bean for getPhoneNum.
     */
    public void setUserInfo(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            int code = jsonObject.has("code") ? jsonObject.getInt("code") : jsonObject.getInt("errno");
            if (code == 0) {
                jsonObject= jsonObject.getJSONObject("data");
                bean = new GoodsDetailUserBean();
                bean.setCompanyName(jsonObject.getString("companyName"));
                // The server's avatar and foremanName keys map to the bean's userImage and
                // realName.
                bean.setUserImage(jsonObject.getString("avatar"));
                bean.setRealName(jsonObject.getString("foremanName"));
                bean.setMobile(jsonObject.getString("mobile"));
                bean.setTradeNum(jsonObject.getString("tradeNum"));
                activity.setUserInfo(bean);
            }
        } catch (Exception e) {
            Log.e("OkGo", e.toString());
        }
    }

    /**
     * Returns "" until user info has loaded.
     */
    public String getPhoneNum() {
        String num = "";
        if(bean != null) {
            num = bean.getMobile();
        }
        return num;
    }

    /**
     * Only the user-info request carries this tag; load requests are not cancelled.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
