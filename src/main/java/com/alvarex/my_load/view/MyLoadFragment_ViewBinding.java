/*
 * Connects the order list fragment's three view fields to its inflated layout and clears them
 * again on unbind.
 */
package com.alvarex.my_load.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

/**
 * Binds the order list fragment's list, refresh layout and empty text to its inflated root.
 */
public class MyLoadFragment_ViewBinding implements Unbinder {
  private MyLoadFragment target;

  @UiThread
  public MyLoadFragment_ViewBinding(MyLoadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, so a layout
    // change fails at bind time rather than later.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoadFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its refresh callbacks check
    // refsh_layout first.
    target.recycler = null;
    target.refsh_layout = null;
    target.fail_tv = null;
  }
}
