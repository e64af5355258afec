/*
 * Drives a paged list of goods orders for one status tab of MyLoadFragment. load fetches the
 * current page, ten rows at a time, and either replaces or extends myLoadBeans before passing it
 * to setAdapter. refresh resets to page 1, and loadMore moves page forward while it stays within
 * the totalPage of the last reply. page is raised before its request and rolled back if that
 * request fails. The class also reuses MyLoadDetailPresenter as a helper with no activity for
 * againTask, and posts a single goods refresh in refreshTop.
 */
package com.alvarex.my_load.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.enums.LoadGoodsStatusEnum;
import com.alvarex.my_load.bean.MyLoadBean;
import com.alvarex.my_load.bean.MyLoadDetailBean;
import com.alvarex.my_load.view.MyLoadFragment;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLoadPresenter implements CallBack {

    private MyLoadFragment fragment;
    /**
     * Status code of this tab; it is sent with every list request.
     */
    private int status;
    /**
     * 1-based page index for the next request.
     */
    private int page = 1;
    /**
     * Taken from the last successful reply; starts at 1, so loadMore before any reply finds
     * nothing past page 1.
     */
    private int totalPage = 1;
    /**
     * Null until the first page 1 reply; later pages append to this same list.
     */
    private ArrayList<MyLoadBean> myLoadBeans;

    public MyLoadPresenter(MyLoadFragment fragment, int status) {
        this.fragment = fragment;
        this.status = status;
    }

    /**
     * isShow only decides whether the progress dialog opens and closes; the refresh and load-more
     * indicators are stopped either way.
     */
    public void load(final boolean isShow) {
        if(isShow) {
            fragment.showProgress(fragment.getActivity());
        }
        // Records the page of this request so the callbacks can tell whether page has moved since.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("status", status);
        // The cancel tab also asks for deleted orders by sending both codes comma-joined in
        // manyStates; other tabs send an empty string.
        if(status == LoadGoodsStatusEnum.CANCEL.getCode()) {
            params.put("manyStates", LoadGoodsStatusEnum.CANCEL.getCode() + "," + LoadGoodsStatusEnum.DELETE.getCode());
        } else {
            params.put("manyStates", "");
        }
        params.put("size", 10);
        OkGo.<String>get(UrlUtils.findDemanderLoadUnloadGoodsOrderList())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Defaults to 500 when the reply has neither key, which leads to the
                            // error toast.
                            int code = 500;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            } else if(jsonObject.has("errno")) {
                                code = jsonObject.getInt("errno");
                            }
                            if (code == 0) {
                                jsonObject= jsonObject.getJSONObject("data");
                                totalPage = jsonObject.getInt("totalPage");
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                ArrayList<MyLoadBean> myLoadBeanArrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // jsonObject is reused for each row; every key except
                                    // foremanName and loadUnloadUserId is required, and a missing
                                    // one drops the whole page.
                                    jsonObject = jsonArray.getJSONObject(i);
                                    MyLoadBean myLoadBean = new MyLoadBean();
                                    myLoadBean.setGoodsNo(jsonObject.getString("goodsNo"));
                                    myLoadBean.setOrderNo(jsonObject.getString("orderNo"));
                                    myLoadBean.setLoadUnloadProvince(jsonObject.getString("loadUnloadProvince"));
                                    myLoadBean.setLoadUnloadCity(jsonObject.getString("loadUnloadCity"));
                                    myLoadBean.setLoadUnloadPcd(jsonObject.getString("loadUnloadPcd"));
                                    myLoadBean.setLoadWays(jsonObject.getString("loadWays"));
                                    myLoadBean.setGoodsName(jsonObject.getString("goodsName"));
                                    // Fen to yuan, as in the detail screen: 800 becomes 8.0.
                                    myLoadBean.setGratuity(jsonObject.getDouble("gratuity") / 100);
                                    myLoadBean.setStatus(jsonObject.getInt("status"));
                                    myLoadBean.setLoadUnloadTime(jsonObject.getString("loadUnloadTime"));
                                    myLoadBean.setIssuePrice(jsonObject.getString("issuePrice"));
                                    myLoadBean.setElevatorStatus(jsonObject.getInt("elevatorStatus"));
                                    myLoadBean.setStorey(jsonObject.getString("storey"));
                                    myLoadBean.setLoadUnloadGoodsVolume(jsonObject.getString("loadUnloadGoodsVolume"));
                                    myLoadBean.setLoadUnloadWeight(jsonObject.getString("loadUnloadWeight"));
                                    myLoadBean.setPayStatus(jsonObject.getString("payStatus"));
                                    if(jsonObject.has("foremanName")) {
                                        myLoadBean.setRealName(jsonObject.getString("foremanName"));
                                    }
                                    if(jsonObject.has("loadUnloadUserId")) {
                                        myLoadBean.setUserId(jsonObject.getString("loadUnloadUserId"));
                                    }
                                    myLoadBean.setMobile(jsonObject.getString("mobile"));
                                    myLoadBean.setAvatar(jsonObject.getString("avatar"));
                                    myLoadBeanArrayList.add(myLoadBean);
                                }
                                // Later pages need myLoadBeans to be already set by a page 1
                                // reply; otherwise addAll throws and the catch below rolls the
                                // page back.
                                if (page == 1) {
                                    myLoadBeans = myLoadBeanArrayList;
                                } else {
                                    myLoadBeans.addAll(myLoadBeanArrayList);
                                }
                                fragment.setAdapter(myLoadBeans);
                            } else if(code == 401){
                                fragment.goLogin();
                            } else {
                                fragment.onErrToast("服务器异常");
                            }
                        } catch (Exception e) {
                            Log.e("OkGo", e.toString());
                            // Rolls back only if no newer call changed page: a failed page 3 sets
                            // page back to 2, so the next loadMore tries 3 again. A reply with a
                            // non-zero code keeps the page.
                            if (page == requestPage && page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        fragment.onErrToast("网络异常，请检查您的网络");
                        if (page == requestPage && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(isShow) {
                            fragment.dismissProgress();
                        }
                        // The requested page decides which indicator to stop: page 1 ends the
                        // refresh, later pages end load-more.
                        if (requestPage == 1) {
                            fragment.refreshFinish();
                        } else {
                            fragment.loadMoreFinish();
                        }
                    }
                });
    }

    /**
     * page is raised before the check, so at the end it stays past totalPage: with totalPage 2,
     * page goes from 2 to 3 and no request is made. refresh sets it back to 1.
     */
    public void loadMore() {
        page++;
        if (page <= totalPage) {
            load(false);
        } else {
            fragment.loadMoreFinish();
            fragment.onErrToast("已加载全部");
        }
    }

    public void refresh() {
        // The old list is cleared in place rather than replaced, so anything holding it sees it
        // empty before the reply arrives.
        page = 1;
        if (myLoadBeans != null) {
            myLoadBeans.clear();
        }
        load(false);
    }

    /**
     * Same pattern as the detail screen: a helper with no activity loads the record, and the
     * result returns through getDatas.
     */
    public void againTask(String goodsNo) {
        fragment.showProgress(fragment.getActivity());
        MyLoadDetailPresenter myLoadDetailPresenter = new MyLoadDetailPresenter(goodsNo);
        myLoadDetailPresenter.setCallBack(this);
        myLoadDetailPresenter.load();
    }

    @Override
    public void getDatas(MyLoadDetailBean myLoadDetailBean) {
        // Closes progress on every result and forwards only a non-null bean.
        fragment.dismissProgress();
        if(myLoadDetailBean != null) {
            fragment.againTaskSuccess(myLoadDetailBean);
        }
    }

    /**
     * Posts goodsNo to the refresh endpoint. Success and failure codes both show the server's msg,
     * 401 goes to login, and a reply that cannot be parsed shows a fixed toast.
     */
    public void refreshTop(String goodsNo) {
        OkGo.<String>post(UrlUtils.refresh())
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params("goodsNo", goodsNo)
                .tag(MyLoadPresenter.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                fragment.onErrToast(jsonObject.getString("msg"));
                            } else if(code == 401){
                                fragment.goLogin();
                            } else {
                                fragment.onErrToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            fragment.onErrToast("服务器异常");
                        }
                    }
                });
    }
}
