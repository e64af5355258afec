/*
 * Links BindActivity's six view fields to views found in a layout, and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the other searches a
 * given root. unbind sets the fields to null and can run only once.
 */
package com.alvarex.view.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class BindActivity_ViewBinding implements Unbinder {
    private BindActivity target;

    @UiThread
    public BindActivity_ViewBinding(BindActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindActivity_ViewBinding(BindActivity target, View source) {
        this.target = target;

        target.weixin_tv = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixin_tv'", TextView.class);
        // auth_linear and ll_top are declared as plain View, so no type cast is checked; only the
        // id must exist.
        target.auth_linear = Utils.findRequiredView(source, R.id.auth_linear, "field 'auth_linear'");
        target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
        target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weixin_tv = null;
        target.auth_linear = null;
        target.enter_bt = null;
        target.ll_top = null;
        target.ll_tv = null;
        target.back_bt = null;
    }
}
