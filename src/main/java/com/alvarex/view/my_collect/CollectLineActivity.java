/*
 * Shows the user's saved lines in a pull-to-refresh list backed by MyCollectLinePresenter.
 * initData creates the presenter, starts the first load and wires the refresh and load-more
 * gestures to presenter calls. The overridden callbacks refreshFinish, loadMoreFinish and
 * setAdapter stop the refresh indicators and either fill the RecyclerView or show the empty-state
 * text. onRestart reloads, so the list is current when the user comes back from another screen.
 */
package com.alvarex.view.my_collect;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.driver.R;
import com.alvarex.presenter.my_collect_line.MyCollectLineAdapter;
import com.alvarex.presenter.my_collect_line.MyCollectLinePresenter;

import java.util.ArrayList;

/**
 * 收藏的专线Activity
 */
public class CollectLineActivity extends BaseNoToolBarActivity implements View.OnClickListener {
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.fail_tv)
    TextView fail_tv;
    /**
     * Null until initData runs, so setBase, the gesture listener and onRestart each check it
     * before use.
     */
    private MyCollectLinePresenter presenter;
    /**
     * Built on the first setAdapter call and reused for every later one.
     */
    private MyCollectLineAdapter adapter;

    @Override
    public void setBase() {
        if (presenter != null) {
            presenter.setBase();
        }
    }

    @Override
    public void initData() {
        presenter = new MyCollectLinePresenter(this);
        setBasePresenter(presenter);
        // Called with true on first entry and with false in onRestart; the presenter decides what
        // the flag changes.
        presenter.load(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from bouncing past its top and bottom edges during pull gestures.
        refsh_layout.setEnableOverScrollBounce(false);//禁止越界回弹
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.loadMoreHasNext();
                }
            }
        });
    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(Color.BLACK);
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("收藏的专线");
        // The base initView runs only after the header colours, back icon and title are set.
        super.initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null) {
            presenter.load(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_collect_line;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        if (refsh_layout != null) {
            // Stops the pull-down spinner started by onRefresh; the null check covers a call after
            // the views have been unbound.
            refsh_layout.finishRefresh();
        }
    }

    @Override
    public void loadMoreFinish() {
        super.loadMoreFinish();
        if (refsh_layout != null) {
            // Stops the load-more footer started by onLoadMore, with the same null guard.
            refsh_layout.finishLoadMore();
        }
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        // A null or empty list shows fail_tv as the empty state; one or more items hides it.
        if (list != null && list.size() > 0) {
            fail_tv.setVisibility(View.GONE);
        } else {
            fail_tv.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            // The first call creates the adapter and attaches it; later calls hand the new list to
            // the same adapter, so the RecyclerView is never given a second adapter.
            adapter = new MyCollectLineAdapter(this, (ArrayList) list);
            recycler.setAdapter(adapter);
        } else {
            adapter.setCompanyBeans((ArrayList) list);
        }
        adapter.getItemCount();
        // The whole list may have been replaced, so every row is redrawn, not just the changed
        // ones.
        adapter.notifyDataSetChanged();
    }
}
