/*
 * Binds ShapeActivity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. Each lookup throws, naming the quoted field, if the id is missing or the
 * view has the wrong type.
 */
package com.alvarex.view.shape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class ShapeActivity_ViewBinding implements Unbinder {
    private ShapeActivity target;

    @UiThread
    public ShapeActivity_ViewBinding(ShapeActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShapeActivity_ViewBinding(ShapeActivity target, View source) {
        this.target = target;

        target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", ViewGroup.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.code_img = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'code_img'", ImageView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.save_bt = Utils.findRequiredViewAsType(source, R.id.save_bt, "field 'save_bt'", Button.class);
        target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapeActivity target = this.target;
        // A second unbind throws. target is nulled first so this binding no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released, and any code touching them afterwards
        // must allow for null.
        target.ll_top = null;
        target.back_bt = null;
        target.ll_tv = null;
        target.code_img = null;
        target.linear = null;
        target.save_bt = null;
        target.code_tv = null;
    }
}
