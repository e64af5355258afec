/*
 * An image picker loader that sends both thumbnails and previews to GlideImgManager with identical
 * arguments and ignores the requested width and height; clearMemoryCache does nothing.
 */
package com.alvarex.utils;

import android.app.Activity;
import android.glideutils.GlideImgManager;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class GoodsGlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideImgManager.glideLoader(activity, path, imageView, 0);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideImgManager.glideLoader(activity, path, imageView, 0);
    }

    @Override
    public void clearMemoryCache() {

    }
}
