/*
 * Connects GoodsDetailActivity's view fields to the views of its layout and later disconnects
 * them. The constructor looks up each view by id under a root view and assigns it to the matching
 * field, throwing with that field's name if a required view is missing or of the wrong type.
 * unbind clears the fields again. Bindings must exist before the activity touches any view field,
 * and each binding can be unbound only once.
 */
package com.alvarex.findGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With no explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // If any lookup fails, construction stops there; fields assigned before it stay set and the
    // later ones stay unassigned.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.start_region = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'start_region'", TextView.class);
    target.end_region = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'end_region'", TextView.class);
    target.goodsName_tv = Utils.findRequiredViewAsType(source, R.id.goodsName_tv, "field 'goodsName_tv'", TextView.class);
    target.loadWays_tv = Utils.findRequiredViewAsType(source, R.id.loadWays_tv, "field 'loadWays_tv'", TextView.class);
    target.car_length_type = Utils.findRequiredViewAsType(source, R.id.car_length_type, "field 'car_length_type'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.rela_phone = Utils.findRequiredViewAsType(source, R.id.rela_phone, "field 'rela_phone'", RelativeLayout.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.see_tv = Utils.findRequiredViewAsType(source, R.id.see_tv, "field 'see_tv'", TextView.class);
    target.rela_pay = Utils.findRequiredViewAsType(source, R.id.rela_pay, "field 'rela_pay'", RelativeLayout.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.user_info_linear = Utils.findRequiredViewAsType(source, R.id.user_info_linear, "field 'user_info_linear'", LinearLayout.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_go_map = Utils.findRequiredViewAsType(source, R.id.tv_go_map, "field 'tv_go_map'", TextView.class);
    target.volume_weight_tv = Utils.findRequiredViewAsType(source, R.id.volume_weight_tv, "field 'volume_weight_tv'", TextView.class);
    // goods_photo_layout and ll_top are declared as plain View, so they are looked up without a
    // type check.
    target.goods_photo_layout = Utils.findRequiredView(source, R.id.goods_photo_layout, "field 'goods_photo_layout'");
    target.img_linear = Utils.findRequiredViewAsType(source, R.id.img_linear, "field 'img_linear'", LinearLayout.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.status_enter_bt = Utils.findRequiredViewAsType(source, R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of these
    // fields in the activity throws NullPointerException.
    target.ll_tv = null;
    target.back_bt = null;
    target.start_region = null;
    target.end_region = null;
    target.goodsName_tv = null;
    target.loadWays_tv = null;
    target.car_length_type = null;
    target.remark_tv = null;
    target.header_img = null;
    target.name_tv = null;
    target.rela_phone = null;
    target.num_tv = null;
    target.see_tv = null;
    target.rela_pay = null;
    target.tv_f = null;
    target.tv_t = null;
    target.user_info_linear = null;
    target.pay_type_tv = null;
    target.price_tv = null;
    target.tv_distance = null;
    target.tv_go_map = null;
    target.volume_weight_tv = null;
    target.goods_photo_layout = null;
    target.img_linear = null;
    target.ll_top = null;
    target.status_enter_bt = null;
  }
}
