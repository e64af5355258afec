/*
 * Copies five views from the activity's layout into its fields and later clears them. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument one
 * finds each id under the given root. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.alvarex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class LoadUnLoadActivity_ViewBinding implements Unbinder {
  private LoadUnLoadActivity target;

  @UiThread
  public LoadUnLoadActivity_ViewBinding(LoadUnLoadActivity target) {
    // The decor view is the top of the window's view tree, so any id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadUnLoadActivity_ViewBinding(LoadUnLoadActivity target, View source) {
    this.target = target;

    // A view that is absent or of the wrong class makes ButterKnife throw; the quoted text names
    // the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    // ll_top is stored as a plain View, so no type check or cast is made for it.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.status_enter_bt = Utils.findRequiredViewAsType(source, R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadUnLoadActivity target = this.target;
    // A second unbind call reaches this throw because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.ll_top = null;
    target.status_enter_bt = null;
  }
}
