/*
 * Picture file helpers for capture, picking and upload. getPhotoPath names a new timestamped jpg
 * in the app's pictures directory, using internal storage when external storage is unavailable.
 * getFileByUri turns a picked Uri into a File: file Uris map to their path, and content Uris first
 * try the media store path through queryDataColumn, else copy the stream into the cache directory.
 * createFileWithByte writes a bitmap as a full-quality jpg into the temp directory, named after
 * the source file with an up_ prefix.
 */
package android.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件工具
 */
public class FileUtils {

    /**
     * 拍照/裁剪用的新图片文件（应用私有的图片目录）
     */
    public static File getPhotoPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so a Pictures
        // folder under internal files is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the path is built here, named from the current time in milliseconds; the file
        // itself is not created.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * file:// 的 Uri 转文件；Uri 为空时返回一个不存在的文件
     */
    public static File uriToFile(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return new File("");
        }
        return new File(uri.getPath());
    }

    /**
     * Uri 对应的文件：file:// 直接取路径；content:// 先查媒体库路径，查不到则复制到缓存目录
     */
    public static File getFileByUri(Uri uri, Context context) {
        if (uri == null) {
            return new File("");
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uriToFile(uri);
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = queryDataColumn(context, uri);
            // The media store path is used only if that file exists on disk; otherwise the content
            // is copied.
            if (path != null && new File(path).exists()) {
                return new File(path);
            }
            // The copy target goes in the cache directory, named the same way as getPhotoPath's
            // files.
            File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // openInputStream can return null, which leaves an empty file that is still
                // returned.
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
        // Any other scheme is treated as a plain path.
        return uriToFile(uri);
    }

    /**
     * 把（压缩后的）图片以jpg写入新文件，文件名取自原图；写入失败时返回的文件不存在
     */
    public static File createFileWithByte(Bitmap bitmap, File src) {
        // Upload copies go to java.io.tmpdir; an existing file of the same name is deleted first,
        // so a null bitmap leaves a path with no file behind it.
        File dir = new File(System.getProperty("java.io.tmpdir"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "up_" + src.getName());
        if (file.exists()) {
            file.delete();
        }
        if (bitmap == null) {
            return file;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Written at JPEG quality 100, so the output size follows from the bitmap as given.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A write error removes the partial file, so exists() on the result tells success from
            // failure.
            file.delete();
        }
        return file;
    }

    /**
     * Reads the MediaStore DATA column of the first row for the Uri; returns null when there is no
     * row or no such column, or when the query throws.
     */
    private static String queryDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider does not expose the column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
