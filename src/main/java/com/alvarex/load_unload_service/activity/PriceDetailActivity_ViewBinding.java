/*
 * Binds PriceDetailActivity's eleven view fields to their views by id and clears them on unbind;
 * findRequiredViewAsType throws an IllegalStateException naming the field if an id is missing or
 * the view has another type.
 */
package com.alvarex.load_unload_service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class PriceDetailActivity_ViewBinding implements Unbinder {
  private PriceDetailActivity target;

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target, View source) {
    this.target = target;

    // Each id must match the type its field declares: back_bt a FrameLayout, enter_bt a Button,
    // the rest TextViews.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.weight_volume_tv = Utils.findRequiredViewAsType(source, R.id.weight_volume_tv, "field 'weight_volume_tv'", TextView.class);
    target.server_price = Utils.findRequiredViewAsType(source, R.id.server_price, "field 'server_price'", TextView.class);
    target.base_price = Utils.findRequiredViewAsType(source, R.id.base_price, "field 'base_price'", TextView.class);
    target.forklift_price_tv = Utils.findRequiredViewAsType(source, R.id.forklift_price_tv, "field 'forklift_price_tv'", TextView.class);
    target.elevator_price_tv = Utils.findRequiredViewAsType(source, R.id.elevator_price_tv, "field 'elevator_price_tv'", TextView.class);
    target.isForklift_tv = Utils.findRequiredViewAsType(source, R.id.isForklift_tv, "field 'isForklift_tv'", TextView.class);
    target.elevator_label = Utils.findRequiredViewAsType(source, R.id.elevator_label, "field 'elevator_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Each field is nulled so the activity no longer holds the views after unbind.
    target.back_bt = null;
    target.ll_tv = null;
    target.enter_bt = null;
    target.total_price = null;
    target.weight_volume_tv = null;
    target.server_price = null;
    target.base_price = null;
    target.forklift_price_tv = null;
    target.elevator_price_tv = null;
    target.isForklift_tv = null;
    target.elevator_label = null;
  }
}
