/*
 * Glide transformation that center-crops the incoming bitmap to the requested size. It then draws
 * the result through a bitmap shader into a pooled ARGB_8888 bitmap as a rounded rectangle. Any
 * corner turned off by setNeedCorner is squared again by painting a radius-sized square over it
 * with the same shader. equals, hashCode and updateDiskCacheKey all combine the radius and the
 * four corner flags, so instances with equal settings share memory and disk cache entries. Set the
 * corner flags before the instance is handed to Glide, because they are read both when drawing and
 * when building the cache keys.
 */
package android.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪，再按 setNeedCorner 指定的角画圆角
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Feeds into hashCode and the disk cache key so that these keys differ from those of other
     * transformations.
     */
    private static final String ID = "android.glideutils.RoundedCornersTransform";

    private final float radius;
    /**
     * All four corners start rounded; setNeedCorner can make any of them square.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * @param radius 圆角半径，单位px
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 哪些角需要圆角
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Center-crop first so the drawn shape fills exactly outWidth x outHeight; the rounded
        // rect below is sized from this cropped bitmap.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Taken from Glide's pool when a matching bitmap is free; setHasAlpha keeps the area cut
        // off by the rounded corners transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints each source pixel at the same coordinates, so every draw call below
        // shows the image inside its own shape.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不需要圆角的角用直角盖住
        if (!leftTop) {
            // Filling the radius x radius square at a corner with the same shader covers the arc
            // with image pixels, e.g. radius 20 fills 0..20 by 0..20 at the top left.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result before returning it.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // The radius is compared with ==, so values must match exactly; this has to agree with
        // hashCode and updateDiskCacheKey.
        return radius == other.radius && leftTop == other.leftTop && rightTop == other.rightTop
                && leftBottom == other.leftBottom && rightBottom == other.rightBottom;
    }

    @Override
    public int hashCode() {
        // Joining ID, radius and the four flags gives the same string for equal instances, so the
        // hash agrees with equals.
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius is written as its 4 float bytes, then one 0/1 byte per corner in the fixed
        // order leftTop, rightTop, leftBottom, rightBottom.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        messageDigest.update(new byte[]{(byte) (leftTop ? 1 : 0), (byte) (rightTop ? 1 : 0),
                (byte) (leftBottom ? 1 : 0), (byte) (rightBottom ? 1 : 0)});
    }
}
