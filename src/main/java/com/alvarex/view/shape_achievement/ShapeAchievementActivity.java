/*
 * Shows promotion results as two pages, one per user level, switched either by swiping a ViewPager
 * or by a pair of radio buttons. initView styles the header and maps radio choices to pages.
 * initData builds one ShapeAchievementFragment per level, passing the level code under the key
 * "level", and maps page changes back to the radio buttons so the two controls stay in step. The
 * first button is checked at start.
 */
package com.alvarex.view.shape_achievement;

import android.graphics.Color;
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
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.home.ViewPagerFragmentAdapter;
import com.alvarex.driver.R;
import com.alvarex.enums.LevelEnum;

import java.util.ArrayList;

public class ShapeAchievementActivity extends BaseNoToolBarActivity implements View.OnClickListener {
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.one_user)
    RadioButton one_user;
    @BindView(R.id.two_user)
    RadioButton two_user;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Nothing to set up here, since this screen has no presenter and the fragments load their own
     * data.
     */
    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        ll_top.setBackgroundColor(Color.WHITE);
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("推广业绩");
        Drawable oneUser = getResources().getDrawable(R.drawable.home_btn_radio);
        // The indicator drawable is shrunk to a third of its minimum width and half its minimum
        // height; for example, a 90×30 minimum gives 30×15 bounds. setCompoundDrawables draws a
        // drawable only at bounds that have been set.
        final Rect rect = new Rect(0, 0, oneUser.getMinimumWidth() / 3, oneUser.getMinimumHeight() / 2);
        oneUser.setBounds(rect);
        one_user.setCompoundDrawables(null, null, null, oneUser);
        one_user.setChecked(true);
        // The second button gets its own drawable instance, sized with the same rect.
        Drawable twoUser = getResources().getDrawable(R.drawable.home_btn_radio);
        twoUser.setBounds(rect);
        two_user.setCompoundDrawables(null, null, null, twoUser);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than one_user maps to page 1, and smooth scrolling is off so the
                // page jumps directly.
                if (checkedId == R.id.one_user) {
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });

        super.initView();
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ShapeAchievementFragment oneFragment = new ShapeAchievementFragment();
        Bundle oneUserBundle = new Bundle();
        oneUserBundle.putInt("level", LevelEnum.ONE_USER.getCode());
        oneFragment.setArguments(oneUserBundle);
        fragments.add(oneFragment);
        ShapeAchievementFragment twoFragment = new ShapeAchievementFragment();
        Bundle twoUserBundle = new Bundle();
        twoUserBundle.putInt("level", LevelEnum.TWO_USER.getCode());
        twoFragment.setArguments(twoUserBundle);
        fragments.add(twoFragment);
        // The order of the list fixes the index both listeners rely on: index 0 is the ONE_USER
        // level and index 1 is TWO_USER.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires the radio group listener, which asks for the page
                // already shown, so the exchange ends there.
                if (position == 0) {
                    one_user.setChecked(true);
                } else {
                    two_user.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shape_achievement;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }
}
