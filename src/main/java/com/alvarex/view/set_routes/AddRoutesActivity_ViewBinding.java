/*
 * Binds AddRoutesActivity's six annotated view fields to its layout and clears them on unbind. The
 * one-argument constructor searches under the window decor view. A missing id or a view of the
 * wrong type throws during binding, so every listed id must exist in the layout with a matching
 * type.
 */
package com.alvarex.view.set_routes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class AddRoutesActivity_ViewBinding implements Unbinder {
  private AddRoutesActivity target;

  @UiThread
  public AddRoutesActivity_ViewBinding(AddRoutesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoutesActivity_ViewBinding(AddRoutesActivity target, View source) {
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.car_type_tv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'car_type_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRoutesActivity target = this.target;
    // Clearing target first means a repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.enter_bt = null;
    target.start_tv = null;
    target.end_tv = null;
    target.car_type_tv = null;
  }
}
