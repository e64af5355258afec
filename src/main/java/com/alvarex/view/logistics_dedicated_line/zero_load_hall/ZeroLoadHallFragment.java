/*
 * Shows one page of hall entries, filtered by the "type" code in its arguments. initView creates a
 * ZeroLoadHallListlPresenter with that code and the host activity's page type. The presenter
 * performs the loads and sends the results back through setAdapter, refreshFinish and
 * loadMoreFinish. lazyLoad starts the first load, pull-to-refresh reloads, and pulling up at the
 * end asks for the next page.
 */
package com.alvarex.view.logistics_dedicated_line.zero_load_hall;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.driver.R;
import com.alvarex.presenter.zero_load_hall.ZeroLoadHallAdapter;
import com.alvarex.presenter.zero_load_hall.ZeroLoadHallListlPresenter;

import java.util.ArrayList;

/**
 * 缺货大厅列表页，按 type 区分全部、有缺货、无缺货
 */
public class ZeroLoadHallFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.fail_tv)
    TextView fail_tv;

    /**
     * Null until initView runs, hence the null checks in every callback that uses it.
     */
    private ZeroLoadHallListlPresenter presenter;
    /**
     * Built on the first setAdapter call and reused after that.
     */
    private ZeroLoadHallAdapter adapter;

    /**
     * Copied from the host activity once, in initView, and passed to the presenter and adapter.
     */
    private int pageType;

    @Override
    public int getLayout() {
        return R.layout.zero_load_hall_fragment;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (presenter != null) {
            // Loads with true here; refresh and onActivityResult use presenter.refresh instead.
            presenter.load(true);
        }
    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void initView() {
        presenter = new ZeroLoadHallListlPresenter(this);
        // A missing "type" argument gives 0.
        presenter.setType(getArguments().getInt("type",0));
        // The cast throws ClassCastException unless the host is a ZeroLoadHallActivity.
        pageType = ((ZeroLoadHallActivity) getActivity()).getPageType();
        presenter.setPageType(pageType);
        setBasePresenter(presenter);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        refsh_layout.setEnableOverScrollBounce(false);
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.loadMoreHasNext();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.refresh();
                }

            }
        });
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        // The null check skips the call once the view fields have been cleared.
        if (refsh_layout!=null){
            refsh_layout.finishRefresh();
        }

    }

    @Override
    public void loadMoreFinish() {
        super.loadMoreFinish();
        if (refsh_layout!=null){
            refsh_layout.finishLoadMore();
        }
    }

    @Override
    public void setBase() {
        if (presenter!=null){
            presenter.setBase();
        }
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        // Example: an empty or null list shows fail_tv, and a list of 3 entries hides it.
        if (list != null&& list.size()>0) {
            fail_tv.setVisibility(View.GONE);
        } else {
            fail_tv.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            // pageType is fixed into the adapter at creation; later lists only replace its beans.
            adapter = new ZeroLoadHallAdapter((ArrayList) list, this, pageType);
            recycler.setAdapter(adapter);
        } else {
            adapter.setBeans((ArrayList) list);
        }
        adapter.getItemCount();
        // Redraws every row, since neither branch reports which items changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page only for request code 1, without the progress dialog.
        if (requestCode==1&&presenter!=null){
            presenter.refresh();
        }

    }
}
