/*
 * Hosts three FindGoodsHistoryFragment tabs, given type 1, 2 and 3, in a ViewPager under a row of
 * three radio buttons. The radio group and the pager drive each other. Checking a button moves the
 * pager to the matching page through onCheckedChanged, and swiping to a page checks the matching
 * button in the page listener. initView sets the title, the drawable shown below each button, the
 * child fragments and both listeners.
 */
package com.alvarex.find_goods_history;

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
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.home.ViewPagerFragmentAdapter;

import java.util.ArrayList;

public class FindGoodsHistoryParentFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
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
        Drawable drawable01 = this.getResources().getDrawable(R.drawable.home_btn_radio);
        // All three buttons share one bounds rectangle: a third of the drawable's minimum width by
        // half its minimum height. For example, a 90 by 20 minimum gives 30 by 10.
        Rect rect = new Rect(0,0,drawable01.getMinimumWidth()/3,drawable01.getMinimumHeight()/2);
        drawable01.setBounds(rect);
        // Only the bottom slot gets the drawable, and setCompoundDrawables draws it at the bounds
        // set just above rather than at its own size.
        find_goods_rb01.setCompoundDrawables(null,null,null,drawable01);
        Drawable drawable02 = this.getResources().getDrawable(R.drawable.home_btn_radio);
        drawable02.setBounds(rect);
        find_goods_rb02.setCompoundDrawables(null,null,null,drawable02);
        Drawable drawable03 = this.getResources().getDrawable(R.drawable.home_btn_radio);
        drawable03.setBounds(rect);
        find_goods_rb03.setCompoundDrawables(null,null,null,drawable03);
        find_goods_group.setOnCheckedChangeListener(this);
        // The listener is registered first, so checking the first button here also runs
        // onCheckedChanged.
        find_goods_rb01.setChecked(true);
        back_bt.setVisibility(View.GONE);
        // List order is page order: indexes 0, 1 and 2 hold the fragments with type 1, 2 and 3.
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle01 = new Bundle();
        FindGoodsHistoryFragment fragment01 = new FindGoodsHistoryFragment();
        fragment01.setArguments(bundle01);
        bundle01.putInt("type",1);

        Bundle bundle02 = new Bundle();
        FindGoodsHistoryFragment fragment02 = new FindGoodsHistoryFragment();
        bundle02.putInt("type",2);
        fragment02.setArguments(bundle02);

        Bundle bundle03 = new Bundle();
        bundle03.putInt("type",3);
        FindGoodsHistoryFragment fragment03 = new FindGoodsHistoryFragment();
        fragment03.setArguments(bundle03);

        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(),fragments);
        find_goods_viewPager.setAdapter(fragmentAdapter);
        find_goods_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions 0 to 2 map to buttons 01 to 03; any other position changes
                // nothing.
                if (position == 0){
                    find_goods_rb01.setChecked(true);
                }else if (position == 1){
                    find_goods_rb02.setChecked(true);
                }else if (position == 2){
                    find_goods_rb03.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onVisible() {

    }
    @Override
    public void setBase() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids map to pages 0 to 2; any other id leaves the pager where it is.
        switch (checkedId){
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
        return R.layout.activity_find_goods_history;
    }
}
