/*
 * Assigns ShapeAchievementFragment's three view fields from a root view the caller passes in, and
 * nulls them on unbind. A missing or mistyped view makes the lookup throw with the field name.
 */
package com.alvarex.view.shape_achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class ShapeAchievementFragment_ViewBinding implements Unbinder {
    private ShapeAchievementFragment target;

    /**
     * There is no one-argument form, because a fragment has no window of its own and the root must
     * be supplied.
     */
    @UiThread
    public ShapeAchievementFragment_ViewBinding(ShapeAchievementFragment target, View source) {
        this.target = target;

        target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapeAchievementFragment target = this.target;
        // A second call is rejected. After the first, the fragment's guarded callbacks see
        // refsh_layout as null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refsh_layout = null;
        target.recycler = null;
        target.no_data_tv = null;
    }
}
