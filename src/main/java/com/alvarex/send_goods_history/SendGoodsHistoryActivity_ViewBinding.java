/*
 * Binds the views of SendGoodsHistoryActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given, which must then contain all eight ids. findRequiredViewAsType
 * fails when an id is missing or the view has another type, so binding stops at the first such
 * view.
 */
package com.alvarex.send_goods_history;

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

public class SendGoodsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private SendGoodsHistoryActivity target;

  @UiThread
  public SendGoodsHistoryActivity_ViewBinding(SendGoodsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGoodsHistoryActivity_ViewBinding(SendGoodsHistoryActivity target, View source) {
    this.target = target;

    target.send_goods_viewPager = Utils.findRequiredViewAsType(source, R.id.send_goods_viewPager, "field 'send_goods_viewPager'", ViewPager.class);
    target.send_goods_group = Utils.findRequiredViewAsType(source, R.id.send_goods_group, "field 'send_goods_group'", RadioGroup.class);
    target.send_goods_rb01 = Utils.findRequiredViewAsType(source, R.id.send_goods_rb01, "field 'send_goods_rb01'", RadioButton.class);
    target.send_goods_rb02 = Utils.findRequiredViewAsType(source, R.id.send_goods_rb02, "field 'send_goods_rb02'", RadioButton.class);
    target.send_goods_rb03 = Utils.findRequiredViewAsType(source, R.id.send_goods_rb03, "field 'send_goods_rb03'", RadioButton.class);
    target.send_goods_rb04 = Utils.findRequiredViewAsType(source, R.id.send_goods_rb04, "field 'send_goods_rb04'", RadioButton.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsHistoryActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer references its views after unbinding.
    target.send_goods_viewPager = null;
    target.send_goods_group = null;
    target.send_goods_rb01 = null;
    target.send_goods_rb02 = null;
    target.send_goods_rb03 = null;
    target.send_goods_rb04 = null;
    target.ll_tv = null;
    target.back_bt = null;
  }
}
