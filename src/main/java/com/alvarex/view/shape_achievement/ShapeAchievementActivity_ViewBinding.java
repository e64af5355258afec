/*
 * Looks up each view field of ShapeAchievementActivity by id under a root view and assigns it,
 * then empties those fields on unbind. A missing id, or a view of a different type, makes the
 * lookup throw with the quoted field name in its message.
 */
package com.alvarex.view.shape_achievement;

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

public class ShapeAchievementActivity_ViewBinding implements Unbinder {
    private ShapeAchievementActivity target;

    @UiThread
    public ShapeAchievementActivity_ViewBinding(ShapeAchievementActivity target) {
        // The activity's window decor view serves as the root, which requires the layout to have
        // been set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShapeAchievementActivity_ViewBinding(ShapeAchievementActivity target, View source) {
        this.target = target;

        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.one_user = Utils.findRequiredViewAsType(source, R.id.one_user, "field 'one_user'", RadioButton.class);
        target.two_user = Utils.findRequiredViewAsType(source, R.id.two_user, "field 'two_user'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapeAchievementActivity target = this.target;
        // Unbinding twice is rejected. target is cleared before the fields so this object drops
        // its reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields read null, and any later access must expect
        // that.
        target.ll_tv = null;
        target.ll_top = null;
        target.back_bt = null;
        target.one_user = null;
        target.two_user = null;
        target.rg = null;
        target.viewPager = null;
    }
}
