/*
 * Runs a sign-in screen that logs in with a phone number and a four-character SMS code, or through
 * WeChat authorization, and also offers password login and agreement links. initView attaches the
 * buttons and phone field to this activity, and initData then creates the SendCode helper and
 * LoginPresenter, runs the version check and fills the agreement line. Code requests go out
 * through SendCode and come back in onSuccess, which starts a countdown on the send button using
 * runnable, handler and the shared time field. WeChat login registers WXBindReceiver once, sends
 * an auth request, and closes the activity when the receiver passes its json extra to the
 * presenter.
 */
package com.alvarex.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.tool.PackageUtils;
import android.tool.StringUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvarex.driver.R;
import com.alvarex.driver.wxapi.WXEntryActivity;
import com.alvarex.driver.wxapi.WXPayEntryActivity;
import com.alvarex.login.presenter.LoginPresenter;
import com.alvarex.public_function.agreement_click.MyClickableSpan;
import com.alvarex.send_mobile_code.CodeBean;
import com.alvarex.send_mobile_code.ISendCodeCall;
import com.alvarex.send_mobile_code.SendCode;
import com.alvarex.utils.UserIsAuthUtils;
import com.alvarex.verupdate.VerUpdate;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ISendCodeCall {

    @BindView(R.id.phone_edit)
    EditText phone_edit;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.agreement_tv)
    TextView agreement_tv;
    @BindView(R.id.send_code_bt)
    Button send_code_bt;
    @BindView(R.id.login_code_bt)
    Button login_code_bt;
    @BindView(R.id.code_edit)
    EditText code_edit;
    @BindView(R.id.phone_detele)
    Button phone_detele;
    @BindView(R.id.pwd_login_bt)
    Button pwd_login_bt;
    @BindView(R.id.wechat_login)
    View wechat_login;

    /**
     * Seconds left on the resend countdown. runnable and onSuccess both change it, and it is reset
     * to 60 when a countdown ends.
     */
    int time = 60;
    Handler handler = new Handler();

    private VerUpdate update;
    private WXBindReceiver receiver;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        ll_tv.setText("司机登录");
        send_code_bt.setOnClickListener(this);
        phone_detele.setOnClickListener(this);
        phone_edit.addTextChangedListener(this);
        login_code_bt.setOnClickListener(this);
        back_bt.setVisibility(View.INVISIBLE);
        pwd_login_bt.setOnClickListener(this);
        wechat_login.setOnClickListener(this);
    }

    /**
     * Runs one countdown tick per second on the main-thread handler. Because time is decremented
     * before it is shown, a start from 60 first shows "59s重新获取". When time reaches 0, the button
     * is re-enabled, its label and yellow colour are restored, and time returns to 60 for the next
     * request.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            send_code_bt.setText(time + "s重新获取");
            // The task re-posts itself while time is positive, so the chain stops on its own at 0
            // or when onDestroy removes the callback.
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {
                send_code_bt.setText("获取验证码");
                send_code_bt.setEnabled(true);
                time = 60;
                send_code_bt.setBackgroundColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
            }
        }
    };

    private SendCode sendCode;

    /**
     * Creates sendCode only together with presenter, inside the same null check, so both exist
     * after the first call. The version check runs update() at once and delayUpdate() at the end.
     */
    @Override
    public void initData() {
        update = new VerUpdate(this);
        update.update();

        if (presenter == null){
            sendCode = new SendCode(this, this);
            presenter = new LoginPresenter(this);
        }
        // Each agreement string gets one MyClickableSpan covering its whole text. The three
        // strings are appended in order service, privacy, authorization.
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
        // Without LinkMovementMethod, taps on the ClickableSpans in agreement_tv would not reach
        // the spans.
        agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());

        if (update == null)
            update = new VerUpdate(this);
        update.delayUpdate();
    }

    LoginPresenter presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set only in initData, so this call relies on initData having run before the
        // activity is destroyed.
        presenter.clear();
        // Removes any pending countdown tick, so runnable cannot touch send_code_bt after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        phone_edit.removeTextChangedListener(this);
    }

    @Override
    public void ckeckPhoneResult(String jsonObject) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt: {
                finish();
                break;
            }
            /*获取手机验证码*/
            case R.id.send_code_bt: {
                // The number is trimmed before validation. Whether a code is actually sent depends
                // on StringUtils.isPhone. The reply arrives in onSuccess.
                String phone = phone_edit.getText().toString().trim();
                if (!StringUtils.isPhone(phone, this))
                    return;

                sendCode.sendCode(phone);
                break;
            }
            case R.id.phone_detele: {
                phone_edit.setText("");
                break;
            }
            /*手机验证码登录*/
            case R.id.login_code_bt: {
                // Login goes ahead only if both the phone check and isCode pass. The values given
                // to the presenter are the trimmed texts.
                String phone = phone_edit.getText().toString().trim();
                if (!StringUtils.isPhone(phone, this))
                    return;
                String code = code_edit.getText().toString().trim();
                if (!isCode(code)){
                    return;
                }

                presenter.mobileCodeLogin(phone, code);
                break;
            }
            case R.id.pwd_login_bt: {
                startActivity(new Intent(this, PwdLoginActivity.class));
                break;
            }
            case R.id.wechat_login: {
                sendAuth();
                break;
            }
        }
    }

    /**
     * Hands the user type and state to UserIsAuthUtils.auth, with this activity as the context, to
     * decide what follows a successful login.
     */
    public void loginSuccess(int userType,int userState) {
        UserIsAuthUtils userIsAuthUtils = new UserIsAuthUtils();

        userIsAuthUtils.auth(this, userType, userState);
    }

    /**
     * Checks only for empty input and a length of 11. For example, "1380013800" (10 characters)
     * shows "请输入正确的手机号", and nothing checks that the characters are digits.
     */
    boolean isPhone(String phone) {
        if (phone.isEmpty()) {
            onErrToast("手机号未输入");
            return false;
        }
        if (phone.length() != 11) {
            onErrToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly four characters after trimming. An empty code and a code such as "123" each
     * show their own error toast and return false.
     */
    boolean isCode(String code) {
        if (code.isEmpty()) {
            onErrToast("验证码未输入");
            return false;
        }
        if (code.length() != 4) {
            onErrToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the clear button only while the phone field holds non-whitespace text, so input of
        // only spaces keeps it hidden.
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
     * 发送验证码返回回调函数
     * @param bean
     * */
    @Override
    public void onSuccess(CodeBean bean) {
        String msg = bean.getMsg();

        // A 500 reply shows its message if present and starts the countdown from the server's
        // getSecond() value instead of the current time. Every reply, 500 or not, disables the
        // button and starts the countdown.
        if (bean.getCode() == 500){
            if (msg != null)
                this.onErrToast(msg);
            time = bean.getSecond();
        }

        // The first tick runs after 10 ms, so the label changes almost at once, and later ticks
        // come every 1000 ms.
        handler.postDelayed(runnable, 10);
        send_code_bt.setEnabled(false);
        send_code_bt.setBackgroundColor(Color.parseColor("#d0d0d0"));
    }

    private void sendAuth(){
        // The receiver is registered only on the first WeChat tap. Later taps reuse it.
        if (receiver == null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("build_wx_action");
            receiver = new WXBindReceiver();
            // The flag overload of registerReceiver exists from API 33. RECEIVER_NOT_EXPORTED
            // limits delivery of "build_wx_action" to broadcasts sent within this app.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
        }

        IWXAPI wechatAPI = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.wx_appid, true);
        wechatAPI.registerApp(WXPayEntryActivity.wx_appid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current millisecond time with a fixed suffix, so each request carries a
        // different value.
        req.state = System.currentTimeMillis() + "_demoapp";
        wechatAPI.sendReq(req);

        // Sets the static WXEntryActivity.type to 1 after the request is sent.
        WXEntryActivity.type = 1;
    }

    /**
     * Receives the "build_wx_action" broadcast, passes its json extra to presenter.logionSucess
     * and then finishes the screen. If presenter is null, the broadcast is ignored and the
     * activity stays open.
     */
    class WXBindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("json");
            if (presenter != null){
                presenter.logionSucess(json);
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the last version check marked the update as forced and its version code is above
        // the installed one, the update runs again each time the user comes back to this screen.
        if (VerUpdate.whetherForce && VerUpdate.newVerCode > PackageUtils.getVersionCode(this)){
            update.update();
        }
    }
}
