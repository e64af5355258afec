/*
 * Instance methods that convert between dp and px using the display density, and read the screen
 * size in pixels from the context's display metrics.
 */
package android.tool;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    public int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28px.
        return (int) (dpValue * density + 0.5f);
    }

    public int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    public int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
