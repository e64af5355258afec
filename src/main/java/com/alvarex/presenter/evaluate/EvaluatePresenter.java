/*
 * Builds and submits an evaluation form. load requests tag definitions for the secondary order
 * type and the shipper role. setResponse parses three grade groups (secondary, bad, praise), each
 * into an EvaluateBean that holds its ordered category keys and a map from category name to tags,
 * then shows the praise rows. createViews rebuilds one row per category inside linear: a label
 * plus a FlexboxLayout of tag TextViews, and onClick toggles each tag's selected flag.
 * submitEvaluate reads the rows back from views and sends the selected tags grouped by category,
 * and submitEvaluateResult handles the reply. views is shared by createViews, clearViews and
 * submitEvaluate.
 */
package com.alvarex.presenter.evaluate;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.tool.DisplayUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.alvarex.driver.R;
import com.alvarex.enums.EvaluateGrade;
import com.alvarex.enums.EvaluateOrderType;
import com.alvarex.enums.EvaluateRole;
import com.alvarex.model.evaluate.EvaluateModel;
import com.alvarex.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluatePresenter extends BasePresenter implements View.OnClickListener {
    private BaseActivity activity;
    private EvaluateModel model;
    private LinearLayout linear;
    /**
     * Rows currently inserted into linear, in creation order; clearViews removes exactly these,
     * and submitEvaluate reads them.
     */
    private ArrayList<View> views=new ArrayList<>();
    /**
     * One parsed group per grade; a group is null until setResponse succeeds, and createViews adds
     * no rows for a null group.
     */
    private EvaluateBean secondary,bad,praise;
    private IEvaluatePresenterCall call;
    /**
     * linear must already hold at least one child, because rows are inserted at index position+1
     * and LinearLayout.addView rejects an index past its child count.
     */
    public EvaluatePresenter(IEvaluatePresenterCall call, BaseActivity activity, LinearLayout linear){
        this.call=call;
        this.linear=linear;
        this.activity=activity;
        model=new EvaluateModel(this);
    }
    @Override
    public void onStart() {

    }

    @Override
    public void load(boolean limit) {
        super.load(limit);
        if (limit){
            activity.showProgress(activity);
        }
        HttpParams httpParams=new HttpParams();
        //订单类型
        httpParams.put("orderType",EvaluateOrderType.SECONDARY.getCode().intValue());
        /**
         * 角色
         */
        httpParams.put("role",EvaluateRole.SHIPPER.getCode().intValue());
        // Both codes are sent as plain ints.
        model.load(httpParams);
    }

    /**
     * 加载评论错误信息返回
     *
     * @param response
     */
    @Override
    public void onError(Response<String> response) {
        activity.onErrToast(response.getException().getMessage());
    }

    /**
     * 保存评价内容
     *
     * @param orderNo       运单号
     * @param grade         评论等级
     * @param supplementary 补充说明
     */
    public void submitEvaluate(String orderNo, int grade, String supplementary) {
        // Result shape: orderType, orderNo, grade, supplementary and evaluateDetails, an array
        // with one entry per row that has at least one selected tag.
        JSONObject object = new JSONObject();
        try {
            /**
             * 订单类型
             */
            object.put("orderType", EvaluateOrderType.SECONDARY.getCode());

            /**
             * 订单号
             */
            object.put("orderNo", orderNo);
            /**
             * 评价等级
             */
            object.put("grade", grade);
            /**
             * 补充说明
             */
            object.put("supplementary", supplementary);
            JSONArray array = new JSONArray();
            if (views != null) {
                for (int i = 0; i < views.size(); i++) {
                    // Child 0 is the label and child 1 is the tag FlexboxLayout, in the order
                    // addView created them.
                    LinearLayout linearLayout = (LinearLayout) views.get(i);
                    TextView tv = (TextView) linearLayout.getChildAt(0);
                    EvaluateBean keys = (EvaluateBean) linearLayout.getTag(R.string.tv_keys);
                    ArrayList<EvaluateBean> tags = (ArrayList<EvaluateBean>) linearLayout.getTag(R.string.tv_beans);
                    FlexboxLayout flexboxLayout = (FlexboxLayout) linearLayout.getChildAt(1);
                    JSONObject value = new JSONObject();
                    JSONArray itemVaue = new JSONArray();
                    boolean hasSelected=false;
                    // Flexbox child k matches tags.get(k), because addView added one TextView per
                    // tag in list order.
                    for (int k = 0; k < flexboxLayout.getChildCount(); k++) {
                        JSONObject bean = new JSONObject();
                        TextView tvItem = (TextView) flexboxLayout.getChildAt(k);
                        // A nonzero tv_status means the tag was toggled on by onClick.
                        if (!((int)tvItem.getTag(R.string.tv_status)==0)){
                            bean.put("code", tags.get(k).getCode());
                            bean.put("msg", tags.get(k).getMsg());
                            itemVaue.put(bean);
                            // The row's code and name are rewritten with the same values for each
                            // selected tag. For example, a row whose key has code 3, with its tags
                            // 1 and 4 selected, yields {"code":3,"name":key
                            // msg,"value":[tag1,tag4]}.
                            value.put("code", keys.getCode());
                            value.put("name", keys.getMsg());
                            value.put("value", itemVaue);
                            hasSelected=true;
                        }
                    }
                    //有值才添加
                    if (hasSelected){
                        array.put(value);
                    }
                }
            }

            // If a put above throws, the catch only logs, and the partly built object is still
            // submitted below.
            object.put("evaluateDetails", array);
            Log.i("", "");
        } catch (Exception e) {
            Log.i("", "");
        }
        Log.i("OkGo:",object.toString());
        model.submitEvaluate(object);
    }

    /**
     * 提交评价结果
     *
     * @param response
     */
    public void submitEvaluateResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code;
            // Here "code" takes precedence over "errno", the reverse of DriverSeePresenter.
            if (object.has("code")) {
                code = object.getInt("code");
            } else {
                code = object.getInt("errno");
            }
            // On success a toast is shown and the activity finishes; a reply that fails to parse
            // shows nothing.
            if (code == 0) {
                activity.onErrToast("评论成功");
                activity.finish();
            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast(object.getString("msg"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载评论列表设置数据
     *
     * @param response
     */
    @Override
    public void setResponse(String response) {
        super.setResponse(response);
        try {
            JSONObject object = new JSONObject(response);
            int code;
            if (object.has("code")) {
                code = object.getInt("code");
            } else {
                code = object.getInt("errno");
            }
            if (code == 0) {
                JSONObject jSONObject = object.getJSONObject("data");
                // Each grade key must be present in data. If "bad" is missing, secondary is
                // already replaced, bad and praise keep their previous values, and the exception
                // text is shown as a toast.
                secondary = analysis("secondary", jSONObject);
                bad = analysis("bad", jSONObject);
                praise = analysis("praise", jSONObject);
                // The form first shows the praise rows.
                createViews(EvaluateGrade.PRAISE.getCode());
                Log.i("", "");
            } else if (code == 401) {
                activity.goLogin();
            } else {
                activity.onErrToast("服务器异常");
            }

        } catch (Exception e) {
            activity.onErrToast("服务器异常：" + e.toString());
        }

    }

    /**
     * 解析底层数据
     *
     * @param key        好评、中评、差评对应的key
     * @param jSONObject 包装评论标签的json
     * @return 包装实体类
     * @throws JSONException 异常
     */
    private EvaluateBean analysis(String key, JSONObject jSONObject) throws JSONException {
        // Returns a bean whose kes list holds the categories (msg = name, code) in reply order,
        // and whose map takes each name to its tags. Categories with the same name share one map
        // entry: kes keeps both, but the map keeps only the later tag list, so both rows show the
        // later tags.
        EvaluateBean bean = new EvaluateBean();
        JSONArray array = jSONObject.getJSONObject(key).getJSONArray("value");
        ArrayList<EvaluateBean> kes = new ArrayList<>();
        HashMap<String, ArrayList<EvaluateBean>> map = new HashMap<>();
        // The list and map are attached first and filled in place by the loop.
        bean.setMap(map);
        bean.setKes(kes);
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            String k = jsonObject.getString("name");
            EvaluateBean evaluateBean = new EvaluateBean();
            evaluateBean.setMsg(k);
            evaluateBean.setCode(jsonObject.getInt("code"));
            kes.add(evaluateBean);
            JSONArray value = jsonObject.getJSONArray("value");
            ArrayList<EvaluateBean> values = new ArrayList<>();
            map.put(k, values);
            for (int j = 0; j < value.length(); j++) {
                JSONObject v = value.getJSONObject(j);
                EvaluateBean valueBean = new EvaluateBean();
                valueBean.setCode(v.getInt("code"));
                valueBean.setMsg(v.getString("msg"));
                values.add(valueBean);
            }
        }
        return bean;
    }

    @Override
    public void setBase() {
        setBaseWidget(activity);
        setBaseModel(model);
    }

    /**
     * 创建评论条目
     *
     * @param grade 评论等级
     */
    public void createViews(int grade) {
        // Existing rows are removed first, so switching grades replaces the rows instead of adding
        // to them; an unknown grade simply clears them.
        clearViews();
        if (grade == EvaluateGrade.PRAISE.getCode()) {
            if (praise != null) {
                ArrayList<EvaluateBean> praiseKeys = praise.getKes();
                for (int j = 0; j < praiseKeys.size(); j++) {
                    EvaluateBean key = praiseKeys.get(j);
                    // Tags are looked up by the category name; analysis creates a map entry for
                    // every key, so the list is non-null.
                    addView(key, praise.getMap().get(key.getMsg()), j);
                }
            }
        } else if (grade == EvaluateGrade.SECONDARY.getCode()) {
            if (secondary != null) {
                ArrayList<EvaluateBean> secondKeys = secondary.getKes();
                for (int j = 0; j < secondKeys.size(); j++) {
                    EvaluateBean key = secondKeys.get(j);
                    addView(key, secondary.getMap().get(key.getMsg()), j);
                }
            }
        } else if (grade == EvaluateGrade.BAD.getCode()) {
            if (bad != null) {
                ArrayList<EvaluateBean> badKeys = bad.getKes();
                for (int j = 0; j < badKeys.size(); j++) {
                    EvaluateBean key = badKeys.get(j);
                    addView(key, bad.getMap().get(key.getMsg()), j);
                }
            }
        }
    }

    //添加评论条目View到linearlayout中
    private void addView(EvaluateBean key, ArrayList<EvaluateBean> tags, int position) {
        DisplayUtils metrics = new DisplayUtils();
        LinearLayout linearLayout = new LinearLayout(activity);
        // The row is registered before insertion so that clearViews and submitEvaluate can find
        // it.
        views.add(linearLayout);
        // These tags let submitEvaluate recover the category and its tag list from the row alone.
        linearLayout.setTag(R.string.tv_keys, key);
        linearLayout.setTag(R.string.tv_beans, tags);
        linearLayout.setPadding(0, metrics.dp2px(activity, 6f), 0, metrics.dp2px(activity, 6f));
        // Rows follow linear's first child in key order; the row must be attached before
        // getLayoutParams below returns LinearLayout.LayoutParams.
        linear.addView(linearLayout, position + 1);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        linearParams.width = MATCH_PARENT;
        linearParams.height = WRAP_CONTENT;
        TextView textView = new TextView(activity);
        linearLayout.addView(textView);
        // The first row shows a fixed label instead of the key's name.
        if (position == 0) {
            textView.setText("货物描述");
        } else {
            textView.setText(key.getMsg());
        }
        textView.setTextColor(Color.parseColor("#ff000000"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // The params exist only because the text view was already added to the row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.width = metrics.dp2px(activity, 70f);
        params.leftMargin=metrics.dp2px(activity,8f);
        params.height=WRAP_CONTENT;
        FlexboxLayout flexboxLayout = new FlexboxLayout(activity);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        linearLayout.addView(flexboxLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flexboxLayout.getLayoutParams();
        layoutParams.width = MATCH_PARENT;
        layoutParams.height = WRAP_CONTENT;
        // Creates one clickable tag per entry, each starting unselected with tv_status 0;
        // submitEvaluate depends on this status tag being an int.
        for (int j = 0; j < tags.size(); j++) {
            TextView textView1 = new TextView(activity);
            textView1.setOnClickListener(this);
            textView1.setTag(R.string.tv_status,0);
            flexboxLayout.addView(textView1);
            textView1.setTextColor(Color.parseColor("#99000000"));
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            textView1.setBackgroundResource(R.drawable.veh_type_radio);
            textView1.setText(tags.get(j).getMsg());
            textView1.setPadding(metrics.dp2px(activity, 6f),
                    metrics.dp2px(activity, 4f), metrics.dp2px(activity, 6f), metrics.dp2px(activity, 4f));
            // The cast holds because the view was just added to a FlexboxLayout.
            FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) textView1.getLayoutParams();
            layoutParams1.width = WRAP_CONTENT;
            layoutParams1.height = WRAP_CONTENT;
            layoutParams1.leftMargin = metrics.dp2px(activity, 10f);
            layoutParams1.bottomMargin = metrics.dp2px(activity, 10f);
        }
    }

    /**
     * Only the rows this presenter added are removed; linear's original children stay.
     */
    private void clearViews() {
        for (int i = 0; i < views.size(); i++) {
            linear.removeView(views.get(i));
        }
        views.clear();
    }

    @Override
    public void onClick(View v) {
        // This listener is only attached to the tag TextViews, so the cast and the int status tag
        // hold.
        TextView tv=(TextView)v;
        int status=(int)tv.getTag(R.string.tv_status);
        //标签状态 0：未选中 1：选中
        if (status==0){
            tv.setTextColor(activity.getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
            tv.setBackgroundResource(R.drawable.vehicle_check_radius);
            tv.setTag(R.string.tv_status,1);
        }else {
            tv.setTextColor(Color.parseColor("#99000000"));
            tv.setBackgroundResource(R.drawable.vehicle_rect_radius);
            tv.setTag(R.string.tv_status,0);
        }
    }
}
