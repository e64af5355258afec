/*
 * Connects WalletActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor binds against the activity window's decor view. The two-argument
 * constructor looks each field up by id in the given source, and the AsType lookups also check the
 * view class. The description string names the field in the error raised when a required view is
 * missing. unbind nulls every field and the stored target, so a second call throws.
 */
package com.alvarex.view.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and set to null there to mark the bindings as cleared.
   */
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.reduce_price_bt = Utils.findRequiredViewAsType(source, R.id.reduce_price_bt, "field 'reduce_price_bt'", Button.class);
    target.add_price_bt = Utils.findRequiredViewAsType(source, R.id.add_price_bt, "field 'add_price_bt'", Button.class);
    target.available_tv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'available_tv'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs no class check.
    target.balance_detail_layout = Utils.findRequiredView(source, R.id.balance_detail_layout, "field 'balance_detail_layout'");
    target.frozen_tv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'frozen_tv'", TextView.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.my_bank_layout = Utils.findRequiredView(source, R.id.my_bank_layout, "field 'my_bank_layout'");
    target.pay_set_layout = Utils.findRequiredView(source, R.id.pay_set_layout, "field 'pay_set_layout'");
    target.shape_achievement_layout = Utils.findRequiredView(source, R.id.shape_achievement_layout, "field 'shape_achievement_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the null check above.
    this.target = null;

    // Dropping the references stops the activity from holding on to its views after binding ends.
    target.ll_tv = null;
    target.back_bt = null;
    target.reduce_price_bt = null;
    target.add_price_bt = null;
    target.available_tv = null;
    target.balance_detail_layout = null;
    target.frozen_tv = null;
    target.total_tv = null;
    target.my_bank_layout = null;
    target.pay_set_layout = null;
    target.shape_achievement_layout = null;
  }
}
