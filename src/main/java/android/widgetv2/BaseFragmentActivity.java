/*
 * Minimal activity base with no presenter or dialogs. onCreate sets the layout, binds the views,
 * then calls initView, initData and setBase, the same order BaseActivity uses.
 */
package android.widgetv2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * 不需要Presenter的简单页面（如对话框样式的Activity）基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    public abstract int getLayout();

    public abstract void setBase();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        setBase();
    }
}
