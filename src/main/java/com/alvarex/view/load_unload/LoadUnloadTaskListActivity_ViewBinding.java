/*
 * ButterKnife binding that finds the activity's three views in a root view and stores them in its
 * package-visible fields. unbind clears those fields and drops the target, so a binding can be
 * used only once.
 */
package com.alvarex.view.load_unload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class LoadUnloadTaskListActivity_ViewBinding implements Unbinder {
    private LoadUnloadTaskListActivity target;

    @UiThread
    public LoadUnloadTaskListActivity_ViewBinding(LoadUnloadTaskListActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadUnloadTaskListActivity_ViewBinding(LoadUnloadTaskListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup throw, and the quoted field
        // name is used in that error text.
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.send_bt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'send_bt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadUnloadTaskListActivity target = this.target;
        // The target is cleared just below, so a second unbind throws here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_bt = null;
        target.ll_tv = null;
        target.send_bt = null;
    }
}
