/*
 * Shows the balance history as three pages (all, income, expense), each a BalanceFragment that is
 * given its TYPES entry as the "type" argument, with a radio-group tab bar kept in step with the
 * ViewPager. initView styles the header and turns tab checks into page changes. initData builds
 * the pages and turns page selections back into tab checks. Because the two listeners mirror each
 * other, index 0, 1 and 2 must mean the same page in TYPES, in the tab switch and in the page
 * switch.
 */
package com.alvarex.view.balance_detail;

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

import com.alvarex.driver.R;
import com.alvarex.home.ViewPagerFragmentAdapter;

import java.util.ArrayList;

/**
 * 余额明细：全部、收入、支出三页，每页一个 BalanceFragment，tab 与页面联动。
 */
public class BalanceActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    /**
     * 账单类型（assetGetList 的 type）：0 全部，2 收入，1 支出
     */
    private static final String[] TYPES = {"0", "2", "1"};

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.all_rb)
    RadioButton all_rb;
    @BindView(R.id.income_rb)
    RadioButton income_rb;
    @BindView(R.id.expend_rb)
    RadioButton expend_rb;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void setBase() {

    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("余额明细");
        RadioButton[] buttons = {all_rb, income_rb, expend_rb};
        for (RadioButton button : buttons) {
            // Each tab gets its own indicator drawable, sized like the other tab screens.
            Drawable drawable = getResources().getDrawable(R.drawable.home_btn_radio);
            // The bounds are a third of the drawable's minimum width and half its minimum height,
            // so a 90×12 image draws at 30×6. setCompoundDrawables uses the bounds already set,
            // unlike the WithIntrinsicBounds variant, so this setBounds call is what sizes the
            // indicator.
            drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth() / 3, drawable.getMinimumHeight() / 2));
            button.setCompoundDrawables(null, null, null, drawable);
        }
        // The first tab is checked before the change listener is attached, so this does not call
        // setCurrentItem; the pager starts on page 0 by itself.
        all_rb.setChecked(true);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.all_rb) {
                    // Passing false jumps without the smooth-scroll animation. The pager then
                    // reports the page through onPageSelected, which checks the button that is
                    // already checked. That fires no further change, so the two listeners do not
                    // bounce off each other.
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.income_rb) {
                    viewPager.setCurrentItem(1, false);
                } else if (checkedId == R.id.expend_rb) {
                    viewPager.setCurrentItem(2, false);
                }
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page order matches the tabs: all, income, expense.
        for (String type : TYPES) {
            BalanceFragment fragment = new BalanceFragment();
            Bundle bundle = new Bundle();
            // The key "type" must match the one BalanceFragment reads in initView.
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 checks the expense tab; with three pages that can
                // only be 2.
                if (position == 0) {
                    all_rb.setChecked(true);
                } else if (position == 1) {
                    income_rb.setChecked(true);
                } else {
                    expend_rb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
