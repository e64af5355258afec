/*
 * Shows the wallet screen with available, total and frozen balance, plus entries for withdrawal,
 * top-up, balance detail, bank cards, payment settings and the ShapeAchievement screen. A
 * BalancePresenter is created in initData and asked to load. When it reports back through
 * getBalanceCall, the three amounts are copied from static fields in ConfigUtils into the text
 * views. The withdrawal and bank card entries open only while the static
 * IsSetPayPwdModel.isSetPayPwd flag is true; otherwise a dialog offers to open FindPayPwdActivity.
 * onRestart loads the balance again, and onResume fires an IsSetPayPwdModel request.
 */
package com.alvarex.view.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.model.wallet.IsSetPayPwdModel;
import com.alvarex.model.wallet.IsSetPayPwdModelCall;
import com.alvarex.presenter.wallet.BalancePresenter;
import com.alvarex.presenter.wallet.IBalancePresenter;
import com.alvarex.utils.ConfigUtils;
import com.alvarex.view.add_price.AddPriceActivity;
import com.alvarex.view.balance_detail.BalanceActivity;
import com.alvarex.view.bank.BankListActivity;
import com.alvarex.view.pay_pwd.FindPayPwdActivity;
import com.alvarex.view.pay_pwd.PaySetActivity;
import com.alvarex.view.reduce_price.ReducePriceActivity;
import com.alvarex.view.shape_achievement.ShapeAchievementActivity;

/**
 * Implementing IBalancePresenter lets the presenter call getBalanceCall on this activity once the
 * balance has loaded.
 */
public class WalletActivity extends BaseNoToolBarActivity implements View.OnClickListener, IBalancePresenter{

    /**
     * These fields are filled by WalletActivity_ViewBinding from the layout ids, and they are null
     * again after unbind.
     */
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.reduce_price_bt)
    Button reduce_price_bt;
    @BindView(R.id.add_price_bt)
    Button add_price_bt;
    @BindView(R.id.available_tv)
    TextView available_tv;
    @BindView(R.id.balance_detail_layout)
    View balance_detail_layout;
    @BindView(R.id.frozen_tv)
    TextView frozen_tv;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.my_bank_layout)
    View my_bank_layout;
    @BindView(R.id.pay_set_layout)
    View pay_set_layout;
    @BindView(R.id.shape_achievement_layout)
    View shape_achievement_layout;


    /**
     * Created in initData, passed to the base class in setBase and reused by onRestart.
     */
    private BalancePresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    public void setBase() {
        setBasePresenter(presenter);
        presenter.setBase();
    }

    @Override
    public void initView() {
        //设置标题
        ll_tv.setText("我的钱包");
        // getDimension already returns a pixel value, so the pixel unit keeps the size from being
        // scaled a second time.
        ll_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_37));
        back_bt.setOnClickListener(this);
        add_price_bt.setOnClickListener(this);
        balance_detail_layout.setOnClickListener(this);
        my_bank_layout.setOnClickListener(this);
        pay_set_layout.setOnClickListener(this);
        reduce_price_bt.setOnClickListener(this);
        shape_achievement_layout.setOnClickListener(this);
        super.initView();
    }

    @Override
    public void initData() {
        presenter = new BalancePresenter(this);
        // The first load passes true, while the reload in onRestart passes false.
        presenter.load(true);
        // Registers this activity as the receiver of getBalanceCall.
        presenter.setiBalancePresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the back button and for gated entries when no payment password is set, so
        // nothing is started.
        Intent intent = null;
        switch (v.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.reduce_price_bt: //提现
                // Withdrawal needs a payment password; without one the user is sent to the dialog
                // instead of the withdrawal screen.
                if (IsSetPayPwdModel.isSetPayPwd) {
                    intent = new Intent(this, ReducePriceActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.add_price_bt: //充值
                intent = new Intent(this, AddPriceActivity.class);
                break;
            case R.id.balance_detail_layout: //余额明细
                intent = new Intent(this, BalanceActivity.class);
                break;
            case R.id.my_bank_layout: //我的银行卡
                if (IsSetPayPwdModel.isSetPayPwd) {
                    intent = new Intent(this, BankListActivity.class);
                }else {
                    showDialog();
                }
                break;
            case R.id.pay_set_layout: //支付设置
                intent = new Intent(this, PaySetActivity.class);
                break;
            case R.id.shape_achievement_layout:
                intent = new Intent(this, ShapeAchievementActivity.class);
                break;
        }
        // Skips starting anything when no case chose a target.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity returns after being stopped, for example after coming back from a
        // screen opened in onClick, so the shown amounts are loaded again.
        presenter.load(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, but the callback ignores the result; the gates in onClick read
        // IsSetPayPwdModel.isSetPayPwd instead.
        new IsSetPayPwdModel(new IsSetPayPwdModelCall() {
            @Override
            public void result(boolean isSet) {

            }
        }).getIsSetPayPwdModel();
    }

    /**
     * Asks the user to set a payment password first: confirm opens FindPayPwdActivity and cancel
     * only closes the dialog.
     */
    private void showDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo_icon)
                .setTitle("提示")
                .setMessage("请先设置支付密码")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(WalletActivity.this, FindPayPwdActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void getBalanceCall() {
        // Concatenating with a string turns each static value into text, so the String overload of
        // setText is used instead of one that takes a resource id.
        available_tv.setText(""+ ConfigUtils.available);
        total_tv.setText(""+ConfigUtils.total);
        frozen_tv.setText(""+ConfigUtils.frozen);
    }
}
