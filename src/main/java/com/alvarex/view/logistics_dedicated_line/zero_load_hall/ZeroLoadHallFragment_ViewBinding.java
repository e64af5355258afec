/*
 * Finds the list page's RecyclerView, SmartRefreshLayout and message TextView under the fragment's
 * view, assigns them to ZeroLoadHallFragment fields, and nulls them on unbind.
 */
package com.alvarex.view.logistics_dedicated_line.zero_load_hall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class ZeroLoadHallFragment_ViewBinding implements Unbinder {
  private ZeroLoadHallFragment target;

  @UiThread
  public ZeroLoadHallFragment_ViewBinding(ZeroLoadHallFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroLoadHallFragment target = this.target;
    // Allows one unbind per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refsh_layout = null;
    target.fail_tv = null;
  }
}
