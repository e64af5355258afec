/*
 * Pages through a list of image URLs, building a new ImageFragment for each position.
 * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state.
 */
package com.alvarex.my_load.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvarex.my_load.view.ImageFragment;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    List<String> mDatas;
    private static final String IMAGE_URL = "image";

    public ImageViewPagerAdapter(FragmentManager fm, List data) {
        super(fm);
        // The list is kept by reference, so the page count follows later changes to it.
        mDatas = data;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
