/*
 * Shows a full-screen tip dialog for one order. Tapping a preset amount (10, 20, 50 or 100), or
 * typing an amount and pressing send, asks the presenter to prepay that sum and then closes the
 * dialog. Every click goes through onClick, which stores the chosen amount in the money field
 * before the shared prepay call. The presenter is built once per dialog, and each way of closing
 * the dialog calls setCanPay(true) on it.
 */
package com.alvarex.my_load.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import com.alvarex.driver.R;
import com.alvarex.my_load.presenter.AddGratuityPresenter;

public class AddGratuityDialog implements View.OnClickListener {

    private BaseActivity context;
    private Dialog dialog;

    private Button close_bt;
    private TextView money_tv10;
    private TextView money_tv20;
    private TextView money_tv50;
    private TextView money_tv100;
    private EditText money_edit;
    private Button send_bt;
    private String orderNo;

    private AddGratuityPresenter presenter;

    /**
     * Amount passed to prepay. It is set by the last preset tap or parsed from the text field, and
     * it is not reset between shows.
     */
    private double money;

    public AddGratuityDialog(BaseActivity context, String orderNo) {
        this.context = context;
        dialog = new Dialog(context, R.style.role_dialog);
        dialog.setContentView(R.layout.add_gratuity_dialog);
        dialog.setCancelable(true);

        close_bt = dialog.findViewById(R.id.close_bt);
        close_bt.setOnClickListener(this);

        money_tv10 = dialog.findViewById(R.id.money_tv10);
        money_tv10.setOnClickListener(this);
        money_tv20 = dialog.findViewById(R.id.money_tv20);
        money_tv20.setOnClickListener(this);
        money_tv50 = dialog.findViewById(R.id.money_tv50);
        money_tv50.setOnClickListener(this);
        money_tv100 = dialog.findViewById(R.id.money_tv100);
        money_tv100.setOnClickListener(this);
        money_edit = dialog.findViewById(R.id.money_edit);
        send_bt = dialog.findViewById(R.id.send_bt);
        send_bt.setOnClickListener(this);

        // Cancelling with the back key or by tapping outside does not go through dismiss(), so
        // this listener restores the presenter's pay flag on that path as well.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (presenter != null) {
                    presenter.setCanPay(true);
                }
            }
        });


        presenter = new AddGratuityPresenter(context);

        this.orderNo = orderNo;
    }

    public void show() {
        // Clears text left from an earlier show so that send reads only new input.
        money_edit.setText("");
        dialog.show();

        // The window attributes are edited after show() and written back with setAttributes, so
        // the dialog fills the screen with no decor padding.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
        if (presenter != null) {
            presenter.setCanPay(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close only dismisses the dialog; it is the one case left out of the prepay call
            // below the switch.
            case R.id.close_bt:
                dismiss();
                break;
            // Preset taps fall through to the prepay call after the switch, so one tap sends the
            // amount at once; tapping the 50 view sends 50.
            case R.id.money_tv10:
                money = 10;
                break;
            case R.id.money_tv20:
                money = 20;
                break;
            case R.id.money_tv50:
                money = 50;
                break;
            case R.id.money_tv100:
                money = 100;
                break;
            case R.id.send_bt:
                String moneyStr = money_edit.getText().toString();
                // Empty input returns before prepay and dismiss, so the dialog stays open.
                if (moneyStr.isEmpty()) {
                    context.onErrToast("请填写小费金额");
                    return;
                }
                // Text that does not parse as a number stops here with the same toast and leaves
                // the dialog open.
                try {
                    money = Double.parseDouble(moneyStr);
                } catch (NumberFormatException e) {
                    context.onErrToast("请填写小费金额");
                    return;
                }
                break;
        }
        // For a typed entry such as "12.5", money becomes 12.5 and is sent with the fixed second
        // argument 1 and the order number given at construction.
        if (v.getId() != R.id.close_bt) {
            presenter.prepay(money, 1, orderNo);
        }
        dismiss();
    }
}
