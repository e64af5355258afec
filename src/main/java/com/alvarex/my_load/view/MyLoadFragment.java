/*
 * Lists the load/unload orders of one status inside a paging host. Loading starts only once the
 * views are bound and the page has become visible, whichever happens last. The presenter then
 * fills the list through setAdapter and ends pull gestures through refreshFinish and
 * loadMoreFinish. Row actions call back into refreshTop, showDialog and againTaskSuccess. A detail
 * page that reports completion or cancellation makes this tab reload and moves the host to the
 * matching tab.
 */
package com.alvarex.my_load.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseFragment;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.driver.R;
import com.alvarex.home.LoadUnLoadActivity;
import com.alvarex.my_load.adapter.MyLoadAdapter;
import com.alvarex.my_load.bean.MyLoadBean;
import com.alvarex.my_load.bean.MyLoadDetailBean;
import com.alvarex.my_load.presenter.MyLoadPresenter;

import java.util.ArrayList;

/**
 * 我的装卸：一个状态的订单列表，type 参数为订单状态。
 * The first load waits until the page is visible and its views exist; later visits refresh.
 */
public class MyLoadFragment extends BaseFragment {

    /**
     * 详情页请求码；详情页返回 100 已完成，101 已取消
     */
    private static final int DETAIL_REQUEST = 4;
    /**
     * Result codes the detail page returns; any other result leaves the list alone.
     */
    private static final int RESULT_COMPLETE = 100;
    private static final int RESULT_CANCEL = 101;
    /**
     * MyLoadActivity 中已完成、已取消页的位置
     */
    private static final int COMPLETE_PAGE = 3;
    /**
     * Tab positions in the host, chosen by result code: 100 goes to 3, 101 goes to 4.
     */
    private static final int CANCEL_PAGE = 4;

    private int type;
    /**
     * Load gate flags. isInitView is set once the views exist, isVisible while a visible hint
     * waits to be served, and isLoaded after the first load.
     */
    private boolean isInitView = false;
    private boolean isVisible = false;
    private boolean isLoaded = false;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.fail_tv)
    TextView fail_tv;
    private MyLoadAdapter adapter;
    private MyLoadPresenter presenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager may report visibility before initView has run. The load then waits, and
        // initView calls isCanLoadData again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * Runs from both the visibility hint and initView, so the first load happens on whichever call
     * completes the set. Example: the hint arrives first while presenter is still null, so nothing
     * loads; initView then creates the presenter and loads with progress.
     */
    private void isCanLoadData() {
        if (isInitView && isVisible && presenter != null) {
            // The first load shows progress; coming back to the page reloads from page 1, so an
            // order that changed state elsewhere moves to its new tab.
            if (!isLoaded) {
                isLoaded = true;
                presenter.load(true);
            } else {
                presenter.refresh();
            }
            // Clearing the flag means one visible hint triggers at most one load or refresh.
            isVisible = false;
        }
    }

    @Override
    public void initView() {
        isInitView = true;
        // The host must put an int "type" into the arguments; a missing key reads as 0.
        type = getArguments().getInt("type");
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before the load check, which refuses to run while presenter is null.
        presenter = new MyLoadPresenter(this, type);
        isCanLoadData();
        refsh_layout.setEnableOverScrollBounce(false);
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        // Unbinding nulls the view fields, so a late presenter callback must not touch them.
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

    public void setAdapter(ArrayList<MyLoadBean> loadBeans) {
        // Null or empty lists show the empty text, and the list is still handed to the adapter.
        if (loadBeans != null && loadBeans.size() > 0) {
            fail_tv.setVisibility(View.GONE);
        } else {
            fail_tv.setVisibility(View.VISIBLE);
        }
        // Page 1 hands over a new list object, so the adapter's list is replaced each time.
        if (adapter == null) {
            // The adapter is created once and keeps the tab's type; later pages only swap its
            // list.
            adapter = new MyLoadAdapter(this, loadBeans, type);
            recycler.setAdapter(adapter);
        } else {
            adapter.setLoadBeans(loadBeans);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新（置顶）待接单的订单
     */
    public void refreshTop(String goodsNo) {
        presenter.refreshTop(goodsNo);
    }

    /**
     * 加小费
     */
    public void showDialog(String goodsNo) {
        // Assumes the host activity is a BaseActivity; the cast fails otherwise.
        new AddGratuityDialog((BaseActivity) getActivity(), goodsNo).show();
    }

    /**
     * 再来一单：带着原订单信息打开装卸下单页
     */
    public void againTaskSuccess(MyLoadDetailBean bean) {
        Intent intent = new Intent(getActivity(), LoadUnLoadActivity.class);
        // The original order travels as the bean extra, which requires MyLoadDetailBean to be
        // Serializable or Parcelable. initIndex is set to 2.
        intent.putExtra("initIndex", 2);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order left this tab: reload it and show the tab the order moved to.
        if (requestCode == DETAIL_REQUEST && (resultCode == RESULT_COMPLETE || resultCode == RESULT_CANCEL)) {
            presenter.refresh();
            // Outside MyLoadActivity the list still reloads, but no tab changes.
            if (getActivity() instanceof MyLoadActivity) {
                ((MyLoadActivity) getActivity()).setPageIndex(resultCode == RESULT_COMPLETE ? COMPLETE_PAGE : CANCEL_PAGE);
            }
        }
    }

    /**
     * Visibility is handled in setUserVisibleHint, so these hooks do nothing.
     */
    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_load;
    }
}
