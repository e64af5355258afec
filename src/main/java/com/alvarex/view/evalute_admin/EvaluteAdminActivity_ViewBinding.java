/*
 * Fills the activity's annotated view fields with views looked up by id in a source view, and sets
 * them back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * when the id is absent or the view has another type.
 */
package com.alvarex.view.evalute_admin;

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

public class EvaluteAdminActivity_ViewBinding implements Unbinder {
  private EvaluteAdminActivity target;

  @UiThread
  public EvaluteAdminActivity_ViewBinding(EvaluteAdminActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluteAdminActivity_ViewBinding(EvaluteAdminActivity target, View source) {
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.received_rb = Utils.findRequiredViewAsType(source, R.id.received_rb, "field 'received_rb'", RadioButton.class);
    target.send_rb = Utils.findRequiredViewAsType(source, R.id.send_rb, "field 'send_rb'", RadioButton.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluteAdminActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so that the check holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.radio_group = null;
    target.received_rb = null;
    target.send_rb = null;
    target.view_pager = null;
  }
}
