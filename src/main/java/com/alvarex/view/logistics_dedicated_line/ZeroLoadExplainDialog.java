/*
 * Shows an explanation screen opened from the fragment's top-bar strip. initView sends clicks on
 * both the button and close_view to onClick, and either tap finishes the activity.
 */
package com.alvarex.view.logistics_dedicated_line;

import android.view.View;
import android.widget.Button;
import android.widgetv2.BaseFragmentActivity;

import butterknife.BindView;

import com.alvarex.driver.R;

public class ZeroLoadExplainDialog extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.close_view)
    View close_view;

    @Override
    public int getLayout() {
        return R.layout.activity_zero_load_explain_dialog;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        close_view.setOnClickListener(this);
        bt.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // The bt case falls through to close_view, so both ids end in the same finish call.
        switch (view.getId()) {
            case R.id.bt:
            case R.id.close_view:
                finish();
                break;
        }
    }
}
