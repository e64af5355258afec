/*
 * Lists the balance records of one type, taken from the fragment's "type" argument. A
 * BalanceListPresenter made once per fragment instance does the loading. It hands rows back
 * through setAdapter and ends the pull animations through refreshFinish and loadMoreFinish. A pull
 * down calls refresh and a pull up calls loadMoreHasNext. The no-data text is shown whenever the
 * adapter ends up with no rows.
 */
package com.alvarex.view.balance_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.adapter.blance.BalanceListAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.balance_detail.BalanceBean;
import com.alvarex.presenter.balance_detail.BalanceListPresenter;

import java.util.ArrayList;

/**
 * 一种账单类型（参数 type）的余额明细列表，下拉刷新、上拉按 hasNext 加载更多。
 */
public class BalanceFragment extends BaseFragment {
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    private BalanceListAdapter adapter;
    private BalanceListPresenter presenter;

    @Override
    public int getLayout() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initView() {
        // If initView runs again on the same instance, the guard keeps the existing presenter and
        // its list. The arguments must carry "type", as BalanceActivity sets them.
        if (presenter == null) {
            presenter = new BalanceListPresenter(this, getArguments().getString("type"));
            setBasePresenter(presenter);
        }
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        refsh_layout.setEnableOverScrollBounce(false);
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMoreHasNext();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void setBase() {
        // presenter is only assigned in initView, so this needs initView to have run first.
        presenter.setBase();
    }

    /**
     * 每次显示时从第一页重新加载
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter.clearDataList();
        // The adapter holds the list just cleared, so it is told before the reload.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        presenter.load(true);
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        // After unbind the bound views are null, so a reply that finishes late skips the layout
        // instead of throwing.
        if (refsh_layout != null) {
            refsh_layout.finishRefresh();
        }
    }

    @Override
    public void loadMoreFinish() {
        super.loadMoreFinish();
        if (refsh_layout != null) {
            refsh_layout.finishLoadMore();
        }
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        // After unbind recycler is null, so rows that arrive late are dropped here before any
        // adapter is made.
        if (recycler == null) {
            return;
        }
        if (adapter == null) {
            // The adapter is created once with the first list, and later lists replace its rows
            // through setBalanceBeans. The cast is unchecked, so the presenter must pass
            // BalanceBean rows.
            adapter = new BalanceListAdapter((ArrayList<BalanceBean>) list, this);
            recycler.setAdapter(adapter);
        } else {
            adapter.setBalanceBeans((ArrayList<BalanceBean>) list);
        }
        adapter.notifyDataSetChanged();
        no_data_tv.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }
}
