/*
 * Lets a shipper choose between personal and enterprise verification. The personal row opens
 * PersonalActivity and the enterprise row opens EnterpriseActivity. Both the back and skip buttons
 * just finish this screen. Unlike SelectRoleActivity, the back button here is visible and wired.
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

/**
 * 货主身份认证选择界面
 */
public class ShipperSelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.personal_shipper_linear)
    LinearLayout personal_shipper_linear;
    @BindView(R.id.enterprise_shipper_linear)
    LinearLayout enterprise_shipper_linear;
    @BindView(R.id.no_auth_bt)
    Button no_auth_bt;

    @Override
    public int getLayout() {
        return R.layout.shipper_select_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // All five taps share one onClick, which picks the target by view id.
        back_bt.setOnClickListener(this);
        ll_tv.setText("选择角色");
        enterprise_shipper_linear.setOnClickListener(this);
        personal_shipper_linear.setOnClickListener(this);
        no_auth_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent stays null for back and skip, which finish instead, so nothing is started for
        // them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.personal_shipper_linear:
                intent = new Intent(this, PersonalActivity.class);
                break;
            case R.id.enterprise_shipper_linear:
                intent = new Intent(this, EnterpriseActivity.class);
                break;
            // Skipping only closes this screen, returning to the previous one rather than going to
            // the home screen.
            case R.id.no_auth_bt:
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
