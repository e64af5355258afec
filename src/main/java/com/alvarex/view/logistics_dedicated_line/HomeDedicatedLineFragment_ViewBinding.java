/*
 * Connects HomeDedicatedLineFragment's fields to the views under a given root. The constructor
 * looks up each id in source and writes the view into the fragment's package-visible fields, and
 * unbind sets them back to null. findRequiredView fails when an id is missing from source, and the
 * AsType variants also check that the view has the expected class. The constructor must run before
 * the fragment's initView reads the fields.
 */
package com.alvarex.view.logistics_dedicated_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class HomeDedicatedLineFragment_ViewBinding implements Unbinder {
    private HomeDedicatedLineFragment target;

    @UiThread
    public HomeDedicatedLineFragment_ViewBinding(HomeDedicatedLineFragment target, View source) {
        this.target = target;

        target.get_zero_load = Utils.findRequiredView(source, R.id.get_zero_load, "field 'get_zero_load'");
        target.send_zero_load = Utils.findRequiredView(source, R.id.send_zero_load, "field 'send_zero_load'");
        target.dedicated_line_layout = Utils.findRequiredView(source, R.id.dedicated_line_layout, "field 'dedicated_line_layout'");
        target.zero_load_hall_layout = Utils.findRequiredView(source, R.id.zero_load_hall_layout, "field 'zero_load_hall_layout'");
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDedicatedLineFragment target = this.target;
        // target is cleared before the fields, so a second unbind call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.get_zero_load = null;
        target.send_zero_load = null;
        target.dedicated_line_layout = null;
        target.zero_load_hall_layout = null;
        target.ll_tv = null;
        target.back_bt = null;
        target.ll_top = null;
    }
}
