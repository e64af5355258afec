/*
 * Opens a full-screen pager over the image list passed in the launching intent, starting on a
 * chosen page. initView reads the "images" list and "index", hands the list to an
 * ImageViewPagerAdapter on the support fragment manager, and sets it on the pager.
 */
package com.alvarex.load_unload_service.activity;

import android.widget.BaseActivity;
import android.widget.HackyViewPager;

import butterknife.BindView;

import com.alvarex.driver.R;
import com.alvarex.my_load.adapter.ImageViewPagerAdapter;

import java.util.ArrayList;

public class ImageFullscreenActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager view_pager;

    @Override
    public int getLayout() {
        return R.layout.activity_image_fullscreen;
    }

    @Override
    public void initView() {
        // There is no ImageFullscreenActivity_ViewBinding, so ButterKnife leaves view_pager unbound.
        view_pager = findViewById(R.id.view_pager);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        int index = getIntent().getIntExtra("index",0);
        ImageViewPagerAdapter pagerAdapter = new ImageViewPagerAdapter(getSupportFragmentManager(), images);
        view_pager.setAdapter(pagerAdapter);
        // false jumps straight to the page without a scroll animation; with no "index" extra the
        // first page opens.
        view_pager.setCurrentItem(index,false);
    }

    @Override
    public void initData() {

    }
}
