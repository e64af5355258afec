/*
 * Shows a placeholder screen. initView sets the header text to a fixed under-construction message
 * and wires the back button, whose click finishes the activity. getLayout supplies the layout, and
 * the two views are injected through ButterKnife bindings.
 */
package com.alvarex.build;

import android.view.View;
import android.widget.BaseActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;

/**
 * 页面建设中
 */
public class BuildActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @Override
    public int getLayout() {
        return R.layout.activity_build;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ll_tv.setText("页面建设中");
        back_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt://返回按钮
                this.finish();
                break;
        }
    }
}
