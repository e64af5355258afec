/*
 * Binds SetActivity's annotated view fields to the views in its layout and clears them again. The
 * one-argument constructor searches under the activity's window decor view. Each lookup throws
 * when the id is absent or the view has another type, so the layout and the fields must stay in
 * step.
 */
package com.alvarex.view.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ver_tv = Utils.findRequiredViewAsType(source, R.id.ver_tv, "field 'ver_tv'", TextView.class);
    target.exit_bt = Utils.findRequiredViewAsType(source, R.id.exit_bt, "field 'exit_bt'", Button.class);
    target.shape_tv = Utils.findRequiredViewAsType(source, R.id.shape_tv, "field 'shape_tv'", TextView.class);
    target.linear = Utils.findRequiredView(source, R.id.linear, "field 'linear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.ll_top = null;
    target.ver_tv = null;
    target.exit_bt = null;
    target.shape_tv = null;
    target.linear = null;
  }
}
