/*
 * Connects the ten view fields of SendGoodsFragment to a layout. The constructor looks each view
 * up by id in the given root view and casts it to the field's type, and unbind sets them all back
 * to null. Unbind may run once per binding; a second call throws IllegalStateException because the
 * target was already cleared.
 */
package com.alvarex.sendgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SendGoodsFragment_ViewBinding implements Unbinder {
  private SendGoodsFragment target;

  @UiThread
  public SendGoodsFragment_ViewBinding(SendGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain all ten views.
    target.select_city_tv = Utils.findRequiredViewAsType(source, R.id.select_city_tv, "field 'select_city_tv'", TextView.class);
    target.get_goods_city = Utils.findRequiredViewAsType(source, R.id.get_goods_city, "field 'get_goods_city'", TextView.class);
    target.vehicle_type = Utils.findRequiredViewAsType(source, R.id.vehicle_type, "field 'vehicle_type'", TextView.class);
    target.ref_cb = Utils.findRequiredViewAsType(source, R.id.ref_cb, "field 'ref_cb'", CheckBox.class);
    target.reservation_bt = Utils.findRequiredViewAsType(source, R.id.reservation_bt, "field 'reservation_bt'", LinearLayout.class);
    target.now_send_bt = Utils.findRequiredViewAsType(source, R.id.now_send_bt, "field 'now_send_bt'", Button.class);
    target.loadDetailPlace_tv = Utils.findRequiredViewAsType(source, R.id.loadDetailPlace_tv, "field 'loadDetailPlace_tv'", TextView.class);
    target.uploadDetailPlace_tv = Utils.findRequiredViewAsType(source, R.id.uploadDetailPlace_tv, "field 'uploadDetailPlace_tv'", TextView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.goodsVolume_tv = Utils.findRequiredViewAsType(source, R.id.goodsVolume_tv, "field 'goodsVolume_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsFragment target = this.target;
    // The target reference is cleared first, so this check turns a repeated unbind into an error
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_city_tv = null;
    target.get_goods_city = null;
    target.vehicle_type = null;
    target.ref_cb = null;
    target.reservation_bt = null;
    target.now_send_bt = null;
    target.loadDetailPlace_tv = null;
    target.uploadDetailPlace_tv = null;
    target.weight_tv = null;
    target.goodsVolume_tv = null;
  }
}
