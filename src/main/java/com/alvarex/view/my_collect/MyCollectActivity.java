/*
 * A "my collections" menu screen with three entries and a back button. initView styles the header
 * and registers this activity as the click listener for all four views. onClick turns the tapped
 * view into an Intent and starts it: one entry opens CollectLineActivity, the other two open
 * ZeroLoadHallActivity with different extras. The screen loads no data, so setBase and initData
 * are empty.
 */
package com.alvarex.view.my_collect;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.view.logistics_dedicated_line.zero_load_hall.ZeroLoadHallActivity;

public class MyCollectActivity extends BaseNoToolBarActivity implements View.OnClickListener {
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.collect_line)
    View collect_line;
    @BindView(R.id.collect_no_zero_load)
    View collect_no_zero_load;
    @BindView(R.id.collect_have_zero_load)
    View collect_have_zero_load;

    /**
     * Nothing to do: this screen has no presenter.
     */
    @Override
    public void setBase() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(Color.BLACK);
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        ll_tv.setText("我的收藏");
        back_bt.setOnClickListener(this);
        collect_line.setOnClickListener(this);
        collect_no_zero_load.setOnClickListener(this);
        collect_have_zero_load.setOnClickListener(this);
        super.initView();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void onClick(View v) {
        // Stays null for the back button and for any unlisted id, so those clicks start no
        // activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_bt:
                intent = null;
                finish();
                break;
            case R.id.collect_line:
                intent = new Intent(this, CollectLineActivity.class);
                break;
            case R.id.collect_no_zero_load:
                intent = new Intent(this, ZeroLoadHallActivity.class);
                // Both zero-load entries send type 2; only index tells them apart: 2 for
                // collect_no_zero_load and 1 for collect_have_zero_load.
                intent.putExtra("type", 2);
                intent.putExtra("index", 2);
                break;
            case R.id.collect_have_zero_load:
                intent = new Intent(this, ZeroLoadHallActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("index", 1);
                break;
        }
        // Skips the start for back, which has already called finish.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
