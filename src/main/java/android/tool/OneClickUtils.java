/*
 * Like NoFastClickUtils but keyed on a view id: a click is rejected only when it repeats the last
 * accepted view id within one second, and all callers share the static id and time.
 */
package android.tool;

import android.os.SystemClock;

/**
 * 防止同一个控件被连续点击
 */
public class OneClickUtils {

    private static final long INTERVAL = 1000;

    private static int lastViewId;
    private static long lastClickTime;

    /**
     * 同一个控件在1秒内再次点击返回 true（调用方应忽略这次点击）
     */
    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long diff = now - lastClickTime;
        // 第一次点击、时钟没有前进（同一时刻或被重置）都不算连点
        boolean fast = viewId == lastViewId && lastClickTime != 0 && diff > 0 && diff < INTERVAL;
        if (!fast) {
            // A click on a different view is accepted and becomes the new reference, so tapping A,
            // then B, then A within a second accepts all three.
            lastViewId = viewId;
            lastClickTime = now;
        }
        return fast;
    }
}
