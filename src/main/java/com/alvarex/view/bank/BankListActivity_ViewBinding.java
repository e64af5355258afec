/*
 * Links BankListActivity's four view fields to views found in a layout, and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the other searches a
 * given root. unbind sets the fields to null and must be called only once.
 */
package com.alvarex.view.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class BankListActivity_ViewBinding implements Unbinder {
    private BankListActivity target;

    @UiThread
    public BankListActivity_ViewBinding(BankListActivity target) {
        // Searches the whole window, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankListActivity_ViewBinding(BankListActivity target, View source) {
        this.target = target;

        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        // Throws if the recycler id is missing or is not a RecyclerView; the quoted text names the
        // field in that error.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.add_bank_bt = Utils.findRequiredViewAsType(source, R.id.add_bank_bt, "field 'add_bank_bt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankListActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_tv = null;
        target.back_bt = null;
        target.recycler = null;
        target.add_bank_bt = null;
    }
}
