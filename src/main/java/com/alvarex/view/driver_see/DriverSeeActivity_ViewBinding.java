/*
 * Butter Knife binding class for DriverSeeActivity. It looks up each view the activity marks with
 * @BindView by its id and assigns it to the matching field, then sets those fields back to null in
 * unbind. The one-argument constructor searches the whole window. unbind works only once, and a
 * second call throws IllegalStateException.
 */
package com.alvarex.view.driver_see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class DriverSeeActivity_ViewBinding implements Unbinder {
  private DriverSeeActivity target;

  @UiThread
  public DriverSeeActivity_ViewBinding(DriverSeeActivity target) {
    // Using the window's decor view as the root lets every id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSeeActivity_ViewBinding(DriverSeeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has the wrong type, so a mismatch in the layout shows up at bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields are, so a repeated unbind hits the
    // check above.
    this.target = null;

    target.recycler = null;
    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.fail_tv = null;
  }
}
