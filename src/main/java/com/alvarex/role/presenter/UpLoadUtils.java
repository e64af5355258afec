/*
 * Uploads a picked image to the server and hands the returned path to a callback. Each upLoad
 * shows a progress dialog and starts a MyThead. The thread loads the file from a Uri or a path,
 * rotates it by its orientation if needed, compresses it into a file and posts it through httpUp.
 * The progress dialog closes in onFinish after success or error. The caller sets the slot with
 * setIndex before upLoad, and getIndex inside upLoadResult reports the slot of the upload being
 * delivered.
 */
package com.alvarex.role.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.tool.BitmapUtils;
import android.tool.FileUtils;
import android.util.Log;
import android.widgetv2.BaseWidget;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.utils.UrlUtils;

import java.io.File;

import org.json.JSONObject;

public class UpLoadUtils {
    private UpLoadCallBack upLoadCallBack;
    /**
     * Used both as the UI for progress and toasts and, through casts, as the Context, so it must
     * be a Context subclass or the casts throw.
     */
    private BaseWidget widget;
    /**
     * The slot of the image being uploaded: set before upLoad, it travels with that upload and is
     * what getIndex gives while its result is handled.
     */
    private int index;

    public UpLoadUtils(BaseWidget context) {
        this.widget = context;
    }

    public void setUpLoadCallBack(UpLoadCallBack upLoadCallBack) {
        this.upLoadCallBack = upLoadCallBack;
    }

    public void upLoad(Uri picUri) {
        // The dialog opens on the calling thread, before the work moves to the background.
        widget.showProgress((Context) widget, "上传中……");
        new MyThead(picUri).start();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void upLoad(String path) {
        widget.showProgress((Context) widget, "上传中……");
        // A null Uri is what makes run take the path branch.
        MyThead thread = new MyThead(null);
        thread.setPath(path);
        thread.start();
    }

    public interface UpLoadCallBack {
        void upLoadResult(String path, File file);
    }

    class MyThead extends Thread {
        private Uri picUri;
        /**
         * Copied when the thread is built inside upLoad, so a later setIndex call does not change
         * which slot this upload belongs to.
         */
        private final int index = UpLoadUtils.this.index;

        public void setPath(String path) {
            this.path = path;
        }

        private String path;

        public MyThead(Uri picUri) {
            this.picUri = picUri;
        }

        @Override
        public void run() {
            super.run();
            File file;
            // The Uri wins when both a Uri and a path are set, because setPath is used only with a
            // null Uri.
            if (picUri == null) {
                file = new File(path);
            } else
                file = FileUtils.getFileByUri(picUri, (Context) widget);//原图
            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
            int degree = BitmapUtils.getCameraPhotoOrientation(file.toString());
            Bitmap resBitmap;
            // A degree of 0 skips rotation. For example, an orientation of 90 is rotated upright
            // first, and then the result is compressed either way.
            if (degree != 0) {
                Bitmap tempBitmap = BitmapUtils.rotateBitmap(bitmap, degree);
                resBitmap = BitmapUtils.compressImage(tempBitmap);
            } else {
                resBitmap = BitmapUtils.compressImage(bitmap);
            }
            File upFile = FileUtils.createFileWithByte(resBitmap, file);
            if (upFile.exists()) {
                httpUp(upFile, index);//上传
            }
        }
    }

    private void httpUp(final File file, final int index) {
        OkGo.<String>post(UrlUtils.upload())
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String path = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // errno 0 means the upload worked and data holds the stored path.
                            // Otherwise the server's errmsg is shown, and since path stays null,
                            // the generic failure toast follows as well.
                            int errno = jsonObject.getInt("errno");
                            if (errno == 0) {
                                path = jsonObject.getString("data");
                            } else
                                widget.onErrToast(jsonObject.getString("errmsg"));

                        } catch (Exception e) {
                            Log.e("上传图片异常", e.toString());
                        }
                        if (path == null)
                            widget.onErrToast("上传失败，请重试");
                        else if (upLoadCallBack != null) {
                            // Puts back the slot captured for this upload, so getIndex inside the
                            // callback matches this file even if another upload started since.
                            UpLoadUtils.this.index = index;
                            upLoadCallBack.upLoadResult(path, file);
                        }
                    }

                    // Failures that never reach a reply body show only the generic retry toast.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        widget.onErrToast("上传失败，请重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        widget.dismissProgress();
                    }
                });
    }

    public void clear() {
        OkGo.getInstance().cancelTag(this);
    }
}
