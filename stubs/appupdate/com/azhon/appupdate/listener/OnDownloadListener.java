// Stands in for AppUpdate's OnDownloadListener: the progress of an apk download, on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max 为总字节数（未知时为 -1），progress 为已下载字节数 */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
