/*
 * Opens the phone dialer with a number filled in, from any Context.
 */
package com.alvarex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 拨打电话
 */
public class PhoneUtils {

    /**
     * 打开拨号界面并填入号码（不直接拨出，无需 CALL_PHONE 权限）
     */
    public static void Tel(Context context, String phone) {
        // A null phone becomes an empty number, so the dialer still opens.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as a service, needs a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开拨号界面", Toast.LENGTH_SHORT).show();
        }
    }
}
