/*
 * A screen where the user types a freight cost and picks its unit from seven tappable labels, then
 * returns both to the caller. Each label tap writes "/" plus that label's text into unit_tv. The
 * next button sends back the typed cost and the unit with its slashes removed, under result code
 * 4, and finishes. The back button finishes without setting any result, so the caller gets no
 * cost. The view fields are filled by the ButterKnife binding class for this activity.
 */
package com.alvarex.sendgoods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;

public class CostActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cost_edit)
    EditText cost_edit;
    @BindView(R.id.next_bt)
    Button next_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.tv05)
    TextView tv05;
    @BindView(R.id.tv06)
    TextView tv06;
    @BindView(R.id.tv07)
    TextView tv07;
    /**
     * Shows the chosen unit prefixed with "/". Whatever it holds when next is pressed is what gets
     * returned.
     */
    @BindView(R.id.unit_tv)
    TextView unit_tv;

    @Override
    public int getLayout() {
        return R.layout.activity_cost;
    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("货物运费");
        next_bt.setOnClickListener(this);
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        tv05.setOnClickListener(this);
        tv06.setOnClickListener(this);
        tv07.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.next_bt:
                Intent intent = new Intent();
                // The cost goes back exactly as typed and may be empty.
                intent.putExtra("cost", cost_edit.getText().toString());
                // replaceAll removes every "/". A label reading "t" therefore comes back as "t".
                // If no label was tapped, unit_tv's existing text is returned, also without
                // slashes.
                intent.putExtra("unit", unit_tv.getText().toString().replaceAll("/", ""));
                // The caller must check for result code 4 to read the cost and unit extras.
                setResult(4, intent);
                finish();
                break;
            case R.id.tv01:
                // Each tap replaces the shown unit rather than appending to it, so the last tap
                // wins.
                unit_tv.setText("/" + tv01.getText().toString());
                break;

            case R.id.tv02:
                unit_tv.setText("/" + tv02.getText().toString());
                break;

            case R.id.tv03:
                unit_tv.setText("/" + tv03.getText().toString());
                break;

            case R.id.tv04:
                unit_tv.setText("/" + tv04.getText().toString());
                break;

            case R.id.tv05:
                unit_tv.setText("/" + tv05.getText().toString());
                break;

            case R.id.tv06:
                unit_tv.setText("/" + tv06.getText().toString());
                break;

            case R.id.tv07:
                unit_tv.setText("/" + tv07.getText().toString());
                break;

        }
    }
}
