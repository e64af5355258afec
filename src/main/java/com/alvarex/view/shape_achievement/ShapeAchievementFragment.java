/*
 * Lists the promotion results for one user level in a pull-to-refresh RecyclerView. The level
 * comes from the fragment arguments. lazyLoad passes the level to the presenter and starts a fresh
 * load. Pulling down calls refresh and pulling up calls loadMoreHasNext. Results arrive through
 * setAdapter, which fills the list or shows the no-data label, while refreshFinish and
 * loadMoreFinish stop the layout's indicators.
 */
package com.alvarex.view.shape_achievement;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.MyLinearLayoutManager;
import android.widget.TextView;
import android.widgetv2.BaseFragment;
import android.widgetv2.RecycleViewDivider;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.adapter.shape_achievement.ShapeAchievementAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.shape_achievement.ShapeAchievementPresenter;

import java.util.ArrayList;

public class ShapeAchievementFragment extends BaseFragment {
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    private ShapeAchievementAdapter adapter;
    private ShapeAchievementPresenter presenter;
    private int level;

    @Override
    public void initView() {
        // Created only once, so a repeated initView keeps the same presenter and its list.
        if (presenter == null) {
            presenter = new ShapeAchievementPresenter(this);
            setBasePresenter(presenter);
        }
        // Defaults to 1 when the key is absent, but the arguments Bundle itself must be set before
        // the fragment is shown.
        level = getArguments().getInt("level", 1);
        recycler.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // The divider is 1dp thick and drawn in black with alpha 0x14 out of 0xFF.
        recycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, (int) getResources().getDimension(R.dimen.dp_1), Color.parseColor("#14000000")));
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
    public void refreshFinish() {
        super.refreshFinish();
        // Guarded because unbind sets refsh_layout to null.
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
    public void setBase() {
        if (presenter != null) {
            presenter.setBase();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (presenter != null) {
            // The level is set and the old list cleared before load, so the request uses this
            // fragment's level and new results don't pile onto an earlier list.
            presenter.setLevel(level);
            presenter.clearDataList();
            presenter.load(true);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.shape_achievement_fragment;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void setAdapter(ArrayList<?> dataList) {
        super.setAdapter(dataList);
        // The first result creates the adapter and attaches it, while later results hand the new
        // list to the existing adapter.
        if (adapter == null) {
            adapter = new ShapeAchievementAdapter(getActivity(), (ArrayList) dataList);
            recycler.setAdapter(adapter);
        } else {
            adapter.setShapeUserBeans((ArrayList) dataList);
        }
        // The data list is replaced as a whole, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        // An empty result shows the no-data label instead of the list.
        if (adapter != null && adapter.getItemCount() <= 0) {
            no_data_tv.setVisibility(View.VISIBLE);
        } else {
            no_data_tv.setVisibility(View.GONE);
        }
    }
}
