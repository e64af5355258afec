/*
 * Binds FindGoodsHistoryParentFragment's pager, radio group, its three buttons, the title text and
 * the back button from the fragment's view. unbind() nulls the same seven fields. Both steps are
 * meant for the UI thread.
 */
package com.alvarex.find_goods_history;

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

public class FindGoodsHistoryParentFragment_ViewBinding implements Unbinder {
  private FindGoodsHistoryParentFragment target;

  @UiThread
  public FindGoodsHistoryParentFragment_ViewBinding(FindGoodsHistoryParentFragment target,
      View source) {
    this.target = target;

    // Every lookup is required, so the layout must hold all seven ids. A missing id or a view of
    // another type throws, and the message names the field.
    target.find_goods_viewPager = Utils.findRequiredViewAsType(source, R.id.find_goods_viewPager, "field 'find_goods_viewPager'", ViewPager.class);
    target.find_goods_group = Utils.findRequiredViewAsType(source, R.id.find_goods_group, "field 'find_goods_group'", RadioGroup.class);
    target.find_goods_rb01 = Utils.findRequiredViewAsType(source, R.id.find_goods_rb01, "field 'find_goods_rb01'", RadioButton.class);
    target.find_goods_rb02 = Utils.findRequiredViewAsType(source, R.id.find_goods_rb02, "field 'find_goods_rb02'", RadioButton.class);
    target.find_goods_rb03 = Utils.findRequiredViewAsType(source, R.id.find_goods_rb03, "field 'find_goods_rb03'", RadioButton.class);
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
    target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsHistoryParentFragment target = this.target;
    // Guards against a repeated unbind(); the target reference is cleared before the fields so the
    // binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_goods_viewPager = null;
    target.find_goods_group = null;
    target.find_goods_rb01 = null;
    target.find_goods_rb02 = null;
    target.find_goods_rb03 = null;
    target.ll_tv = null;
    target.back_bt = null;
  }
}
