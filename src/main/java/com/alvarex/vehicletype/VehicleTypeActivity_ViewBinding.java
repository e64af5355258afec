/*
 * Connects VehicleTypeActivity's view fields to the views in its layout and detaches them again.
 * The constructor looks up each view by resource id in the given root and stores it in the
 * matching activity field. The fields are package-private, which is what lets this class assign
 * them. The listeners, presenter and other non-view fields are not touched. unbind sets every
 * bound field back to null and may run only once.
 */
package com.alvarex.vehicletype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;

public class VehicleTypeActivity_ViewBinding implements Unbinder {
  private VehicleTypeActivity target;

  @UiThread
  public VehicleTypeActivity_ViewBinding(VehicleTypeActivity target) {
    // With no root given, the lookup starts from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTypeActivity_ViewBinding(VehicleTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong class fails here with an
    // exception that names the field in the message.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.veh_length_layout = Utils.findRequiredViewAsType(source, R.id.veh_length_layout, "field 'veh_length_layout'", FlexboxLayout.class);
    target.veh_type_layout = Utils.findRequiredViewAsType(source, R.id.veh_type_layout, "field 'veh_type_layout'", FlexboxLayout.class);
    target.whole_rb = Utils.findRequiredViewAsType(source, R.id.whole_rb, "field 'whole_rb'", RadioButton.class);
    target.type_bt = Utils.findRequiredViewAsType(source, R.id.type_bt, "field 'type_bt'", Button.class);
    target.type_rg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'type_rg'", RadioGroup.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.car_type_reset = Utils.findRequiredView(source, R.id.car_type_reset, "field 'car_type_reset'");
    target.veh_length_edit = Utils.findRequiredViewAsType(source, R.id.veh_length_edit, "field 'veh_length_edit'", EditText.class);
    target.veh_type_edit = Utils.findRequiredViewAsType(source, R.id.veh_type_edit, "field 'veh_type_edit'", EditText.class);
    target.car_type_num = Utils.findRequiredViewAsType(source, R.id.car_type_num, "field 'car_type_num'", TextView.class);
    target.car_length_num = Utils.findRequiredViewAsType(source, R.id.car_length_num, "field 'car_length_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTypeActivity target = this.target;
    // target is cleared below, so a second unbind always throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any activity code that runs
    // after this sees null fields.
    target.ll_tv = null;
    target.back_bt = null;
    target.ll_top = null;
    target.veh_length_layout = null;
    target.veh_type_layout = null;
    target.whole_rb = null;
    target.type_bt = null;
    target.type_rg = null;
    target.tv = null;
    target.car_type_reset = null;
    target.veh_length_edit = null;
    target.veh_type_edit = null;
    target.car_type_num = null;
    target.car_length_num = null;
  }
}
