/*
 * Requests one page at a time of zero-load orders for a list widget and turns the JSON reply into
 * ZeroLoadHallBean objects. Callers set type and pageType; load then builds the request parameters
 * and hands them to the ZeroLoadHallModel. setResponse receives the reply text and, depending on
 * the inherited page counter, either replaces or extends the inherited dataList before passing it
 * to the widget. Code 401 calls goLogin, other nonzero codes show the server message, and any
 * parse failure is reported as a data-parsing error.
 */
package com.alvarex.presenter.zero_load_hall;

import android.tool.StringUtils;
import android.widgetv2.BaseFragment;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.enums.ExceptionEnum;
import com.alvarex.model.base.BaseModel;
import com.alvarex.model.zero_load_hall.ZeroLoadHallModel;
import com.alvarex.presenter.base.BasePresenter;
import com.alvarex.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZeroLoadHallListlPresenter extends BasePresenter {

    public ZeroLoadHallListlPresenter(BaseWidget widget) {
        this.widget = widget;
        // The model receives this presenter, and setBase later registers both the widget and the
        // model with the base class.
        model = new ZeroLoadHallModel(this);
    }

    private BaseWidget widget;

    private BaseModel model;

    //1= 有零担 2= 缺零担
    public void setType(int type) {
        this.type = type;
    }

    //1= 只看自己发布的 2= 只看收藏的
    private int pageType;

    private int type;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean first) {
        super.load(first);
        // A progress dialog appears only on the first load and only when the widget is a
        // BaseFragment; other widgets load without one.
        if (first && widget instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) widget;
            fragment.showProgress(fragment.getMyActivity());
        }

        HttpParams params = new HttpParams();
        // Fixed page size of 10. page is inherited and is read after super.load has run.
        params.put("pageSize", 10);
        params.put("pageNum", page);
        params.put("type", type);
        // Any pageType other than 1 or 2 sends neither the isSelf flag nor the isCollect flag.
        if (pageType==1){
            params.put("isSelf", true);
        }else if (pageType==2){
            params.put("isCollect", true);
        }
        model.load(params,UrlUtils.orderList(),1);
    }

    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code;
            // The status may arrive as code or as errno; if neither key exists, getInt throws and
            // the reply counts as a parsing error.
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            } else {
                code = jsonObject.getInt("errno");
            }
            if (code == 0) {
                JSONObject json = jsonObject.getJSONObject("data");
                // A missing hasNext, a missing list or any missing item key throws, which drops
                // the whole page rather than one item.
                hasNext = json.getBoolean("hasNext");
                JSONArray jsonArray = json.getJSONArray("list");
                ArrayList<ZeroLoadHallBean> items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ZeroLoadHallBean bean = new ZeroLoadHallBean();
                    // getString turns a JSON null into the text "null", which is why the bean
                    // getters and the adapter compare against that text.
                    bean.setId(object.getString("id"));
                    bean.setType(object.getInt("type"));
                    bean.setOrderNo(object.getString("orderNo"));
                    bean.setStartPcd(object.getString("startPcd"));
                    bean.setEndPcd(object.getString("endPcd"));
                    bean.setMaxVolume(object.getString("maxVolume"));
                    bean.setMinVolume(object.getString("minVolume"));
                    bean.setMaxWeight(object.getString("maxWeight"));
                    bean.setMinWeight(object.getString("minWeight"));
                    bean.setLastTime(object.getLong("lastTime"));
                    bean.setCarType(object.getString("carType"));
                    bean.setCarLength(object.getString("carLength"));
                    bean.setExpedited(object.getBoolean("expedited"));
                    bean.setAvatar(object.getString("avatar"));
                    bean.setMobile(object.getString("mobile"));
                    bean.setRealName(object.getString("realName"));
                    bean.setPublisherName(object.getString("publisherName"));
                    bean.setPublisherPhone(object.getString("publisherPhone"));
                    // Set before setStartAddress below, whose fallback reads publisherAddress.
                    // Likewise, longitude and latitude are set before the start-coordinate setters
                    // read them.
                    bean.setPublisherAddress(object.getString("publisherAddress"));
                    bean.setTimeLong(object.getLong("timeLong"));
                    bean.setSeeNum(object.getString("seeNum"));
                    String lon = object.getString("longitude");
                    // Coordinates are parsed only when present; otherwise they stay 0.0.
                    if (!StringUtils.isNull(lon)) {
                        bean.setLongitude(Double.parseDouble(lon));
                    }
                    String lat = object.getString("latitude");
                    if (!StringUtils.isNull(lat)) {
                        bean.setLatitude(Double.parseDouble(lat));
                    }

                    bean.setDeliveryTime(object.getLong("deliveryTime"));

                    bean.setStartAddress(object.getString("startAddress"));
                    bean.setStartAddressLatitude(object.getString("startAddressLatitude"));
                    bean.setStartAddressLongitude(object.getString("startAddressLongitude"));
                    bean.setEndAddress(object.getString("endAddress"));
                    bean.setEndAddressLatitude(object.getString("endAddressLatitude"));
                    bean.setEndAddressLongitude(object.getString("endAddressLongitude"));

                    items.add(bean);
                }
                // A page of 1 or lower replaces the list, and later pages append, so the widget
                // receives the accumulated list each time.
                if (page <= 1) {
                    dataList =  items;
                }else {
                    dataList.addAll(items);//这里再添加
                }
                widget.setAdapter(dataList);
            } else if (code == 401) {
                widget.goLogin();
            } else {
                widget.onErrToast(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // JSON errors and number parsing failures both end here and are reported the same way.
            onErrorV2(ExceptionEnum.DATA_PARSING.getCode());
        }
    }

    @Override
    public void setBase() {
        setBaseWidget(widget);
        setBaseModel(model);
    }
}
