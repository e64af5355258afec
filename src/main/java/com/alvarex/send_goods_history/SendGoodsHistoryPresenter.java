/*
 * Loads the shipper's published goods or orders page by page for one status, parses each JSON
 * entry into a FindGoodsBean and hands the accumulated list to the fragment. It keeps the paging
 * state and the list itself between calls. refresh and getData(true) restart from page 1, loadMore
 * steps forward until totalPage, and a later page that fails is stepped back so it can be retried.
 * It also posts two single actions, confirming an order and refreshing a goods placement, and
 * reports their results through fragment callbacks. Every request reads the logged-in user's token
 * for its TL-Token header.
 */
package com.alvarex.send_goods_history;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendGoodsHistoryPresenter {

    /**
     * The same instance the fragment's adapter draws; null until refresh runs or a page-1 response
     * arrives.
     */
    private ArrayList<FindGoodsBean> findGoodsBeans;
    /**
     * The page to request next, starting at 1; loadMore raises it before requesting.
     */
    private int page = 1;
    /**
     * The last page number the server reports, updated from data.totalPage on each successful
     * response.
     */
    private int totalPage = 1;
    private SendGoodsHistoryFragment fragment;
    /**
     * Sent to the server as status, and decides which fields each entry is parsed with.
     */
    private int status;

    public SendGoodsHistoryPresenter(SendGoodsHistoryFragment fragment, int status) {
        this.status = status;
        this.fragment = fragment;
    }

    public void getData(boolean isShowDialog) {
        // Without a user there is no token, so no request is sent and none of the finish callbacks
        // run.
        if (ConfigUtils.getUser() == null) {
            return;
        }

        // Resets only when a list already exists. The first lazy load has none yet, so it requests
        // the current page without the progress dialog.
        if (isShowDialog && findGoodsBeans != null) {
            page = 1;
            findGoodsBeans.clear();
            fragment.showProgress(fragment.getActivity());
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
            jsonObject.put("size", 10);
        } catch (Exception e) {
        }

        // These form params are what the request sends; the page size is fixed at 10.
        HttpParams params = new HttpParams();
        params.put("status", status);
        params.put("page", page);
        params.put("size", 10);
        OkGo.<String>post(UrlUtils.findShipperPublishGoods())
                .params(params)
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    private boolean failed;
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int errno = object.getInt("errno");
                            // An errno of 0 means success and 401 sends the user to login. Any
                            // other value leaves the list as it is, and because failed stays
                            // false, page is not stepped back.
                            if (errno == 0) {
                                JSONObject data = object.getJSONObject("data");
                                totalPage = data.getInt("totalPage");
                                JSONArray list = data.getJSONArray("list");

                                ArrayList<FindGoodsBean> findGoodsBeans = new ArrayList<>();

                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject jsonObject = list.getJSONObject(i);
                                    FindGoodsBean findGoodsBean = new FindGoodsBean();

                                    // A loadPcd with three comma-separated parts skips the first
                                    // and uses the second and third as city and district, so
                                    // "A,B,C" gives city B and district C. Two parts, "B,C", give
                                    // the same result, and any other count leaves both unset.
                                    if (jsonObject.getString("loadPcd").split(",") != null && jsonObject.getString("loadPcd").split(",").length == 3) {
                                        findGoodsBean.setLoadCity(jsonObject.getString("loadPcd").split(",")[1]);
                                        findGoodsBean.setLoadDistrict(jsonObject.getString("loadPcd").split(",")[2]);
                                    }
                                    if (jsonObject.getString("loadPcd").split(",") != null && jsonObject.getString("loadPcd").split(",").length == 2) {
                                        findGoodsBean.setLoadCity(jsonObject.getString("loadPcd").split(",")[0]);
                                        findGoodsBean.setLoadDistrict(jsonObject.getString("loadPcd").split(",")[1]);
                                    }

                                    // unloadPcd follows the same splitting rule as loadPcd.
                                    if (jsonObject.getString("unloadPcd").split(",") != null && jsonObject.getString("unloadPcd").split(",").length == 3) {
                                        findGoodsBean.setUnloadCity(jsonObject.getString("unloadPcd").split(",")[1]);
                                        findGoodsBean.setUnloadDistrict(jsonObject.getString("unloadPcd").split(",")[2]);
                                    }
                                    if (jsonObject.getString("unloadPcd").split(",") != null && jsonObject.getString("unloadPcd").split(",").length == 2) {
                                        findGoodsBean.setUnloadCity(jsonObject.getString("unloadPcd").split(",")[0]);
                                        findGoodsBean.setUnloadDistrict(jsonObject.getString("unloadPcd").split(",")[1]);
                                    }

                                    // getJSONArray throws if carStrings or carTypes is missing,
                                    // which drops the whole page through the catch.
                                    JSONArray carString = jsonObject.getJSONArray("carStrings");
                                    ArrayList<String> strings = new ArrayList<>();
                                    for (int j = 0; j < carString.length(); j++) {
                                        strings.add(carString.getString(j));
                                    }
                                    findGoodsBean.setCarString(strings);

                                    JSONArray carType = jsonObject.getJSONArray("carTypes");
                                    ArrayList<String> lt = new ArrayList<>();
                                    for (int j = 0; j < carType.length(); j++) {
                                        lt.add(carType.getString(j));
                                    }
                                    findGoodsBean.setCarType(lt);

                                    // Non-zero statuses carry order and driver fields. Status 0
                                    // carries the goods id, publish time text and view count,
                                    // which are the fields the type-0 adapter reads.
                                    if (status != 0) {
                                        findGoodsBean.setOrderId(jsonObject.getString("orderId"));
                                        findGoodsBean.setAvatar(jsonObject.getString("driverAvatar"));
                                        findGoodsBean.setRealName(jsonObject.getString("driverRealName"));
                                        findGoodsBean.setMobile(jsonObject.getString("driverMobile"));
                                        findGoodsBean.setName(jsonObject.getString("driverNickname"));

                                        findGoodsBean.setOrderStatus(jsonObject.getInt("orderStatus"));
                                        findGoodsBean.setAmount(jsonObject.getDouble("amount"));
                                        findGoodsBean.setStatus(jsonObject.getInt("status"));
                                        findGoodsBean.setOrderType(jsonObject.getInt("orderType"));
                                    } else {
                                        findGoodsBean.setGoodsId(jsonObject.getInt("publicGoodsId"));
                                        findGoodsBean.setTimeLong(jsonObject.getString("timeLong"));
                                        findGoodsBean.setSeenum(jsonObject.getInt("seeNum"));
                                    }
                                    // createTime and useCarType are read for every status.
                                    findGoodsBean.setCreateTime(jsonObject.getLong("createTime"));
                                    findGoodsBean.setUseCarType(jsonObject.getInt("useCarType"));

                                    findGoodsBeans.add(findGoodsBean);
                                }
                                // Page 1 replaces the list with a new instance, which the fragment
                                // then gives to its adapter; later pages append to the existing
                                // list.
                                if (page == 1) {
                                    SendGoodsHistoryPresenter.this.findGoodsBeans = findGoodsBeans;
                                } else {
                                    SendGoodsHistoryPresenter.this.findGoodsBeans.addAll(findGoodsBeans);
                                }
                                fragment.setAdapter(SendGoodsHistoryPresenter.this.findGoodsBeans);
                            } else if (errno == 401) {
                                fragment.goLogin();
                            }
                        } catch (Exception e) {
                            // Any parse failure drops the whole page silently, leaving the list
                            // unchanged; the page counter is stepped back in onFinish.
                            Log.e("发货记录列表解析异常", e.toString());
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

                        // Progress is dismissed only when getData was called with true, the same
                        // flag that may have shown it.
                        if (isShowDialog) {
                            fragment.dismissProgress();
                        }

                        // The finish callback is chosen from page before any step-back, so a
                        // failed page 2 still ends load-more.
                        if (page == 1) {
                            fragment.refreshFinish();
                        } else {
                            fragment.loadMoreFinish();
                        }
                        // Steps back so the next loadMore asks for the same page again: if page 3
                        // fails, page becomes 2, and loadMore raises it back to 3.
                        if (failed && page > 1) {
                            page -= 1;
                        }
                    }
                });


    }


    public void refresh() {
        // Creates the list on first use so it can be cleared; the page-1 response later replaces
        // this instance.
        if (findGoodsBeans == null) {
            findGoodsBeans = new ArrayList<>();
        }
        page = 1;
        findGoodsBeans.clear();

        getData(false);

    }

    /**
     * Increments before checking. With totalPage 2 and page 2, the call makes page 3, which is
     * over the limit, so it only ends load-more and shows a toast; page stays at 3 until refresh
     * resets it.
     */
    public void loadMore() {
        page++;
        if (page <= totalPage) {
            getData(false);
        } else {
            fragment.loadMoreFinish();
            fragment.onErrToast("已加载全部");
        }
    }


    /**
     * Posts the order id for confirmation, and pos is only passed on to centerFinish so the
     * fragment can drop that row. A logged-in user is required, because the token is read without
     * a null check.
     */
    public void cancel(String id, int pos) {

        OkGo.<String>post(UrlUtils.confirmPublicGoods())
                .tag(this)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .params("orderId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = 0;
                            // The result code is read from "code" when present, otherwise from
                            // "errno". A 0 removes the row, 401 goes to login, and a parse error
                            // is ignored.
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            } else {
                                code = jsonObject.getInt("errno");
                            }

                            if (code == 0) {
                                fragment.centerFinish(pos);

                            } else if (code == 401) {
                                fragment.goLogin();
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

    //刷新置顶
    public void refreshPlacement(String goodsId) {
        // onFinish dismisses this progress whether the request succeeds or fails.
        fragment.showProgress(fragment.getActivity());
        OkGo.<String>post(UrlUtils.updatePublicGoodsGrade())
                .params("goodsId", goodsId)
                .headers("TL-Token", ConfigUtils.getUser().getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only a code of 0 shows the success toast and restarts HomeActivity,
                            // and a non-zero code shows nothing. A missing code or an unparseable
                            // body falls into the catch and shows the failure toast.
                            if (jsonObject.getInt("code") == 0) {
                                fragment.onErrToast("刷新置顶成功");
                                fragment.refreshPlacementSuccess();
                            }
                        } catch (Exception e) {
                            fragment.onErrToast("刷新置顶失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        fragment.onErrToast("刷新置顶失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        fragment.dismissProgress();
                    }
                });
    }

    /**
     * Cancels every request tagged with this presenter, which covers the list and confirm
     * requests; the placement request is sent without a tag.
     */
    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
