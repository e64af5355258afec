/*
 * Drives the paged task list shown by TaskListFragment. Filter setters and the fragment's load
 * calls build a request that TaskListModel sends, and its reply comes back into setResponse.
 * setResponse parses the reply into GoodsBean objects and hands the accumulated list to the
 * fragment. On the first load, when MyService has a located province, the presenter shows the
 * located area and asks GetAddressIds to resolve it; that helper answers through setAddressIds or
 * setAddErr, and both lead back to a list request. Each filter change clears the list and resets
 * page to 1, so the next reply replaces rows instead of appending to them.
 */
package com.alvarex.presenter.load_unload;

import android.util.Log;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.model.load_unload.TaskListModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.service.MyService;
import com.alvarex.utils.GetAddressIds;
import com.alvarex.utils.GetAddressIdsCall;
import com.alvarex.view.load_unload.TaskListFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskListPresenter extends BasePresenter implements GetAddressIdsCall {
    private TaskListFragment fragment;
    private TaskListModel model;
    /**
     * Rows collected across pages, replaced on page 1 and appended to otherwise; the same list
     * object is handed to the fragment after each reply.
     */
    private ArrayList<GoodsBean> goodsBeans;
    /**
     * Sent as the status filter on every request until setStatus changes it.
     */
    private String status = "1";//订单状态
    /**
     * The area filters start empty, and the text "null" is turned into "" before each request.
     */
    private String loadProvince = "";//收货省
    private String loadCity = "";//收货市
    private String loadDistrict = "";
    private String loadWays = "";
    /**
     * Stays true only until the first load call has chosen its branch, so the location lookup
     * happens at most once.
     */
    private boolean IsFrist = true;
    public TaskListPresenter(TaskListFragment fragment) {
        this.fragment = fragment;
        // The model receives this presenter so that its replies reach setResponse or onError.
        model = new TaskListModel(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean IsPage) {
        super.load(IsPage);
        // The lookup branch runs only on the first call and only if a located province already
        // exists; in all other cases the list is requested directly.
        if(IsFrist&&MyService.locaProvince!=null){
            if(IsPage) fragment.showProgress(fragment.getContext());
            if(MyService.locaDistrict!=null){
                // The area label reads "city—district", or "全国" when the located city is an empty
                // string.
                String address = MyService.locaCity+"—"+MyService.locaDistrict;
                if("".equals(MyService.locaCity)) address = "全国";
                fragment.setAddress(address);
            }
            // No list request is made in this branch; the list is requested later, when
            // GetAddressIds reports back through setAddressIds or setAddErr.
            new GetAddressIds(this,this).getAddress(MyService.locaProvince,MyService.locaCity,MyService.locaDistrict);
        }else{
            loadList();
        }
        // Cleared after either branch, so the load(true) calls made from the lookup callbacks go
        // straight to loadList instead of starting a second lookup.
        IsFrist = false;
    }

    private void loadList() {
        // Requests pages of 10 rows with the current filters; page is the base-class counter.
        HttpParams params = new HttpParams();
        params.put("size",10);
        params.put("status",status);
        params.put("page",page);
        params.put("loadWays",loadWays);
        // The cleaned value is written back to the field, so later requests also send "".
        if("null".equals(loadProvince)) loadProvince = "";
        params.put("loadProvince",loadProvince);
        if("null".equals(loadCity)) loadCity = "";
        params.put("loadCity",loadCity);
        if("null".equals(loadDistrict)) loadDistrict = "";
        params.put("loadDistrict",loadDistrict);
        params.put("isReceipt",true);
        model.load(params);
    }

    public void setStatus(String status){
        this.status = status;
        // Clearing first and resetting page to 1 makes the reply replace the old rows; the same
        // steps are repeated in the other filter setters.
        if (goodsBeans != null) goodsBeans.clear();
        page = 1;
        load(true);
    }

    public void setLoadWays(String loadWays){
        this.loadWays = loadWays;
        if (goodsBeans != null) goodsBeans.clear();
        page = 1;
        load(true);
    }

    public void setLoadUnloadPcd(String loadProvince,String loadCity,String loadDistrict) {
        this.loadProvince = loadProvince;
        this.loadCity = loadCity;
        this.loadDistrict = loadDistrict;
        if (goodsBeans != null) goodsBeans.clear();
        page = 1;
        load(true);
    }

    @Override
    public void onError(Response<String> response) {
        fragment.onErrToast("网络异常，请检查您的网络");
    }

    @Override
    public void setBase() {
        setBaseModel(model);
        setBaseWidget(fragment);
    }

    @Override
    public void setResponse(String s) {
        super.setResponse(s);
        try {
            JSONObject object = new JSONObject(s);
            int code;
            // Replies that carry "errno" instead of "code" are read the same way, and if neither
            // key is present getInt throws and the error is only logged below.
            if (object.has("code")){
                code = object.getInt("code");
            }else{
                code = object.getInt("errno");
            }
            if(code == 0) {
                JSONObject data = object.getJSONObject("data");
                // Stored for the base class's paging.
                totalPage = data.getInt("totalPage");
                JSONArray list = data.getJSONArray("list");
                ArrayList<GoodsBean> goods_add = new ArrayList<>();//当前请求到的信息

                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    GoodsBean bean = new GoodsBean();
                    // Each getString, getInt or getBoolean call throws when its key is missing,
                    // which abandons the whole reply rather than skipping that single item.
                    bean.setLoadUnloadLongitude(item.getString("loadUnloadLongitude"));
                    bean.setLoadUnloadLatitude(item.getString("loadUnloadLatitude"));
                    bean.setGoodsNo(item.getString("goodsNo"));
                    bean.setTradeNum(item.getInt("tradeNum"));
                    bean.setLoadUnloadPcd(item.getString("loadUnloadPcd"));
                    bean.setLoadWays(item.getString("loadWays"));
                    bean.setGoodsName(item.getString("goodsName"));//商品名称
                    bean.setStatus(item.getInt("status"));//交易状态
                    bean.setLoadUnloadTime(item.getString("loadUnloadTime"));//装货时间
                    // Divided by 100 and kept as text, for example 1550 becomes 15.5 and is stored
                    // as "15.5".
                    bean.setIssuePrice(item.getDouble("issuePrice")/100+"");
                    bean.setStorey(item.getString("storey"));
                    bean.setElevatorStatus(item.getInt("elevatorStatus"));
                    bean.setLoadUnloadGoodsVolume(item.getString("loadUnloadGoodsVolume"));
                    bean.setLoadUnloadWeight(item.getString("loadUnloadWeight"));
                    bean.setPayStatus(item.getInt("payStatus"));
                    String userName = item.getString("realName");
                    // A null real name, seen as the text "null", is shown as anonymous.
                    if("null".equals(userName)) userName = "匿名";
                    bean.setUserName(userName);
                    bean.setRealTime(item.getBoolean("realTime"));
                    bean.setMobile(item.getString("mobile"));
                    bean.setUserId(item.getString("userId"));
                    bean.setSurplusTime(item.getString("surplusTime"));
                    bean.setAvatar(item.getString("avatar"));
                    bean.setLoadUnloadDetailPlace(item.getString("loadUnloadDetailPlace"));
                    bean.setGratuity(item.getDouble("gratuity")/100);
                    goods_add.add(bean);
                }

                // Page 1 replaces the list with the new rows, and any later page appends to the
                // existing list.
                if(page == 1){                                               //如果是首页需要把list新出来，否则直接将新消息add进去
                    goodsBeans = goods_add;
                }else{
                    goodsBeans.addAll(goods_add);
                }
                fragment.setAdapter(goodsBeans);
            }else if(code == 401){
                fragment.goLogin();
            }else{
                fragment.onErrToast("服务器异常");
            }

        } catch (Exception e) {
            // Any parse failure is only logged, so the fragment keeps whatever list it showed
            // before.
            Log.e("OkGo",e.toString());
        }
    }

    @Override
    public void setAddressIds(String loadProvince, String loadCity, String loadDistrict) {
        // Stores the resolved ids through setLoadUnloadPcd, which clears the list, resets page to
        // 1 and loads.
        setLoadUnloadPcd(loadProvince,loadCity,loadDistrict);
        load(true);
    }

    @Override
    public void setAddErr() {
        // The lookup failed, so load(true) runs with IsFrist already false and goes straight to
        // loadList using whatever area filters are currently stored.
        load(true);
    }
}
