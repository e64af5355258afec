/*
 * Collects a free-text remark, offering phrase chips that append to it when tapped, and returns
 * the text to the caller with result code 5. initView connects the back button, the next button
 * and eight chip views to onClick. initData then picks which chips show, and what they say, from
 * the intent's type. Each chip tap rewrites the edit box with the chip text appended, so the
 * remark is built up in the box itself and only read when next is pressed.
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form;

import android.content.Intent;
import android.tool.PopKeyboardUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.driver.R;

public class ZeroLoadRemarksActivity extends BaseNoToolBarActivity implements View.OnClickListener {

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

    @BindView(R.id.remarks_edit)
    EditText remarks_edit;

    @BindView(R.id.next_bt)
    Button next_bt;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @Override
    public void setBase() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_zero_load_remarks;
    }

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

        super.initView();
    }

    @Override
    public void initData() {
        PopKeyboardUtil.waitPop(remarks_edit);

        // The type defaults to 1, so a caller that passes none gets four chips: 货到付款, 回单付, 月结 and
        // 可长期合作. tv05 to tv08 stay hidden for every type.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tv01.setText("货到付款");
            tv02.setText("回单付");
            tv03.setText("月结");
            tv04.setText("可长期合作");

            tv05.setVisibility(View.GONE);
            tv06.setVisibility(View.GONE);
            tv07.setVisibility(View.GONE);
            tv08.setVisibility(View.GONE);

        } else {
            // Any other type shows only tv01 and tv02, with the two phrases below, and hides the
            // rest.
            tv01.setText("价格优惠");
            tv02.setText("急货优先");

            tv03.setVisibility(View.GONE);
            tv04.setVisibility(View.GONE);
            tv05.setVisibility(View.GONE);
            tv06.setVisibility(View.GONE);
            tv07.setVisibility(View.GONE);
            tv08.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Back closes without setResult, so the caller receives no remark.
            case R.id.back_bt:
                finish();
                break;

            case R.id.next_bt:
                Intent intent = new Intent();
                // The box's text is returned as it stands, including a trailing 、 if the last
                // action was a chip tap. An empty box returns an empty string.
                intent.putExtra("remarks", remarks_edit.getText().toString());
                // The caller must check for code 5 to read the remark.
                setResult(5, intent);
                finish();

                break;


            case R.id.tv01:
                // Trimming drops only leading and trailing spaces before appending. For example,
                // 月结、 plus a tap on 回单付 becomes 月结、回单付、. Tapping the same chip twice appends it
                // twice.
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv01.getText().toString() + "、");
                // setText moves the cursor, so it is put back at the end for further typing.
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;

            case R.id.tv02:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv02.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;

            case R.id.tv03:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv03.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;

            case R.id.tv04:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv04.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;

            case R.id.tv05:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv05.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;

            case R.id.tv06:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv06.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;

            case R.id.tv07:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv07.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
            case R.id.tv08:
                remarks_edit.setText(remarks_edit.getText().toString().trim() + tv08.getText().toString() + "、");
                remarks_edit.setSelection(remarks_edit.getText().toString().length());
                break;
        }
    }
}
