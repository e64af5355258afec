/*
 * Finds the hall screen's seven views in a root view, assigns them to ZeroLoadHallActivity fields,
 * and nulls them on unbind. With only the activity given, the root is the window decor view. Each
 * lookup throws when its id is absent, and typed lookups also throw on a class mismatch.
 */
package com.alvarex.view.logistics_dedicated_line.zero_load_hall;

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

public class ZeroLoadHallActivity_ViewBinding implements Unbinder {
  private ZeroLoadHallActivity target;

  @UiThread
  public ZeroLoadHallActivity_ViewBinding(ZeroLoadHallActivity target) {
    // Needs the activity's layout already set, since every lookup below searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZeroLoadHallActivity_ViewBinding(ZeroLoadHallActivity target, View source) {
    this.target = target;

    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    // view_pager, radio_group and all_rb must be a ViewPager, RadioGroup and RadioButton, or the
    // lookup throws.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.all_rb = Utils.findRequiredViewAsType(source, R.id.all_rb, "field 'all_rb'", RadioButton.class);
    target.status_enter_bt = Utils.findRequiredViewAsType(source, R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroLoadHallActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seven fields set in the constructor, no more and no fewer.
    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.view_pager = null;
    target.radio_group = null;
    target.all_rb = null;
    target.status_enter_bt = null;
  }
}
