/*
 * Screen that hosts LoadUnloadFragment under a white title bar titled "装卸大厅". It has a back button
 * and a right-hand "装卸须知" button that opens AgreementActivity with type 4. Clicks go through
 * OneClickUtils, so a quick repeat tap on the same view is dropped.
 */
package com.alvarex.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.tool.OneClickUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.agreement.AgreementActivity;
import com.alvarex.driver.R;
import com.alvarex.load_unload_service.view.LoadUnloadFragment;

public class LoadUnLoadActivity extends BaseNoToolBarActivity implements View.OnClickListener{

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @BindView(R.id.layout)
    FrameLayout layout;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.ll_top)
    View ll_top;

    @BindView(R.id.status_enter_bt)
    TextView status_enter_bt;

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        // Dark text and a dark back arrow are used because the title bar is set to white.
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        ll_top.setBackgroundColor(Color.WHITE);
        // Relies on the back button's first child being the arrow view whose drawable is replaced.
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        ll_tv.setText("装卸大厅");
        back_bt.setOnClickListener(this);
        status_enter_bt.setVisibility(View.VISIBLE);
        status_enter_bt.setText("装卸须知");
        status_enter_bt.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        status_enter_bt.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // 创建一个Fragment
        LoadUnloadFragment homeFragment = new LoadUnloadFragment();
        // 然后将创建的Fragment添加到Activity中
        if (fragmentManager.findFragmentById(R.id.layout) == null) beginTransaction.add(R.id.layout, homeFragment);
        beginTransaction.commitAllowingStateLoss();
        super.initView();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_load_un_load;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // A repeat click on the same view id within OneClickUtils' interval is ignored, so a
        // double tap cannot open two agreement screens.
        if (OneClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        if(view.getId() == R.id.back_bt){
            finish();
        }else if(view.getId() == R.id.status_enter_bt){
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("type",4);
            startActivity(intent);
        }
    }

    @Override
    public void setBase() {

    }
}
