/*
 * Checks whether the app's notifications are enabled and, if they are not, offers to open the
 * system settings page for them.
 */
package com.alvarex.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.alvarex.driver.R;

/**
 * 检查通知是否开启，未开启时提示去系统设置里打开。
 */
public class NotificationPermissions {

    /**
     * Returns without a dialog when notifications are on. Otherwise every call shows a new dialog,
     * with no record of an earlier refusal.
     */
    public void checkNotifySetting(final Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.logo_icon)
                .setTitle("提示")
                .setMessage("通知权限未开启，将收不到货源和认证提醒，是否去开启？")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // activity is final so the listener can use it; the settings page opens on
                        // top of it.
                        activity.startActivity(getSettingIntent(activity));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog; nothing is recorded.
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The app's notification settings on Android 8 and later, its detail page before that.
     */
    private Intent getSettingIntent(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The settings screen reads the package name from this extra.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Older versions open the app detail page instead, addressed by a package URI built
            // from the package name.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        return intent;
    }
}
