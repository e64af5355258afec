/*
 * Connects the @BindView fields of SendGoodsHistoryCancelDetailActivity to their views: the
 * constructor looks up each id under a root view and assigns the result, and unbind sets every
 * field back to null. The one-argument constructor uses the window's decor view as that root, so
 * the activity's content must already be set. mobile_view is looked up as a plain View, and every
 * other field is looked up with its declared widget type.
 */
package com.alvarex.send_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SendGoodsHistoryCancelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null after that means the bindings are cleared.
   */
  private SendGoodsHistoryCancelDetailActivity target;

  @UiThread
  public SendGoodsHistoryCancelDetailActivity_ViewBinding(
      SendGoodsHistoryCancelDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsHistoryCancelDetailActivity_ViewBinding(
      SendGoodsHistoryCancelDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type; the description string only feeds that message.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.car_length_type = Utils.findRequiredViewAsType(source, R.id.car_length_type, "field 'car_length_type'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.goodsName_tv = Utils.findRequiredViewAsType(source, R.id.goodsName_tv, "field 'goodsName_tv'", TextView.class);
    target.loadWays_tv = Utils.findRequiredViewAsType(source, R.id.loadWays_tv, "field 'loadWays_tv'", TextView.class);
    // mobile_view is declared as a plain View, so no type cast is needed.
    target.mobile_view = Utils.findRequiredView(source, R.id.mobile_view, "field 'mobile_view'");
    target.order_tv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'order_tv'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.cancel_time = Utils.findRequiredViewAsType(source, R.id.cancel_time, "field 'cancel_time'", TextView.class);
    target.delete_cause_tv = Utils.findRequiredViewAsType(source, R.id.delete_cause_tv, "field 'delete_cause_tv'", TextView.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsHistoryCancelDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled, so the activity keeps no view references after unbind.
    target.back_bt = null;
    target.ll_tv = null;
    target.start_tv = null;
    target.end_tv = null;
    target.car_length_type = null;
    target.remark_tv = null;
    target.name_tv = null;
    target.goodsName_tv = null;
    target.loadWays_tv = null;
    target.mobile_view = null;
    target.order_tv = null;
    target.order_num = null;
    target.order_time = null;
    target.header_img = null;
    target.cancel_time = null;
    target.delete_cause_tv = null;
    target.tv_f = null;
    target.tv_t = null;
    target.pay_type_tv = null;
    target.price_tv = null;
  }
}
