/*
 * Connects each view field of PublisherInfoActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup uses ButterKnife's required-view helpers, which
 * throw when the id is missing or the view has a different type.
 */
package com.alvarex.view.logistics_dedicated_line.publisher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * PublisherInfoActivity的ViewBinding，使用ButterKnife
 */

public class PublisherInfoActivity_ViewBinding implements Unbinder {
    private PublisherInfoActivity target;

    @UiThread
    public PublisherInfoActivity_ViewBinding(PublisherInfoActivity target) {
        // Delegates to the two-argument constructor with the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublisherInfoActivity_ViewBinding(PublisherInfoActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when this view cannot be
        // found or cast.
        target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
        target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.detail_address_tv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detail_address_tv'", TextView.class);
        target.save_bt = Utils.findRequiredViewAsType(source, R.id.save_bt, "field 'save_bt'", Button.class);
        target.mobile_edit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobile_edit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublisherInfoActivity target = this.target;
        // A second unbind fails, because the first one clears target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set by the constructor so the activity no longer holds these views.
        target.name_edit = null;
        target.ll_top = null;
        target.ll_tv = null;
        target.back_bt = null;
        target.address_tv = null;
        target.detail_address_tv = null;
        target.save_bt = null;
        target.mobile_edit = null;
    }
}
