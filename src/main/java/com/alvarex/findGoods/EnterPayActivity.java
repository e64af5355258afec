/*
 * Deposit payment screen for a goods source: it reads the goods id from the launching intent, caps
 * the typed amount at 1000, and on the pay button passes the amount scaled by 100 to
 * EnterPayActivityPresenter, which takes the order and starts payment. initData builds the
 * presenter from the goodsId that initView reads, so it must run after initView. When the screen
 * returns to view, onRestart allows another attempt, and it closes the screen once
 * ConfigUtils.isPay is set.
 */
package com.alvarex.findGoods;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.utils.ConfigUtils;

/**
 * 支付定金页面
 */
public class EnterPayActivity extends BaseActivity implements View.OnClickListener {
    private EnterPayActivityPresenter presenter;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.pay_bt)
    Button pay_bt;
    @BindView(R.id.rg)
    RadioGroup rg;
    //传过来的货源订单号
    String goodsId;
    @BindView(R.id.money_edit)
    EditText money_edit;

    @Override
    public int getLayout() {
        return R.layout.activity_enter_pay;
    }

    @Override
    public void initView() {
        ll_tv.setText("支付定金");
        goodsId = getIntent().getStringExtra("goodsId");
        back_bt.setOnClickListener(this);
        pay_bt.setOnClickListener(this);
        // Every child of the radio group is cast to RadioButton, so the group must hold only
        // those; each child gets the same drawable at half its minimum size as a left icon, and
        // the first child starts checked.
        for (int i = 0; i < rg.getChildCount(); i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.delete_order_rb_bg);
            RadioButton view = (RadioButton) rg.getChildAt(i);
            drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2));
            view.setCompoundDrawables(drawable, null, null, null);
            if (i == 0) {
                view.setChecked(true);
            }
        }
    }

    @Override
    public void initData() {
        money_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text to "1000" fires this watcher again, but 1000 is not above the
                // limit, so it stops there; e.g. typing 1500 leaves 1000 with the cursor at the
                // end.
                if (!"".equals(s.toString())) {
                    try {
                        if (Double.parseDouble(s.toString()) > 1000.00) {
                            money_edit.setText("1000");
                            money_edit.setSelection(money_edit.getText().length());
                        }
                    } catch (Exception e) {
                        onErrToast("请输入数字");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        presenter = new EnterPayActivityPresenter(this, goodsId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_bt) {
            finish();
        } else {
            String trim = money_edit.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                double amount;
                try {
                    // Scales the typed amount by 100, e.g. 12.5 becomes 1250.0, and that scaled
                    // value is what the presenter sends to the server.
                    amount = Double.parseDouble(trim)*10*10;
                } catch (NumberFormatException e) {
                    onErrToast("请输入数字");
                    return;
                }
                int payWay = 1;
                presenter.prepay(amount, payWay);
            }else {
                onErrToast("请输入金额");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // presenter is null until initData has run, so the guard avoids a crash on an early
        // restart.
        if (presenter != null)
            presenter.setCanPay(true);
        if (ConfigUtils.isPay) {
            finish();
        }
    }
}
