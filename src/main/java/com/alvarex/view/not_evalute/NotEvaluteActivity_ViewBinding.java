/*
 * Links NotEvaluteActivity's five view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. unbind
 * nulls each field and can succeed only once per binding.
 */
package com.alvarex.view.not_evalute;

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

public class NotEvaluteActivity_ViewBinding implements Unbinder {
  private NotEvaluteActivity target;

  @UiThread
  public NotEvaluteActivity_ViewBinding(NotEvaluteActivity target) {
    // Delegates with the window's decor view as the root for every lookup, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotEvaluteActivity_ViewBinding(NotEvaluteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted string
    // names the field in that message.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotEvaluteActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.recycler = null;
    target.refsh_layout = null;
    target.no_data_tv = null;
  }
}
