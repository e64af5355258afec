/*
 * Looks up the confirm screen's three views in the given root, by default the activity's decor
 * view, and assigns them to its bound fields; unbind clears those fields.
 * Utils.findRequiredViewAsType fails with the quoted field name when an id is missing or the view
 * has another type.
 */
package com.alvarex.my_load.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class EnterCompleteActivity_ViewBinding implements Unbinder {
  private EnterCompleteActivity target;

  @UiThread
  public EnterCompleteActivity_ViewBinding(EnterCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterCompleteActivity_ViewBinding(EnterCompleteActivity target, View source) {
    this.target = target;

    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterCompleteActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.enter_bt = null;
  }
}
