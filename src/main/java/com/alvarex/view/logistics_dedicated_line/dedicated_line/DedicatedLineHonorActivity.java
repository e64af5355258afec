/*
 * Shows the dedicated-line logistics honor list in a RecyclerView inside a SmartRefreshLayout.
 * initData creates a DedicatedLineHonorPresenter and starts the first load. Pull-to-refresh and
 * load-more gestures go to the presenter's refresh and loadMore, and refreshFinish and
 * loadMoreFinish stop the matching indicator. Lists arrive through setAdapter, which builds the
 * adapter from the first non-null list and afterwards hands new data to it.
 */
package com.alvarex.view.logistics_dedicated_line.dedicated_line;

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
import com.alvarex.presenter.dedicated_line.DedicatedLineHonorAdapter;
import com.alvarex.presenter.dedicated_line.DedicatedLineHonorPresenter;

import java.util.ArrayList;

/**
 * 专线物流荣誉榜
 */
public class DedicatedLineHonorActivity extends BaseNoToolBarActivity {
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

    private DedicatedLineHonorPresenter presenter;
    private DedicatedLineHonorAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_dedicated_line_honor;
    }

    @Override
    public void setBase() {
        if (presenter != null) {
            presenter.setBase();
        }
    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        ll_top.setBackgroundColor(Color.WHITE);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        // Over-scroll bounce is turned off; the single listener handles both gestures and ignores
        // them until initData has created the presenter.
        refsh_layout.setEnableOverScrollBounce(false);
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
        super.initView();
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        // refsh_layout is null once the bindings have been cleared by unbind, and then the finish
        // call is skipped; loadMoreFinish guards the same way.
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
    public void initData() {
        presenter = new DedicatedLineHonorPresenter(this);
        setBasePresenter(presenter);
        // load(true) starts the first request as soon as the presenter is registered with the base
        // activity.
        presenter.load(true);
    }


    @Override
    public void setAdapter(ArrayList<?> beans) {
        super.setAdapter(beans);
        // A null list leaves the adapter and its items untouched. The first list creates the
        // adapter and attaches it to the recycler, and later lists go to the same adapter through
        // setHonorBeans.
        if (beans != null){
            if (adapter == null){
                adapter = new DedicatedLineHonorAdapter(this,(ArrayList) beans);
                recycler.setAdapter(adapter);
            }else {
                adapter.setHonorBeans((ArrayList) beans);
            }
            int itemCount = adapter.getItemCount();
            adapter.notifyItemRangeChanged(itemCount == 0 ? 0 : itemCount -1, beans.size() - itemCount);
        }
    }
}
