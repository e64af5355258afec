/*
 * Looks up the tab screen's nine views (back button, title, five radio buttons, their group and
 * the pager) in the given root and assigns them to the activity's bound fields; unbind clears them
 * again. The one-argument constructor uses the activity window's decor view as the root, so it
 * must run after the layout has been set. Utils.findRequiredViewAsType fails with the quoted field
 * name when an id is absent or its view is of another type.
 */
package com.alvarex.my_load.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class MyLoadActivity_ViewBinding implements Unbinder {
  private MyLoadActivity target;

  @UiThread
  public MyLoadActivity_ViewBinding(MyLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoadActivity_ViewBinding(MyLoadActivity target, View source) {
    this.target = target;

    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.my_load_rb01 = Utils.findRequiredViewAsType(source, R.id.my_load_rb01, "field 'my_load_rb01'", RadioButton.class);
    target.my_load_rb02 = Utils.findRequiredViewAsType(source, R.id.my_load_rb02, "field 'my_load_rb02'", RadioButton.class);
    target.my_load_rb03 = Utils.findRequiredViewAsType(source, R.id.my_load_rb03, "field 'my_load_rb03'", RadioButton.class);
    target.my_load_rb04 = Utils.findRequiredViewAsType(source, R.id.my_load_rb04, "field 'my_load_rb04'", RadioButton.class);
    target.my_load_rb05 = Utils.findRequiredViewAsType(source, R.id.my_load_rb05, "field 'my_load_rb05'", RadioButton.class);
    target.my_load_group = Utils.findRequiredViewAsType(source, R.id.my_load_group, "field 'my_load_group'", RadioGroup.class);
    target.my_load_viewPager = Utils.findRequiredViewAsType(source, R.id.my_load_viewPager, "field 'my_load_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoadActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so code running after
    // unbind must not use them.
    target.back_bt = null;
    target.ll_tv = null;
    target.my_load_rb01 = null;
    target.my_load_rb02 = null;
    target.my_load_rb03 = null;
    target.my_load_rb04 = null;
    target.my_load_rb05 = null;
    target.my_load_group = null;
    target.my_load_viewPager = null;
  }
}
