/*
 * Connects a GoodsNameActivity's fields to the views in its layout and clears them again later.
 * The constructor looks up each id under a root view and stores the cast result in the matching
 * field. unbind drops the activity reference and sets every bound field back to null, and it can
 * succeed only once per binding.
 */
package com.alvarex.sendgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;

public class GoodsNameActivity_ViewBinding implements Unbinder {
  private GoodsNameActivity target;

  @UiThread
  public GoodsNameActivity_ViewBinding(GoodsNameActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view,
    // so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsNameActivity_ViewBinding(GoodsNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the stated class. The quoted field name goes into that message.
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.status_enter_bt = Utils.findRequiredViewAsType(source, R.id.status_enter_bt, "field 'status_enter_bt'", TextView.class);
    target.goods_name_edit = Utils.findRequiredViewAsType(source, R.id.goods_name_edit, "field 'goods_name_edit'", EditText.class);
    // The field flexboxLayout is filled from the view with id hot_name.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.hot_name, "field 'flexboxLayout'", FlexboxLayout.class);
    target.history_group = Utils.findRequiredViewAsType(source, R.id.history_group, "field 'history_group'", Group.class);
    target.history_name = Utils.findRequiredViewAsType(source, R.id.history_name, "field 'history_name'", FlexboxLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv06, "field 'tv06'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNameActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bt = null;
    target.ll_top = null;
    target.ll_tv = null;
    target.status_enter_bt = null;
    target.goods_name_edit = null;
    target.flexboxLayout = null;
    target.history_group = null;
    target.history_name = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
  }
}
