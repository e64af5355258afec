/*
 * Shows a form for adding or editing one publisher's name, phone and address, keeping the form
 * state in a PublisherPresenter that is then asked to geocode, add or update. initData creates the
 * presenter and reads an optional "bean" parcelable extra. With a bean, the form is filled from it
 * and save updates that entry. Without one, save adds a new entry. Address picking goes through
 * two child screens started for result: request code 1 for province, city and district, and code 2
 * for the detailed address. Their results are copied into the presenter before the labels are
 * redrawn from the presenter's getters.
 */
package com.alvarex.view.logistics_dedicated_line.publisher;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.tool.OneClickUtils;
import android.tool.PopKeyboardUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.presenter.publisher.PublisherInfoBean;
import com.alvarex.presenter.publisher.PublisherPresenter;
import com.alvarex.sendgoods.activity.DetailAddressActivity;

/**
 * 添加/编辑发布方信息Activity
 */
public class PublisherInfoActivity extends BaseNoToolBarActivity implements View.OnClickListener {


    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.mobile_edit)
    EditText mobile_edit;

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.detail_address_tv)
    TextView detail_address_tv;
    @BindView(R.id.save_bt)
    Button save_bt;


    /**
     * Null until initData runs, which is why setBase and the click and result handlers all check
     * it before use.
     */
    private PublisherPresenter presenter;

    /**
     * Null selects add mode and non-null selects edit mode; in edit mode its user id and id are
     * passed to the update call on save.
     */
    private PublisherInfoBean bean;//用户从上一个界面传递过来的修改的对象

    @Override
    public void setBase() {
        if (presenter != null) {
            presenter.setBase();
        }
    }

    @Override
    public void initData() {
        presenter = new PublisherPresenter(this);
        setBasePresenter(presenter);
        Intent intent = getIntent();
        // getParcelableExtra returns null when no "bean" extra was sent, as when
        // PublisherListActivity opens this screen, and that choice sets the title and save
        // behaviour.
        bean = intent.getParcelableExtra("bean");
        if (bean != null) {
            ll_tv.setText("编辑发布方信息");
            // Runs after the presenter is created above, because setViewData only copies the
            // address into the presenter when the presenter is non-null.
            setViewData(bean);
        } else {
            ll_tv.setText("添加发布方信息");
            //等待弹出键盘
            PopKeyboardUtil.waitPop(name_edit);
        }
    }

    @Override
    public void initView() {
        setDark(black);

        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        address_tv.setOnClickListener(this);
        detail_address_tv.setOnClickListener(this);
        save_bt.setOnClickListener(this);
        super.initView();
    }

    /**
     * @param data 用户进该界面传递过来的信息，调用此方法直接将数据显示到各组件中
     */
    @Override
    public void setViewData(Object data) {
        super.setViewData(data);
        PublisherInfoBean bean = (PublisherInfoBean) data;
        name_edit.setText(bean.getCompanyName());
        // Moves the cursor to the end of the prefilled name instead of leaving it at the start.
        name_edit.setSelection(name_edit.getText().length());
        mobile_edit.setText(bean.getContactPhone());
        address_tv.setTextColor(getResources().getColor(R.color.c_11));
        String addressPcd = bean.getAddressPcd();//这里通过txt.split()方法切割正对成员变量赋值
        // Splitting by comma, "A,B,C" sets province, city and district names, "A,B" sets only
        // province and city, and four or more parts set no names. The ids, detail address and
        // coordinates below are copied whatever the count.
        String[] addressSplit = addressPcd.split(",");
        if (addressSplit != null && presenter != null) {
            if (addressSplit.length == 1) {//省份
                presenter.setProvinceName(addressSplit[0]);
            } else if (addressSplit.length == 2) {
                presenter.setProvinceName(addressSplit[0]);
                presenter.setCityName(addressSplit[1]);
            } else if (addressSplit.length == 3) {
                presenter.setProvinceName(addressSplit[0]);
                presenter.setCityName(addressSplit[1]);
                presenter.setDisName(addressSplit[2]);
            }
            presenter.setProvinceId(bean.getAddressProvince());
            presenter.setCityId(bean.getAddressCity());
            presenter.setDistrictId(bean.getAddressDistrict());
            presenter.setDetailAddress(bean.getAddress());
            presenter.setLatitude(bean.getLatitude());
            presenter.setLongitude(bean.getLongitude());
        }
        // The label shows every stored part joined by "/", so "A,B,C" is displayed as "A/B/C",
        // even when the presenter is null.
        address_tv.setText(addressPcd.replace(",", "/"));
        detail_address_tv.setText(bean.getAddress());
        detail_address_tv.setTextColor(getResources().getColor(R.color.c_11));
    }

    /**
     * activity返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, as when a child screen finishes without setting one, leaves
        // the presenter and labels unchanged.
        if (data != null && presenter != null) {
            // Code 1 matches the CityListActivity launch in onClick; all six extras are stored
            // before setAddress reads the names back.
            if (requestCode == 1) {
                presenter.setDistrictId(data.getStringExtra("districtId"));
                presenter.setCityId(data.getStringExtra("cityId"));
                presenter.setProvinceId(data.getStringExtra("provinceId"));
                presenter.setCityName(data.getStringExtra("cityName"));
                presenter.setDisName(data.getStringExtra("disName"));
                presenter.setProvinceName(data.getStringExtra("provinceName"));
                setAddress();
            } else if (requestCode == 2) {//详细地址
                presenter.setDetailAddress(data.getStringExtra("address"));
                setDetailAddress();
                // Called only after the new detailed address is stored in the presenter.
                presenter.getGeocode();
            }
        }
    }

    /**
     * 设置地址，调用setText()方法显示城市/区县
     */
    private void setAddress() {
        // Shows only city and district, e.g. "B/C", whereas setViewData shows every part; nothing
        // changes while either name is null.
        if (presenter.getCityName() != null && presenter.getDisName() != null) {
            address_tv.setTextColor(getResources().getColor(R.color.c_11));
            address_tv.setText(presenter.getCityName() + "/" + presenter.getDisName());
        }
    }

    private void setDetailAddress() {
        if (presenter.getDetailAddress() != null) {

            detail_address_tv.setTextColor(getResources().getColor(R.color.c_11));
            detail_address_tv.setText(presenter.getDetailAddress());
        }
    }

    /**
     * 依次判断防止二次点击的对象且需要函数执行的内容
     */
    @Override
    public void onClick(View v) {
        // When OneClickUtils reports a fast repeat for this view's id, the click is dropped before
        // any branch runs.
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
            case R.id.address_tv:
                Intent intent1 = new Intent(this, CityListActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.detail_address_tv:
                if (presenter != null) {
                    // The detailed-address picker is sent the city name, so a null or empty name,
                    // or the literal text "null", stops here with a toast.
                    if (presenter.getCityName() == null || "".equals(presenter.getCityName()) || "null".equals(presenter.getCityName())) {
                        onErrToast("请先填写省市区地址");
                    } else {
                        //详细地址
                        Intent intent = new Intent(this, DetailAddressActivity.class);
                        intent.putExtra("cityName", presenter.getCityName());
                        intent.putExtra("type", -1);
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.save_bt:
                if (presenter != null) {
                    // Name and phone are read from the fields only at save time and pushed into
                    // the presenter before the add or update call.
                    String name = name_edit.getText().toString();
                    String mobile = mobile_edit.getText().toString();
                    presenter.setName(name);
                    presenter.setTel(mobile);
                    if (bean == null) {//判断为添加调用添加的方法
                        presenter.addData();
                    } else {//判断为更新调用更新的方法
                        // The numeric id is turned into a String by concatenating it with "".
                        presenter.updateDate(bean.getUserId(), bean.getId() + "");
                    }
                }
                break;
        }
    }

    /**
     * 本Activity布局
     *
     * @return R.layout.activity_publisher_info
     */
    @Override
    public int getLayout() {
        return R.layout.activity_publisher_info;
    }

}
