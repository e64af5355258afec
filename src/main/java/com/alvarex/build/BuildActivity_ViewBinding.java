/*
 * Connects BuildActivity's two annotated view fields to views in a layout for ButterKnife. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up each
 * id under the given source view and casts it. unbind nulls both fields and may run only once.
 */
package com.alvarex.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class BuildActivity_ViewBinding implements Unbinder {
  private BuildActivity target;

  @UiThread
  public BuildActivity_ViewBinding(BuildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildActivity_ViewBinding(BuildActivity target, View source) {
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
  }
}
