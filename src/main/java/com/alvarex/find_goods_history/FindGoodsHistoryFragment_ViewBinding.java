/*
 * Binds FindGoodsHistoryFragment's list, refresh layout and empty-state text from its inflated
 * view, and unbind() nulls those three fields again. The constructor throws if any id is missing
 * or belongs to a view of another type.
 */
package com.alvarex.find_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class FindGoodsHistoryFragment_ViewBinding implements Unbinder {
  private FindGoodsHistoryFragment target;

  @UiThread
  public FindGoodsHistoryFragment_ViewBinding(FindGoodsHistoryFragment target, View source) {
    this.target = target;

    target.find_goods_recycler = Utils.findRequiredViewAsType(source, R.id.find_goods_recycler, "field 'find_goods_recycler'", RecyclerView.class);
    target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsHistoryFragment target = this.target;
    // Calling unbind() a second time throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_goods_recycler = null;
    target.refsh_layout = null;
    target.fail_tv = null;
  }
}
