/*
 * Binds LoadTimeActivity's six view fields to their views by id and clears them again on unbind.
 */
package com.alvarex.load_unload_service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class LoadTimeActivity_ViewBinding implements Unbinder {
  private LoadTimeActivity target;

  @UiThread
  public LoadTimeActivity_ViewBinding(LoadTimeActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadTimeActivity_ViewBinding(LoadTimeActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field in the quoted text when the id
    // is missing or the view has another type.
    target.hour_recy = Utils.findRequiredViewAsType(source, R.id.hour_recy, "field 'hour_recy'", RecyclerView.class);
    target.minute_recy = Utils.findRequiredViewAsType(source, R.id.minute_recy, "field 'minute_recy'", RecyclerView.class);
    target.date_recy = Utils.findRequiredViewAsType(source, R.id.date_recy, "field 'date_recy'", RecyclerView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadTimeActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.hour_recy = null;
    target.minute_recy = null;
    target.date_recy = null;
    target.back_bt = null;
    target.ll_tv = null;
    target.center_bt = null;
  }
}
