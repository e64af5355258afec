/*
 * Hosts a FindGoodsFragment on a plain screen with a back button and a title label. initView
 * copies pageType, the load and unload province, city and district, and the start and end extras
 * from the launching intent into the fragment's arguments under the same keys. It then adds the
 * fragment to the layout container. setTitle is public and writes "start—end" into the header.
 */
package com.alvarex.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.BaseActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsFragment;

public class FindGoosActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.layout)
    FrameLayout layout;

    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;

    @Override
    public void initView() {
         back_bt.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // 创建一个Fragment
        FindGoodsFragment fragment = new FindGoodsFragment();
        Intent intent = getIntent();
        // pageType falls back to 0 when the caller sends none. Missing string extras come back as
        // null and are passed on to the fragment as null.
        int pageType = intent.getIntExtra("pageType", 0);
        String loadProvince = intent.getStringExtra("loadProvince");  //装货地区_省份
        String loadCity  = intent.getStringExtra("loadCity");  //装货地区_市
        String loadDistrict  = intent.getStringExtra("loadDistrict");  //装货地区_县区
        String unloadProvince = intent.getStringExtra("unloadProvince");  //卸货地区_省份
        String unloadCity = intent.getStringExtra("unloadCity");  //卸货地区_市
        String unloadDistrict = intent.getStringExtra("unloadDistrict");  //卸货地区_县区
        String start = intent.getStringExtra("start");
        String end  = intent.getStringExtra("end");

        // The keys are copied unchanged, so the fragment reads its arguments under the same names
        // the caller used in the intent.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType",pageType);
        bundle.putString("loadProvince",loadProvince);
        bundle.putString("loadCity",loadCity);
        bundle.putString("loadDistrict",loadDistrict);
        bundle.putString("unloadProvince",unloadProvince);
        bundle.putString("unloadCity",unloadCity);
        bundle.putString("unloadDistrict",unloadDistrict);
        bundle.putString("start",start);
        bundle.putString("end",end);

        fragment.setArguments(bundle);
        // 然后将创建的Fragment添加到Activity中
        beginTransaction.add(R.id.layout, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        
    }

    public void setTitle(String start,String end){
        // A null start or end is printed as the text "null" by string concatenation.
        ll_tv.setText(start+"—"+end);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_find_goos;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.back_bt){
            finish();
        }
    }
}
