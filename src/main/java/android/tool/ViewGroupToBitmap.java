/*
 * Renders a View into a bitmap and saves it as a jpg, reporting the outcome through a callback.
 * getBitmap draws the view at its laid-out size over white. saveBitmapInFile writes that bitmap
 * into the app's pictures directory and then broadcasts a media scan for the file. Every exit from
 * the save calls result once with 0 or -1.
 */
package android.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把布局画成图片并保存
 */
public class ViewGroupToBitmap {

    /**
     * 保存结果 0：成功  -1：失败
     */
    public interface ViewGroupToBitmapCall {
        void savePictureResult(int code);
    }

    private Context context;
    private ViewGroupToBitmapCall call;

    public ViewGroupToBitmap(Context context, ViewGroupToBitmapCall call) {
        this.context = context;
        this.call = call;
    }

    /**
     * 按控件当前大小画成图片（白色底），控件还没有大小时返回 null
     */
    public Bitmap getBitmap(View view) {
        // A view that has not been laid out has zero size, which createBitmap would reject.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first gives transparent parts of the view a white background, since JPEG
        // has no alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以jpg保存到应用的图片目录并通知媒体库，同名文件会被覆盖
     */
    public void saveBitmapInFile(String name, Bitmap bitmap) {
        if (bitmap == null) {
            result(-1);
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // The same fallback as getPhotoPath: a Pictures folder under internal files.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // mkdirs is tried only when the directory is missing, and its failure reports -1.
        if (!dir.exists() && !dir.mkdirs()) {
            result(-1);
            return;
        }
        // The name is used unchanged, including any extension.
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            result(-1);
            return;
        }
        // The scan broadcast is sent only after the stream has closed without error.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        result(0);
    }

    private void result(int code) {
        // With a null callback the result is dropped.
        if (call != null) {
            call.savePictureResult(code);
        }
    }
}
