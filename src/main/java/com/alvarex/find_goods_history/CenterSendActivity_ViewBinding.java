/*
 * Links CenterSendActivity's three view fields to the views with matching ids and clears them on
 * unbind. Each lookup checks the view's type and fails if the id is missing; unbind can be called
 * only once, and a second call throws.
 */
package com.alvarex.find_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class CenterSendActivity_ViewBinding implements Unbinder {
  private CenterSendActivity target;

  @UiThread
  public CenterSendActivity_ViewBinding(CenterSendActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterSendActivity_ViewBinding(CenterSendActivity target, View source) {
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind fail at once.
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.center_bt = null;
  }
}
