/*
 * Butter Knife binding for FindGoosActivity: the constructor finds the three annotated views in
 * the given root and assigns them to the activity's fields, and unbind() clears them again. Each
 * lookup throws if the id is missing or the view has the wrong class, so the layout and the field
 * types must match.
 */
package com.alvarex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class FindGoosActivity_ViewBinding implements Unbinder {
    private FindGoosActivity target;

    @UiThread
    public FindGoosActivity_ViewBinding(FindGoosActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindGoosActivity_ViewBinding(FindGoosActivity target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindGoosActivity target = this.target;
        // target was set to null by the first unbind(), so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.ll_tv = null;
        target.back_bt = null;
    }
}
