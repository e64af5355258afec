/*
 * Binds the five view fields of DedicatedLineHonorActivity, from the window decor view or a given
 * root, and nulls them again in unbind. Each lookup throws an exception naming the field if its id
 * is missing or the view type differs, and a second unbind throws IllegalStateException.
 */
package com.alvarex.view.logistics_dedicated_line.dedicated_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class DedicatedLineHonorActivity_ViewBinding implements Unbinder {
  private DedicatedLineHonorActivity target;

  @UiThread
  public DedicatedLineHonorActivity_ViewBinding(DedicatedLineHonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DedicatedLineHonorActivity_ViewBinding(DedicatedLineHonorActivity target, View source) {
    this.target = target;

    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Must be a SmartRefreshLayout in the layout, because the activity's refresh listener and
    // finish calls are made on it.
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DedicatedLineHonorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.recycler = null;
    // After this the activity's refreshFinish and loadMoreFinish see a null refsh_layout and skip
    // their calls.
    target.refsh_layout = null;
  }
}
