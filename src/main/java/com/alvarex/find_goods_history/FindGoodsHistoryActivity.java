/*
 * Shows three pages of find-goods history in a ViewPager, using a three-button RadioGroup as its
 * tab bar and keeping the two in step. initView styles the buttons with a bottom indicator
 * drawable and wires the back button. initData builds the three FindGoodsHistoryFragment pages,
 * which differ only by their "type" argument of 1, 2 or 3, and opens the page named by the "index"
 * extra. Checking a button moves the pager, with animation. Swiping a page checks the matching
 * button, which fires onCheckedChanged again and re-selects the page already showing.
 */
package com.alvarex.find_goods_history;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.home.ViewPagerFragmentAdapter;

import java.util.ArrayList;

public class FindGoodsHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.find_goods_viewPager)
    ViewPager find_goods_viewPager;
    @BindView(R.id.find_goods_group)
    RadioGroup find_goods_group;
    @BindView(R.id.find_goods_rb01)
    RadioButton find_goods_rb01;
    @BindView(R.id.find_goods_rb02)
    RadioButton find_goods_rb02;
    @BindView(R.id.find_goods_rb03)
    RadioButton find_goods_rb03;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @Override
    public void initView() {
        ll_tv.setText("找货历史");
        Drawable drawable = getResources().getDrawable(R.drawable.home_btn_radio);
        // The indicator is sized to a third of the drawable's minimum width and half its height.
        // Example: a 90x20 drawable becomes a 30x10 bar. All three buttons share this size.
        Rect rect = new Rect(0,0,drawable.getMinimumWidth()/3,drawable.getMinimumHeight()/2);
        drawable.setBounds(rect);
        // setCompoundDrawables uses the explicit bounds set above rather than intrinsic ones,
        // placing the bar below the label.
        find_goods_rb01.setCompoundDrawables(null,null,null,drawable);

        // Each button gets its own Drawable instance so bounds set on one do not move another.
        Drawable drawable1 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable1.setBounds(rect);
        find_goods_rb02.setCompoundDrawables(null,null,null,drawable1);

        Drawable drawable2 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable2.setBounds(rect);
        find_goods_rb03.setCompoundDrawables(null,null,null,drawable2);

        find_goods_group.setOnCheckedChangeListener(this);
        // The listener is attached before this check, so the initial selection also drives the
        // pager to page 0.
        find_goods_rb01.setChecked(true);
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        Bundle bundle1 = new Bundle();
        FindGoodsHistoryFragment fragment1 = new FindGoodsHistoryFragment();
        fragment1.setArguments(bundle1);
        // "type" is the only thing that distinguishes the three otherwise identical fragments.
        bundle1.putInt("type", 1);

        Bundle bundle2 = new Bundle();
        FindGoodsHistoryFragment fragment2 = new FindGoodsHistoryFragment();
        bundle2.putInt("type", 2);
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        FindGoodsHistoryFragment fragment3 = new FindGoodsHistoryFragment();
        fragment3.setArguments(bundle3);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        find_goods_viewPager.setAdapter(adapter);
        find_goods_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are mapped one to one onto the three buttons; anything above 2 is
                // ignored.
                if (position == 0) {
                    find_goods_rb01.setChecked(true);
                } else if (position == 1) {
                    find_goods_rb02.setChecked(true);
                } else if (position == 2) {
                    find_goods_rb03.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // "index" defaults to the first page. ViewPager clamps out-of-range values, and false
        // skips the scroll animation.
        int index = getIntent().getIntExtra("index",0);
        find_goods_viewPager.setCurrentItem(index,false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three buttons are ignored.
        switch (checkedId) {
            case R.id.find_goods_rb01:
                find_goods_viewPager.setCurrentItem(0);
                break;
            case R.id.find_goods_rb02:
                find_goods_viewPager.setCurrentItem(1);
                break;
            case R.id.find_goods_rb03:
                find_goods_viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public int getLayout() {
        // Layout resource for BaseActivity; it must contain every id bound below.
        return R.layout.activity_find_goods_history;
    }

}
