/*
 * Builds a remarks text from preset phrases or free typing and returns it to the caller. Each
 * preset chip, tv01 to tv08, appends its text and a "、" separator to remarks_edit. next_bt returns
 * the edit's content as the "remarks" extra with result code 5, and back closes without a result.
 */
package com.alvarex.sendgoods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;

/**
 * 备注界面
 */
public class RemarksActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.remarks_edit)
    EditText remarks_edit;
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
    @BindView(R.id.tv08)
    TextView tv08;



    @Override
    public int getLayout() {
        // Layout resource for this screen. It must contain every id bound by the fields above, or
        // binding fails.
        return R.layout.activity_remarks;
    }

    /**
     * Every chip shares this activity as its listener, so all click handling lives in onClick.
     */
    @Override
    public void initView() {
        back_bt.setOnClickListener(this);
        ll_tv.setText("备注");
        next_bt.setOnClickListener(this);
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        tv05.setOnClickListener(this);
        tv06.setOnClickListener(this);
        tv07.setOnClickListener(this);
        tv08.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the listed ids do anything; any other view falls to default.
        switch (view.getId()) {
            case R.id.back_bt:
                // No setResult here, so the caller receives RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.next_bt:
                Intent intent = new Intent();
                // The text goes back untrimmed, including the trailing separator left by the last
                // chip.
                intent.putExtra("remarks", remarks_edit.getText().toString());
                setResult(5, intent);
                finish();
                break;
            case R.id.tv01:
                // The current text is trimmed, then the chip text and the separator are added. For
                // example, "A、" plus chip "B" gives "A、B、", and tapping the same chip twice adds
                // its phrase twice.
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv01.getText().toString()+"、");
                // Moves the cursor to the end so further typing continues after the new phrase;
                // with "A、B、" the selection is 4.
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv02:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv02.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv03:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv03.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv04:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv04.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv05:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv05.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv06:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv06.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv07:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv07.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv08:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv08.getText().toString()+"、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            default:
                break;
        }
    }
}
