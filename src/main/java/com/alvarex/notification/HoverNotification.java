/*
 * Posts a heads-up notification for a push message. On Android 8 and later it first registers a
 * high-importance channel. It then wraps a package-limited broadcast, carrying the message text
 * and the push extras, in a PendingIntent. Finally it posts the notification under the caller's
 * id.
 */
package com.alvarex.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.alvarex.MyReceiver;
import com.alvarex.driver.R;

/**
 * 悬浮通知：显示推送的自定义消息，点击后发出本应用内的页面跳转广播。
 */
public class HoverNotification {

    /**
     * Creating a channel that already exists leaves its importance unchanged, so the call can
     * repeat on every notification.
     */
    private static final String CHANNEL_ID = "hover_notification";

    /**
     * @param largeIcon 大图标，传 null 时不显示
     * @param extras    推送附带的 JSON，点击时随广播带回（"cn.jpush.android.EXTRA"）
     */
    public static void show(Context context, int notificationId, Bitmap largeIcon, String title, String content, String extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is posted.
        if (manager == null) {
            return;
        }
        // Heads-up display needs a high-importance channel on Android 8 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        // The tap goes to the app's own receivers only; both read "aa", the jiguang one also
        // reads the push extras.
        Intent intent = new Intent(MyReceiver.SEND_PAGE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("aa", content);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent with the same request code.
        // FLAG_IMMUTABLE is required for such intents on Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // notificationId is both the request code and the notify id. Reusing an id replaces the
        // earlier notification and its extras, while distinct ids keep each tap's extras apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, flags);

        // PRIORITY_HIGH gives heads-up display on versions without channels. DEFAULT_ALL adds the
        // default sound, vibration and lights, and auto-cancel removes the notification when it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        // A null icon leaves the large icon unset.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        manager.notify(notificationId, builder.build());
    }
}
