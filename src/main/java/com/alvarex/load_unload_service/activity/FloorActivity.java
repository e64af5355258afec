/*
 * Lets the user pick a floor from one of two sets of nine cells, one set for a place with an
 * elevator and one for without, and returns the choice to the calling screen. Every cell, both
 * radio buttons, back and confirm share one onClick, which keeps a separate number and label for
 * each set plus isElevator to say which set is active. oldView remembers the highlighted cell, so
 * that only the newest tap stays highlighted. Confirm returns the active set's pair, while the
 * back button or back key returns an empty name, 0 and -1.
 */
package com.alvarex.load_unload_service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseActivity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;

public class FloorActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.tv09)
    TextView tv09;
    @BindView(R.id.tv01_no)
    TextView tv01_no;
    @BindView(R.id.tv02_no)
    TextView tv02_no;
    @BindView(R.id.tv03_no)
    TextView tv03_no;
    @BindView(R.id.tv04_no)
    TextView tv04_no;
    @BindView(R.id.tv05_no)
    TextView tv05_no;
    @BindView(R.id.tv06_no)
    TextView tv06_no;
    @BindView(R.id.tv07_no)
    TextView tv07_no;
    @BindView(R.id.tv08_no)
    TextView tv08_no;
    @BindView(R.id.tv09_no)
    TextView tv09_no;
    @BindView(R.id.center_bt)
    Button center_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.no_hava_elevator_rb)
    RadioButton no_hava_elevator_rb;
    @BindView(R.id.hava_elevator_rb)
    RadioButton hava_elevator_rb;
    @BindView(R.id.flexbox_no)
    FlexboxLayout flexbox_no;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;

    /**
     * Floor from 1 to 9 chosen in the set under R.id.flexbox; center_bt sends it when isElevator
     * is 1.
     */
    private int floorNum = 1;
    private String floorName;
    /**
     * Label and number for the second set of cells, sent instead of floorName and floorNum when
     * isElevator is 0.
     */
    private String floorName_no;
    private int floorNum_no = 1;
    /**
     * Any value other than 0 makes confirm send floorName and floorNum; the value itself also goes
     * into the result.
     */
    private int isElevator = 1;//是否有电梯，默认有电梯
    /**
     * The cell that currently has the checked style; it is restyled as plain before another cell
     * is highlighted.
     */
    private TextView oldView;



    @Override
    public void initView() {
        // All cells and buttons use the same listener, so onClick tells them apart only by view
        // id.
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        tv05.setOnClickListener(this);
        tv06.setOnClickListener(this);
        tv07.setOnClickListener(this);
        tv08.setOnClickListener(this);
        tv09.setOnClickListener(this);
        tv01_no.setOnClickListener(this);
        tv02_no.setOnClickListener(this);
        tv03_no.setOnClickListener(this);
        tv04_no.setOnClickListener(this);
        tv05_no.setOnClickListener(this);
        tv06_no.setOnClickListener(this);
        tv07_no.setOnClickListener(this);
        tv08_no.setOnClickListener(this);
        tv09_no.setOnClickListener(this);
        back_bt.setOnClickListener(this);
        center_bt.setOnClickListener(this);
        hava_elevator_rb.setOnClickListener(this);
        no_hava_elevator_rb.setOnClickListener(this);
        // Starting with tv01 means the first cell tap clears tv01's style.
        oldView = tv01;

        ll_tv.setText("搬运楼层");
        // Labels are seeded from each set's first cell, so confirming with no tap returns floor
        // 1's text.
        floorName = tv01.getText().toString();
        floorName_no = tv01_no.getText().toString();
        // Setting the check in code does not fire the click listener, so isElevator keeps its
        // default of 1 here.
        hava_elevator_rb.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // RadioButton is a subclass of Button, so the radio buttons and center_bt skip this; only
        // a cell whose grandparent is a FlexboxLayout clears the previous highlight.
        if ((!(v instanceof Button)) && (View) v.getParent().getParent() instanceof FlexboxLayout) {
            setTextStyle(false,oldView);

        }
        // Each cell case takes its floor number from the case and its label from the cell's own
        // text, then highlights it.
        switch (v.getId()) {
            case R.id.tv01://1楼
                floorNum = 1;
                floorName = tv01.getText().toString();
                setTextStyle(true,tv01);
                break;
            case R.id.tv02:
                floorNum = 2;
                floorName = tv02.getText().toString();
                setTextStyle(true,tv02);
                break;
            case R.id.tv03:
                floorName = tv03.getText().toString();
                floorNum = 3;
                setTextStyle(true,tv03);
                break;
            case R.id.tv04:
                floorNum = 4;
                floorName = tv04.getText().toString();
                setTextStyle(true,tv04);
                break;
            case R.id.tv05:
                floorNum = 5;
                floorName = tv05.getText().toString();
                setTextStyle(true,tv05);
                break;
            case R.id.tv06:
                floorNum = 6;
                floorName = tv06.getText().toString();
                setTextStyle(true,tv06);
                break;
            case R.id.tv07:
                floorNum = 7;
                floorName = tv07.getText().toString();
                setTextStyle(true,tv07);
                break;
            case R.id.tv08:
                floorNum = 8;
                floorName = tv08.getText().toString();
                setTextStyle(true,tv08);
                break;
            case R.id.tv09:
                floorNum = 9;
                floorName = tv09.getText().toString();
                setTextStyle(true,tv09);
                break;
            case R.id.tv01_no://1楼
                floorNum_no = 1;
                floorName_no = tv01_no.getText().toString();
                setTextStyle(true,tv01_no);
                break;
            case R.id.tv02_no:
                floorNum_no = 2;
                floorName_no = tv02_no.getText().toString();
                setTextStyle(true,tv02_no);
                break;
            case R.id.tv03_no:
                floorNum_no = 3;
                floorName_no = tv03_no.getText().toString();
                setTextStyle(true,tv03_no);
                break;
            case R.id.tv04_no:
                floorNum_no = 4;
                floorName_no = tv04_no.getText().toString();
                setTextStyle(true,tv04_no);
                break;
            case R.id.tv05_no:
                floorNum_no = 5;
                floorName_no = tv05_no.getText().toString();
                setTextStyle(true,tv05_no);
                break;
            case R.id.tv06_no:
                floorNum_no = 6;
                floorName_no = tv06_no.getText().toString();
                setTextStyle(true,tv06_no);
                break;
            case R.id.tv07_no:
                floorNum_no = 7;
                floorName_no = tv07_no.getText().toString();
                setTextStyle(true,tv07_no);
                break;
            case R.id.tv08_no:
                floorNum_no = 8;
                floorName_no = tv08_no.getText().toString();
                setTextStyle(true,tv08_no);
                break;
            case R.id.tv09_no:
                floorNum_no = 9;
                floorName_no = tv09_no.getText().toString();
                setTextStyle(true,tv09_no);
                break;
            // Cancel is marked only by its values (empty name, floor 0, isElevator -1); the result
            // code is still 1.
            case R.id.back_bt:
                setResultData("", 0, -1);
                finish();
                break;
            case R.id.center_bt:
                // Example: after tapping tv03_no, isElevator is 0, so the result is tv03_no's
                // text, 3 and 0.
                if(isElevator == 0){
                    setResultData(floorName_no, floorNum_no, isElevator);
                }else{
                    setResultData(floorName, floorNum,isElevator);
                }

                finish();
                break;
            // Switching sets resets that set to its first floor and moves the highlight there;
            // tv01_no is styled before oldView is cleared.
            case R.id.no_hava_elevator_rb://isElevator  0:无 1:有
                isElevator = 0;
                // The other radio button is unchecked by hand so that only one shows as checked.
                hava_elevator_rb.setChecked(false);
                floorNum_no = 1;
                floorName_no = tv01_no.getText().toString();
                setTextStyle(true,tv01_no);
                setTextStyle(false,oldView);
                oldView = tv01_no;
                break;
            case R.id.hava_elevator_rb:
                isElevator = 1;
                no_hava_elevator_rb.setChecked(false);
                floorNum = 1;
                floorName = tv01.getText().toString();
                setTextStyle(true,tv01);
                setTextStyle(false,oldView);
                oldView = tv01;
                break;
        }

        // Runs after the switch, so the cell case has already stored the floor. parent is the
        // cell's grandparent: R.id.flexbox means the elevator set (isElevator 1), anything else
        // the other set (0). Example: tapping tv05_no checks no_hava_elevator_rb.
        if ((!(v instanceof Button)) && v instanceof TextView) {
            View parent = (View) v.getParent().getParent();
            if(parent instanceof FlexboxLayout){
                oldView = (TextView) v;
            }
            if(parent.getId() == R.id.flexbox){
                hava_elevator_rb.setChecked(true);
                no_hava_elevator_rb.setChecked(false);
                isElevator = 1;
            }else{
                no_hava_elevator_rb.setChecked(true);
                hava_elevator_rb.setChecked(false);
                isElevator = 0;
            }

        }



    }

    /**
     * Gives every child of the group the plain style; each child is cast to TextView, so any other
     * child type throws ClassCastException.
     */
    private void clearView(ViewGroup param) {
        for (int i = 0; i < param.getChildCount(); i++) {
            TextView view = (TextView) param.getChildAt(i);
            view.setTextColor(Color.BLACK);
            view.setBackgroundResource(R.drawable.vehicle_rect_radius);
        }
    }

    /**
     * When isClear is true, the view gets the checked background and a yellow color from the
     * navigation library's resources. When it is false, it gets black text and the plain
     * background. A null view, such as an unset oldView, is ignored.
     */
    private void setTextStyle(boolean isClear,TextView view){
        if(view != null){
            if(isClear){
                view.setBackgroundResource(R.drawable.vehicle_check_radius);
                view.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));

            }else{
                view.setTextColor(Color.BLACK);
                view.setBackgroundResource(R.drawable.vehicle_rect_radius);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same cancel result as back_bt before the default key handling
        // runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResultData("", 0, -1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Packs the three extras under fixed keys with result code 1, whether the user confirms or
     * cancels.
     */
    private void setResultData(String floorName, int floorNum, int isElevator) {
        Intent intent = new Intent();
        intent.putExtra("floorNum", floorNum);
        intent.putExtra("floorName", floorName);
        intent.putExtra("isElevator",isElevator);
        setResult(1, intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_floor;
    }

    /**
     * Nothing to load; all starting state is set in initView.
     */
    @Override
    public void initData() {

    }
}
