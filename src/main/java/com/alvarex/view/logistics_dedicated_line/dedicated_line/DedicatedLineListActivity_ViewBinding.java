/*
 * Looks up the activity's header views ll_top, back_bt and ll_tv by id and assigns them to its
 * fields, then sets them back to null on unbind.
 */
package com.alvarex.view.logistics_dedicated_line.dedicated_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class DedicatedLineListActivity_ViewBinding implements Unbinder {
  private DedicatedLineListActivity target;

  @UiThread
  public DedicatedLineListActivity_ViewBinding(DedicatedLineListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DedicatedLineListActivity_ViewBinding(DedicatedLineListActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, using the field description in the message.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DedicatedLineListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.back_bt = null;
    target.ll_tv = null;
  }
}
