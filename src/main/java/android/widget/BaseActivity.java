/*
 * Subclass of android.widgetv2.BaseActivity whose setBase does nothing.
 */
package android.widget;

/**
 * 旧版页面基类：与 android.widgetv2.BaseActivity 相同，只是不使用 setBase
 */
public abstract class BaseActivity extends android.widgetv2.BaseActivity {

    @Override
    public void setBase() {

    }
}
