/*
 * Fills the seven @BindView fields of FindGoodsHistoryActivity from a view tree, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. Each lookup throws if the id is absent or has the wrong type, and
 * names the field in the message. unbind may succeed only once per binding.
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

public class FindGoodsHistoryActivity_ViewBinding implements Unbinder {
    private FindGoodsHistoryActivity target;

    @UiThread
    public FindGoodsHistoryActivity_ViewBinding(FindGoodsHistoryActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindGoodsHistoryActivity_ViewBinding(FindGoodsHistoryActivity target, View source) {
        this.target = target;

        // Required lookups fail fast here instead of leaving a null field to crash later in
        // initView.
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
        FindGoodsHistoryActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first is what makes the guard above fire on a repeat call.
        this.target = null;

        // Nulling the fields releases the activity's views so they can be collected after
        // teardown.
        target.find_goods_viewPager = null;
        target.find_goods_group = null;
        target.find_goods_rb01 = null;
        target.find_goods_rb02 = null;
        target.find_goods_rb03 = null;
        target.ll_tv = null;
        target.back_bt = null;
    }
}
