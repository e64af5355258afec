/*
 * Fills PaySetActivity's four view fields by id from a root view, and nulls them again on unbind.
 * A second unbind throws IllegalStateException, because the first one clears target.
 */
package com.alvarex.view.pay_pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class PaySetActivity_ViewBinding implements Unbinder {
  private PaySetActivity target;

  @UiThread
  public PaySetActivity_ViewBinding(PaySetActivity target) {
    // The activity's decor view is the root for all four lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySetActivity_ViewBinding(PaySetActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class raises an exception that names the field.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.change_bt = Utils.findRequiredViewAsType(source, R.id.change_bt, "field 'change_bt'", TextView.class);
    target.find_bt = Utils.findRequiredViewAsType(source, R.id.find_bt, "field 'find_bt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.change_bt = null;
    target.find_bt = null;
  }
}
