/*
 * Hosts three list pages in a ViewPager, one ZeroLoadHallFragment per ZeroLoadEnum code (ALL,
 * HAVE_ZERO_LOAD, NO_HAVE_ZERO_LOAD), and keeps a RadioGroup and the pager in step in both
 * directions. The intent's "type" extra chooses the title and is read back by each fragment
 * through getPageType. The "index" extra chooses the first page shown. The title bar is restyled
 * to a white background with dark text, and its right-hand button opens RoutesActivity for route
 * settings.
 */
package com.alvarex.view.logistics_dedicated_line.zero_load_hall;

import android.content.Intent;
import android.graphics.Color;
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
import com.alvarex.enums.RoutesTypeEnum;
import com.alvarex.enums.ZeroLoadEnum;
import com.alvarex.view.set_routes.RoutesActivity;

import java.util.ArrayList;

/**
 * 缺货大厅
 */
public class ZeroLoadHallActivity extends BaseNoToolBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener ,ViewPager.OnPageChangeListener{
    /**
     * Copied from the intent extra "type" in initData, default 0; 0 and 1 pick the first two
     * titles, and any other value picks the third.
     */
    private int type;
    @BindView(R.id.ll_top)
    View ll_top;

    /**
     * The radio button last styled as selected; it is restyled back to normal when another one is
     * checked.
     */
    private RadioButton oldRb;

    @BindView(R.id.ll_tv)
    TextView ll_tv;


    @BindView(R.id.back_bt)
    FrameLayout back_bt;


    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.all_rb)
    RadioButton all_rb;

    @BindView(R.id.status_enter_bt)
    TextView status_enter_bt;


    @Override
    public int getLayout() {
        return R.layout.activity_zero_load_hall;
    }

    @Override
    public void initView() {
        // Turns the title bar light: white status bar and top bar, dark title text and a black
        // back arrow in place of the first child of back_bt.
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);

        back_bt.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(this);
        view_pager.addOnPageChangeListener(this);
        // Starts as all_rb, so the first selection change un-bolds all_rb.
        oldRb=all_rb;
        status_enter_bt.setVisibility(View.VISIBLE);
        status_enter_bt.setText("缺货设置");
        status_enter_bt.setTextColor(Color.BLACK);
        // The method reference sends this button's clicks to the same onClick as back_bt, where
        // the id chooses the action.
        status_enter_bt.setOnClickListener(this::onClick);
        super.initView();
    }
    /**
     * Read by each ZeroLoadHallFragment in its initView; it returns 0 until initData has read the
     * intent.
     */
    public int getPageType(){
        return type;
    }

    @Override
    public void initData() {
        // Set before the adapter is attached, so the fragments built below see the final value
        // when they read getPageType.
        type= getIntent().getIntExtra( "type" ,0);
        // List order fixes the page index: 0 is ALL, 1 is HAVE_ZERO_LOAD and 2 is
        // NO_HAVE_ZERO_LOAD, matching the positions used in onCheckedChanged.
        ArrayList<Fragment> list = new ArrayList<>();
        ZeroLoadHallFragment blankFragment = new ZeroLoadHallFragment();
        Bundle b=new Bundle();
        b.putInt("type", ZeroLoadEnum.ALL.getCode());
        blankFragment.setArguments(b);
        list.add(blankFragment);

        ZeroLoadHallFragment blankFragment1 = new ZeroLoadHallFragment();
        Bundle b1=new Bundle();
        b1.putInt("type",ZeroLoadEnum.HAVE_ZERO_LOAD.getCode());
        blankFragment1.setArguments(b1);
        list.add(blankFragment1);

        ZeroLoadHallFragment blankFragment2 = new ZeroLoadHallFragment();
        Bundle b2=new Bundle();
        b2.putInt("type",ZeroLoadEnum.NO_HAVE_ZERO_LOAD.getCode());
        blankFragment2.setArguments(b2);
        list.add(blankFragment2);

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), list);
        view_pager.setAdapter(adapter);
        if (type == 0) {
            ll_tv.setText("货源大厅");
        } else if (type == 1) {
            ll_tv.setText("我的发布");
        } else {
            ll_tv.setText("我的收藏");
        }
        // Example: "index" = 2 opens the NO_HAVE_ZERO_LOAD page directly, with no scroll
        // animation; a missing extra gives page 0.
        int intExtra = getIntent().getIntExtra("index", 0);
        view_pager.setCurrentItem(intExtra, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.status_enter_bt:
                Intent intent=new Intent( this, RoutesActivity.class );
                // RoutesActivity receives the ZERO_LOAD_TYPE code and a title through extras.
                intent.putExtra("type", RoutesTypeEnum.ZERO_LOAD_TYPE.getCode());
                intent.putExtra("title", "缺货路线设置");
                startActivity(intent);
                break;
        }
    }

    /**
     * Moves the bold text and highlight color from oldRb to the newly checked button, then shows
     * the matching page. A swipe runs onPageSelected, which checks a button and comes back here;
     * asking for the page already shown makes no new selection callback, so the round trip stops.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (oldRb!=null){
            oldRb.getPaint().setFakeBoldText(false);
            oldRb.setTextColor(getResources().getColor(R.color.amap_navi_color_forbidden_yellow_bg));
        }
        RadioButton view = group.findViewById(checkedId);
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(getResources().getColor(R.color.title_bar_right_color));
        oldRb=view;
        // A checked id outside these three cases restyles the button but leaves the page as it is.
        switch (checkedId) {
            case R.id.all_rb:
                view_pager.setCurrentItem(0, false);
                break;
            case R.id.have_zero_load_rb:
                view_pager.setCurrentItem(1, false);
                break;

            case R.id.no_have_zero_load_rb:
                view_pager.setCurrentItem(2, false);
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Relies on the group's children being the radio buttons in page order; when no child is
        // at that position, or the child is not a RadioButton, nothing is checked.
        View childAt = radio_group.getChildAt(position);
        if (childAt != null && childAt instanceof RadioButton) {
            ((RadioButton) childAt).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page listener that initView added.
        view_pager.removeOnPageChangeListener(this);
    }

    @Override
    public void setBase() {

    }
}
