/*
 * Looks up each view the send-truck form screen needs in its layout and stores it in the matching
 * field of a SendTruckFormActivity, then clears those fields again on unbind. Binding runs once,
 * in a constructor on the UI thread. unbind() must come later and may run only once. The lookups
 * in the constructor and the null assignments in unbind() must stay in step, so adding a view
 * means adding both a lookup and a matching clear.
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class SendTruckFormActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from binding until unbind. A null here marks the binding as already
   * released.
   */
  private SendTruckFormActivity target;

  @UiThread
  public SendTruckFormActivity_ViewBinding(SendTruckFormActivity target) {
    // Uses the window's decor view as the root to search, so the activity must have set its
    // content view before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTruckFormActivity_ViewBinding(SendTruckFormActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout, and the quoted field name
    // goes into that error message. The AsType lookups also check the view's class, so changing a
    // widget type in the layout needs the matching class here.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    // Views the activity only uses as a plain View, such as this one and the layout blocks below,
    // are bound without any type check.
    target.back_bt = Utils.findRequiredView(source, R.id.back_bt, "field 'back_bt'");
    target.photo_labe = Utils.findRequiredViewAsType(source, R.id.photo_labe, "field 'photo_labe'", TextView.class);
    target.goods_type_layout = Utils.findRequiredView(source, R.id.goods_type_layout, "field 'goods_type_layout'");
    target.urgent_rb = Utils.findRequiredViewAsType(source, R.id.urgent_rb, "field 'urgent_rb'", RadioButton.class);
    target.no_urgent_rb = Utils.findRequiredViewAsType(source, R.id.no_urgent_rb, "field 'no_urgent_rb'", RadioButton.class);
    target.goods_type_rg = Utils.findRequiredViewAsType(source, R.id.goods_type_rg, "field 'goods_type_rg'", RadioGroup.class);
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    target.weight_volume_tv = Utils.findRequiredViewAsType(source, R.id.weight_volume_tv, "field 'weight_volume_tv'", TextView.class);
    target.truck_type_tv = Utils.findRequiredViewAsType(source, R.id.truck_type_tv, "field 'truck_type_tv'", TextView.class);
    target.get_goods_time_tv = Utils.findRequiredViewAsType(source, R.id.get_goods_time_tv, "field 'get_goods_time_tv'", TextView.class);
    target.get_goods_time_labe = Utils.findRequiredViewAsType(source, R.id.get_goods_time_labe, "field 'get_goods_time_labe'", TextView.class);
    target.camera_rela = Utils.findRequiredView(source, R.id.camera_rela, "field 'camera_rela'");
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
    target.detele_01 = Utils.findRequiredView(source, R.id.detele_01, "field 'detele_01'");
    target.detele_02 = Utils.findRequiredView(source, R.id.detele_02, "field 'detele_02'");
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.send_bt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'send_bt'", Button.class);
    target.truck_type_labe = Utils.findRequiredViewAsType(source, R.id.truck_type_labe, "field 'truck_type_labe'", TextView.class);
    // Group is the constraint-layout helper that sets the visibility of several referenced views
    // at once.
    target.send_time_group = Utils.findRequiredViewAsType(source, R.id.send_time_group, "field 'send_time_group'", Group.class);
    target.send_goods_time_tv = Utils.findRequiredViewAsType(source, R.id.send_goods_time_tv, "field 'send_goods_time_tv'", TextView.class);
    target.loadDetailPlace_tv = Utils.findRequiredViewAsType(source, R.id.loadDetailPlace_tv, "field 'loadDetailPlace_tv'", TextView.class);
    target.end_loadDetailPlace_tv = Utils.findRequiredViewAsType(source, R.id.end_loadDetailPlace_tv, "field 'end_loadDetailPlace_tv'", TextView.class);
    target.publisher_tv = Utils.findRequiredViewAsType(source, R.id.publisher_tv, "field 'publisher_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTruckFormActivity target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled means that even a partial unbind counts
    // as done.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so the views can be
    // collected after the screen is destroyed. Each field here must match one set in the
    // constructor.
    target.ll_tv = null;
    target.back_bt = null;
    target.photo_labe = null;
    target.goods_type_layout = null;
    target.urgent_rb = null;
    target.no_urgent_rb = null;
    target.goods_type_rg = null;
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.weight_volume_tv = null;
    target.truck_type_tv = null;
    target.get_goods_time_tv = null;
    target.get_goods_time_labe = null;
    target.camera_rela = null;
    target.img01 = null;
    target.img02 = null;
    target.detele_01 = null;
    target.detele_02 = null;
    target.remarks_tv = null;
    target.send_bt = null;
    target.truck_type_labe = null;
    target.send_time_group = null;
    target.send_goods_time_tv = null;
    target.loadDetailPlace_tv = null;
    target.end_loadDetailPlace_tv = null;
    target.publisher_tv = null;
  }
}
