/*
 * Binds ShipperSelectActivity's five annotated views (back frame, title, the personal and
 * enterprise rows and the skip button) by id under a root view. Each lookup is required and typed,
 * so a missing id or a mismatched view class fails at bind time with the field named in the
 * message. unbind clears the five fields and the target reference; calling it a second time throws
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

public class ShipperSelectActivity_ViewBinding implements Unbinder {
    private ShipperSelectActivity target;

    @UiThread
    public ShipperSelectActivity_ViewBinding(ShipperSelectActivity target) {
        // The window's decor view becomes the root, so binding must follow setting the content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShipperSelectActivity_ViewBinding(ShipperSelectActivity target, View source) {
        this.target = target;

        // The description string names this field in the exception if the lookup fails.
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.personal_shipper_linear = Utils.findRequiredViewAsType(source, R.id.personal_shipper_linear, "field 'personal_shipper_linear'", LinearLayout.class);
        target.enterprise_shipper_linear = Utils.findRequiredViewAsType(source, R.id.enterprise_shipper_linear, "field 'enterprise_shipper_linear'", LinearLayout.class);
        target.no_auth_bt = Utils.findRequiredViewAsType(source, R.id.no_auth_bt, "field 'no_auth_bt'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared before the views are nulled, so the null check can catch a second
        // unbind.
        ShipperSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_bt = null;
        target.ll_tv = null;
        target.personal_shipper_linear = null;
        target.enterprise_shipper_linear = null;
        target.no_auth_bt = null;
    }
}
