/*
 * Finds each view of the zero-load detail screen in a root view and stores it in a field of the
 * ZeroLoadDetailActivity, then sets those same fields back to null on unbind. The one-argument
 * constructor uses the activity's window decor view as the root, so the activity's layout must
 * already be set when it runs. Utils.findRequiredView throws an IllegalStateException naming the
 * field, such as "field 'll_top'", when the id is not found under the root. findRequiredViewAsType
 * also checks the view's class. unbind works once per binding, and a second call throws.
 */
package com.alvarex.view.logistics_dedicated_line.zero_load_detail;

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

/**
 * Ties one ZeroLoadDetailActivity to its views, and returns them through the Unbinder interface so
 * the caller can release them later.
 */
public class ZeroLoadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value is how unbind detects a
   * repeated call.
   */
  private ZeroLoadDetailActivity target;

  /**
   * Convenience entry for an activity: the root is the whole window, so every id below must be
   * somewhere in the activity's content.
   */
  @UiThread
  public ZeroLoadDetailActivity_ViewBinding(ZeroLoadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZeroLoadDetailActivity_ViewBinding(ZeroLoadDetailActivity target, View source) {
    // Stored first so that unbind later knows which activity's fields to clear.
    this.target = target;

    // Looked up as a plain View with no class check, unlike ll_tv on the next line, which must be
    // a TextView.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    // The layout's back_bt must be a FrameLayout, or this lookup throws.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.address_type_tv = Utils.findRequiredViewAsType(source, R.id.address_type_tv, "field 'address_type_tv'", TextView.class);
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    target.create_time_tv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'create_time_tv'", TextView.class);
    target.publisher_tv = Utils.findRequiredViewAsType(source, R.id.publisher_tv, "field 'publisher_tv'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.msg_count_tv = Utils.findRequiredViewAsType(source, R.id.msg_count_tv, "field 'msg_count_tv'", TextView.class);
    // mobile_view is bound without a class check, as are expedited_view, car_type_labe,
    // goods_photo_layout and photo_layout further down.
    target.mobile_view = Utils.findRequiredView(source, R.id.mobile_view, "field 'mobile_view'");
    target.weight_volume_tv = Utils.findRequiredViewAsType(source, R.id.weight_volume_tv, "field 'weight_volume_tv'", TextView.class);
    target.car_type_tv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'car_type_tv'", TextView.class);
    target.get_goods_time_tv = Utils.findRequiredViewAsType(source, R.id.get_goods_time_tv, "field 'get_goods_time_tv'", TextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
    target.mobile_call_view = Utils.findRequiredViewAsType(source, R.id.mobile_call_view, "field 'mobile_call_view'", TextView.class);
    target.map_shipper_name = Utils.findRequiredViewAsType(source, R.id.map_shipper_name, "field 'map_shipper_name'", TextView.class);
    target.detail_address_tv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detail_address_tv'", TextView.class);
    target.navigation_bt = Utils.findRequiredViewAsType(source, R.id.navigation_bt, "field 'navigation_bt'", TextView.class);
    target.expedited_view = Utils.findRequiredView(source, R.id.expedited_view, "field 'expedited_view'");
    target.car_type_labe = Utils.findRequiredView(source, R.id.car_type_labe, "field 'car_type_labe'");
    // img_linear, end_address_linear and start_address_linear must each be a LinearLayout in the
    // layout.
    target.img_linear = Utils.findRequiredViewAsType(source, R.id.img_linear, "field 'img_linear'", LinearLayout.class);
    target.photo_title_tv = Utils.findRequiredViewAsType(source, R.id.photo_title_tv, "field 'photo_title_tv'", TextView.class);
    target.goods_photo_layout = Utils.findRequiredView(source, R.id.goods_photo_layout, "field 'goods_photo_layout'");
    target.photo_layout = Utils.findRequiredView(source, R.id.photo_layout, "field 'photo_layout'");
    // img01 and img02 are both checked as ImageView, like head_img above.
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
    target.get_goods_remind = Utils.findRequiredViewAsType(source, R.id.get_goods_remind, "field 'get_goods_remind'", TextView.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.status_enter_bt = Utils.findRequiredViewAsType(source, R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
    target.see_tv = Utils.findRequiredViewAsType(source, R.id.see_tv, "field 'see_tv'", TextView.class);
    // delete_bt is the only view here that must be a Button; navigation_bt and status_enter_bt
    // only need to be TextViews.
    target.delete_bt = Utils.findRequiredViewAsType(source, R.id.delete_bt, "field 'delete_bt'", Button.class);
    target.mobile_labe = Utils.findRequiredViewAsType(source, R.id.mobile_labe, "field 'mobile_labe'", TextView.class);
    target.address_labe = Utils.findRequiredViewAsType(source, R.id.address_labe, "field 'address_labe'", TextView.class);
    target.send_goods_time_tv = Utils.findRequiredViewAsType(source, R.id.send_goods_time_tv, "field 'send_goods_time_tv'", TextView.class);
    target.end_address_linear = Utils.findRequiredViewAsType(source, R.id.end_address_linear, "field 'end_address_linear'", LinearLayout.class);
    target.start_address_linear = Utils.findRequiredViewAsType(source, R.id.start_address_linear, "field 'start_address_linear'", LinearLayout.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
    target.see_label = Utils.findRequiredViewAsType(source, R.id.see_label, "field 'see_label'", TextView.class);
  }

  /**
   * Releases the activity's references to its views; overriders must call this version, as the
   * CallSuper mark requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZeroLoadDetailActivity target = this.target;
    // Example: calling unbind twice on one binding reaches this line with target null the second
    // time and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the guard above instead of running
    // again.
    this.target = null;

    // Nulls exactly the 41 fields the constructor set, in the same order, so the activity keeps no
    // view reference after this.
    target.ll_top = null;
    target.ll_tv = null;
    target.back_bt = null;
    target.address_type_tv = null;
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.create_time_tv = null;
    target.publisher_tv = null;
    target.head_img = null;
    target.name_tv = null;
    target.msg_count_tv = null;
    target.mobile_view = null;
    target.weight_volume_tv = null;
    target.car_type_tv = null;
    target.get_goods_time_tv = null;
    target.mobile_tv = null;
    target.mobile_call_view = null;
    target.map_shipper_name = null;
    target.detail_address_tv = null;
    target.navigation_bt = null;
    target.expedited_view = null;
    target.car_type_labe = null;
    target.img_linear = null;
    target.photo_title_tv = null;
    target.goods_photo_layout = null;
    target.photo_layout = null;
    target.img01 = null;
    target.img02 = null;
    target.get_goods_remind = null;
    target.remarks_tv = null;
    target.status_enter_bt = null;
    target.see_tv = null;
    target.delete_bt = null;
    target.mobile_labe = null;
    target.address_labe = null;
    target.send_goods_time_tv = null;
    target.end_address_linear = null;
    target.start_address_linear = null;
    target.tv_f = null;
    target.tv_t = null;
    target.see_label = null;
  }
}
