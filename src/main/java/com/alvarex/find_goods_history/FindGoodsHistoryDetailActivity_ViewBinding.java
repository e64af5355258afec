/*
 * Binds the detail screen's views to fields of FindGoodsHistoryDetailActivity and later releases
 * them. A constructor looks up each view by id in a source view and stores it in the activity's
 * matching field. unbind() sets those same fields back to null so the activity no longer holds the
 * views. Binding happens on the UI thread, and unbind() may run only once per binding object.
 */
package com.alvarex.find_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class FindGoodsHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private FindGoodsHistoryDetailActivity target;

  @UiThread
  public FindGoodsHistoryDetailActivity_ViewBinding(FindGoodsHistoryDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindGoodsHistoryDetailActivity_ViewBinding(FindGoodsHistoryDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the
    // source or the view is of another type, so the layout must contain all of these ids.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.car_length_type = Utils.findRequiredViewAsType(source, R.id.car_length_type, "field 'car_length_type'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.goodsName_tv = Utils.findRequiredViewAsType(source, R.id.goodsName_tv, "field 'goodsName_tv'", TextView.class);
    target.loadWays_tv = Utils.findRequiredViewAsType(source, R.id.loadWays_tv, "field 'loadWays_tv'", TextView.class);
    // Bound as a plain View with no type check, so any view class in the layout is accepted for
    // this id.
    target.mobile_view = Utils.findRequiredView(source, R.id.mobile_view, "field 'mobile_view'");
    target.order_tv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'order_tv'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.enter_linear = Utils.findRequiredViewAsType(source, R.id.enter_linear, "field 'enter_linear'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.volume_weight_tv = Utils.findRequiredViewAsType(source, R.id.volume_weight_tv, "field 'volume_weight_tv'", TextView.class);
    target.goods_photo_layout = Utils.findRequiredView(source, R.id.goods_photo_layout, "field 'goods_photo_layout'");
    target.img_linear = Utils.findRequiredViewAsType(source, R.id.img_linear, "field 'img_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsHistoryDetailActivity target = this.target;
    // A second unbind() throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped through a local copy before the fields are cleared, so this binding
    // keeps nothing of the activity afterwards.
    this.target = null;

    target.back_bt = null;
    target.ll_tv = null;
    target.start_tv = null;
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
    target.center_bt = null;
    target.time_tv = null;
    target.tv_f = null;
    target.tv_t = null;
    target.enter_linear = null;
    target.tv = null;
    target.pay_type_tv = null;
    target.price_tv = null;
    target.volume_weight_tv = null;
    target.goods_photo_layout = null;
    target.img_linear = null;
  }
}
