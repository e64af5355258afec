/*
 * Binds SelectRoleActivity's five annotated views: the back frame, the title, the shipper and
 * driver rows and the skip button. Each view is found by id under a root view and cast to its
 * declared type. Lookups are required, so a missing or wrongly typed view throws at bind time.
 * unbind nulls all five fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.alvarex.role.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
    private SelectRoleActivity target;

    @UiThread
    public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
        // The decor view is used as the root, which assumes the content view is already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectRoleActivity_ViewBinding(SelectRoleActivity target, View source) {
        this.target = target;

        // The description string names the field in the error thrown for a missing id or a wrong
        // type.
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.shipper_linear = Utils.findRequiredViewAsType(source, R.id.shipper_linear, "field 'shipper_linear'", LinearLayout.class);
        target.driver_linear = Utils.findRequiredViewAsType(source, R.id.driver_linear, "field 'driver_linear'", LinearLayout.class);
        target.no_auth_bt = Utils.findRequiredViewAsType(source, R.id.no_auth_bt, "field 'no_auth_bt'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the target field be cleared before the views, so that a repeated
        // unbind is detected.
        SelectRoleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_bt = null;
        target.ll_tv = null;
        target.shipper_linear = null;
        target.driver_linear = null;
        target.no_auth_bt = null;
    }
}
