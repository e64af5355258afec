/*
 * Menu for payment settings with two entries. change_bt opens SetPayPwdActivity with pageType 1,
 * where the old password is asked first. find_bt opens FindPayPwdActivity for the reset by SMS
 * code. Both are started for result with request code 1, and a result code of 1 closes this screen
 * too.
 */
package com.alvarex.view.pay_pwd;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;

public class PaySetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.change_bt)
    TextView change_bt;
    @BindView(R.id.find_bt)
    TextView find_bt;

    @Override
    public int getLayout() {
        return R.layout.activity_pay_set;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        ll_tv.setText("支付设置");
        back_bt.setOnClickListener(this);
        change_bt.setOnClickListener(this);
        find_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Stays null for the back button, so only the two entries start an activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.change_bt:
                intent = new Intent(this, SetPayPwdActivity.class);
                intent.putExtra("pageType", 1);
                break;
            case R.id.find_bt:
                intent = new Intent(this, FindPayPwdActivity.class);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the shown code, result 1 is set only by SetPayPwdActivity.setViewData and by
        // FindPayPwdActivity passing it on. Leaving a child with back gives a different code, and
        // this menu stays open.
        if (resultCode == 1) {
            finish();
        }
    }
}
