/*
 * Connects each view field of PublisherListActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. The one-argument constructor searches the
 * activity window's decor view. The required-view helpers throw when an id is missing or the view
 * has the wrong type.
 */
package com.alvarex.view.logistics_dedicated_line.publisher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * PublisherListActivity的ViewBinding，使用ButterKnife
 */

public class PublisherListActivity_ViewBinding implements Unbinder {
    private PublisherListActivity target;

    @UiThread
    public PublisherListActivity_ViewBinding(PublisherListActivity target) {
        // Delegates with the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublisherListActivity_ViewBinding(PublisherListActivity target, View source) {
        this.target = target;

        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.status_enter_bt = Utils.findRequiredViewAsType(source, R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
        target.enter_layout = Utils.findRequiredView(source, R.id.enter_layout, "field 'enter_layout'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublisherListActivity target = this.target;
        // Calling unbind twice throws, since target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_bt = null;
        target.ll_tv = null;
        target.ll_top = null;
        target.status_enter_bt = null;
        target.enter_layout = null;
        target.recycler = null;
    }
}
