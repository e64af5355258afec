/*
 * Static bitmap helpers for photo handling. One shrinks a bitmap by re-encoding it as JPEG at
 * falling quality, one reads a photo's EXIF orientation as degrees, one rotates a bitmap, and one
 * renders a drawable resource into a new bitmap of a given pixel size. The degree from
 * getCameraPhotoOrientation can be passed straight to rotateBitmap, where 0 returns the same
 * bitmap unchanged.
 */
package android.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtils {

    // 压缩后的目标大小
    private static final int MAX_KB = 200;

    /**
     * 降低jpg质量直到不超过200KB（质量最低到10）
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps through 100, 90, ... down to 10, at most ten encodings. Size is counted in
        // whole KB by integer division, so 200.9 KB counts as 200 and stops the loop. If even
        // quality 10 is too big, that encoding is kept.
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            // reset drops the previous encoding so the size check sees only the newest one.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG quality
        // loss; if decoding fails, the original is returned.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        return bitmap == null ? image : bitmap;
    }

    /**
     * 照片的拍摄方向（0、90、180、270）
     */
    public static int getCameraPhotoOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag defaults to normal, so it maps to 0 like flipped and other
            // unlisted values.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read is treated as unrotated.
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels; for 90 or 270 the output width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片资源画成指定大小（px）的图片
     */
    public static Bitmap scaleBitmap(int width, int height, int drawableRes, Context context) {
        // Math.max keeps the size at least 1x1, since createBitmap rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the canvas, so the drawable is stretched to fill the whole bitmap; a
            // missing drawable leaves a transparent bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
