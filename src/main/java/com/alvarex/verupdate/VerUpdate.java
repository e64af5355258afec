/*
 * Checks a server for a newer app build, then downloads and installs it through the app-update
 * DownloadManager. update fetches JSON into a VerUpdateBean and calls downLoad when the server
 * version code is above the installed one. Download callbacks keep a static isDownLoading flag up
 * to date. done stores the downloaded version code in shared preferences, so a later delayUpdate
 * can install the saved APK. APKs are stored as version-code-named files in one folder on external
 * storage, which clearCache prunes.
 */
package com.alvarex.verupdate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.tool.PackageUtils;
import android.util.Log;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alvarex.driver.R;
import com.alvarex.utils.SharedPreferencesUtils;
import com.alvarex.utils.UrlUtils;

import java.io.File;

import org.json.JSONObject;

public class VerUpdate implements OnDownloadListener, OnButtonClickListener {
    private String appName;
    private VerUpdateBean bean;

    private Activity activity;
    private boolean forcedUpgrade;
    private boolean jumpInstallPage;
    private boolean showBgdToast;
    private String downloadPath;
    private DownloadBuilder builder;
    /**
     * Shared by all instances. It is set when a download starts or reports progress, and cleared
     * by done, cancel and error. update and delayUpdate do nothing while it is true.
     */
    static private boolean isDownLoading = false;

    /**
     * Copied from each successful server response so other code can read the latest values without
     * holding an instance.
     */
    static public boolean whetherForce;
    static public int newVerCode;

    public VerUpdate(Activity activity) {
        this.activity = activity;

        // All APKs go here and are named <versionCode>.apk. The folder is created on construction
        // if it is missing.
        downloadPath = Environment.getExternalStorageDirectory() + File.separator + "driverAppUpdate";
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
    }

    /**
     * When 0, downLoad takes forcedUpgrade from the server's whetherForce. Any other value sets
     * the bean's whetherForce to false and keeps the current forcedUpgrade.
     */
    private  int flag = 0;

    public void setForcedUpgrade(boolean forcedUpgrade, int flag) {
        this.flag = flag;
    }

