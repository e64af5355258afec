/*
 * Layout manager that runs the normal linear layout pass but catches an IndexOutOfBoundsException
 * from it, so the RecyclerView keeps running when its data changes during layout.
 */
package android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在布局过程中被替换时 RecyclerView 会抛 IndexOutOfBoundsException（Inconsistency detected），这里捕获避免崩溃
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("MyLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
