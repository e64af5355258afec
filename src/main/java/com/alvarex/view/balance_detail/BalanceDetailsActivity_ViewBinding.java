/*
 * Assigns BalanceDetailsActivity's header views and its five value text views by id from the decor
 * view or a given root, and sets them all back to null on unbind.
 */
package com.alvarex.view.balance_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Binds the record detail screen's header and the five value views.
 */
public class BalanceDetailsActivity_ViewBinding implements Unbinder {
  private BalanceDetailsActivity target;

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
    // This constructor uses the window's decor view, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target, View source) {
    this.target = target;

    // Only ll_top is fetched without a type check. The rest must be TextView or FrameLayout as
    // declared, and a missing or mistyped view fails with the quoted field name.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.trade_no_tv = Utils.findRequiredViewAsType(source, R.id.trade_no_tv, "field 'trade_no_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailsActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.money_tv = null;
    target.type_tv = null;
    target.time_tv = null;
    target.trade_no_tv = null;
    target.remark_tv = null;
  }
}
