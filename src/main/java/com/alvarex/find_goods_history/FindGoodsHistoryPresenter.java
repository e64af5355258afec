/*
 * Loads one kind of goods-finding history for FindGoodsHistoryFragment, page by page, from the
 * driver publish-goods endpoint. Each getData call posts status, page, a size of 10 and the driver
 * auth type with the user's token. It parses the JSON reply into FindGoodsBean items and hands the
 * accumulated list to fragment.setAdapter. page, totalPage and findGoodsBeans are shared between
 * requests: page 1 replaces the list and later pages append to it. refresh and loadMore move the
 * page before calling getData, and clear cancels any request still running.
 */
package com.alvarex.find_goods_history;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.UserTypeEnum;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindGoodsHistoryPresenter {
    /**
     * Sent as the "status" parameter; the fragment passes its tab type here.
     */
    private int status;
    private FindGoodsHistoryFragment fragment;
    /**
     * Page count from the last successful reply. It stays 1 until then, so loadMore beyond page 1
     * is refused before any reply arrives.
     */
    private int totalPage = 1;
    private int page = 1;
    /**
     * Null until the first page-1 reply or refresh; later pages append to it.
     */
    private ArrayList<FindGoodsBean> findGoodsBeans;
    public FindGoodsHistoryPresenter(FindGoodsHistoryFragment fragment, int status){
        this.status = status;
        this.fragment = fragment;
    }
    public void getData(boolean isShowDialog){
        // Without a logged-in user, no request is made and no finish callback runs.
        if (ConfigUtils.getUser() == null)return;
        if (isShowDialog){
            // On the first call the list is still null, so page stays as it is and no progress
            // dialog is shown. Later calls reset to page 1 and clear the list first.
            if (findGoodsBeans != null){
                page = 1;
                findGoodsBeans.clear();
                fragment.showProgress(fragment.getActivity());
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status",status);
            object.put("page",page);
            object.put("size",10);

        }catch (Exception e){

        }
        HttpParams params = new HttpParams();
        params.put("status",status);
        params.put("page",page);
        params.put("size",10);
        params.put("authType", UserTypeEnum.DRIVERID.getCode());
        // Tagged with this presenter so that clear() can cancel it.
        OkGo.<String>post(UrlUtils.findDriverPublishGoods())
                .params(params)
                .tag(this).headers("TL-Token",ConfigUtils.getUser().getToken())
                .execute(new StringCallback(){
                    // Set on a network error or a parse exception; onFinish reads it to undo the
                    // page step.
                    private boolean failed;
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int errno = object.getInt("errno");
                            // errno values other than 0 and 401 are ignored and do not count as
                            // failures.
                            if (errno == 0){
                                JSONObject data = object.getJSONObject("data");
                                totalPage = data.getInt("totalPage");
                                JSONArray array = data.getJSONArray("list");
                                ArrayList<FindGoodsBean> findGoodsTemp = new ArrayList<>();
                                for (int i = 0;i < array.length(); i++){
                                    JSONObject objectTemp = array.getJSONObject(i);

                                    FindGoodsBean findGoodsBean = new FindGoodsBean();
                                    String loadPcdStr = objectTemp.getString("loadPcd");
                                    String[] loadPcds = loadPcdStr.split(",");
                                    // A loadPcd with three comma-separated parts takes city and
                                    // district from parts 2 and 3, so "P,C,D" gives city C and
                                    // district D. With two parts, "C,D" gives the same result. Any
                                    // other count leaves both unset.
                                    if (loadPcds != null && loadPcds.length == 3){
                                        findGoodsBean.setLoadCity(loadPcds[1]);
                                        findGoodsBean.setLoadDistrict(loadPcds[2]);
                                    }
                                    if (loadPcds != null && loadPcds.length == 2){
                                        findGoodsBean.setLoadCity(loadPcds[0]);
                                        findGoodsBean.setLoadDistrict(loadPcds[1]);
                                    }
                                    String unloadPcdStr = objectTemp.getString("unloadPcd");
                                    String[] unloadPcds = unloadPcdStr.split(",");
                                    // unloadPcd follows the same two- and three-part rule.
                                    if (unloadPcds != null && unloadPcds.length == 3){
                                        findGoodsBean.setUnloadCity(unloadPcds[1]);
                                        findGoodsBean.setUnloadDistrict(unloadPcds[2]);
                                    }
                                    if (unloadPcds != null && unloadPcds.length == 2){
                                        findGoodsBean.setUnloadCity(unloadPcds[0]);
                                        findGoodsBean.setUnloadDistrict(unloadPcds[1]);
                                    }
                                    JSONArray carStrings = objectTemp.getJSONArray("carStrings");
                                    ArrayList<String> carStringList = new ArrayList<>();
                                    for (int j = 0;j < carStrings.length();j++){
                                        carStringList.add(carStrings.getString(j));
                                    }
                                    findGoodsBean.setCarString(carStringList);
                                    JSONArray carTypes = objectTemp.getJSONArray("carTypes");
                                    ArrayList<String> carTypeList = new ArrayList<>();
                                    for (int j = 0;j < carTypes.length();j++){
                                        carTypeList.add(carTypes.getString(j));
                                    }
                                    findGoodsBean.setCarType(carTypeList);
                                    findGoodsBean.setAvatar(objectTemp.getString("avatar"));
                                    findGoodsBean.setRealName(objectTemp.getString("realName"));
                                    findGoodsBean.setMobile(objectTemp.getString("mobile"));
                                    findGoodsBean.setName(objectTemp.getString("nickname"));
                                    findGoodsBean.setCreateTime(objectTemp.getLong("createTime"));
                                    findGoodsBean.setOrderStatus(objectTemp.getInt("orderStatus"));
                                    findGoodsBean.setAmount(objectTemp.getDouble("amount"));
                                    findGoodsBean.setOrderId(objectTemp.getString("orderId"));
                                    findGoodsBean.setPayStatus(objectTemp.getInt("payStatus"));
                                    findGoodsBean.setStatus(objectTemp.getInt("status"));
                                    findGoodsBean.setOrderNo(objectTemp.getString("orderNo"));
                                    findGoodsBean.setOrderType(objectTemp.getInt("orderStatus"));
                                    findGoodsBean.setUseCarType(objectTemp.getInt("useCarType"));

                                    findGoodsTemp.add(findGoodsBean);
                                }
                                // Page 1 replaces the stored list with the new items. Other pages
                                // append, which needs the list created by an earlier page-1 reply
                                // or refresh.
                                if (page == 1) {
                                    findGoodsBeans = findGoodsTemp;
                                }else {
                                    findGoodsBeans.addAll(findGoodsTemp);
                                }
                                fragment.setAdapter(findGoodsBeans);
                            }else if (errno == 401){
                                // errno 401 sends the user to log in instead of updating the list.
                                fragment.goLogin();
                            }
                        }catch (Exception e){
                            Log.e("找货记录列表解析异常",e.toString());
                            failed = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        failed = true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // isShowDialog is the method parameter, so the dialog is dismissed only
                        // for calls that asked for it.
                        if (isShowDialog)
                            fragment.dismissProgress();
                        // The page still current at finish decides which indicator stops: page 1
                        // ends a refresh, and any later page ends a load-more.
                        if (page == 1) {
                            fragment.refreshFinish();
                        }else {
                            fragment.loadMoreFinish();
                        }
                        // A failed later page is stepped back so the next loadMore asks for it
                        // again. For example, page 3 fails, page returns to 2, and the next
                        // loadMore requests 3.
                        if (failed && page > 1) {
                            page -= 1;
                        }
                    }
                });
    }
    public void refresh(){
       // Ensures the list exists so it can be cleared below and so later pages have a list to
       // append to.
       if (findGoodsBeans == null) {
            findGoodsBeans = new ArrayList<>();
        }
        page = 1;
        findGoodsBeans.clear();
        getData(false);
    }

    public void loadMore(){
        // The page is advanced before the check. When it passes totalPage, no request is sent, the
        // page stays advanced, and the load-more indicator stops with the all-loaded toast. For
        // example, at page 2 with totalPage 2, page moves to 3 and only the toast shows.
        page += 1;
        if (page <= totalPage) {
            getData(false);
        } else {
            fragment.loadMoreFinish();
            fragment.onErrToast("已加载全部");
        }

    }
    public void clear(){
        // Cancels every request tagged with this presenter; the fragment calls it from onDestroy.
        OkGo.getInstance().cancelTag(this);
    }
}
