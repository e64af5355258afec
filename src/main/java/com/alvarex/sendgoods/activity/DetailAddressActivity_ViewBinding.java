/*
 * Binds DetailAddressActivity's six annotated view fields to views found by id and clears them in
 * unbind. Built with only the activity, it searches the window's decor view; given a root view, it
 * searches that root instead. Each lookup throws, naming the field, if the id is missing or the
 * view has the wrong type. unbind nulls all six fields and throws IllegalStateException if called
 * again, because the first call drops the target.
 */
package com.alvarex.sendgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class DetailAddressActivity_ViewBinding implements Unbinder {
  private DetailAddressActivity target;

  @UiThread
  public DetailAddressActivity_ViewBinding(DetailAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAddressActivity_ViewBinding(DetailAddressActivity target, View source) {
    this.target = target;

    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.center_bt = null;
    target.address_edit = null;
    target.recycler = null;
    target.tv = null;
  }
}
