/*
 * Wires CityListActivity's seven annotated view fields for ButterKnife: the title, back button,
 * search field, three lists and confirm button. The one-argument constructor uses the activity's
 * decor view as the search root. The other finds each id under the given view and casts it to the
 * field's type. unbind clears all fields and the target, and a second call throws.
 */
package com.alvarex.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    // Every lookup is required, so the layout must contain all seven ids with matching view types.
    this.target = target;

    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.city_edit = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'city_edit'", AutoCompleteTextView.class);
    target.pro_recy = Utils.findRequiredViewAsType(source, R.id.pro_recy, "field 'pro_recy'", RecyclerView.class);
    target.city_recy = Utils.findRequiredViewAsType(source, R.id.city_recy, "field 'city_recy'", RecyclerView.class);
    target.area_recy = Utils.findRequiredViewAsType(source, R.id.area_recy, "field 'area_recy'", RecyclerView.class);
    target.city_bt = Utils.findRequiredViewAsType(source, R.id.city_bt, "field 'city_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call is rejected by the check above.
    this.target = null;

    target.ll_tv = null;
    target.back_bt = null;
    target.city_edit = null;
    target.pro_recy = null;
    target.city_recy = null;
    target.area_recy = null;
    target.city_bt = null;
  }
}
