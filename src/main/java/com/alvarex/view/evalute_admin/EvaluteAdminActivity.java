/*
 * Hosts a two-page screen for received and sent evaluations and keeps a radio group and a view
 * pager in step. initView sets the title, wires the back button and the radio group, and gives
 * both radio buttons an underline drawable. initData checks the first button and fills the pager
 * with the received page at index 0 and the sent page at index 1. Checking a button moves the
 * pager, and swiping checks the matching button, so the indices in onCheckedChanged and
 * onPageSelected must follow the order of the fragment list.
 */
package com.alvarex.view.evalute_admin;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.home.ViewPagerFragmentAdapter;

import java.util.ArrayList;

public class EvaluteAdminActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.received_rb)
    RadioButton received_rb;
    @BindView(R.id.send_rb)
    RadioButton send_rb;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        ll_tv.setText("我的评价");
        back_bt.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(this);

        Drawable drawable = getResources().getDrawable(R.drawable.home_btn_radio);
        // Bounds are twice the drawable's minimum width and half its minimum height; a 20x8
        // minimum, for example, gives a 40x4 underline. setCompoundDrawables uses the bounds it is
        // given, so they must be set before the drawable is attached.
        Rect rect = new Rect(0, 0, drawable.getMinimumWidth()*2, drawable.getMinimumHeight()/2);
        drawable.setBounds(rect);        //设置下划线图片和宽高
        received_rb.setCompoundDrawables(null,null,null,drawable);    //设置下划线

        // A second drawable is loaded so each button gets its own instance, but it reuses the same
        // Rect for its bounds.
        Drawable drawable2 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable2.setBounds(rect);
        send_rb.setCompoundDrawables(null,null,null,drawable2);
    }

    @Override
    public void initData() {

        // This fires onCheckedChanged before the pager has an adapter, so its setCurrentItem(0)
        // asks for the page the pager starts on anyway.
        received_rb.setChecked(true);

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new EvaluteReceivedFragment());
        list.add(new EvaluteSendFragment());


        view_pager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(),list));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The checked button then fires onCheckedChanged, which asks for the page already
                // showing, so the two listeners settle rather than bounce.
                if(position==0){
                    received_rb.setChecked(true);
                }else if(position==1){
                    send_rb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_evalute_admin;
    }

    @Override
    public void onClick(View v) {

        // Only back_bt is registered with this listener, so finishing is the only action.
        switch (v.getId()){
            case R.id.back_bt:
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        switch (checkedId){

            case R.id.received_rb:
                view_pager.setCurrentItem(0);
                break;

            case R.id.send_rb:
                view_pager.setCurrentItem(1);
                break;

        }

    }
}
