/*
 * Butter Knife binding for HomeActivity. The constructor finds the ViewPager, the RadioGroup and
 * the five tab buttons in the given root and assigns them to the activity's fields, and unbind()
 * sets them all back to null. Each lookup throws if the id is missing from the layout or the view
 * is not of the expected class.
 */
package com.alvarex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvarex.driver.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // when this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error message if the lookup fails.
        target.home_viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'home_viewPager'", ViewPager.class);
        target.home_rb_find_goods = Utils.findRequiredViewAsType(source, R.id.home_rb_find_goods, "field 'home_rb_find_goods'", RadioButton.class);
        target.home_rb_load = Utils.findRequiredViewAsType(source, R.id.home_rb_load, "field 'home_rb_load'", RadioButton.class);
        target.home_rb_get_goods_history = Utils.findRequiredViewAsType(source, R.id.home_rb_get_goods_history, "field 'home_rb_get_goods_history'", RadioButton.class);
        target.home_rb_user = Utils.findRequiredViewAsType(source, R.id.home_rb_user, "field 'home_rb_user'", RadioButton.class);
        target.home_group = Utils.findRequiredViewAsType(source, R.id.home_group, "field 'home_group'", RadioGroup.class);
        target.home_rb_dedicated_line = Utils.findRequiredViewAsType(source, R.id.home_rb_dedicated_line, "field 'home_rb_dedicated_line'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // The first unbind() set target to null, so calling it again throws here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_viewPager = null;
        target.home_rb_find_goods = null;
        target.home_rb_load = null;
        target.home_rb_get_goods_history = null;
        target.home_rb_user = null;
        target.home_group = null;
        target.home_rb_dedicated_line = null;
    }
}
