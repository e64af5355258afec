/*
 * Drives the detail screen for a less-than-truckload order: loading it, setting or clearing its
 * favourite state, and deleting it, all through one ZeroLoadHallModel called with a request kind
 * of 1, 2 or 3. setId must come before load, because load sends the stored id. setResponse maps
 * the detail JSON into a ZeroLoadHallBean for the activity. collectResult and delResult parse the
 * favourite and delete replies. All three handlers read the status from "code" or else "errno",
 * treat 0 as success, send 401 to login and show the server's msg for other statuses. collect
 * stores the requested flag so collectResult can pick the toast and the new state.
 */
package com.alvarex.presenter.zero_load_detail;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.zero_load_hall.ZeroLoadHallModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.presenter.zero_load_hall.ZeroLoadHallBean;
import com.alvarex.utils.UrlUtils;
import com.alvarex.view.logistics_dedicated_line.zero_load_detail.ZeroLoadDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零担 详情
 */
public class ZeroLoadDetailPresenter extends BasePresenter {

    private ZeroLoadDetailActivity activity;
    private ZeroLoadHallModel model;

    /**
     * Order id sent by load; it stays null until setId is called.
     */
    private String id;
    /**
     * Favourite state requested by the latest collect call and read back in collectResult; a
     * second collect before the first reply overwrites it.
     */
    private boolean flag;


    public ZeroLoadDetailPresenter(ZeroLoadDetailActivity activity) {
        this.activity = activity;
        model = new ZeroLoadHallModel(this);

    }
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void load(boolean isSave) {
        super.load(isSave);
        if (isSave) {
            // The activity is both the widget and the Activity that hosts the progress dialog.
            activity.showProgress(activity);
        }
        HttpParams params = new HttpParams();
        //id：运单ID
        params.put("id", id);
        // Kind 1 marks the detail request; collect uses 2 and del uses 3 on the same model.
        model.load(params, UrlUtils.orderDetails(), 1);
    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = 0;
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            } else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                ZeroLoadHallBean bean = new ZeroLoadHallBean();
                // Every key read below with getString, getInt, getLong, getBoolean or getJSONArray
                // is required: one missing key throws JSONException, the catch reports
                // DATA_PARSING, and the activity gets no bean.
                JSONObject dataObj = jsonObject.getJSONObject("data");
                //主键id
                bean.setId(dataObj.getString("id"));
                //类型
                bean.setType(dataObj.getInt("type"));
                //订单编号
                bean.setOrderNo(dataObj.getString("orderNo"));
                //起始地
                bean.setStartPcd(dataObj.getString("startPcd"));
                //目的地
                bean.setEndPcd(dataObj.getString("endPcd"));
                //货物体积
                bean.setMaxVolume(dataObj.getString("maxVolume"));
                // Volume and weight are kept as separate max and min strings, without parsing.
                bean.setMinVolume(dataObj.getString("minVolume"));
                //货物重量
                bean.setMaxWeight(dataObj.getString("maxWeight"));
                bean.setMinWeight(dataObj.getString("minWeight"));
                //时间
                bean.setLastTime(dataObj.getLong("lastTime"));
                //车型
                bean.setCarType(dataObj.getString("carType"));
                //车长
                String carLength = dataObj.getString("carLength");
                bean.setCarLength(carLength);
                //是否加急
                bean.setExpedited(dataObj.getBoolean("expedited"));
                //发布人头像
                bean.setAvatar(dataObj.getString("avatar"));
                //是否收藏
                bean.setCollect(dataObj.getBoolean("collect"));
                //手机号码
                bean.setMobile(dataObj.getString("mobile"));
                //真实姓名
                bean.setRealName(dataObj.getString("realName"));
                //发货方
                bean.setPublisherName(dataObj.getString("publisherName"));
                //联系人方式
                bean.setPublisherPhone(dataObj.getString("publisherPhone"));
                //联系人地址
                bean.setPublisherAddress(dataObj.getString("publisherAddress"));
                //时间
                bean.setTimeLong(dataObj.getLong("timeLong"));
                //浏览量
                bean.setSeeNum(dataObj.getString("seeNum"));
                //备注说明
                bean.setDesc(dataObj.getString("desc"));
                //发布量
                bean.setPublishNum(dataObj.getString("publishNum"));

