/*
 * Wraps a full-screen Dialog that holds a PayPsdInputView for a payment password. The constructor
 * builds the dialog and wires its views. Only the input view's inputFinished event is passed on to
 * the IPwdDialogCall; the difference and equality events are ignored. The back view dismisses the
 * dialog. The forget button opens FindPayPwdActivity and then dismisses. Callers construct it once
 * and can call show() and dismiss() repeatedly on the same Dialog instance.
 */
package com.alvarex.public_function.pwd_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.tool.PopKeyboardUtil;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PayPsdInputView;
import android.widget.TextView;

import com.alvarex.driver.R;
import com.alvarex.view.pay_pwd.FindPayPwdActivity;

public class PwdDialog implements View.OnClickListener {
    private Dialog dialog;
    private PayPsdInputView input_view;
    private View back;
    private IPwdDialogCall pwdDialogCall;
    private TextView forget_bt;
    private Context context;

    public PwdDialog(Context context, IPwdDialogCall pwdDialogCall) {
        this.context = context;
        this.pwdDialogCall = pwdDialogCall;
        // dialog is always null at this point in the constructor, so the views are built and wired
        // once per PwdDialog.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.role_dialog);
            dialog.setContentView(R.layout.pwd_dialog);
            dialog.setCancelable(true);
            input_view = (PayPsdInputView) dialog.findViewById(R.id.input_view);
            back = dialog.findViewById(R.id.back);
            back.setOnClickListener(this);
            forget_bt = (TextView) dialog.findViewById(R.id.forget_bt);
            forget_bt.setOnClickListener(this);
            input_view.setComparePassword(new PayPsdInputView.onPasswordListener() {
                @Override
                public void onDifference(String oldPsd, String newPsd) {

                }

                @Override
                public void onEqual(String psd) {

                }

                @Override
                public void inputFinished(String inputPsd) {
                    // A null callback is allowed, and in that case the finished password is
                    // dropped.
                    if (pwdDialogCall != null) {
                        pwdDialogCall.inputFinished(inputPsd);
                    }
                }
            });
        }
    }

    public void show() {
        dialog.show();
        // The window attributes are changed after show(). They center the dialog, stretch it to
        // the full screen with a translucent status bar, and remove decor padding.
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(lp);
        PopKeyboardUtil.waitPop(input_view);


    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            dismiss();
        } else if (v.getId() == R.id.forget_bt) {
            // The forget path starts FindPayPwdActivity and closes the dialog without ever calling
            // the password callback.
            Intent intent = new Intent(context, FindPayPwdActivity.class);
            context.startActivity(intent);
            dismiss();
        }
    }
}
