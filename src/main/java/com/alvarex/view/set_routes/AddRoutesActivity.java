/*
 * Lets the user pick a departure place, a destination and optional vehicle types and lengths, then
 * hands them to AddRoutesPresenter to save a route. Each tap opens CityListActivity or
 * VehicleTypeActivity for a result under request code 1, 2 or 5. onActivityResult stores the
 * returned ids and names in fields and restyles the tapped view. The confirm button joins each
 * place into one comma-separated string before calling the presenter. The type extra read in
 * initView is forwarded in initData, so this relies on initView running first.
 */
package com.alvarex.view.set_routes;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.presenter.set_routes.AddRoutesPresenter;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;

import java.util.ArrayList;

public class AddRoutesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.enter_bt)
    Button enter_bt;
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;
    @BindView(R.id.car_type_tv)
    TextView car_type_tv;
    /**
     * The load fields hold the departure ids and the unLoad fields the destination ids from
     * CityListActivity. Each stays null until that place is chosen.
     */
    private String loadCity;
    private String loadDistrict;
    private String loadProvince;
    private String unLoadCity;
    private String unLoadDistrict;
    private String unLoadProvince;
    private String loadCityName;
    private String unLoadCityName;
    /**
     * Vehicle lengths and types returned by VehicleTypeActivity. Both stay null until that screen
     * returns data.
     */
    private ArrayList<TypeBean> carLength;
    private ArrayList<TypeBean> carTypes;
    private AddRoutesPresenter presenter;
    /**
     * Route type from the caller's "type" extra, 0 when absent, forwarded to the presenter.
     */
    private int type;

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("添加常用路线");
        back_bt.setOnClickListener(this);
        enter_bt.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        car_type_tv.setOnClickListener(this);

        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {
        presenter = new AddRoutesPresenter(this);
        presenter.setType(type);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_routes;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.enter_bt:
                // Only the two province ids are checked. The vehicle lists may still be null when
                // they are passed to the presenter.
                if (loadProvince != null && unLoadProvince != null) {
                    // replace removes every 区 and 市 in the label, not just a trailing one. With
                    // ids p, c and d and the label "Ab区", enter becomes "p,c,d,Ab".
                    String start = start_tv.getText().toString().replace("区", "").replace("市", "");
                    String enter = loadProvince + "," + loadCity + "," + loadDistrict + "," + start;
                    String end = end_tv.getText().toString().replace("区", "").replace("市", "");
                    String exit = unLoadProvince + "," + unLoadCity + "," + unLoadDistrict + "," + end;
                    // setData runs before load(true) so the presenter already holds this route
                    // when loading starts.
                    presenter.setData(enter, exit, carTypes, carLength);

                    presenter.load(true);
                } else {
                    onErrToast("请选择出发地和目的地");
                }
                break;
            case R.id.start_tv:
                intent = new Intent(this, CityListActivity.class);
                // Both place pickers pass type 1. Request codes 1 and 2 tell their results apart
                // in onActivityResult.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.end_tv:
                intent = new Intent(this, CityListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
                break;
            case R.id.car_type_tv:
                intent = new Intent(this, VehicleTypeActivity.class);
                intent.putExtra("pageType", 1);
                // Request code 5 sends the returned vehicle selection to setCarType.
                startActivityForResult(intent, 5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result gives null data, which leaves the earlier choices
        // untouched.
        if (data == null) return;
        if (requestCode == 1) {
            String enter = data.getStringExtra("disName");
            // The whole-city choice 全市 is blanked, so the label falls back to the city name two
            // lines below.
            if ("全市".equals(enter)) enter = "";
            loadCity = data.getStringExtra("cityId");
            loadDistrict = data.getStringExtra("districtId");
            loadProvince = data.getStringExtra("provinceId");
            loadCityName = data.getStringExtra("cityName");
            data.getStringExtra("provinceName");
            start_tv.setText(enter);
            if ("".equals(enter))
                start_tv.setText(loadCityName);
            // The yellow fill and text colour mark this place as chosen.
            start_tv.setBackgroundResource(R.drawable.rect_solid_yellow_border_and_fill);
            start_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else if (requestCode == 2) {
            String exit = data.getStringExtra("disName");
            if ("全市".equals(exit)) exit = "";
            unLoadCity = data.getStringExtra("cityId");
            unLoadDistrict = data.getStringExtra("districtId");
            unLoadProvince = data.getStringExtra("provinceId");
            unLoadCityName = data.getStringExtra("cityName");
            data.getStringExtra("provinceName");
            end_tv.setText(exit);
            if ("".equals(exit))
                end_tv.setText(unLoadCityName);
            end_tv.setBackgroundResource(R.drawable.rect_solid_yellow_border_and_fill);
            end_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        } else if (requestCode == 5 && data != null) {
            carTypes = data.getParcelableArrayListExtra("carType");
            carLength = data.getParcelableArrayListExtra("carLength");
            setCarType();
        }
    }

    /**
     * Shows the success text through onErrToast, then finishes, returning to the screen that
     * opened this one.
     */
    public void addSuccess() {
        onErrToast("添加成功");
        finish();
    }

    /**
     * Builds the label by prepending each name, so the order is reversed and lengths come before
     * types. Types [A, B] with lengths ["4.2", "其他"] give "其他，4.2米，B，A". Every length except 其他
     * gets 米 appended.
     */
    private void setCarType() {
        String content = "";
        for (int i = 0; i < carTypes.size(); i++) {
            if (i == 0) {
                content = carTypes.get(i).getName();
            } else {
                content = carTypes.get(i).getName() + "，" + content;
            }
        }
        for (int i = 0; i < carLength.size(); i++) {
            String name = carLength.get(i).getName();
            if (!"其他".equals(name)) name = name + "米";
            content = name + "，" + content;
        }
        // drop the trailing separator left when no car type was chosen
        if (!content.isEmpty() && "，".equals(content.substring(content.length() - 1, content.length())))
            content = content.substring(0, content.length() - 1);
        car_type_tv.setText(content);
    }
}
