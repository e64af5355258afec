/*
 * Points each of FindGoodsFragment's view fields at the view with the matching id under a root
 * view, and sets them back to null on unbind. The constructor finds every id with
 * Utils.findRequiredView, which fails if the layout lacks it, and castView checks the field's
 * type. unbind works once only: a second call throws IllegalStateException because target is
 * already null.
 */
package com.alvarex.findGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class FindGoodsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  private FindGoodsFragment target;

  @UiThread
  public FindGoodsFragment_ViewBinding(FindGoodsFragment target, View source) {
    this.target = target;

    target.ll_tv = Utils.castView(Utils.findRequiredView(source, R.id.ll_tv, "field 'll_tv'"), R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.castView(Utils.findRequiredView(source, R.id.back_bt, "field 'back_bt'"), R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.find_goods_recycler = Utils.castView(Utils.findRequiredView(source, R.id.find_goods_recycler, "field 'find_goods_recycler'"), R.id.find_goods_recycler, "field 'find_goods_recycler'", RecyclerView.class);
    target.refsh_layout = Utils.castView(Utils.findRequiredView(source, R.id.refsh_layout, "field 'refsh_layout'"), R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
    target.linear_start = Utils.castView(Utils.findRequiredView(source, R.id.linear_start, "field 'linear_start'"), R.id.linear_start, "field 'linear_start'", LinearLayout.class);
    target.linear_end = Utils.castView(Utils.findRequiredView(source, R.id.linear_end, "field 'linear_end'"), R.id.linear_end, "field 'linear_end'", LinearLayout.class);
    // rela_all_goods, scroll_linear and clear_fliter are declared as plain View, so these lookups
    // only check that the view is present and do no cast.
    target.rela_all_goods = Utils.findRequiredView(source, R.id.rela_all_goods, "field 'rela_all_goods'");
    target.start_tv = Utils.castView(Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv'"), R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.castView(Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv'"), R.id.end_tv, "field 'end_tv'", TextView.class);
    target.tv_no_goods = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_goods, "field 'tv_no_goods'"), R.id.tv_no_goods, "field 'tv_no_goods'", TextView.class);
    target.status_enter_bt = Utils.castView(Utils.findRequiredView(source, R.id.status_enter_bt, "field 'status_enter_bt'"), R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
    target.filter_tv = Utils.castView(Utils.findRequiredView(source, R.id.filter_tv, "field 'filter_tv'"), R.id.filter_tv, "field 'filter_tv'", TextView.class);
    target.filter_linear = Utils.castView(Utils.findRequiredView(source, R.id.filter_linear, "field 'filter_linear'"), R.id.filter_linear, "field 'filter_linear'", LinearLayout.class);
    target.scroll_linear = Utils.findRequiredView(source, R.id.scroll_linear, "field 'scroll_linear'");
    target.clear_fliter = Utils.findRequiredView(source, R.id.clear_fliter, "field 'clear_fliter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call hits the exception above.
    this.target = null;

    // From here on, fragment code that touches these views has to handle null, as refreshFinish,
    // loadMoreFinish and noGoods do.
    target.ll_tv = null;
    target.back_bt = null;
    target.find_goods_recycler = null;
    target.refsh_layout = null;
    target.linear_start = null;
    target.linear_end = null;
    target.rela_all_goods = null;
    target.start_tv = null;
    target.end_tv = null;
    target.tv_no_goods = null;
    target.status_enter_bt = null;
    target.filter_tv = null;
    target.filter_linear = null;
    target.scroll_linear = null;
    target.clear_fliter = null;
  }
}
