/*
 * Connects DeleteOrderActivity's four view fields to the views in its layout and releases them
 * again in unbind. The one-argument constructor searches from the window's decor view, and unbind
 * may run only once.
 */
package com.alvarex.send_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class DeleteOrderActivity_ViewBinding implements Unbinder {
  private DeleteOrderActivity target;

  @UiThread
  public DeleteOrderActivity_ViewBinding(DeleteOrderActivity target) {
    // Uses the whole window's view tree as the search root, so the activity's layout must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteOrderActivity_ViewBinding(DeleteOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another class.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteOrderActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.rg = null;
    target.center_bt = null;
  }
}
