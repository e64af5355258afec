/*
 * Binds RoutesActivity's eleven annotated view fields, including the switch, the recycler and the
 * add-route section, to its layout and clears them on unbind. The one-argument constructor
 * searches under the activity's window decor view. The two-argument form takes any root view that
 * contains the same ids. A lookup throws when an id is absent or its view has another type, so
 * each field's declared class must match the layout element.
 */
package com.alvarex.view.set_routes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class RoutesActivity_ViewBinding implements Unbinder {
  private RoutesActivity target;

  @UiThread
  public RoutesActivity_ViewBinding(RoutesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutesActivity_ViewBinding(RoutesActivity target, View source) {
    this.target = target;

    // Every lookup is required. A layout missing one of these ids fails here, before any listener
    // in initView is set.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.notice_img = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'notice_img'", ImageView.class);
    target.notice_state_img = Utils.findRequiredViewAsType(source, R.id.notice_state_img, "field 'notice_state_img'", ImageView.class);
    target.notice_switch = Utils.findRequiredViewAsType(source, R.id.notice_switch, "field 'notice_switch'", Switch.class);
    target.notice_state_tv = Utils.findRequiredViewAsType(source, R.id.notice_state_tv, "field 'notice_state_tv'", TextView.class);
    target.add_router_bt = Utils.findRequiredViewAsType(source, R.id.add_router_bt, "field 'add_router_bt'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.routes_num_tv = Utils.findRequiredViewAsType(source, R.id.routes_num_tv, "field 'routes_num_tv'", TextView.class);
    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    target.linear01 = Utils.findRequiredViewAsType(source, R.id.linear01, "field 'linear01'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutesActivity target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Afterwards, any use of them
    // in RoutesActivity, such as the switch listener, would meet null.
    target.ll_tv = null;
    target.back_bt = null;
    target.notice_img = null;
    target.notice_state_img = null;
    target.notice_switch = null;
    target.notice_state_tv = null;
    target.add_router_bt = null;
    target.recycler = null;
    target.routes_num_tv = null;
    target.edit_tv = null;
    target.linear01 = null;
  }
}
