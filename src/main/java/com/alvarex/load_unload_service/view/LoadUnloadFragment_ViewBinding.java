/*
 * Binds the view fields of a LoadUnloadFragment to views found by id under a given root view, and
 * clears them again. The constructor fills every field through Butter Knife's
 * Utils.findRequiredViewAsType, so a missing or wrongly typed view fails right away instead of
 * leaving a null field. unbind nulls the same fields and forgets the fragment. The fields are
 * usable only between construction and unbind, and unbind may run only once.
 */
package com.alvarex.load_unload_service.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class LoadUnloadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null value is how
   * a later unbind call detects that the bindings are already cleared.
   */
  private LoadUnloadFragment target;

  @UiThread
  public LoadUnloadFragment_ViewBinding(LoadUnloadFragment target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. The quoted text names the field in the
    // error raised when the id is absent under source or the view has another type.
    target.select_city_tv = Utils.findRequiredViewAsType(source, R.id.select_city_tv, "field 'select_city_tv'", TextView.class);
    target.detail_address_tv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detail_address_tv'", TextView.class);
    target.load_rg = Utils.findRequiredViewAsType(source, R.id.load_rg, "field 'load_rg'", RadioGroup.class);
    target.load_rb = Utils.findRequiredViewAsType(source, R.id.load_rb, "field 'load_rb'", RadioButton.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.weight_volume_linear = Utils.findRequiredViewAsType(source, R.id.weight_volume_linear, "field 'weight_volume_linear'", LinearLayout.class);
    target.weight_volume_tv = Utils.findRequiredViewAsType(source, R.id.weight_volume_tv, "field 'weight_volume_tv'", TextView.class);
    target.unload_rb = Utils.findRequiredViewAsType(source, R.id.unload_rb, "field 'unload_rb'", RadioButton.class);
    target.floor_tv = Utils.findRequiredViewAsType(source, R.id.floor_tv, "field 'floor_tv'", TextView.class);
    target.car_type_tv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'car_type_tv'", TextView.class);
    target.load_time_tv = Utils.findRequiredViewAsType(source, R.id.load_time_tv, "field 'load_time_tv'", TextView.class);
    target.next_bt = Utils.findRequiredViewAsType(source, R.id.next_bt, "field 'next_bt'", Button.class);
    target.goods_photo_tv = Utils.findRequiredViewAsType(source, R.id.goods_photo_tv, "field 'goods_photo_tv'", TextView.class);
    target.warehouseStatus_cb = Utils.findRequiredViewAsType(source, R.id.warehouseStatus_cb, "field 'warehouseStatus_cb'", CheckBox.class);
    target.price_detail_tv = Utils.findRequiredViewAsType(source, R.id.price_detail_tv, "field 'price_detail_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.rb_yes_forklift = Utils.findRequiredViewAsType(source, R.id.rb_yes_forklift, "field 'rb_yes_forklift'", RadioButton.class);
    target.rb_no_forklift = Utils.findRequiredViewAsType(source, R.id.rb_no_forklift, "field 'rb_no_forklift'", RadioButton.class);
    target.rg_forklift = Utils.findRequiredViewAsType(source, R.id.rg_forklift, "field 'rg_forklift'", RadioGroup.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadUnloadFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so the bindings count as released even though
    // the view fields are reset from the local copy.
    this.target = null;

    // Nulling every bound field drops the fragment's references to its views, so they are not held
    // after unbinding. The fragment must not touch these fields again until it is bound anew.
    target.select_city_tv = null;
    target.detail_address_tv = null;
    target.load_rg = null;
    target.load_rb = null;
    target.goods_name_tv = null;
    target.weight_volume_linear = null;
    target.weight_volume_tv = null;
    target.unload_rb = null;
    target.floor_tv = null;
    target.car_type_tv = null;
    target.load_time_tv = null;
    target.next_bt = null;
    target.goods_photo_tv = null;
    target.warehouseStatus_cb = null;
    target.price_detail_tv = null;
    target.price_tv = null;
    target.rb_yes_forklift = null;
    target.rb_no_forklift = null;
    target.rg_forklift = null;
    target.tv_msg = null;
  }
}
