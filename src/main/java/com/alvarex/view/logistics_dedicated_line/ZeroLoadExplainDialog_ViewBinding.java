/*
 * Fills ZeroLoadExplainDialog's bt and close_view from a root view and clears them in unbind. A
 * second unbind call on the same binding throws.
 */
package com.alvarex.view.logistics_dedicated_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class ZeroLoadExplainDialog_ViewBinding implements Unbinder {
    private ZeroLoadExplainDialog target;

    @UiThread
    public ZeroLoadExplainDialog_ViewBinding(ZeroLoadExplainDialog target) {
        // The one-argument form searches the activity window's decor view. The layout must already
        // be set on the window, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZeroLoadExplainDialog_ViewBinding(ZeroLoadExplainDialog target, View source) {
        this.target = target;

        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
        target.close_view = Utils.findRequiredView(source, R.id.close_view, "field 'close_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZeroLoadExplainDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt = null;
        target.close_view = null;
    }
}
