/*
 * Finds each view that BalanceActivity's fields need by its id, under either the window's decor
 * view or a given root, and assigns it to the field. unbind later sets every field to null and
 * drops this object's reference to the activity.
 */
package com.alvarex.view.balance_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Binds the balance detail screen's header, the three tabs and the pager.
 */
public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // The decor view only holds these ids after the content view has been set, so this constructor
    // must run after setContentView. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    // ll_top is taken as a plain View with no type check. Every other view is checked against its
    // class, and a missing id or a wrong type fails with the quoted field name.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.all_rb = Utils.findRequiredViewAsType(source, R.id.all_rb, "field 'all_rb'", RadioButton.class);
    target.income_rb = Utils.findRequiredViewAsType(source, R.id.income_rb, "field 'income_rb'", RadioButton.class);
    target.expend_rb = Utils.findRequiredViewAsType(source, R.id.expend_rb, "field 'expend_rb'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.rg = null;
    target.all_rb = null;
    target.income_rb = null;
    target.expend_rb = null;
    target.viewPager = null;
  }
}
