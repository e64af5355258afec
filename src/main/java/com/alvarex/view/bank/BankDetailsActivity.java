/*
 * Shows one bank card handed over by the launching screen and lets the user unbind it after
 * confirming in a dialog. initData reads the card from the intent's "bean" extra, fills in the
 * card number and bank name, and builds the presenter with that card's id. Confirming the dialog
 * asks the presenter to load, and setViewData closes the screen once a result comes back. The
 * presenter field is only assigned in initData, so setBase and the dialog callback need initData
 * to have run first.
 */
package com.alvarex.view.bank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.presenter.bank.BankCardBean;
import com.alvarex.presenter.bank.BankDetailsPresenter;

public class BankDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.cardNo_tv)
    TextView cardNo_tv;
    @BindView(R.id.bankName_tv)
    TextView bankName_tv;
    @BindView(R.id.un_binding_bt)
    Button un_binding_bt;
    private BankDetailsPresenter presenter;
    private AlertDialog.Builder builder;

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("我的银行卡");
        back_bt.setOnClickListener(this);
        un_binding_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The "bean" extra is required: without it, extra is null and the next line throws.
        BankCardBean extra = getIntent().getParcelableExtra("bean");
        cardNo_tv.setText(extra.getCardNo());
        bankName_tv.setText(extra.getBankName());
        // The presenter gets this card's id, so the unbind request acts on the card shown on
        // screen.
        presenter = new BankDetailsPresenter(this, extra.getBankCardId());
        setBasePresenter(presenter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bank_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.un_binding_bt:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // A new builder is made on each tap, so each tap shows a fresh dialog.
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("解绑银行卡")
                .setIcon(0).setMessage("请问您是否确认解绑该银行卡")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //解绑
                presenter.load(true);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //执行点击取消的动作
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
    @Override
    public void setViewData(Object object) {
        super.setViewData(object);
        // Any object delivered here closes the screen, whatever it contains.
        finish();
    }
}
