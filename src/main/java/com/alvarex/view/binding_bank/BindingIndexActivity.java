/*
 * Entry screen for adding a bank card. It takes a card number and bank name, checks that neither
 * is empty, and opens BindingFromActivity with both as extras. The two delete views clear their
 * fields. When the next screen returns result code 1, this screen finishes too, so a completed
 * binding closes the whole flow.
 */
package com.alvarex.view.binding_bank;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.tool.BandCardEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;

public class BindingIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bank_num_edit)
    BandCardEditText bank_num_edit;
    @BindView(R.id.bank_name_edit)
    EditText bank_name_edit;
    @BindView(R.id.delete_num)
    View delete_num;
    @BindView(R.id.delete_name)
    View delete_name;
    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.next_bt)
    Button next_bt;

    /**
     * Left empty: no presenter is used on this screen.
     */
    @Override
    public void setBase() {
    }

    @Override
    public void initView() {
        ll_tv.setText("添加银行卡");
        back_bt.setOnClickListener(this);


        next_bt.setOnClickListener(this);

        delete_num.setOnClickListener(this);

        delete_name.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_binding_index;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_bt:
                finish();
                break;
            case R.id.next_bt:
                // The card number is trimmed, but the bank name below is not, so a name of only
                // spaces passes the empty check.
                String bankNum = bank_num_edit.getText().toString().trim();
                if (bankNum.isEmpty()) {
                    onErrToast("请输入正确的银行卡号");
                    return;
                }
                String bankName = bank_name_edit.getText().toString();
                if (bankName.isEmpty()) {
                    onErrToast("请输入正确的银行卡名");
                    return;
                }
                Intent intent = new Intent(this, BindingFromActivity.class);
                intent.putExtra("bankName",bankName);
                intent.putExtra("bankNum",bankNum);
                // Request code 1 is sent, but onActivityResult does not check it and reacts only
                // to the result code.
                startActivityForResult(intent,1);

                break;
            case R.id.delete_num:
                // Each delete view clears only its own field.
                bank_num_edit.setText("");
                break;
            case R.id.delete_name:
                bank_name_edit.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BindingFromActivity sets result 1 after a successful bind. Other results, such as
        // backing out, leave this screen open for another attempt.
        if (resultCode == 1) {
            finish();
        }
    }
}
