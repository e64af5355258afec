/*
 * Binds the six views that MyCollectActivity marks with BindView. The constructor finds each id
 * under a root view and assigns it to the activity's field, and unbind nulls them. Create it once
 * after the layout exists and unbind it once.
 */
package com.alvarex.view.my_collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Fields declared as plain View use the untyped lookup; the text view and frame layout use the
    // typed one, which also checks the class.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.collect_line = Utils.findRequiredView(source, R.id.collect_line, "field 'collect_line'");
    target.collect_no_zero_load = Utils.findRequiredView(source, R.id.collect_no_zero_load, "field 'collect_no_zero_load'");
    target.collect_have_zero_load = Utils.findRequiredView(source, R.id.collect_have_zero_load, "field 'collect_have_zero_load'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // Nulling target first means any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.collect_line = null;
    target.collect_no_zero_load = null;
    target.collect_have_zero_load = null;
  }
}