    public void showBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
    }

    /**
     * Installs a finished earlier download if one is newer than the running app. Example: stored
     * code 12 and installed code 10 opens downloadPath/12.apk; a stored code of 10 or less returns
     * false.
     */
    public boolean delayUpdate() {
        int oldVerCode = SharedPreferencesUtils.getSharedPreferencesUtils(activity.getApplication()).getAppVerCode();
        if (oldVerCode > PackageUtils.getVersionCode(activity) && !isDownLoading) {
            PackageUtils.installApk(activity.getApplicationContext(), downloadPath + File.separator + oldVerCode + ".apk");
            return true;
        }
        return false;
    }

    /**
     * Deletes APKs that are no longer newer than the installed app. With installed code 10, 9.apk
     * and 10.apk go, 11.apk stays, and a name such as abc.apk fails to parse and is deleted in the
     * catch block.
     */
    public void clearCache() {
        String[] strings = new File(downloadPath).list();
        if (strings == null) {
            return;
        }

        for (int i = 0; i < strings.length; i++) {
            String oldPath = strings[i];
            // indexOf matches ".apk" anywhere in the name, not only at the end.
            if (oldPath.indexOf(".apk") != -1) {
                try {
                    int oldVerCode = Integer.parseInt(oldPath.replace(".apk", ""));
                    if (oldVerCode <= PackageUtils.getVersionCode(activity)) {
                        new File(downloadPath, oldPath).delete();
                    }
                } catch (Exception e) {
                    File file = new File(downloadPath, oldPath);
                    file.delete();
                }
            }
        }
    }

    public void update() {
        if (isDownLoading) {
            return;
        }

        // The result is ignored, so the server is still asked even when a stored APK was just
        // handed to the installer.
        delayUpdate();
        OkGo.<String>get(UrlUtils.getUpdateUrl()).tag(activity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            bean = new VerUpdateBean();
                            JSONObject jsonObject = new JSONObject(response.body());
                            bean.setApkUrl(jsonObject.getString("apkUrl"));
                            bean.setAppName(jsonObject.getString("appName"));
                            bean.setServerVersion(jsonObject.getInt("serverVersion"));
                            bean.setVersionName(jsonObject.getString("versionName"));
                            bean.setUpdateDescription(jsonObject.getString("updateDescription"));
                            bean.setWhetherForce(jsonObject.getBoolean("whetherForce"));

                            VerUpdate.whetherForce = bean.isWhetherForce();
                            VerUpdate.newVerCode = bean.getServerVersion();

                            // Only a strictly higher server version starts a download; an equal or
                            // lower one only updates the static fields.
                            if (bean.getServerVersion() > PackageUtils.getVersionCode(activity)) {
                                downLoad(bean);
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
    }

    private String getAppName(VerUpdateBean bean) {
        // The path is the same one downLoad writes to, built from the server version code.
        return downloadPath + File.separator + bean.getServerVersion() + ".apk";
    }

    /**
     * The flag is set before the manager starts, so a second update call made during the download
     * returns at once.
     */
    private void downLoad(VerUpdateBean bean) {
        isDownLoading = true;

        if (flag == 0) {
            forcedUpgrade = bean.isWhetherForce();
        } else {
            bean.setWhetherForce(false);
        }

        // This overwrites any value given to setJumpInstallPage: the install page opens on
        // completion exactly when the upgrade is forced.
        jumpInstallPage = forcedUpgrade;
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(jumpInstallPage)
                .setDialogButtonTextColor(Color.WHITE)
                //显示通知栏
                .setShowNotification(true)
                .setShowBgdToast(showBgdToast)
                .setForcedUpgrade(forcedUpgrade)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);

        DownloadManager manager = DownloadManager.getInstance(activity);
        // Naming the file by version code is what lets delayUpdate and clearCache find it and
        // parse it back.
        manager.setApkName(bean.getServerVersion() + ".apk")
                .setApkUrl(bean.getApkUrl())
                .setSmallIcon(R.drawable.logo_icon)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setDownloadPath(downloadPath)
                .setApkVersionCode(bean.getServerVersion())
                .setApkVersionName(bean.getVersionName())
                .setAuthorities(PackageUtils.getPackName(activity))
                .setApkDescription(bean.getUpdateDescription())
                .download();
    }

    @Override
    public void onButtonClick(int id) {
        // Button id 1 restarts the current bean's download through backstageDownLoad. Other ids
        // are ignored.
        if (id == 1) {
            backstageDownLoad(bean);
        }
    }

    @Override
    public void downloading(int max, int progress) {
        isDownLoading = true;
    }

    @Override
    public void done(File apk) {
        Log.i("OkGo==", "" + apk.toString());
        isDownLoading = false;
        // The recorded code is what delayUpdate later compares with the installed version to
        // install this file.
        SharedPreferencesUtils
                .getSharedPreferencesUtils(activity.getApplication())
                .setAppVerCode(bean.getServerVersion());
    }

    @Override
    public void start() {

    }

    @Override
    public void cancel() {
        isDownLoading = false;

    }

    @Override
    public void error(Exception e) {
        isDownLoading = false;
    }

    private void backstageDownLoad(VerUpdateBean bean) {
        try {
            // The existing manager is released so that getInstance(activity) below starts from a
            // fresh one. A failure here is only printed.
            DownloadManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DownloadManager manager = DownloadManager.getInstance(activity);
        // This configuration sets only showBgdToast, jumpInstallPage and this listener. The
        // forced-upgrade, notification, log and button settings from downLoad are not set here.
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setShowBgdToast(showBgdToast);
        configuration.setJumpInstallPage(jumpInstallPage);
        configuration.setOnDownloadListener(this);
        manager
                .setApkName(bean.getServerVersion() + ".apk")
                .setApkUrl(bean.getApkUrl())
                .setDownloadPath(downloadPath)
                .setSmallIcon(R.drawable.logo_icon)
                .setConfiguration(configuration)
                .download();
    }
}
