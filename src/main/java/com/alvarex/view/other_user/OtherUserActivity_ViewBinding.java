/*
 * Assigns OtherUserActivity's header_img, name_tv, num_tv and mobile_tv fields by id, and clears
 * them on unbind.
 */
package com.alvarex.view.other_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

/**
 * Holds the activity only from construction until unbind, after which it keeps no reference to it.
 */
public class OtherUserActivity_ViewBinding implements Unbinder {
  private OtherUserActivity target;

  @UiThread
  public OtherUserActivity_ViewBinding(OtherUserActivity target) {
    // The decor view only contains these ids once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserActivity_ViewBinding(OtherUserActivity target, View source) {
    this.target = target;

    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.mobile_tv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobile_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserActivity target = this.target;
    // unbind is single-use: the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.name_tv = null;
    target.num_tv = null;
    target.mobile_tv = null;
  }
}
