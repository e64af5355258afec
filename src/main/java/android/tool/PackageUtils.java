/*
 * Reads the running app's package name, version code and version name through PackageManager, and
 * opens the system installer for an apk path. installApk picks the Uri form by API level. From
 * Android 7.0 on it uses a FileProvider whose authority is the package name and grants read
 * permission; earlier versions get a file Uri.
 */
package android.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用包信息与安装
 */
public class PackageUtils {

    public static String getPackName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 打开系统安装界面安装apk；7.0以上通过FileProvider（authority为包名）提供文件
     */
    public static void installApk(Context context, String apkPath) {
        File apk = new File(apkPath);
        // A missing file returns quietly without starting anything.
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work from a context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Needs a FileProvider declared with the package name as authority whose paths cover
            // the apk's directory; otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, getPackName(context), apk);
            // Without this grant the installer could not read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up its own package; flags 0 asks for no extra PackageInfo sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
