/*
 * Role choice screen. Tapping the shipper row opens ShipperSelectActivity and tapping the driver
 * row opens DriverAuthActivity. The skip button opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 * The back button is hidden and gets no listener, so this screen offers no way back.
 */
package com.alvarex.role.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.home.HomeActivity;

/**
 * 选择角色界面
 */
public class SelectRoleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.shipper_linear)
    LinearLayout shipper_linear;
    @BindView(R.id.driver_linear)
    LinearLayout driver_linear;
    @BindView(R.id.no_auth_bt)
    Button no_auth_bt;

    @Override
    public int getLayout() {
        return R.layout.activity_select_role;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ll_tv.setText("选择角色");
        // INVISIBLE keeps the view's space in the layout, so the title stays in the same place as
        // on the other screens.
        back_bt.setVisibility(View.INVISIBLE);
        shipper_linear.setOnClickListener(this);
        driver_linear.setOnClickListener(this);
        no_auth_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent stays null for back and for unknown ids, so those cases start nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.shipper_linear:
                intent = new Intent(this, ShipperSelectActivity.class);
                break;
            case R.id.driver_linear:
                intent = new Intent(this, DriverAuthActivity.class);
                break;
            case R.id.no_auth_bt:
                intent = new Intent(this, HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // are finished instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
