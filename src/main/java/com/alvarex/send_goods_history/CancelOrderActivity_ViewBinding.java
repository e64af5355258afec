/*
 * Finds each annotated view of CancelOrderActivity by id inside a root view, assigns it to the
 * matching field, and clears those fields again on unbind. The one-argument constructor uses the
 * activity's decor view as the root. findRequiredViewAsType throws if an id is missing or has the
 * wrong type, and its message names the field. Unbind may run once only; a second call throws.
 */
package com.alvarex.send_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // The decor view holds the activity's whole view tree, so every id from its content layout can
    // be found from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
    this.target = target;

    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_04 = Utils.findRequiredViewAsType(source, R.id.rb_04, "field 'rb_04'", RadioButton.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear01, "field 'linear01'", LinearLayout.class);
    target.linear02 = Utils.findRequiredViewAsType(source, R.id.linear02, "field 'linear02'", LinearLayout.class);
    target.rg_02 = Utils.findRequiredViewAsType(source, R.id.rg_02, "field 'rg_02'", RadioGroup.class);
    target.rb_01_002 = Utils.findRequiredViewAsType(source, R.id.rb_01_002, "field 'rb_01_002'", RadioButton.class);
    target.rb_00_02 = Utils.findRequiredViewAsType(source, R.id.rb_00_02, "field 'rb_00_02'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // target is set to null on the first unbind, which is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.rg = null;
    target.rb_04 = null;
    target.center_bt = null;
    target.linear01 = null;
    target.linear02 = null;
    target.rg_02 = null;
    target.rb_01_002 = null;
    target.rb_00_02 = null;
  }
}
