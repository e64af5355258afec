/*
 * Turns a ShareEntity into one plain-text ACTION_SEND intent and shows the system chooser for it.
 */
package com.obratec.share.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.obratec.share.library.bean.ShareEntity;

/**
 * 分享工具类：通过系统分享面板（ACTION_SEND）分享文字和链接
 */
public class ShareUtil {

    /**
     * 显示分享面板，选择结果通过 requestCode 回到 activity 的 onActivityResult
     */
    public static void showShareDialog(Activity activity, ShareEntity entity, int requestCode) {
        if (activity == null || entity == null) {
            return;
        }
        // The link, when present, goes after the content on a new line. Content "Join me" with a
        // link gives "Join me", a line break, then the link; null content with no link gives an
        // empty text.
        String text = entity.getContent() == null ? "" : entity.getContent();
        if (!TextUtils.isEmpty(entity.getUrl())) {
            text = text + "\n" + entity.getUrl();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "分享到"), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "没有可以分享的应用", true);
        }
    }
}
