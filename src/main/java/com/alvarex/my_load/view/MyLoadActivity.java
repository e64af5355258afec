/*
 * Tabbed screen listing loading orders in five states, with five radio buttons kept in step with a
 * five-page ViewPager. Each page is a MyLoadFragment given a "type" argument from
 * LoadGoodsStatusEnum, in the order PAID, READY_LOAD, LOADING, COMPLETE, CANCEL, so button n, page
 * index n-1 and the status all match. Checking a button moves the pager, and selecting a page
 * checks its button. This does not loop, because re-checking a checked button or setting the page
 * already shown fires no further callback. The start page comes from the "index" intent extra.
 */
package com.alvarex.my_load.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.alvarex.my_load.presenter.LoadGoodsStatusEnum;

import java.util.ArrayList;

public class MyLoadActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.my_load_rb01)
    RadioButton my_load_rb01;
    @BindView(R.id.my_load_rb02)
    RadioButton my_load_rb02;
    @BindView(R.id.my_load_rb03)
    RadioButton my_load_rb03;
    @BindView(R.id.my_load_rb04)
    RadioButton my_load_rb04;
    @BindView(R.id.my_load_rb05)
    RadioButton my_load_rb05;

    @BindView(R.id.my_load_group)
    RadioGroup my_load_group;

    @BindView(R.id.my_load_viewPager)
    ViewPager my_load_viewPager;

    /**
     * Left empty, which overrides whatever the base class does in this step.
     */
    @Override
    public void setBase() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_load;
    }

    @Override
    public void initView() {
        back_bt.setOnClickListener(this);

        ll_tv.setText("我的装卸");

        Drawable drawable = getResources().getDrawable(R.drawable.home_btn_radio);
        // The indicator is sized at one third of the drawable's minimum width and half its minimum
        // height. A 90 by 40 minimum gives a 30 by 20 marker below each button.
        Rect r = new Rect(0, 0, drawable.getMinimumWidth()/3, drawable.getMinimumHeight()/2);
        drawable.setBounds(r);
        my_load_rb01.setCompoundDrawables(null, null, null, drawable);

        // Each button gets its own drawable instance because a Drawable holds a single set of
        // bounds and state; only the Rect is shared for the size.
        Drawable drawable1 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable1.setBounds(r);
        my_load_rb02.setCompoundDrawables(null, null, null, drawable1);

        Drawable drawable2 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable2.setBounds(r);
        my_load_rb03.setCompoundDrawables(null, null, null, drawable2);

        Drawable drawable3 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable3.setBounds(r);
        my_load_rb04.setCompoundDrawables(null, null, null, drawable3);

        Drawable drawable4 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable4.setBounds(r);
        my_load_rb05.setCompoundDrawables(null, null, null, drawable4);

        my_load_group.setOnCheckedChangeListener(this);

        // Checking the first button triggers onCheckedChanged, which moves the pager to page 0.
        my_load_rb01.setChecked(true);

        // This listener replaces the activity itself as back_bt's click listener, so back clicks
        // arrive here; both handlers only finish the screen.
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        ArrayList<Fragment> list = new ArrayList<>();

        // Each fragment reads the "type" key to know which status to list.
        Bundle bundle = new Bundle();
        bundle.putInt("type", LoadGoodsStatusEnum.PAID.getCode());

        MyLoadFragment fragment1 = new MyLoadFragment();
        fragment1.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        MyLoadFragment fragment2 = new MyLoadFragment();
        bundle1.putInt("type", LoadGoodsStatusEnum.READY_LOAD.getCode());
        fragment2.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", LoadGoodsStatusEnum.LOADING.getCode());

        MyLoadFragment fragment3 = new MyLoadFragment();
        fragment3.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", LoadGoodsStatusEnum.COMPLETE.getCode());

        MyLoadFragment fragment4 = new MyLoadFragment();
        fragment4.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", LoadGoodsStatusEnum.CANCEL.getCode());
        MyLoadFragment fragment5 = new MyLoadFragment();
        fragment5.setArguments(bundle4);

        // Insertion order sets each page's index, which must match the button order used in
        // onPageSelected and onCheckedChanged.
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        list.add(fragment4);
        list.add(fragment5);

        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), list);

        my_load_viewPager.setAdapter(fragmentAdapter);

        my_load_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies the page the user swiped to onto the radio group; swiping to page 3
                // checks my_load_rb04.
                if (position == 0) {
                    my_load_rb01.setChecked(true);
                } else if (position == 1) {
                    my_load_rb02.setChecked(true);
                } else if (position == 2) {
                    my_load_rb03.setChecked(true);
                } else if (position == 3) {
                    my_load_rb04.setChecked(true);
                } else if (position == 4) {
                    my_load_rb05.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Defaults to page 0 when there is no "index" extra. ViewPager clamps values outside 0 to
        // 4, and the jump is made without animation.
        int index = getIntent().getIntExtra("index",0);
        my_load_viewPager.setCurrentItem(index,false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button to its page index with a smooth scroll; for example, my_load_rb05 goes
        // to page 4.
        switch (checkedId) {
            case R.id.my_load_rb01:
                my_load_viewPager.setCurrentItem(0);
                break;
            case R.id.my_load_rb02:
                my_load_viewPager.setCurrentItem(1);
                break;
            case R.id.my_load_rb03:
                my_load_viewPager.setCurrentItem(2);
                break;
            case R.id.my_load_rb04:
                my_load_viewPager.setCurrentItem(3);
                break;
            case R.id.my_load_rb05:
                my_load_viewPager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }



    /**
     * Lets other code jump straight to a tab by page index without animation. The matching radio
     * button follows through onPageSelected.
     */
    public void setPageIndex(int index) {
        my_load_viewPager.setCurrentItem(index, false);
    }
}
