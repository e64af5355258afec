/*
 * Activity base for pages that draw their own header. It adds status bar icon and colour helpers
 * and passes the saved-state bundle into a one-argument initView. initView() forwards to
 * initView(Bundle), so subclasses override the bundle version.
 */
package android.widgetv2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 没有标题栏的页面：头部由各自布局提供，状态栏颜色和图标深浅由页面设置
 */
public abstract class BaseNoToolBarActivity extends BaseActivity {

    /**
     * 状态栏使用深色图标
     */
    protected boolean black = true;

    /**
     * Used only for the initView call during creation. It holds the bundle from the latest
     * onCreate, which is null on a fresh start.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView(Bundle)要用到，需在父类onCreate调用initView之前保存
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initView(savedInstanceState);
    }

    /**
     * 需要savedInstanceState的页面（如地图）重写此方法
     */
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * 状态栏图标 true：深色  false：浅色
     */
    public void setDark(boolean dark) {
        // The light-status-bar flag exists only from Android M onward, so older versions keep
        // their default icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // The flag is set or cleared on the existing visibility bits, so other system UI flags are
        // kept.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏背景色
     */
    public void setStatusBarColor(int color) {
        Window window = getWindow();
        // The translucent-status flag must be cleared, and drawing of bar backgrounds enabled, for
        // the colour to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
