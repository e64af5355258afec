/*
 * ButterKnife binding that finds the fragment's eleven views inside its root view and stores them
 * in its fields. unbind nulls every one of them, which is why the fragment checks refsh_layout for
 * null in its finish callbacks.
 */
package com.alvarex.view.load_unload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class TaskListFragment_ViewBinding implements Unbinder {
    private TaskListFragment target;

    @UiThread
    public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
        this.target = target;

        target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", TextView.class);
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", FrameLayout.class);
        target.find_goods_recycler = Utils.findRequiredViewAsType(source, R.id.find_goods_recycler, "field 'find_goods_recycler'", RecyclerView.class);
        target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
        target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
        target.rela_all_task = Utils.findRequiredViewAsType(source, R.id.rela_all_task, "field 'rela_all_task'", RelativeLayout.class);
        target.rela_unload = Utils.findRequiredViewAsType(source, R.id.rela_unload, "field 'rela_unload'", RelativeLayout.class);
        target.rela_load = Utils.findRequiredViewAsType(source, R.id.rela_load, "field 'rela_load'", RelativeLayout.class);
        target.address_linear = Utils.findRequiredViewAsType(source, R.id.address_linear, "field 'address_linear'", LinearLayout.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.send_bt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'send_bt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskListFragment target = this.target;
        // The target is cleared below, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_tv = null;
        target.back_bt = null;
        target.find_goods_recycler = null;
        // After this, refreshFinish and loadMoreFinish skip their indicator calls.
        target.refsh_layout = null;
        target.fail_tv = null;
        target.rela_all_task = null;
        target.rela_unload = null;
        target.rela_load = null;
        target.address_linear = null;
        target.address_tv = null;
        target.send_bt = null;
    }
}
