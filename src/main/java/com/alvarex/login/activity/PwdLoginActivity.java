/*
 * Runs the password sign-in screen: a user name field with a clear button, a password field whose
 * visibility can be toggled, and links to forgot-password and back to phone login. initView
 * attaches every control to this activity as click or text listener. initData creates the
 * PwdLoginPresenter that receives the login request and builds the same three-part agreement line
 * as the phone login screen. loginSuccess passes the result to UserIsAuthUtils, and onDestroy
 * clears the presenter and removes the text watcher.
 */
package com.alvarex.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.login.presenter.PwdLoginPresenter;
import com.alvarex.public_function.agreement_click.MyClickableSpan;
import com.alvarex.utils.UserIsAuthUtils;

public class PwdLoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.user_name_edit)
    EditText user_name_edit;
    @BindView(R.id.user_name_detele)
    Button user_name_detele;
    @BindView(R.id.pwd_edit)
    EditText pwd_edit;
    @BindView(R.id.pwd_visible_bt)
    Button pwd_visible_bt;
    @BindView(R.id.login_bt)
    Button login_bt;
    @BindView(R.id.phone_login_bt)
    TextView phone_login_bt;
    @BindView(R.id.forget_bt)
    TextView forget_bt;
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;

    /**
     * Whether the password is shown as plain text. It starts false, which matches the
     * PasswordTransformationMethod set in initView.
     */
    private boolean pwdIsVis = false;
    private PwdLoginPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.pwdlogin_activity;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        ll_tv.setText("密码登录");
        back_bt.setOnClickListener(this);
        pwd_visible_bt.setOnClickListener(this);
        // Masks the password from the start, before any toggle.
        pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        user_name_edit.addTextChangedListener(this);
        user_name_detele.setOnClickListener(this);
        login_bt.setOnClickListener(this);
        phone_login_bt.setOnClickListener(this);
        forget_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Created on every initData call. onDestroy and the login button both rely on it being
        // set.
        presenter = new PwdLoginPresenter(this);

        SpannableString spannableString = new SpannableString(getString(R.string.agreement_service_str));
        spannableString.setSpan(new MyClickableSpan(getString(R.string.agreement_service_str), this),0,spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        MyClickableSpan spannable = new MyClickableSpan(getString(R.string.agreement_privacy_str), this);

        SpannableString privacy = new SpannableString(getString(R.string.agreement_privacy_str));
        privacy.setSpan(spannable,0,privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        MyClickableSpan spannable1 = new MyClickableSpan(getString(R.string.agreement_authorization_str), this);
        SpannableString privacy1 = new SpannableString(getString(R.string.agreement_authorization_str));
        privacy1.setSpan(spannable1,0,privacy1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreement_tv.append(spannableString);
        agreement_tv.append(privacy);
        agreement_tv.append(privacy1);
        // LinkMovementMethod is what lets taps reach the MyClickableSpans on the three appended
        // agreement strings.
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_bt: {
                finish();
                break;
            }
            case R.id.pwd_visible_bt: {
                // Each tap flips pwdIsVis and changes the transformation and icon to match.
                // HideReturnsTransformationMethod shows the text in plain form.
                if (pwdIsVis) {
                    pwdIsVis = false;
                    pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd_visible_bt.setBackgroundResource(R.drawable.invisible_icon);
                } else {
                    pwdIsVis = true;
                    pwd_visible_bt.setBackgroundResource(R.drawable.visible_icon);
                    pwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the password after the transformation changes.
                pwd_edit.setSelection(pwd_edit.getText().toString().length());
                break;
            }
            case R.id.user_name_detele: {
                user_name_edit.setText("");
                break;
            }
            case R.id.login_bt: {
                // Passes trimmed user name and password straight to the presenter. This screen
                // does no empty or length checks of its own.
                presenter.pwdLogin(user_name_edit.getText().toString().trim(), pwd_edit.getText().toString().trim());
                break;
            }
            case R.id.phone_login_bt: {
                // Finishing brings back the activity underneath. When this screen was opened from
                // LoginActivity's password button, that is the phone login screen.
                finish();
                break;
            }
            case R.id.forget_bt: {
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            }
        }
    }

    public void loginSuccess(int userType,int userState) {
        UserIsAuthUtils userIsAuthUtils = new UserIsAuthUtils();

        userIsAuthUtils.auth(this, userType, userState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set in initData, so this call assumes initData has run.
        presenter.clear();
        user_name_edit.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the clear button only while the user name holds non-whitespace text.
        if (!user_name_edit.getText().toString().trim().isEmpty()) {
            user_name_detele.setVisibility(View.VISIBLE);
        } else {
            user_name_detele.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
