/*
 * Drives a task detail screen for one goods number. load asks TaskDetailModel for the goods, and
 * setResponse maps the reply into a GoodsBean, shows it and keeps it for getGoodsBean. A separate
 * path fetches a user profile through getUserInfo; setUserInfo turns that reply into a
 * GoodsDetailUserBean, which backs getMobile. getTaskResult reads the reply to taking the task.
 * Each reply reader accepts the status under either "code" or "errno" and sends 401 to the login
 * screen.
 */
package com.alvarex.presenter.task_detail;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.alvarex.model.task_detail.TaskDetailModel;
import com.alvarex.my_load.bean.GoodsDetailUserBean;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.load_unload.GoodsBean;
import com.alvarex.view.task_details.TaskDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDetailPresenter extends BasePresenter {
    private TaskDetailActivity activity;
    private TaskDetailModel model;
    /**
     * Fixed at construction and passed to every load request.
     */
    private String goodsNo;
    /**
     * Set only by a successful setUserInfo; it is null until then, which getMobile guards against.
     */
    private GoodsDetailUserBean bean;
    /**
     * Set only by a successful setResponse; getGoodsBean returns null before that.
     */
    private GoodsBean goodsBean;

    public TaskDetailPresenter(TaskDetailActivity activity, String goodsNo) {
        this.activity = activity;
        this.goodsNo = goodsNo;
        model = new TaskDetailModel(this);
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setResponse(String body) {
        super.setResponse(body);
        try {
            JSONObject object = new JSONObject(body);
            int code;
            if (object.has("code")) {
                code = object.getInt("code");
            } else {
                code = object.getInt("errno");
            }
            if (code == 0) {
                JSONObject jsonObject = object.getJSONObject("data");
                // This local goodsBean shadows the field until the whole reply has parsed, so a
                // failure part way through leaves the previously stored bean in place.
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoodsNo(jsonObject.getString("goodsNo"));
                goodsBean.setSeeNum(jsonObject.getString("seeNum"));
                goodsBean.setMobile(jsonObject.getString("phoneNum"));
                goodsBean.setGoodsName(jsonObject.getString("goodsName"));
                goodsBean.setLoadWays(jsonObject.getString("loadWays"));
                // The raw gratuity is divided by 100 as a double, e.g. 1250 becomes 12.5.
                goodsBean.setGratuity(jsonObject.getDouble("gratuity") / 100);
                goodsBean.setLoadUnloadGoodsVolume(jsonObject.getString("loadUnloadGoodsVolume"));
                goodsBean.setLoadUnloadWeight(jsonObject.getString("loadUnloadWeight"));
                goodsBean.setLoadUnloadLongitude(jsonObject.getString("loadUnloadLongitude"));
                goodsBean.setLoadUnloadLatitude(jsonObject.getString("loadUnloadLatitude"));
                JSONArray carTypesArr = jsonObject.getJSONArray("carTypes");
                String carTypestr = "";
                for (int i = 0; i < carTypesArr.length(); i++) {
                    String carType = carTypesArr.getString(i);
                    carTypestr = carTypestr + "," + carType;
                }
                goodsBean.setCarType(carTypestr);
                JSONArray carLongsArr = jsonObject.getJSONArray("carLongs");
                String carLongsstr = "";
                // The first length is taken as is and each later one gets a comma before it, e.g.
                // ["9.6","13"] gives "9.6,13". An empty array leaves an empty string.
                for (int i = 0; i < carLongsArr.length(); i++) {
                    if (i == 0) {
                        carLongsstr = carLongsArr.getString(i);
                    } else {
                        String carlong = carLongsArr.getString(i);
                        carLongsstr = carLongsstr + "," + carlong;
                    }

                }
                goodsBean.setCarLong(carLongsstr);
                goodsBean.setPaymentPrice(jsonObject.getString("paymentPrice"));
                goodsBean.setElevatorStatus(jsonObject.getInt("elevatorStatus"));
                goodsBean.setStatus(jsonObject.getInt("status"));
                goodsBean.setLoadUnloadPcd(jsonObject.getString("loadUnloadPcd"));

                // Dividing a double keeps the fraction, e.g. 3000 gives "30.0" and 1999 gives
                // "19.99".
                goodsBean.setIssuePrice("" + jsonObject.getDouble("issuePrice") / 100);
                goodsBean.setWarehouseStatus(jsonObject.getInt("warehouseStatus"));
                goodsBean.setForkliftStatus(jsonObject.getInt("forkliftStatus"));
                goodsBean.setLoadUnloadTime(jsonObject.getString("loadUnloadTime"));
                goodsBean.setStorey(jsonObject.getString("storey"));
                goodsBean.setLoadUnloadDetailPlace(jsonObject.getString("loadUnloadDetailPlace"));

                JSONArray array = jsonObject.getJSONArray("images");
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String url = array.getString(i);
                    images.add(url);
                }
                goodsBean.setImages(images);
                goodsBean.setRemark(jsonObject.getString("remark"));
                this.goodsBean = goodsBean;
                activity.setViewData(goodsBean);
            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast("服务器异常");
            }
        } catch (Exception e) {
            Log.e("OkGo", e.toString());
        }
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    @Override
    public void load(boolean isProgress) {
        super.load(isProgress);
        if (isProgress) {
            activity.showProgress(activity);
        }
        model.load(goodsNo);
    }

    @Override
    public void onError(Response<String> response) {
        // Shows a fixed network error toast whatever the response holds.
        activity.onErrToast("网络异常，请检查您的网络");
    }

    /**
     * A null body counts as failure, like a non-zero, non-401 code, and both show the same failure
     * toast. A body that fails to parse is only logged.
     */
    public void getTaskResult(String body, String sessionId) {
        if (body != null) {
            try {
                JSONObject object = new JSONObject(body);
                int code;
                if (object.has("code")) {
                    code = object.getInt("code");
                } else {
                    code = object.getInt("errno");
                }
                if (code == 0) {
                    activity.getTaskSuccess();
                } else if (code == 401) {
                    activity.goLogin();
                } else {
                    activity.onErrToast("接单失败");
                }

            } catch (Exception e) {
                Log.e("OkGo", e.toString());
            }
        } else {
            activity.onErrToast("接单失败");
        }
    }

    public void getUserInfo(String url) {
        // Only forwards the URL to the model's request.
        model.getLoadUnloadUserInfo(url);
    }

    public void setUserInfo(String body) {
        try {
            JSONObject object = new JSONObject(body);
            int code;
            if (object.has("code")) {
                code = object.getInt("code");
            } else {
                code = object.getInt("errno");
            }

            // Any non-zero code, 401 included, is ignored here, and the previously stored bean is
            // kept.
            if (code == 0) {
                JSONObject jsonObject = object.getJSONObject("data");
                GoodsDetailUserBean bean = new GoodsDetailUserBean();
                bean.setCompanyName(jsonObject.getString("companyName"));
                // Both count keys are optional; if a key is absent, the bean's count stays unset
                // and the parse does not fail.
                if (jsonObject.has("deliverGoodsNum")) {
                    bean.setDeliverGoodsNum(jsonObject.getString("deliverGoodsNum"));
                }
                if (jsonObject.has("receiptNum")) {
                    bean.setDeliverGoodsNum("" + jsonObject.getInt("receiptNum"));
                }
                bean.setUserImage(jsonObject.getString("avatar"));
                String shipperName = jsonObject.getString("shipperName");
                // Names are compared against the text "null". When both names are present, the
                // driver name is set last and wins.
                if (!"null".equals(shipperName)) {
                    bean.setRealName(shipperName);
                }
                String driverName = jsonObject.getString("driverName");
                if (!"null".equals(driverName)) {
                    bean.setRealName(driverName);
                }
                bean.setMobile(jsonObject.getString("mobile"));
                bean.setTradeNum(jsonObject.getString("tradeNum"));
                bean.setStatus(jsonObject.getInt("type"));
                this.bean = bean;
                activity.setUserInfo(bean);

            }
        } catch (Exception e) {
            Log.e("OkGo", e.toString());
        }

    }

    public String getMobile() {
        // Returns an empty string until a user profile has loaded, so callers need no null check.
        if (bean == null) {
            return "";
        } else {
            return bean.getMobile();
        }

    }
}