                //判断是否存在经度
                String longitude = dataObj.getString("longitude");
                // org.json's getString turns a JSON null into the text "null", so both "" and
                // "null" mean there is no coordinate and the bean's longitude stays unset.
                if (!"".equals(longitude) && !"null".equals(longitude)) {
                    bean.setLongitude(Double.parseDouble(longitude));
                }
                //判断是否存在纬度
                String latitude = dataObj.getString("latitude");
                if (!"".equals(latitude) && !"null".equals(latitude)) {
                    bean.setLatitude(Double.parseDouble(latitude));
                }

                //照片
                JSONArray imageArr = dataObj.getJSONArray("images");
                // Each images element must be an object with a "url"; only the urls are kept, in
                // server order, and an empty array gives an empty list.
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < imageArr.length(); i++) {
                    JSONObject imageObj = imageArr.getJSONObject(i);
                    imageList.add(imageObj.getString("url"));
                }
                bean.setImages(imageList);
                //起始地址
                bean.setStartAddress(dataObj.getString("startAddress"));
                //发货地址经度
                bean.setStartAddressLongitude(dataObj.getString("startAddressLongitude"));
                //发货地址纬度
                bean.setStartAddressLatitude(dataObj.getString("startAddressLatitude"));
                //目的地地址
                bean.setEndAddress(dataObj.getString("endAddress"));
                //收货地址经度
                bean.setEndAddressLongitude(dataObj.getString("endAddressLongitude"));
                //收货地址纬度
                bean.setEndAddressLatitude(dataObj.getString("endAddressLatitude"));
                //发布人ID
                bean.setPublisherUserId(dataObj.getString("publisherUserId"));
                // The bean reaches the activity only after every field, images and addresses
                // included, has been read.
                activity.setViewData(bean);
            } else if (code == 401) {
                activity.goLogin();
            } else {
                // If "msg" is missing, getString throws and DATA_PARSING is reported instead of a
                // toast.
                activity.onErrToast(jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    public void collect(String id, boolean flag) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("flag", flag);
        // The flag is stored before the request goes out, so collectResult knows whether this was
        // a collect (true) or an uncollect (false).
        this.flag = flag;
        model.load(params, UrlUtils.orderCollect(), 2);
    }

    public void collectResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = 0;
            if (jsonObject.has("code")){
                code = jsonObject.getInt("code");
            }else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                boolean isSuccess = jsonObject.getBoolean("data");
                // If data is false while the status is 0, no toast appears and the collect state
                // is left as it was.
                if (isSuccess) {
                    //只判断成功的情况
                    if (flag) {
                        //判断是 收藏
                        activity.onErrToast("收藏成功");
                    } else {
                        activity.onErrToast("取消收藏成功");
                    }
                    // The new state comes from the stored flag, not from the response body.
                    activity.setCollectState(flag);
                }

            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    /**
     * 删除
     */
    public void del(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Kind 3 marks the delete request.
        model.load(params, UrlUtils.orderDel(), 3);
    }

    public void delResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = 0;
            if (jsonObject.has("code")){
                code = jsonObject.getInt("code");
            }else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                boolean isSuccess = jsonObject.getBoolean("data");
                // Only data true calls delSuccess; false leaves the screen as it is.
                if (isSuccess) {
                    //删除成功
                    activity.delSuccess();
                }

            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void setBase() {
        // Registers the activity as the base widget together with the shared model.
        setBaseWidget(activity);
        setBaseModel(model);
    }
}
