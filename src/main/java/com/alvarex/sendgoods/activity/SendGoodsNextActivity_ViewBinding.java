/*
 * Looks up each view field of SendGoodsNextActivity in a view tree and assigns it, then clears
 * those same fields on unbind. The one-argument constructor searches the activity's whole window,
 * and the two-argument one searches any given root. Both must run on the UI thread after the
 * layout is inflated, and unbind may run only once.
 */
package com.alvarex.sendgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Binds the second publish step's header, the five picker rows and the send button.
 */
public class SendGoodsNextActivity_ViewBinding implements Unbinder {
  /**
   * Held only so the fields can be cleared later; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private SendGoodsNextActivity target;

  @UiThread
  public SendGoodsNextActivity_ViewBinding(SendGoodsNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsNextActivity_ViewBinding(SendGoodsNextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the field, so a layout change fails here rather than later.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.load_ways_tv = Utils.findRequiredViewAsType(source, R.id.load_ways_tv, "field 'load_ways_tv'", TextView.class);
    target.pay_ways_tv = Utils.findRequiredViewAsType(source, R.id.pay_ways_tv, "field 'pay_ways_tv'", TextView.class);
    target.freight_tv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freight_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.send_bt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'send_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated call fails fast at the check above.
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.goods_name_tv = null;
    target.load_ways_tv = null;
    target.pay_ways_tv = null;
    target.freight_tv = null;
    target.remark_tv = null;
    target.send_bt = null;
  }
}
