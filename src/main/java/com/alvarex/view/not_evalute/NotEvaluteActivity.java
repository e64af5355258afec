/*
 * Shows a pull-to-refresh, load-more list of items awaiting evaluation, with a back button and a
 * label shown when there is no data. initData creates NotEvalutePresenter and starts the first
 * load. Swipe gestures and coming back to the screen ask the presenter to refresh or load another
 * page. Results come back through setAdapter, refreshFinish and loadMoreFinish. setBase calls into
 * the presenter, so it depends on initData having run first.
 */
package com.alvarex.view.not_evalute;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.adapter.not_evalute.NotEvaluteAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.not_evalute.NotEvalutePresenter;

import java.util.ArrayList;

public class NotEvaluteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    private NotEvalutePresenter presenter;
    private NotEvaluteAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_not_evalute;
    }

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("待评价");
        back_bt.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        refsh_layout.setEnableOverScrollBounce(false);
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new NotEvalutePresenter(this);
        setBasePresenter(presenter);
        presenter.load(true);
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        // The null check covers a callback that arrives after unbind has set the bound views to
        // null.
        if (refsh_layout != null) {
            refsh_layout.finishRefresh();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null) {
            // Coming back from another screen reloads the list through the presenter; the guard
            // skips this if initData never created it.
            presenter.refresh();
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
    public void setAdapter(ArrayList<?> adapterData) {
        super.setAdapter(adapterData);
        // An empty list shows the no-data label. adapterData must not be null, because size() is
        // called on it.
        if(adapterData.size()>0){
            no_data_tv.setVisibility(View.GONE);
        }else{
            no_data_tv.setVisibility(View.VISIBLE);
        }
        // The adapter is built and attached to the RecyclerView only once; later calls just hand
        // it the new list, and notifyDataSetChanged redraws in both cases.
        if (adapter == null) {
            adapter = new NotEvaluteAdapter(this, (ArrayList) adapterData);
            recycler.setAdapter(adapter);
        } else {
            adapter.setFindGoodsBeans((ArrayList) adapterData);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the back button id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }
}
