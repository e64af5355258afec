/*
 * Binds the pay screen's views to EnterPayActivity fields by resource id, under ButterKnife's
 * Unbinder contract. The one-argument constructor searches the activity window's decor view, so
 * the content view must already be set. unbind clears the fields and throws IllegalStateException
 * if it is called a second time.
 */
package com.alvarex.findGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class EnterPayActivity_ViewBinding implements Unbinder {
  private EnterPayActivity target;

  @UiThread
  public EnterPayActivity_ViewBinding(EnterPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPayActivity_ViewBinding(EnterPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has another type, and its message names
    // the field, e.g. a layout without money_edit stops the binding.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.pay_bt = Utils.findRequiredViewAsType(source, R.id.pay_bt, "field 'pay_bt'", Button.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.pay_bt = null;
    target.rg = null;
    target.money_edit = null;
  }
}
