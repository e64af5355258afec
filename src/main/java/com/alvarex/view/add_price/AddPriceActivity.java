/*
 * Collects a top-up amount, validates it in onClick and passes it to AddPricePresenter.recharge.
 * The presenter is built in initData and registered with the base class. setBase forwards to the
 * presenter, so the presenter must already exist when setBase runs. Returning to this screen is
 * checked in onRestart, where the shared ConfigUtils.isPay flag decides whether to close.
 */
package com.alvarex.view.add_price;

import android.graphics.Color;
import android.tool.StringUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.presenter.add_price.AddPricePresenter;
import com.alvarex.utils.ConfigUtils;

/**
 * 余额充值：输入金额后微信支付，支付成功返回钱包页（钱包页返回时刷新余额）。
 */
public class AddPriceActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.price_edit)
    EditText price_edit;
    @BindView(R.id.enter_bt)
    Button enter_bt;

    private AddPricePresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_add_price;
    }

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        // The title color comes from the AMap navigation library's resources.
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        // Recolors the arrow held by the first child of the back button frame.
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        ll_tv.setText("充值");
        back_bt.setOnClickListener(this);
        enter_bt.setOnClickListener(this);
        super.initView();
    }

    @Override
    public void initData() {
        presenter = new AddPricePresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.enter_bt:
                String str = price_edit.getText().toString().trim();
                if (StringUtils.isNull(str)) {
                    onErrToast("请输入充值金额");
                    return;
                }
                double amount;
                try {
                    // "12.5" becomes 12.5; text such as "1.2.3" throws and shows the error toast.
                    amount = Double.parseDouble(str);
                } catch (NumberFormatException e) {
                    onErrToast("请输入正确的金额");
                    return;
                }
                // Zero and negatives such as -3 are rejected before any payment starts.
                if (amount <= 0) {
                    onErrToast("请输入正确的金额");
                    return;
                }
                presenter.recharge(amount);
                break;
        }
    }

    /**
     * 从微信支付返回：支付成功（WXPayEntryActivity 置 isPay）时关闭本页
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (ConfigUtils.isPay) {
            // Reset at once so the flag is consumed only by this return and does not close a later
            // screen.
            ConfigUtils.isPay = false;
            finish();
        }
    }
}
