/*
 * Binds DriverAuthActivity's ten annotated view fields by looking each id up under a root view and
 * casting it to the field's type. unbind sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as that root. The binding must be created
 * after the activity's layout is in place, or the lookups fail.
 */
package com.alvarex.role.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class DriverAuthActivity_ViewBinding implements Unbinder {
  private DriverAuthActivity target;

  @UiThread
  public DriverAuthActivity_ViewBinding(DriverAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverAuthActivity_ViewBinding(DriverAuthActivity target, View source) {
    this.target = target;

    // Each lookup must find the id with the given type; otherwise Butter Knife throws an exception
    // that names the field in quotes.
    target.driver_img = Utils.findRequiredViewAsType(source, R.id.driver_img, "field 'driver_img'", ImageView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.card_obverse_img = Utils.findRequiredViewAsType(source, R.id.card_obverse_img, "field 'card_obverse_img'", ImageView.class);
    target.card_reverse_img = Utils.findRequiredViewAsType(source, R.id.card_reverse_img, "field 'card_reverse_img'", ImageView.class);
    target.vehicle_license_img = Utils.findRequiredViewAsType(source, R.id.vehicle_license_img, "field 'vehicle_license_img'", ImageView.class);
    target.driver_license_img = Utils.findRequiredViewAsType(source, R.id.driver_license_img, "field 'driver_license_img'", ImageView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", EditText.class);
    target.enter_bt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enter_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAuthActivity target = this.target;
    // unbind can succeed only once. target is set to null before the fields are cleared, so a
    // second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of these fields
    // afterwards sees null.
    target.driver_img = null;
    target.back_bt = null;
    target.ll_tv = null;
    target.card_obverse_img = null;
    target.card_reverse_img = null;
    target.vehicle_license_img = null;
    target.driver_license_img = null;
    target.name_edit = null;
    target.card_number = null;
    target.enter_bt = null;
  }
}
