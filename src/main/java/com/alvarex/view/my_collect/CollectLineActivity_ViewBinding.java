/*
 * Binds the six views that CollectLineActivity marks with BindView. The constructor looks up each
 * id under a root view and assigns the match to the activity's field, and unbind clears those
 * fields again. Construct once after the layout is inflated, then unbind once.
 */
package com.alvarex.view.my_collect;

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

public class CollectLineActivity_ViewBinding implements Unbinder {
  private CollectLineActivity target;

  @UiThread
  public CollectLineActivity_ViewBinding(CollectLineActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectLineActivity_ViewBinding(CollectLineActivity target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout; the quoted field name appears in the error
    // message.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    // The typed lookup also fails if the view found is not of the given class.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectLineActivity target = this.target;
    // Clearing target here makes a second unbind throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.recycler = null;
    target.refsh_layout = null;
    target.fail_tv = null;
  }
}
