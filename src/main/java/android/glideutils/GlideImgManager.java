/*
 * Wraps Glide image loading into an ImageView from a url string, File, resource id or Uri, in
 * plain, rounded-corner or circular form. Every method first drops the call when the context is
 * null or is an Activity that has been destroyed, then builds a Glide request tied to that context
 * and starts it into the target. The radius overloads share one rule: radius 0 selects Glide's
 * circle crop, and any other value wraps RoundedCornersTransform. Placeholder and error drawables
 * are set on some overloads and left out on others.
 */
package android.glideutils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.alvarex.driver.R;

import java.io.File;

/**
 * 加载圆角和圆形的图片工具类
 */

public class GlideImgManager {

    /**
     * 无圆角显示网络图片，加载中和加载失败显示应用图标
     *
     * @param context       上下文
     * @param url           网络图片 url 地址
     * @param target        目标 view
     */
    public static void glideLoader(Context context, String url, ImageView target) {
        // A null context returns silently, so nothing is loaded and the view keeps whatever it
        // showed before.
        if (null == context) {
            return;
        }
        // Glide.with throws for an Activity that is already destroyed, so this check skips late
        // calls, such as a callback arriving after the screen closed; other Context types go
        // straight to Glide.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // The launcher icon serves both while loading and on failure; a null url reaches Glide as
        // a null model and ends on that error image because no fallback is set.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(target);
    }

    /**
     * 无圆角显示网络图片
     *
     * @param context       上下文
     * @param url           网络图片 url 地址
     * @param target        目标 view
     * @param placeholderId 加载失败和加载中 显示的本地图片
     */
    public static void glideLoader(Context context, String url, ImageView target, int placeholderId) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(target);
    }
    /**
     * 无圆角显示本地图片文件
     *
     * @param context       上下文
     * @param url           本地图片文件
     * @param target        目标 view
     * @param placeholderId 加载失败和加载中 显示的本地图片
     */
    public static void glideLoader(Context context, File url, ImageView target, int placeholderId) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Loads from a File; a missing or unreadable file ends in the error drawable, which here
        // is the same placeholderId.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(target);
    }

    /**
     * 显示网络图片
     *
     * @param context       上下文
     * @param url           网络图片 url 地址
     * @param target        目标 view
     * @param radius        圆角的程度，单位是 px
     * @param placeholderId 加载失败和加载中 显示的本地图片
     */
    public static void glideLoader(Context context, String url, ImageView target, int radius, int placeholderId) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RoundedCornersTransform transform = new RoundedCornersTransform(context, radius);
        RequestOptions requestOptions = null;
        // Radius 0 does not mean square corners: it switches to a circle crop, so radius 0 gives a
        // round image while radius 8 goes through the transform with 8 as its radius.
        if (radius == 0) {
            requestOptions = RequestOptions.circleCropTransform();
        } else {
            // All four arguments are true, and the options are built only after this call, so the
            // wrapped transform carries those flags.
            transform.setNeedCorner(true, true, true, true);
            requestOptions = new RequestOptions()
                    .transform(transform);
        }
        // apply adds only the transformation after placeholder and error are set, so the
        // placeholder settings stay in effect.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .apply(requestOptions)
                .into(target);
    }

    /**
     * 显示网络图片
     *
     * @param context       上下文
     * @param url           网络图片 url 地址
     * @param target        目标 view
     * @param radius        圆角的程度，单位是 px
     * @param placeholderId 加载失败和加载中 显示的本地图片
     */
    public static void glideLoaderCenterCrop(Context context, String url, ImageView target, int radius, int placeholderId) {
        // Builds the same request as the String and radius overload of glideLoader, step for step,
        // including the radius 0 circle crop; no separate centre-crop option is added here.
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RoundedCornersTransform transform = new RoundedCornersTransform(context, radius);
        RequestOptions requestOptions = null;
        if (radius == 0) {
            requestOptions = RequestOptions.circleCropTransform();
        } else {
            transform.setNeedCorner(true, true, true, true);
            requestOptions = new RequestOptions()
                    .transform(transform);
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .apply(requestOptions)
                .into(target);
    }

    /**
     * 显示本地图片文件
     *
     * @param context       上下文
     * @param url           本地图片文件
     * @param target        目标 view
     * @param radius        圆角的程度，单位是 px
     * @param placeholderId 加载失败和加载中 显示的本地图片
     */
    public static void glideLoader(Context context, File url, ImageView target, int radius, int placeholderId) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RoundedCornersTransform transform = new RoundedCornersTransform(context, radius);
        RequestOptions requestOptions = null;
        // Same radius rule as the url version: radius 0 gives a circle, and any other value sends
        // the File image through the transform.
        if (radius == 0) {
            requestOptions = RequestOptions.circleCropTransform();
        } else {
            transform.setNeedCorner(true, true, true, true);
            requestOptions = new RequestOptions()
                    .transform(transform);
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .apply(requestOptions)
                .into(target);
    }

    /**
     * 显示本地图片
     *
     * @param context       上下文
     * @param resourceId    本地图片资源 id
     * @param target        目标 view
     * @param radius        圆角的程度，单位是 px
     */
    public static void glideLoader(Context context, int resourceId, ImageView target, int radius) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RoundedCornersTransform transform = new RoundedCornersTransform(context, radius);
        RequestOptions requestOptions = null;
        if (radius == 0) {
            requestOptions = RequestOptions.circleCropTransform();
        } else {
            transform.setNeedCorner(true, true, true, true);
            requestOptions = new RequestOptions()
                    .transform(transform);
        }

        // This resource overload sets no placeholder or error drawable, so the view shows nothing
        // while the resource decodes or if it fails.
        Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(target);
    }

    /**
     * @param context       上下文
     * @param mUri           图片 uri
     * @param mImageview        目标 view
     * @param radius        圆角的程度，单位是 px
     * @param placeholderId 未使用
     */
    public static void glideLoader(Context context, Uri mUri,
                                   ImageView mImageview,
                                   int radius,
                                   int placeholderId) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RoundedCornersTransform transform = new RoundedCornersTransform(context, radius);
        RequestOptions requestOptions = null;
        if (radius == 0) {
            requestOptions = RequestOptions.circleCropTransform();
        } else
        {
            transform.setNeedCorner(true, true, true, true);
            requestOptions = new RequestOptions()
                    .transform(transform);
        }
        // The Uri request differs from the File and url ones only in its model; with no
        // placeholder or error set, a failed Uri leaves the view empty.
        Glide.with(context).load(mUri)
                .apply(requestOptions)
                .into(mImageview);
    }
    /**
     * Uri version with no shape transform, so Glide picks its scaling from the ImageView's
     * scaleType, and placeholderId covers both loading and failure.
     */
    public static void glideLoader(Context context, Uri mUri,ImageView target,int placeholderId) {
        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(mUri)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(target);
    }
}
