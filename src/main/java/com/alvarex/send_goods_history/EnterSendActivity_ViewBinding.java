/*
 * Connects EnterSendActivity's title, back and center views to its fields and releases them in
 * unbind. The decor-view constructor needs the layout to be set already.
 */
package com.alvarex.send_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class EnterSendActivity_ViewBinding implements Unbinder {
  private EnterSendActivity target;

  @UiThread
  public EnterSendActivity_ViewBinding(EnterSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterSendActivity_ViewBinding(EnterSendActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field named in the message.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterSendActivity target = this.target;
    // Nulling target before the fields means a second call fails at once rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.center_bt = null;
  }
}
