/*
 * Connects each view field of MyLoadDetailActivity to the view with the matching id, and
 * disconnects them again. The one-argument constructor searches the activity window's decor view,
 * so the activity's layout must already be set. The two-argument constructor searches any given
 * root and assigns all fields in one pass. unbind sets the stored activity and every field to null
 * and refuses a second call.
 */
package com.alvarex.my_load.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class MyLoadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the bindings as already cleared.
   */
  private MyLoadDetailActivity target;

  @UiThread
  public MyLoadDetailActivity_ViewBinding(MyLoadDetailActivity target) {
    // The decor view holds the whole window, so every id declared in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoadDetailActivity_ViewBinding(MyLoadDetailActivity target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's Utils, which throws when the id is missing or the
    // view has the wrong type. The quoted field name goes into that error message.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.load_unload_type_tv = Utils.findRequiredViewAsType(source, R.id.load_unload_type_tv, "field 'load_unload_type_tv'", TextView.class);
    target.see_tv = Utils.findRequiredViewAsType(source, R.id.see_tv, "field 'see_tv'", TextView.class);
    target.car_length_type = Utils.findRequiredViewAsType(source, R.id.car_length_type, "field 'car_length_type'", TextView.class);
    target.volume_weight_tv = Utils.findRequiredViewAsType(source, R.id.volume_weight_tv, "field 'volume_weight_tv'", TextView.class);
    target.goodsName_tv = Utils.findRequiredViewAsType(source, R.id.goodsName_tv, "field 'goodsName_tv'", TextView.class);
    target.user_info_linear = Utils.findRequiredViewAsType(source, R.id.user_info_linear, "field 'user_info_linear'", LinearLayout.class);
    target.cancel_bt = Utils.findRequiredViewAsType(source, R.id.cancel_bt, "field 'cancel_bt'", Button.class);
    target.linear_bt = Utils.findRequiredViewAsType(source, R.id.linear_bt, "field 'linear_bt'", LinearLayout.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.left_bt_tv = Utils.findRequiredViewAsType(source, R.id.left_bt_tv, "field 'left_bt_tv'", TextView.class);
    target.right_bt_tv = Utils.findRequiredViewAsType(source, R.id.right_bt_tv, "field 'right_bt_tv'", TextView.class);
    target.rela_phone = Utils.findRequiredViewAsType(source, R.id.rela_phone, "field 'rela_phone'", RelativeLayout.class);
    target.rela_pay = Utils.findRequiredViewAsType(source, R.id.rela_pay, "field 'rela_pay'", RelativeLayout.class);
    // These fields are declared as plain View, so they are looked up without a type check or cast.
    target.left_bt_img = Utils.findRequiredView(source, R.id.left_bt_img, "field 'left_bt_img'");
    target.right_bt_img = Utils.findRequiredView(source, R.id.right_bt_img, "field 'right_bt_img'");
    target.mobile_view = Utils.findRequiredView(source, R.id.mobile_view, "field 'mobile_view'");
    target.elevator_tv = Utils.findRequiredViewAsType(source, R.id.elevator_tv, "field 'elevator_tv'", TextView.class);
    target.forklift_tv = Utils.findRequiredViewAsType(source, R.id.forklift_tv, "field 'forklift_tv'", TextView.class);
    target.warehouse_tv = Utils.findRequiredViewAsType(source, R.id.warehouse_tv, "field 'warehouse_tv'", TextView.class);
    target.compang_tv = Utils.findRequiredViewAsType(source, R.id.compang_tv, "field 'compang_tv'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.load_time_tv = Utils.findRequiredViewAsType(source, R.id.load_time_tv, "field 'load_time_tv'", TextView.class);
    target.floor_num_tv = Utils.findRequiredViewAsType(source, R.id.floor_num_tv, "field 'floor_num_tv'", TextView.class);
    target.load_address_tv = Utils.findRequiredViewAsType(source, R.id.load_address_tv, "field 'load_address_tv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.img_linear = Utils.findRequiredViewAsType(source, R.id.img_linear, "field 'img_linear'", LinearLayout.class);
    // Once the constructor returns, every field that the activity reads in initView and setData is
    // set.
    target.gratuity_bt = Utils.findRequiredViewAsType(source, R.id.gratuity_bt, "field 'gratuity_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoadDetailActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a later call hits the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. Any use of a field
    // after unbind then finds null.
    target.back_bt = null;
    target.ll_tv = null;
    target.address_tv = null;
    target.load_unload_type_tv = null;
    target.see_tv = null;
    target.car_length_type = null;
    target.volume_weight_tv = null;
    target.goodsName_tv = null;
    target.user_info_linear = null;
    target.cancel_bt = null;
    target.linear_bt = null;
    target.price_tv = null;
    target.remark_tv = null;
    target.left_bt_tv = null;
    target.right_bt_tv = null;
    target.rela_phone = null;
    target.rela_pay = null;
    target.left_bt_img = null;
    target.right_bt_img = null;
    target.mobile_view = null;
    target.elevator_tv = null;
    target.forklift_tv = null;
    target.warehouse_tv = null;
    target.compang_tv = null;
    target.header_img = null;
    target.name_tv = null;
    target.num_tv = null;
    target.load_time_tv = null;
    target.floor_num_tv = null;
    target.load_address_tv = null;
    target.scroll = null;
    target.img_linear = null;
    target.gratuity_bt = null;
  }
}
