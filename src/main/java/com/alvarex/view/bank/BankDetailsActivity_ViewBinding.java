/*
 * Links BankDetailsActivity's five view fields to views found in a layout, and clears them again.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any root view it is given. unbind sets the fields to null and works only once.
 */
package com.alvarex.view.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class BankDetailsActivity_ViewBinding implements Unbinder {
    private BankDetailsActivity target;

    @UiThread
    public BankDetailsActivity_ViewBinding(BankDetailsActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankDetailsActivity_ViewBinding(BankDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.un_binding_bt = Utils.findRequiredViewAsType(source, R.id.un_binding_bt, "field 'un_binding_bt'", Button.class);
        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.bankName_tv = Utils.findRequiredViewAsType(source, R.id.bankName_tv, "field 'bankName_tv'", TextView.class);
        target.cardNo_tv = Utils.findRequiredViewAsType(source, R.id.cardNo_tv, "field 'cardNo_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankDetailsActivity target = this.target;
        // target also marks the bound state: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.un_binding_bt = null;
        target.ll_tv = null;
        target.back_bt = null;
        target.bankName_tv = null;
        target.cardNo_tv = null;
    }
}
