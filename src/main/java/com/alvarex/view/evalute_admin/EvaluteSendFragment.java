/*
 * Lists the evaluations the user has sent in a RecyclerView with pull-to-refresh and load-more,
 * and shows a no-data text when the list is empty. initView creates EvaluteSendPresenter and
 * registers it as the base presenter; lazyLoad asks it to load, and the refresh and load-more
 * gestures call refresh and loadMore. Results come back through setAdapter, and refreshFinish and
 * loadMoreFinish stop the layout's animations.
 */
package com.alvarex.view.evalute_admin;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widgetv2.BaseFragment;
import android.widgetv2.RecycleViewDivider;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.adapter.my_send_evalute.MySendEvaluteAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.evalute_admin.EvaluteSendPresenter;

import java.util.ArrayList;

public class EvaluteSendFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    private EvaluteSendPresenter presenter;
    private MySendEvaluteAdapter adapter;
    @Override
    public void setBase() {
        presenter.setBase();

    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), 0, 4,
                Color.parseColor("#f1f1f1")));

        // The presenter is created once and kept if initView runs again.
        if(presenter == null){
            presenter = new EvaluteSendPresenter(this);
            setBasePresenter(presenter);
        }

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
    public void refreshFinish() {
        super.refreshFinish();
        // The layout field is null once the bindings are cleared, and a late callback must not
        // touch it then.
        if(refsh_layout != null){
            refsh_layout.finishRefresh();
        }
    }

    @Override
    public void loadMoreFinish() {
        super.loadMoreFinish();
        if(refsh_layout != null){
            refsh_layout.finishLoadMore();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.evalute_send_fragment;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        presenter.load(true);
    }

    @Override
    public void setAdapter(ArrayList<?> data) {
        super.setAdapter(data);
        // An empty list shows the no-data text, and any other size hides it.
        if(data.size()>0){
            no_data_tv.setVisibility(View.GONE);
        }else{
            no_data_tv.setVisibility(View.VISIBLE);
        }
        // The adapter is built on the first result; later results replace its list, and
        // notifyDataSetChanged then runs in both cases.
        if(adapter == null){
             adapter = new MySendEvaluteAdapter(this,(ArrayList)data);
            recycler.setAdapter(adapter);
        }else{
            adapter.setEvaluateBeans((ArrayList)data);

        }
        adapter.notifyDataSetChanged();
    }
}
