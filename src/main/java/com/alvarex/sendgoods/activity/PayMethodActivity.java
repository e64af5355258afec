/*
 * Lets the user choose or type a payment method and hands it back to the caller. Preset options
 * tv01 to tv06 copy their text into pay_type_edit. tv07 turns the edit into a typing field and
 * opens the keyboard. next_bt returns the edit's text as the "payType" extra with result code 3.
 * The edit stays non-focusable, and so cannot be typed into, until tv07 is tapped.
 */
package com.alvarex.sendgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;

/**
 * 支付方式页面
 */
public class PayMethodActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.pay_type_edit)
    EditText pay_type_edit;
    @BindView(R.id.next_bt)
    Button next_bt;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tv03)
    TextView tv03;
    @BindView(R.id.tv04)
    TextView tv04;
    @BindView(R.id.tv05)
    TextView tv05;
    @BindView(R.id.tv06)
    TextView tv06;
    @BindView(R.id.tv07)
    TextView tv07;

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("支付方式");
        next_bt.setOnClickListener(this);
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        tv05.setOnClickListener(this);
        tv06.setOnClickListener(this);
        tv07.setOnClickListener(this);
        // Starting non-focusable means tapping the edit does nothing until the custom option is
        // chosen.
        pay_type_edit.setFocusable(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Any click other than tv07, including back and next, takes focus away from the edit again
        // and hides the keyboard. InputMethodManager may be null, so it is checked first.
        if (view.getId() != R.id.tv07) {
            pay_type_edit.setFocusable(false);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(pay_type_edit.getWindowToken(), 0);
            }
        }
        switch (view.getId()) {
            case R.id.back_bt:
                // Finishes without setResult, so the caller gets the platform default
                // RESULT_CANCELED and no intent data.
                finish();
                break;
            case R.id.next_bt:
                Intent intent = new Intent();
                intent.putExtra("payType", pay_type_edit.getText().toString());
                setResult(3, intent);
                finish();
                break;
            case R.id.tv01:
                pay_type_edit.setText(tv01.getText().toString());
                // Puts the cursor at the end of the copied text; for example, a 4-character option
                // gives selection 4.
                pay_type_edit.setSelection(pay_type_edit.getText().toString().length());
                break;
            case R.id.tv02:
                pay_type_edit.setText(tv02.getText().toString());
                pay_type_edit.setSelection(pay_type_edit.getText().toString().length());
                break;
            case R.id.tv03:
                pay_type_edit.setText(tv03.getText().toString());
                pay_type_edit.setSelection(pay_type_edit.getText().toString().length());
                break;
            case R.id.tv04:
                pay_type_edit.setText(tv04.getText().toString());
                pay_type_edit.setSelection(pay_type_edit.getText().toString().length());
                break;
            case R.id.tv05:
                pay_type_edit.setText(tv05.getText().toString());
                pay_type_edit.setSelection(pay_type_edit.getText().toString().length());
                break;
            case R.id.tv06:
                pay_type_edit.setText(tv06.getText().toString());
                pay_type_edit.setSelection(pay_type_edit.getText().toString().trim().length());
                break;
            case R.id.tv07:
                // Clears any preset text first. It then restores both focus flags and requests
                // focus from touch, so the edit can take focus before showSoftInput is asked to
                // show the keyboard.
                pay_type_edit.setText("");
                pay_type_edit.setFocusable(true);
                pay_type_edit.requestFocus();
                pay_type_edit.setFocusableInTouchMode(true);
                pay_type_edit.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(pay_type_edit, 0);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_pay_method;
    }
}
