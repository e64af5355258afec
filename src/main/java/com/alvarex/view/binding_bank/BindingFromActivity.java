/*
 * Collects the cardholder's phone, ID card number and name for a bank card chosen on the previous
 * screen, then confirms the binding with a payment password. initData creates the presenter and
 * fills the read-only bank name and number from the "bankName" and "bankNum" intent extras. The
 * submit button works only while the agreement box is checked. Tapping it hands all five values to
 * the presenter, and only if checkData passes does a PwdDialog open. The entered password is
 * stored on the presenter before load(true), and setViewData ends the screen with result code 1.
 */
package com.alvarex.view.binding_bank;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.presenter.bank.BindingBankPresenter;
import com.alvarex.public_function.pwd_dialog.IPwdDialogCall;
import com.alvarex.public_function.pwd_dialog.PwdDialog;

public class BindingFromActivity extends BaseActivity implements View.OnClickListener, IPwdDialogCall{

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.bank_name_tv)
    TextView bank_name_tv;
    @BindView(R.id.bank_num_tv)
    TextView bank_num_tv;
    @BindView(R.id.agree_check)
    CheckBox agree_check;
    @BindView(R.id.enter_bt)
    Button enter_bt;
    @BindView(R.id.user_phone_edit)
    EditText user_phone_edit;
    @BindView(R.id.user_card_edit)
    EditText user_card_edit;
    @BindView(R.id.user_name_edit)
    EditText user_name_edit;


    private BindingBankPresenter presenter;
    private PwdDialog pwdDialog;

    @Override
    public void setBase() {
        // presenter is assigned in initData, so this call needs initData to have run first or it
        // throws a NullPointerException.
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("银行卡验证信息");
        back_bt.setOnClickListener(this);

        agree_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked makes the button clickable with the yellow title colour. Unchecked makes
                // it unclickable and shades it with translucent black.
                if (isChecked) {
                    enter_bt.setClickable(true);
                    enter_bt.setBackgroundColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
                } else {
                    enter_bt.setClickable(false);
                    enter_bt.setBackgroundColor(Color.parseColor("#60000000"));
                }
            }
        });

        enter_bt.setOnClickListener(this);
        // 未勾选协议前不能提交（setOnClickListener 会把它设为可点）
        enter_bt.setClickable(false);
    }

    @Override
    public void initData() {
        presenter = new BindingBankPresenter(this);
        setBasePresenter(presenter);
        String bankName = getIntent().getStringExtra("bankName");
        String bankNum = getIntent().getStringExtra("bankNum");
        bank_num_tv.setText(bankNum);
        bank_name_tv.setText(bankName);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_binding_from;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;

            case R.id.enter_bt:
                // Bank name and number are read back from the text views filled from the extras,
                // not from editable fields. The argument order is phone, bank name, bank number,
                // card number, holder name.
                presenter.setData(user_phone_edit.getText().toString(), bank_name_tv.getText().toString(), bank_num_tv.getText().toString(), user_card_edit.getText().toString(), user_name_edit.getText().toString());
                // The password dialog opens only when the presenter accepts the entered data;
                // otherwise nothing else happens here.
                if (presenter.checkData()) {
                    showDialog();
                }

                break;

        }

    }

    private void showDialog() {
        // A new dialog is built on each valid tap, and the field keeps the latest one so
        // inputFinished can dismiss it.
        pwdDialog = new PwdDialog(this, this);
        pwdDialog.show();
    }

    @Override
    public void setViewData(Object data) {
        super.setViewData(data);
        // BindingIndexActivity finishes itself when it receives result code 1, so both screens
        // close after a successful bind.
        setResult(1);
        finish();
    }

    @Override
    public void inputFinished(String pwd) {
        if (presenter != null) {
            // The password must be set before load(true) so the request carries it.
            presenter.setPayPwd(pwd);
            presenter.load(true);
        }
        if (pwdDialog != null) {
            pwdDialog.dismiss();
        }
    }
}
