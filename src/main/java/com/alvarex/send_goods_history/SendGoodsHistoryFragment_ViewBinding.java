/*
 * Assigns the fragment's three view fields from the inflated layout and fails if any id is missing
 * or holds the wrong view type; unbind sets them back to null.
 */
package com.alvarex.send_goods_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvarex.driver.R;

public class SendGoodsHistoryFragment_ViewBinding implements Unbinder {
    private SendGoodsHistoryFragment target;

    @UiThread
    public SendGoodsHistoryFragment_ViewBinding(SendGoodsHistoryFragment target, View source) {
        this.target = target;

        target.find_goods_recycler = Utils.findRequiredViewAsType(source, R.id.find_goods_recycler, "field 'find_goods_recycler'", RecyclerView.class);
        target.refsh_layout = Utils.findRequiredViewAsType(source, R.id.refsh_layout, "field 'refsh_layout'", SmartRefreshLayout.class);
        target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGoodsHistoryFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.find_goods_recycler = null;
        target.refsh_layout = null;
        target.fail_tv = null;
    }
}
