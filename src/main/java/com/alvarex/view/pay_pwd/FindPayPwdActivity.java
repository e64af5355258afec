/*
 * Checks the logged-in user's phone by SMS code before the payment password is reset. The phone
 * field is filled from the stored user and locked. The send button validates the number and passes
 * it to SendCode; onSuccess disables the button and starts a one-second countdown through handler
 * and runnable. The confirm button validates phone and code and opens SetPayPwdActivity with
 * pageType 2. A result code of 1 from there is passed up, and this screen closes.
 */
package com.alvarex.view.pay_pwd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.amap.api.navi.R;
import com.alvarex.send_mobile_code.CodeBean;
import com.alvarex.send_mobile_code.ISendCodeCall;
import com.alvarex.send_mobile_code.SendCode;
import com.alvarex.utils.ConfigUtils;

public class FindPayPwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ISendCodeCall {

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
    private SendCode sendCode;

    @Override
    public int getLayout() {
        return com.alvarex.driver.R.layout.activity_find_pay_pwd;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        ll_tv.setText("设置支付密码");
        back_bt.setOnClickListener(this);
        send_code_bt.setOnClickListener(this);
        login_code_bt.setOnClickListener(this);
        phone_edit.addTextChangedListener(this);
        phone_detele.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The field is disabled right after, so the number always comes from ConfigUtils' current
        // user; getUser() must not return null here.
        phone_edit.setText(ConfigUtils.getUser().getMobile());
        phone_edit.setEnabled(false);
        // SendCode receives this activity twice, as its context and as its ISendCodeCall listener.
        sendCode = new SendCode(this, this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the clear button when the trimmed text is non-empty. INVISIBLE keeps the button's
        // space in the layout.
        if (!phone_edit.getText().toString().trim().isEmpty()) {
            phone_detele.setVisibility(View.VISIBLE);
        } else {
            phone_detele.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Checks only emptiness and a length of exactly 11 characters, not that they are digits; for
     * example, a 10-character number fails with a toast.
     */
    boolean isPhone(String phone) {
        if (phone.isEmpty()) {
            onErrToast("手机号未输入");
            return false;
        } else if (phone.length() != 11) {
            onErrToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Same rule with a length of 4: "12345" fails, while "abcd" passes because the characters are
     * not checked.
     */
    boolean isCode(String code) {
        if (code.isEmpty()) {
            onErrToast("验证码未输入");
            return false;
        } else if (code.length() != 4) {
            onErrToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    /**
     * Runs runnable on the thread that created the activity, which is the UI thread, so the
     * runnable can update send_code_bt.
     */
    Handler handler = new Handler();
    // Counts down once per second until the code can be requested again
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // time is decremented before it is displayed, so from 60 the labels read 59s down to
            // 1s; at 0 the else branch replaces the label.
            time--;
            send_code_bt.setText(time + "s重新获取");
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                send_code_bt.setText("获取验证码");
                send_code_bt.setEnabled(true);
                // Restores the 60-second default, so the next countdown starts from 60 unless
                // onSuccess sets another value.
                time = 60;
                send_code_bt.setBackgroundColor(getResources().getColor(R.color.amap_navi_color_forbidden_yellow_title));
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.alvarex.driver.R.id.back_bt:
                finish();
                break;
            case com.alvarex.driver.R.id.send_code_bt:

                String phone = phone_edit.getText().toString().trim();
                if (!isPhone(phone)) {
                    return;
                }
                // Nothing is shown here; any message comes back through ckeckPhoneResult or
                // onSuccess.
                sendCode.ckeckPhone(phone);
                break;
            case com.alvarex.driver.R.id.login_code_bt:
                Intent intent = new Intent(this, SetPayPwdActivity.class);
                String phoneText = phone_edit.getText().toString().trim();
                if (!isPhone(phoneText)) {
                    return;
                }
                String code = code_edit.getText().toString().trim();
                if (!isCode(code)) {
                    return;
                }
                intent.putExtra("phone", phoneText);
                intent.putExtra("code", code);
                // pageType 2 selects the flow in SetPayPwdActivity that uses phone and code.
                // onActivityResult checks only the result code, not request code 1.
                intent.putExtra("pageType", 2);
                startActivityForResult(intent, 1);

                break;
            case com.alvarex.driver.R.id.phone_detele:
                phone_edit.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the TextWatcher that initView registered.
        phone_edit.removeTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetPayPwdActivity sets 1 in setViewData; passing it on lets PaySetActivity close as
        // well.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void onSuccess(CodeBean codeBean) {
        String msg = codeBean.getMsg();
        // Only code 500 shows the message and takes the countdown length from getSecond(). Any
        // other code keeps the current time. In both cases the countdown starts 10 ms later, and
        // the button is disabled and greyed.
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
        // Null or empty messages are ignored.
        if (msg != null && !msg.isEmpty()) {
            onErrToast(msg);
        }
    }

    /**
     * Seconds left in the countdown; runnable resets it to 60 when it reaches 0.
     */
    int time = 60;
}
