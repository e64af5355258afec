// Stands in for AppUpdate's UpdateConfiguration.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

/**
 * How a download is shown and reported. No notification is shown here; its settings are accepted
 * and unused.
 */
public class UpdateConfiguration {

    private boolean enableLog;
    private boolean jumpInstallPage = true;
    private boolean showBgdToast = true;
    private boolean forcedUpgrade;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** 下载完成后打开安装页 */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    /**
     * The colour is ignored in this stub, which shows a plain AlertDialog, unlike AppUpdate, whose
     * own dialog uses it for its button text.
     */
    public UpdateConfiguration setDialogButtonTextColor(int color) {
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        return this;
    }

    /** 开始下载时提示“正在后台下载新版本” */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /** 强制更新：对话框没有取消、不能关闭 */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
