/*
 * Shows four SendGoodsHistoryFragment pages in a ViewPager, each created with type 0 to 3 in its
 * arguments, and keeps a row of four radio buttons in step with the visible page. initView sets
 * the title, sizes the indicator drawn under each button and makes the back button finish the
 * activity. initData builds the pages and adapter and opens the page named by the index extra.
 * Checking a button moves the pager, and selecting a page checks the matching button.
 */
package com.alvarex.send_goods_history;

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

public class SendGoodsHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These fields are filled by SendGoodsHistoryActivity_ViewBinding, so each id must exist in
     * the layout returned by getLayout.
     */
    @BindView(R.id.send_goods_viewPager)
    ViewPager send_goods_viewPager;
    @BindView(R.id.send_goods_group)
    RadioGroup send_goods_group;
    @BindView(R.id.send_goods_rb01)
    RadioButton send_goods_rb01;
    @BindView(R.id.send_goods_rb02)
    RadioButton send_goods_rb02;
    @BindView(R.id.send_goods_rb03)
    RadioButton send_goods_rb03;
    @BindView(R.id.send_goods_rb04)
    RadioButton send_goods_rb04;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @Override
    public int getLayout() {
        return R.layout.activity_send_goods_history;
    }

    @Override
    public void initView() {
        ll_tv.setText("发货历史");
        //RadioButton底部图片
        Drawable drawable = getResources().getDrawable(R.drawable.home_btn_radio);
        // The bounds use a third of the drawable's minimum width and half its minimum height, so a
        // 90 by 20 drawable draws as 30 by 10 under the text. setCompoundDrawables uses the bounds
        // as given, which is why they are set first.
        Rect rect = new Rect(0, 0, drawable.getMinimumWidth() / 3, drawable.getMinimumHeight() / 2);
        drawable.setBounds(rect);
        send_goods_rb01.setCompoundDrawables(null, null, null, drawable);

        // Each button loads its own Drawable so checked states are drawn separately. The one Rect
        // can be shared because setBounds takes its coordinates.
        Drawable drawable2 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable2.setBounds(rect);
        send_goods_rb02.setCompoundDrawables(null, null, null, drawable2);

        Drawable drawable3 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable3.setBounds(rect);
        send_goods_rb03.setCompoundDrawables(null, null, null, drawable3);

        Drawable drawable4 = getResources().getDrawable(R.drawable.home_btn_radio);
        drawable4.setBounds(rect);
        send_goods_rb04.setCompoundDrawables(null, null, null, drawable4);

        // The listener is set before rb01 is checked, so that first check also goes through
        // onCheckedChanged and asks the pager for page 0.
        send_goods_group.setOnCheckedChangeListener(this);
        send_goods_rb01.setChecked(true);
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // List order fixes page positions: type 0 is page 0, up to type 3 at page 3, matching rb01
        // to rb04.
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle_wancheng = new Bundle();
        bundle_wancheng.putInt("type", 0);
        SendGoodsHistoryFragment sendGoodsHistoryFragment_01 = new SendGoodsHistoryFragment();
        sendGoodsHistoryFragment_01.setArguments(bundle_wancheng);
        Bundle bundle_daibanli = new Bundle();
        SendGoodsHistoryFragment sendGoodsHistoryFragment_02 = new SendGoodsHistoryFragment();
        bundle_daibanli.putInt("type", 1);
        sendGoodsHistoryFragment_02.setArguments(bundle_daibanli);
        Bundle bundle_yiquxiao = new Bundle();
        bundle_yiquxiao.putInt("type", 2);
        SendGoodsHistoryFragment sendGoodsHistoryFragment_03 = new SendGoodsHistoryFragment();
        sendGoodsHistoryFragment_03.setArguments(bundle_yiquxiao);
        Bundle bundle_yiguoqi = new Bundle();
        bundle_yiguoqi.putInt("type", 3);
        SendGoodsHistoryFragment sendGoodsHistoryFragment_04 = new SendGoodsHistoryFragment();
        sendGoodsHistoryFragment_04.setArguments(bundle_yiguoqi);
        fragments.add(sendGoodsHistoryFragment_01);
        fragments.add(sendGoodsHistoryFragment_02);
        fragments.add(sendGoodsHistoryFragment_03);
        fragments.add(sendGoodsHistoryFragment_04);
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        send_goods_viewPager.setAdapter(viewPagerFragmentAdapter);
        send_goods_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page index checks the button at the same position. Together with
                // onCheckedChanged this sync runs both ways and stops there, since rechecking a
                // checked button or reselecting the current page raises no further event.
                if (i == 0) {
                    send_goods_rb01.setChecked(true);
                } else if (i == 1) {
                    send_goods_rb02.setChecked(true);
                } else if (i == 2) {
                    send_goods_rb03.setChecked(true);
                } else if (i == 3) {
                    send_goods_rb04.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The index extra picks the starting page without animation and defaults to 0. ViewPager
        // clamps values outside the page range, and the resulting page selection checks its
        // button.
        int index = getIntent().getIntExtra("index", 0);
        send_goods_viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the four buttons leave the pager where it is.
        switch (i) {
            case R.id.send_goods_rb01:
                send_goods_viewPager.setCurrentItem(0);
                break;
            case R.id.send_goods_rb02:
                send_goods_viewPager.setCurrentItem(1);
                break;
            case R.id.send_goods_rb03:
                send_goods_viewPager.setCurrentItem(2);
                break;
            case R.id.send_goods_rb04:
                send_goods_viewPager.setCurrentItem(3);
                break;
        }
    }
}
