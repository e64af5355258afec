/*
 * Collects a payment password through PayPsdInputView and submits it through SetPayPwdPresenter.
 * The pageType intent extra picks the flow. In flow 2 the new password is entered twice, then load
 * is called. In flow 1 the old password comes first, then the new one twice, then modifyPaymentPwd
 * is called. inputFinished moves through the steps by checking which of oldPwd, firstPwd and
 * nextPwd are still null. When the presenter reports back through setViewData, the activity sets
 * result 1 and closes.
 */
package com.alvarex.view.pay_pwd;

import android.tool.PopKeyboardUtil;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PayPsdInputView;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.presenter.pay_pwd.SetPayPwdPresenter;

public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.input_view)
    PayPsdInputView input_view;
    private String firstPwd;
    private String nextPwd;
    private String oldPwd;
    private String phone, code;
    private SetPayPwdPresenter presenter;
    private int pageType;
    @BindView(R.id.msg_tv)
    TextView msg_tv;
    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @Override
    public int getLayout() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        PopKeyboardUtil.waitPop(input_view);
        input_view.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
                // This callback and onEqual only log; the flow is driven by inputFinished.
                Log.i("===onDifference", "passwords differ");
            }

            @Override
            public void onEqual(String psd) {
                Log.i("===onEqual", "passwords equal");
            }

            @Override
            public void inputFinished(String inputPsd) {
                // In flow 2 the first entry is stored and the view is cleared for the
                // confirmation. On a mismatch firstPwd is kept, so the next entry is compared
                // against it again.
                if (pageType == 2) {
                    if (firstPwd == null) {
                        inputNextView();
                        firstPwd = inputPsd;
                    } else {
                        nextPwd = inputPsd;
                        if (firstPwd.equals(nextPwd)) {
                            // The arguments are the new password, the code and phone from the
                            // intent extras, the confirmation, and null for the old password.
                            presenter.setBody(firstPwd, code, phone, nextPwd, null);
                            presenter.load(true);
                        } else {
                            onErrToast("两次输入的密码不一致");
                        }
                    }
                } else if (pageType == 1) {
                    // Example for flow 1: entries 111111, 222222, 222222 submit with old 111111.
                    // Entries 111111, 111111, 111111 reach the same-password check and reset.
                    if (oldPwd == null) {
                        if (pageType == 1) {
                            msg_tv.setText("请输入新密码");
                        }
                        oldPwd = inputPsd;
                        input_view.cleanPsd();
                    } else {
                        if (firstPwd == null) {
                            firstPwd = inputPsd;
                            inputNextView();
                        } else {
                            nextPwd = inputPsd;
                            // The old/new comparison runs only after the confirmation has been
                            // entered.
                            if (oldPwd.equals(firstPwd)) {
                                onErrToast("新旧密码不能相同");
                                reset();
                            } else {
                                if (firstPwd.equals(nextPwd)) {
                                    // code and phone are null in this flow, because PaySetActivity
                                    // puts only the pageType extra.
                                    presenter.setBody(firstPwd, code, phone, nextPwd, oldPwd);
                                    presenter.modifyPaymentPwd();
                                } else {
                                    onErrToast("两次输入的密码不一致");
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 密码未被接受时从头重新输入
     */
    public void reset() {
        // Clearing all three sends the next entry back to the first step of the current flow.
        oldPwd = firstPwd = nextPwd = null;
        msg_tv.setText(pageType == 1 ? "请输入旧密码" : "请设置6位数字支付密码");
        input_view.cleanPsd();
    }

    private void inputNextView() {
        msg_tv.setText("再次输入，以确认密码");
        input_view.cleanPsd();
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // Defaults to 0 when the extra is missing. With 0, inputFinished matches neither branch
        // and ignores input, while the title still shows the reset text.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1) {
            ll_tv.setText("修改密码");
        } else {
            ll_tv.setText("重置密码");
        }
        if (pageType == 1) {
            msg_tv.setText("请输入旧密码");
        }
        // setBase calls presenter.setBase(), so the presenter must be created here before setBase
        // runs.
        presenter = new SetPayPwdPresenter(pageType, this);
        setBasePresenter(presenter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    @Override
    public void setViewData(Object object) {
        super.setViewData(object);
        // FindPayPwdActivity and PaySetActivity both close themselves when they receive result 1.
        setResult(1);
        if (pageType == 1) {
            // onErrToast is also used for the success messages here.
            onErrToast("修改成功");
        } else if (pageType == 2) {
            onErrToast("重置成功");
        }
        finish();
    }
}
