/*
 * Fills the fragment's recycler, refresh-layout and no-data fields by id from its source view, and
 * sets them back to null on unbind, which throws when called a second time.
 */
package com.alvarex.view.evalute_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class EvaluteSendFragment_ViewBinding implements Unbinder {
  private EvaluteSendFragment target;

  @UiThread
  public EvaluteSendFragment_ViewBinding(EvaluteSendFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteSendFragment target = this.target;
    // Clearing target before the fields means any later unbind fails here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refsh_layout = null;
    target.no_data_tv = null;
  }
}
