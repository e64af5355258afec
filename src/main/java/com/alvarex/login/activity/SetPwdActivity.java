/*
 * Reset-password screen. It takes a phone number and a verification code from the launching Intent
 * and shows them, then collects a new password twice, each field with its own show/hide toggle.
 * When both entries match, it passes phone, code and password to SetPwdPresenter. The presenter
 * calls back setPwdSuccess when the server returns code 0, and that method restarts at
 * PwdLoginActivity in a fresh task and clears the stored user. The presenter field is assigned
 * only in initData, and the submit branch of onClick uses it.
 */
package com.alvarex.login.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.login.presenter.SetPwdPresenter;
import com.alvarex.utils.SharedPreferencesUtils;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.pwd_edit)
    EditText pwd_edit;
    @BindView(R.id.set_pwd_bt)
    Button set_pwd_bt;
    @BindView(R.id.pwd_visible_bt)
    Button pwd_visible_bt;
    @BindView(R.id.pwd_edit01)
    EditText pwd_edit01;
    @BindView(R.id.pwd_visible_bt01)
    Button pwd_visible_bt01;

    /**
     * True while pwd_edit shows plain text. It starts false to match the masking applied in
     * initView. pwdIsVis01 plays the same role for the confirmation field.
     */
    private boolean pwdIsVis = false;
    private boolean pwdIsVis01 = false;

    private SetPwdPresenter presenter;

    @Override
    public void initView() {
        ll_tv.setText("重置密码");
        back_bt.setOnClickListener(this);
        pwd_visible_bt.setOnClickListener(this);
        // Both fields start masked, so each toggle's first tap takes the else branch and reveals
        // the text.
        pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        pwd_visible_bt01.setOnClickListener(this);
        pwd_edit01.setTransformationMethod(PasswordTransformationMethod.getInstance());
        set_pwd_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new SetPwdPresenter(this);
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String code = intent.getStringExtra("code");
        // These TextViews also carry the values forward, because onClick reads the phone and code
        // back from them when building the presenter call.
        code_tv.setText(code);
        phone_tv.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_bt:
                Intent intent = new Intent(this, PwdLoginActivity.class);
                // CLEAR_TOP finishes the activities above an existing PwdLoginActivity in the back
                // stack, this one included, instead of stacking another login screen on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.pwd_visible_bt:
                if (pwdIsVis){
                    pwdIsVis = false;
                    pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd_visible_bt.setBackgroundResource(R.drawable.invisible_icon);
                } else {
                    pwdIsVis = true;
                    pwd_visible_bt.setBackgroundResource(R.drawable.visible_icon);
                    pwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the caret, so it is put back after
                // the last character. For example, with six characters typed it goes to index 6.
                pwd_edit.setSelection(pwd_edit.getText().toString().length());
                break;
            case R.id.pwd_visible_bt01:
                if (pwdIsVis01){
                    pwdIsVis01 = false;
                    pwd_edit01.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd_visible_bt01.setBackgroundResource(R.drawable.invisible_icon);
                } else {
                    pwdIsVis01 = true;
                    pwd_visible_bt01.setBackgroundResource(R.drawable.visible_icon);
                    pwd_edit01.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwd_edit01.setSelection(pwd_edit01.getText().toString().length());
                break;
            case R.id.set_pwd_bt:
                // Both values are trimmed before comparing, so "abcd " and "abcd" count as equal,
                // and the trimmed value is what gets sent. The 4-to-12 length rule is applied in
                // SetPwdPresenter, not here.
                String pwd = pwd_edit.getText().toString().trim();
                String pwdConfirm = pwd_edit01.getText().toString().trim();
                if (pwd != null && pwdConfirm != null && pwd.equals(pwdConfirm)){
                    presenter.setPwd(phone_tv.getText().toString(),
                            code_tv.getText().toString(), pwd);
                } else onErrToast("请确认两次密码输入是否相同");
                break;
        }
    }

    public void setPwdSuccess(){
        Intent intent = new Intent(this, PwdLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the whole task, so Back cannot return to the
        // reset flow. The saved user is then cleared, so the new password must be used to log in
        // again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        SharedPreferencesUtils.getSharedPreferencesUtils(getApplication()).clearUser();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_pwd;
    }
}
