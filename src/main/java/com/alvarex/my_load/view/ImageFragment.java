/*
 * Shows one network image. A page is built through newInstance, which stores the URL in the
 * fragment arguments. onCreateView reads the URL back and hands it, with img_def, to the Glide
 * helper.
 */
package com.alvarex.my_load.view;

import android.glideutils.GlideImgManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvarex.driver.R;

/**
 * 全屏看图的一页，显示一张网络图片
 */
public class ImageFragment extends Fragment {

    private static final String IMAGE_URL = "image";

    /**
     * Arguments survive the system recreating the fragment, unlike a constructor parameter, so the
     * URL is not lost.
     */
    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ImageView image_view = view.findViewById(R.id.image_view);
        // Without arguments the URL is null and is passed on as it is.
        String url = getArguments() == null ? null : getArguments().getString(IMAGE_URL);
        GlideImgManager.glideLoader(getContext(), url, image_view, R.drawable.img_def);
        return view;
    }
}
