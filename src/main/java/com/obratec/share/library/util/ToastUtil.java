/*
 * Shows toasts from a string resource or from plain text. A null context or empty text makes
 * either method return without showing anything, and the resource version looks up the text and
 * then delegates to the text version.
 */
package com.obratec.share.library.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类
 */

public class ToastUtil {

    public static void showToast(Context context, @StringRes int text, boolean showAsShortTime) {
        if (context == null) {
            return;
        }
        String content = null;
        // A failed lookup, such as an unknown id, is ignored, so content stays null and nothing is
        // shown.
        try {
            content = context.getString(text);
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(content)) return;
        ToastUtil.showToast(context, content, showAsShortTime);
    }

    public static void showToast(Context context, String text, boolean showAsShortTime) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) return;
        // true gives LENGTH_SHORT and false gives LENGTH_LONG.
        Toast.makeText(context, text, showAsShortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
