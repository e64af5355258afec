/*
 * Binds the eight annotated view fields of PersonalActivity by looking up each id under a root
 * view, and clears them again on unbind. Each lookup is required, so a missing view or a view of
 * the wrong type throws during construction instead of leaving a null field. unbind works only
 * once: it drops its target reference and throws IllegalStateException if called again.
 */
package com.alvarex.role.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class PersonalActivity_ViewBinding implements Unbinder {
    private PersonalActivity target;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // With no root view given, the window's decor view is used, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
        this.target = target;

        // The quoted field description appears in the exception message if the id is missing or
        // has the wrong type.
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.card_obverse_img = Utils.findRequiredViewAsType(source, R.id.card_obverse_img, "field 'card_obverse_img'", ImageView.class);
        target.card_reverse_img = Utils.findRequiredViewAsType(source, R.id.card_reverse_img, "field 'card_reverse_img'", ImageView.class);
        target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
        target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", EditText.class);
        target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a repeated call hits the
        // null check and throws.
        PersonalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_img = null;
        target.back_bt = null;
        target.ll_tv = null;
        target.card_obverse_img = null;
        target.card_reverse_img = null;
        target.name_edit = null;
        target.card_number = null;
        target.enter_bt = null;
    }
}
