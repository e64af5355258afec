/*
 * Runs the forgot-password screen. It takes a phone number and a verification code and hands both
 * to SetPwdActivity. initView wires the clicks and the phone text watcher, and initData creates
 * the presenter and a SendCode that reports back through this activity's ISendCodeCall methods.
 * Tapping send validates the phone and asks SendCode to check it. A successful result greys and
 * disables the send button and starts a countdown in the runnable. The shared time field drives
 * the countdown: a response with code 500 can override it, and it is reset to 60 when the
 * countdown ends.
 */
package com.alvarex.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.tool.StringUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.amap.api.navi.R;
import com.alvarex.login.presenter.ForgetPwdPresenter;
import com.alvarex.send_mobile_code.CodeBean;
import com.alvarex.send_mobile_code.ISendCodeCall;
import com.alvarex.send_mobile_code.SendCode;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ISendCodeCall {
    @BindView(com.alvarex.driver.R.id.ll_tv)
    TextView ll_tv;
    @BindView(com.alvarex.driver.R.id.back_bt)
    FrameLayout back_bt;
    @BindView(com.alvarex.driver.R.id.send_code_bt)
    Button send_code_bt;
    @BindView(com.alvarex.driver.R.id.phone_edit)
    EditText phone_edit;
    @BindView(com.alvarex.driver.R.id.login_code_bt)
    Button login_code_bt;
    @BindView(com.alvarex.driver.R.id.code_edit)
    EditText code_edit;
    @BindView(com.alvarex.driver.R.id.phone_detele)
    Button phone_detele;

    /**
     * The presenter is created in initData and cleared in onDestroy, so it exists only between
     * those two calls.
     */
    ForgetPwdPresenter presenter;
    private SendCode sendCode;

    @Override
    public void initView() {
        ll_tv.setText("忘记密码");
        back_bt.setOnClickListener(this);
        send_code_bt.setOnClickListener(this);
        login_code_bt.setOnClickListener(this);
        phone_edit.addTextChangedListener(this);
        phone_detele.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new ForgetPwdPresenter(this);
        sendCode = new SendCode(this, this);
    }

    @Override
    public void setBase() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.alvarex.driver.R.id.send_code_bt:
                String phone = phone_edit.getText().toString().trim();
                // An invalid number ends the click here, and no request is sent.
                if (!StringUtils.isPhone(phone, this)) {
                    return;
                }
                sendCode.ckeckPhone(phone);
                break;
            case com.alvarex.driver.R.id.back_bt:
                finish();
                break;
            case com.alvarex.driver.R.id.login_code_bt:
                Intent intent = new Intent(this, SetPwdActivity.class);
                // This reuses the phone variable declared in the send_code_bt case, which works
                // because all cases share one switch scope.
                phone = phone_edit.getText().toString().trim();
                if (!StringUtils.isPhone(phone, this)) {
                    return;
                }
                String code = code_edit.getText().toString().trim();
                // The intent built above is simply dropped when either the phone or the code fails
                // validation.
                if (!isCode(code)) {
                    return;
                }
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
            case com.alvarex.driver.R.id.phone_detele:
                phone_edit.setText("");
                break;
        }
    }

    /**
     * Checks only the length of the code, not its characters. "" shows "not entered", "123" shows
     * "enter the correct code", and "1234" passes.
     */
    boolean isCode(String code) {
        if (code.isEmpty()) {
            onErrToast("验证码未输入");
            return false;
        } else {
            if (code.length() != 4) {
                onErrToast("请输入正确的验证码");
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayout() {
        return com.alvarex.driver.R.layout.activity_forget_pwd;
    }


    /**
     * Seconds left before the code can be requested again.
     */
    int time = 60;
    Handler handler = new Handler();
    /**
     * Each run decrements time before showing it, so a start at 60 first displays "59s". The
     * runnable reposts itself every second while time stays above 0. When time reaches 0, the "0s"
     * text is at once replaced by the idle label, and the button, its colour and the counter are
     * restored.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            time--;
            send_code_bt.setText(time + "s重新获取");
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                send_code_bt.setText("获取验证码");
                send_code_bt.setEnabled(true);
                time = 60;
                // The idle colour comes from the R imported at the top of this file, not from the
                // app's own R used for the ids.
                send_code_bt.setBackgroundColor(getResources().getColor(R.color.amap_navi_color_forbidden_yellow_title));
            }

        }
    };

    /**
     * Starts the countdown after 10 ms and locks the button grey, the same steps onSuccess ends
     * with.
     */
    public void checkPhoneResult() {
        handler.postDelayed(runnable, 10);
        send_code_bt.setEnabled(false);
        send_code_bt.setBackgroundColor(Color.parseColor("#d0d0d0"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clear();
        phone_edit.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String phone = phone_edit.getText().toString().trim();
        if (!phone.isEmpty()) {
            phone_detele.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the clear button's space in the layout, so the row
            // does not shift as text appears.
            phone_detele.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onSuccess(CodeBean codeBean) {
        String msg = codeBean.getMsg();
        // Code 500 shows any message and takes the remaining seconds from the response. A second
        // of 30 would make the first display "29s". Every code then starts the countdown.
        if (codeBean.getCode() == 500) {
            if (msg != null) {
                onErrToast(msg);
            }
            time = codeBean.getSecond();
        }
        handler.postDelayed(runnable, 10);
        send_code_bt.setEnabled(false);
        send_code_bt.setBackgroundColor(Color.parseColor("#d0d0d0"));
    }

    @Override
    public void ckeckPhoneResult(String msg) {
        // Null and empty messages are ignored, so only real text reaches the toast.
        if (msg != null && !msg.isEmpty()) {
            onErrToast(msg);
        }
    }
}
