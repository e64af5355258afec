/*
 * Assigns InvitationDialog's bt and close_view fields from the decor view or a given root, and
 * nulls them on unbind.
 */
package com.alvarex.view.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Binds the invitation pop-up's button and close view.
 */
public class InvitationDialog_ViewBinding implements Unbinder {
  private InvitationDialog target;

  @UiThread
  public InvitationDialog_ViewBinding(InvitationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationDialog_ViewBinding(InvitationDialog target, View source) {
    this.target = target;

    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", Button.class);
    // close_view may be any View, since it is only used as a click target, so no type is checked.
    target.close_view = Utils.findRequiredView(source, R.id.close_view, "field 'close_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt = null;
    target.close_view = null;
  }
}
