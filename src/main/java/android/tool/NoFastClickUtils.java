/*
 * Process-wide throttle: isFastClick shares one static timestamp among all callers and reports
 * true for any call within one second of the last accepted one.
 */
package android.tool;

import android.os.SystemClock;

/**
 * 防止短时间内重复操作（如重复获取验证码）
 */
public class NoFastClickUtils {

    private static final long INTERVAL = 1000;

    private static long lastClickTime;

    /**
     * 距上次有效点击不足1秒返回 true
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long diff = now - lastClickTime;
        // 第一次点击、时钟没有前进（同一时刻或被重置）都不算连点
        boolean fast = lastClickTime != 0 && diff > 0 && diff < INTERVAL;
        if (!fast) {
            // Only accepted calls move the timestamp, so taps every 0.6 s alternate accepted and
            // rejected instead of being blocked forever.
            lastClickTime = now;
        }
        return fast;
    }
}
