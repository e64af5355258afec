/*
 * Lets the user pick a province, city and district from three linked lists, or type a full address
 * into a suggesting text field, then returns the matching ids to the caller. initData asks
 * CityActivityPresenter for the tree, and setCityList installs the province adapter and the
 * suggestions. setListItem preselects the located province and city once per instance. The
 * adapters report choices through setPro, setCity and setArea. enterClick resolves either the
 * typed text or the joined selection against the shared ConfigUtils map and finishes with result
 * code 1.
 */
package com.alvarex.city;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MyLinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.city.adapter.CityFliterAdapter;
import com.alvarex.city.adapter.CityListAdapter;
import com.alvarex.driver.R;
import com.alvarex.service.MyService;
import com.alvarex.utils.ConfigUtils;

import java.util.ArrayList;

/**
 * 城市选择页面
 * type 为 0 时不显示全国选项
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.city_edit)
    AutoCompleteTextView city_edit;
    @BindView(R.id.pro_recy)
    RecyclerView pro_recy;
    @BindView(R.id.city_recy)
    RecyclerView city_recy;
    @BindView(R.id.area_recy)
    RecyclerView area_recy;
    @BindView(R.id.city_bt)
    Button city_bt;
    private CityActivityPresenter presenter;
    /**
     * These hold the last name chosen at each level; enterClick joins them into a map key.
     */
    private String pro, city, area;
    /**
     * Set by the first setListItem call, so later calls leave the user's selection alone.
     */
    private boolean init = false;

    @Override
    public int getLayout() {
        return R.layout.activity_city_list;
    }

    /**
     * 选中条目后直接确认
     */
    public void itemClick() {
        Log.i("===--", pro + "==" + city + "==" + area);
        enterClick();
    }

    @Override
    public void initData() {
        presenter = new CityActivityPresenter(this);
        presenter.getCityList();
    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("地址选择");
        Drawable drawable = getResources().getDrawable(R.drawable.city_search_iocn);
        // The search icon is drawn at half its intrinsic size, to the left of the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        city_edit.setCompoundDrawables(drawable, null, null, null);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        pro_recy.setLayoutManager(linearLayoutManager);
        city_recy.setLayoutManager(new MyLinearLayoutManager(this));
        area_recy.setLayoutManager(new MyLinearLayoutManager(this));
        city_bt.setOnClickListener(this);
    }

    /**
     * 设置城市列表信息
     */
    public void setCityList(ArrayList<CityBean> cityBeans, ArrayList<String> likeCitys) {
        // Without a type extra the value is 0, so the nationwide row is removed by default.
        int type = getIntent().getIntExtra("type", 0);
        //设置地址模糊搜索
        city_edit.setThreshold(2);
        // The lists are copied so that dropping the first row does not alter the cached
        // ConfigUtils lists shared with the presenter. The threshold above makes suggestions
        // appear after two typed characters.
        ArrayList<CityBean> cityBeans1 = new ArrayList<>();
        cityBeans1.addAll(cityBeans);
        ArrayList<String> likeCitys1 = new ArrayList<>();
        likeCitys1.addAll(likeCitys);
        //type 为 0 时去掉第一项
        if (type == 0) {
            // With type 0, the nationwide province is dropped; the suggestion list has no such
            // entry.
            cityBeans1.remove(0);
        }
        city_edit.setAdapter(new CityFliterAdapter<String>(this, android.R.layout.simple_list_item_1, likeCitys1));
        // The province adapter is built at level 0 and handed the city and district RecyclerViews.
        CityListAdapter adapter = new CityListAdapter(this, cityBeans1, 0, city_recy, area_recy);
        pro_recy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Position of the located province, kept in a field so the delayed refresh in notifyItem can
     * still read it.
     */
    int proIndex;

    /**
     * 加载数据后初始化定位
     */
    public void setListItem() {
        if (init) {
            return;
        }
        init = true;
        //定位选中省份
        CityListAdapter adapter = (CityListAdapter) pro_recy.getAdapter();
        proIndex = getIndex(adapter.getCityBeans(), 0);
        pro_recy.scrollToPosition(proIndex + 4);
        // The province click happens before the city adapter is read below, and the city index is
        // searched in that adapter's list.
        adapter.itemClick(proIndex);
        //定位选中市
        CityListAdapter adapter1 = (CityListAdapter) city_recy.getAdapter();
        int cityIndex = getIndex(adapter1.getCityBeans(), 1);
        city_recy.scrollToPosition(cityIndex);
        adapter1.itemClick(cityIndex);
        notifyItem();
    }

    private void notifyItem() {
        // Changing adapter items while RecyclerView is computing layout raises an exception, so in
        // that case the refresh runs 200 ms later.
        if (pro_recy.isComputingLayout()) {
            pro_recy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pro_recy.getAdapter().notifyItemChanged(proIndex);
                }
            }, 200);
        } else {
            // When the selected row is not laid out yet, it is refreshed as an item update instead.
            // Each row is a LinearLayout whose first child is its label.
            LinearLayout linear = (LinearLayout) pro_recy.getLayoutManager().findViewByPosition(proIndex);
            if (linear == null) {
                pro_recy.getAdapter().notifyItemChanged(proIndex);
                return;
            }
            // The selected province row is highlighted by hand, with a white background and the
            // highlight title colour.
            linear.setBackgroundColor(Color.WHITE);
            TextView textView = (TextView) linear.getChildAt(0);
            textView.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
            LinearLayout linear1 = (LinearLayout) pro_recy.getLayoutManager().findViewByPosition(0);
            // Row 0 is restyled only when it is laid out and a province has been located. Empty,
            // "null" and "0" all count as not located.
            if (linear1 != null && MyService.locaProvince != null && !"".equals(MyService.locaProvince)
                    && !"null".equals(MyService.locaProvince) && !"0".equals(MyService.locaProvince)) {
                linear1.setBackgroundColor(Color.parseColor("#f3f4f5"));
                TextView textView1 = (TextView) linear1.getChildAt(0);
                textView1.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_bg));
            }
        }

    }

    /**
     * 获取定位到的索引
     */
    private int getIndex(ArrayList<CityBean> cityBeans, int type) {
        // Returns the first row whose name is contained in the located name for the level (0
        // province, 1 city, 2 district), or 0 when the location is null or nothing matches.
        // Matching is by substring: a located city B市 picks row B, and an earlier row whose name
        // also occurs in it wins.
        int index = 0;
        for (int i = 0; i < cityBeans.size(); i++) {
            String city = cityBeans.get(i).getName();
            //定位到市级
            if (type == 1 && MyService.locaCity != null && MyService.locaCity.contains(city)) {
                index = i;
                break;
            }
            //定位到区级
            if (type == 2 && MyService.locaDistrict != null && MyService.locaDistrict.contains(city)) {
                index = i;
                break;
            }
            //定位到省级
            if (type == 0 && MyService.locaProvince != null && MyService.locaProvince.contains(city)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt://返回按钮
                this.finish();
                break;
            case R.id.city_bt:
                enterClick();
                break;
        }
    }

    /**
     * 确定按钮 返回所选地址
     */
    private void enterClick() {
        // Nothing happens until the presenter has built the map.
        if (ConfigUtils.addressIdBeanHashMap == null) {
            return;
        }
        Intent intent = new Intent();
        String cname = city_edit.getText().toString().trim();
        String districtId, cityId, provinceId, cityName, disName, provinceName;
        // Typed text takes priority and must match a whole key exactly, such as AB全市 or ABC. No
        // match sets districtId to null, which is the only case reported as an error.
        if (cname != null && cname.length() > 0) {
            AddressIdBean idBean = ConfigUtils.addressIdBeanHashMap.get(cname);
            if (idBean == null) {
                districtId = null;
                cityId = "";
                provinceId = "";
                cityName = "";
                disName = "";
                provinceName = "";
                cname = null;
            } else {
                districtId = idBean.getDistrictId();
                cityId = idBean.getCityId();
                provinceId = idBean.getProvinceId();
                cityName = idBean.getCityName();
                disName = idBean.getDisName();
                provinceName = idBean.getProvinceName();
            }
        } else {
            // Without typed text, the key is the three selections joined; A, B and 全市 give AB全市.
            // An unset level contributes the text null, and the lookup then fails.
            cname = pro + city + area;
            AddressIdBean idBean = ConfigUtils.addressIdBeanHashMap.get(cname);
            // The nationwide row has no map entry, so its key is matched here, and it returns -2
            // for every id.
            if ("全国全国全国".equals(cname)) {
                districtId = "-2";
                cityId = "-2";
                provinceId = "-2";
                cityName = "全国";
                disName = "全国";
                provinceName = "全国";
            } else if (idBean == null) {
                districtId = "";
                cityId = "";
                provinceId = "";
                cityName = "";
                provinceName = "";
                disName = "";
            } else {
                districtId = idBean.getDistrictId();
                cityId = idBean.getCityId();
                provinceId = idBean.getProvinceId();
                cityName = idBean.getCityName();
                disName = idBean.getDisName();
                provinceName = idBean.getProvinceName();
            }
        }
        if (districtId == null) {
            onErrToast("该城市不存在");
            return;
        }
        intent.putExtra("districtId", districtId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("disName", disName);
        intent.putExtra("name", cname);
        intent.putExtra("provinceName", provinceName);
        // The ids are returned as strings, and name carries the key that was looked up.
        setResult(1, intent);
        finish();
    }

    /**
     * Each setter clears the search field so that enterClick uses the list selection rather than
     * stale typed text.
     */
    public void setPro(String pro) {
        this.pro = pro;
        city_edit.setText("");
    }

    public void setArea(String area) {
        this.area = area;
        city_edit.setText("");

    }

    public void setCity(String city) {
        this.city = city;
        city_edit.setText("");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending city request.
        presenter.clear();
    }
}
