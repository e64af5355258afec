/*
 * Assigns AddPriceActivity's five bound views from a view tree on the UI thread; unbind nulls them
 * once and throws on any second call.
 */
package com.alvarex.view.add_price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Binds the top-up screen's header, amount field and pay button.
 */
public class AddPriceActivity_ViewBinding implements Unbinder {
  private AddPriceActivity target;

  @UiThread
  public AddPriceActivity_ViewBinding(AddPriceActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPriceActivity_ViewBinding(AddPriceActivity target, View source) {
    this.target = target;

    // ll_top is a plain View, so this lookup skips the type check and only requires that the id
    // exists.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    // A missing id or a view of another class throws here, with the field name in the message.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.price_edit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'price_edit'", EditText.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.price_edit = null;
    target.enter_bt = null;
  }
}
