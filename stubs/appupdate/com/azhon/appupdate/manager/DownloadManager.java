// Stands in for AppUpdate's DownloadManager.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the apk at apkUrl with OkHttp into downloadPath/apkName and reports start, progress,
 * done or error to the configured listener on the main thread. When the version to download was
 * given, an update dialog asks first (forced: no cancel, stays up while downloading). No
 * notification is shown.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    /** 显示对话框用的页面（最近一次 getInstance(Context) 传入的） */
    private Context screen;
    private boolean ask;
    private String apkVersionName;
    private String apkDescription;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private String downloadPath;
    private int apkVersionCode = Integer.MAX_VALUE;
    private boolean showNewerToast;
    private String authorities;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private Call call;
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        instance.screen = context;
        return instance;
    }

    /** 未用 Context 创建过时为 null */
    public static DownloadManager getInstance() {
        return instance;
    }

    /** 取消进行中的下载并丢弃实例，下次 getInstance(Context) 重新创建 */
    public void release() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        synchronized (DownloadManager.class) {
            instance = null;
        }
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** 通知栏图标：这里不显示通知 */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    /** 要下载的版本不比已装的新时提示“当前已是最新版本” */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** 给了版本号时先弹更新对话框；没给时直接下载 */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        this.ask = true;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** 安装页取 apk 时用的 FileProvider authority */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (downloading) {
            log("正在下载，忽略重复的 download()");
            return;
        }
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (ask) {
            showDialog();
        } else {
            fetch();
        }
    }

    private void showDialog() {
        final boolean forced = configuration.isForcedUpgrade();
        final OnButtonClickListener buttons = configuration.getButtonClickListener();
        // The dialog is a system AlertDialog with only a title, the description and buttons,
        // unlike AppUpdate, which shows its own styled update dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(screen)
                .setTitle("发现新版本" + (apkVersionName == null ? "" : " V" + apkVersionName))
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (buttons != null) {
                        buttons.onButtonClick(OnButtonClickListener.CANCEL);
                    }
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttons != null) {
                            buttons.onButtonClick(OnButtonClickListener.UPDATE);
                        }
                        // 强制更新时对话框留着，挡住应用
                        if (forced) {
                            v.setEnabled(false);
                            ((Button) v).setText("正在下载…");
                        } else {
                            dialog.dismiss();
                        }
                        fetch();
                    }
                });
            }
        });
        dialog.show();
    }

    private void fetch() {
        final File apk = new File(downloadPath, apkName);
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.error(e);
                    }
                }
            });
            return;
        }
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        downloading = true;
        if (listener != null) {
            listener.start();
        }
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                try {
                    save(response, apk, listener);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            log("下载完成 " + apk);
                            if (listener != null) {
                                listener.done(apk);
                            }
                            if (configuration.isJumpInstallPage()) {
                                install(apk);
                            }
                        }
                    });
                } catch (IOException e) {
                    onFailure(c, e);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call c, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        if (c.isCanceled()) {
                            if (listener != null) {
                                listener.cancel();
                            }
                            return;
                        }
                        log("下载失败 " + e);
                        if (listener != null) {
                            listener.error(e);
                        }
                    }
                });
            }
        });
    }

    /** 写入文件，进度每变化一个百分点报告一次 */
    private void save(Response response, File apk, final OnDownloadListener listener) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        apk.getParentFile().mkdirs();
        final int max = (int) response.body().contentLength();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int progress = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress += n;
                int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                if (percent != lastPercent || max <= 0) {
                    lastPercent = percent;
                    final int current = progress;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.downloading(max, current);
                            }
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, authorities, apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (RuntimeException e) {
            log("无法打开安装页 " + e);
        }
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void log(String message) {
        if (configuration.isEnableLog()) {
            Log.i(TAG, message);
        }
    }
}
