/*
 * Binds the five views of ZeroLoadLoadTimeActivity from its layout into its fields, and clears
 * them on unbind, which may run only once.
 */
package com.alvarex.view.logistics_dedicated_line.send_truck_form;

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

public class ZeroLoadLoadTimeActivity_ViewBinding implements Unbinder {
  private ZeroLoadLoadTimeActivity target;

  @UiThread
  public ZeroLoadLoadTimeActivity_ViewBinding(ZeroLoadLoadTimeActivity target) {
    // Needs the content view already set, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZeroLoadLoadTimeActivity_ViewBinding(ZeroLoadLoadTimeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // and the field types must match.
    target.hour_recy = Utils.findRequiredViewAsType(source, R.id.hour_recy, "field 'hour_recy'", RecyclerView.class);
    target.date_recy = Utils.findRequiredViewAsType(source, R.id.date_recy, "field 'date_recy'", RecyclerView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.center_bt = Utils.findRequiredViewAsType(source, R.id.center_bt, "field 'center_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroLoadLoadTimeActivity target = this.target;
    // Throws on a second unbind, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the destroyed activity keeps no views alive. Keep this list matched to the
    // constructor.
    target.hour_recy = null;
    target.date_recy = null;
    target.back_bt = null;
    target.ll_tv = null;
    target.center_bt = null;
  }
}
