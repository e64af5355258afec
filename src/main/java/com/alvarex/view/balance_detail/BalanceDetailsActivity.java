/*
 * Displays a single balance record, a BalanceBean read from the launching intent's "bean" extra:
 * the signed and coloured amount, the income or expense label, the time, the trade number and the
 * remark. initView only styles the header and wires the back button; all the values are written in
 * initData.
 */
package com.alvarex.view.balance_detail;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.presenter.balance_detail.BalanceBean;

/**
 * 一条余额明细的详情，数据来自列表传入的 "bean"
 */
public class BalanceDetailsActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.trade_no_tv)
    TextView trade_no_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;

    @Override
    public int getLayout() {
        return R.layout.activity_balance_details;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("明细详情");
        super.initView();
    }

    @Override
    public void initData() {
        BalanceBean bean = getIntent().getParcelableExtra("bean");
        // With no bean in the intent, the value views keep whatever text the layout gives them,
        // and the screen stays open with only the back button working.
        if (bean == null) {
            return;
        }
        // Same sign and colour rule as the list: type 2 is income.
        if (bean.getType() == 2) {
            money_tv.setText("+" + bean.getAmount());
            money_tv.setTextColor(getResources().getColor(R.color.google_red));
            type_tv.setText("收入");
        } else {
            money_tv.setText(bean.getAmount());
            money_tv.setTextColor(Color.parseColor("#000000"));
            type_tv.setText("支出");
        }
        time_tv.setText(bean.getCreateTime());
        trade_no_tv.setText(bean.getTradeNo());
        remark_tv.setText(bean.getRemark());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }
}
