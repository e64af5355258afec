/*
 * Hosts one tab of the sending history, chosen by the "type" argument, and loads it lazily: a load
 * runs only once the view is initialized and the tab is visible, whichever of the two happens
 * last. SendGoodsHistoryPresenter does the network work and calls back into setAdapter,
 * refreshFinish, loadMoreFinish and the placement and confirm callbacks. Lists of type 0 go into
 * SendGoodsHistoryFbAdapter, and every other type goes into SendGoodsHistoryAdapter.
 * Pull-to-refresh and load-more on the SmartRefreshLayout feed the presenter, and returning from
 * the screens this fragment starts with certain result codes triggers a refresh.
 */
package com.alvarex.send_goods_history;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseFragment;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.driver.R;
import com.alvarex.findGoods.FindGoodsBean;
import com.alvarex.home.HomeActivity;

import java.util.ArrayList;

public class SendGoodsHistoryFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.find_goods_recycler)
    RecyclerView find_goods_recycler;

    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;

    @BindView(R.id.fail_tv)
    TextView fail_tv;

    private SendGoodsHistoryPresenter presenter;
    private SendGoodsHistoryAdapter adapter;

    private int type;
    private SendGoodsHistoryFbAdapter fbAdapter;


    private boolean isInitView = false; //判断是否初始化完成
    private boolean isVisible = false; //记录是否可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * Needs both flags. If the visible hint arrives before initView, isVisible stays true and the
     * call from initView performs the load. Clearing isVisible afterwards limits each visibility
     * change to one load.
     */
    private void isCanLoadData() {
        if (!isInitView) return;
        if (isVisible) {
            if (presenter != null) {
                // Passing true makes the presenter go back to page 1 and show progress, provided
                // it already holds a list.
                presenter.getData(true);
            }
            isVisible = false;
        }
    }

    @Override
    public void initView() {
        isInitView = true;
        // A rebuilt view (the pager drops pages two away) needs a new adapter for its RecyclerView.
        adapter = null;
        fbAdapter = null;
        // The type is also sent to the server as the status, and setAdapter uses it to pick the
        // adapter.
        type = getArguments().getInt("type");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        find_goods_recycler.setLayoutManager(manager);

        // The presenter must exist before isCanLoadData runs, because that method skips the load
        // while presenter is null.
        presenter = new SendGoodsHistoryPresenter(this, type);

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
        if (null != refsh_layout) {
            refsh_layout.finishRefresh();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 99, 100 and 101 reload from page 1. requestCode is not checked, so any
        // screen started here with code 1 can trigger the reload.
        switch (resultCode) {
            case 100:
            case 99:
            case 101:
                presenter.refresh();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_find_goods_history;
    }

    //刷新置顶
    public void refreshPlacement(String goodsId) {
        presenter.refreshPlacement(goodsId);
    }

    //刷新置顶成功
    public void refreshPlacementSuccess() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // Clearing the task and starting a new one makes HomeActivity the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("initIndex", 1);//说明进入HomeActivity的是第二个页面
        startActivity(intent);
    }

    @Override
    public void loadMoreFinish() {
        super.loadMoreFinish();

        if (null != refsh_layout) {
            refsh_layout.finishLoadMore();
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onInVisible() {

    }

    /**
     * Opens the confirm screen with the order id and the row position as extras.
     */
    public void center(String id, int pos) {
        Intent intent = new Intent(getActivity(), EnterSendActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("pos", pos);

        startActivityForResult(intent, 1);
    }

    /**
     * Receives the accumulated list, so a later page extends what the adapter shows.
     */
    public void setAdapter(ArrayList<FindGoodsBean> findGoodsBeans) {

        // A null or empty list shows the empty-state text; the adapter is still created or
        // updated, so old rows disappear.
        if (findGoodsBeans != null && findGoodsBeans.size() > 0) {
            fail_tv.setVisibility(View.GONE);
        } else {
            fail_tv.setVisibility(View.VISIBLE);
        }


        // The first call creates and attaches the adapter; later calls swap in the list and redraw
        // every row.
        if (type == 0) {
            if (fbAdapter == null) {
                fbAdapter = new SendGoodsHistoryFbAdapter(this, type, findGoodsBeans);
                find_goods_recycler.setAdapter(fbAdapter);
            } else {
                fbAdapter.setFindGoodsBeans(findGoodsBeans);
            }
            fbAdapter.notifyDataSetChanged();
        } else {
            if (adapter == null) {
                adapter = new SendGoodsHistoryAdapter(this, type, findGoodsBeans);
                find_goods_recycler.setAdapter(adapter);
            } else {
                adapter.setFindGoodsBeans(findGoodsBeans);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels in-flight requests that are tagged with the presenter.
        if (presenter != null) {
            presenter.clear();
        }
    }

    /**
     * Uses adapter, the one for non-zero types; the presenter's cancel call reaches this method
     * once the confirmation succeeds.
     */
    public void centerFinish(int pos) {
        adapter.removeItem(pos);
        onErrToast("确认成功！");
    }

    /**
     * Request code 1, so a result code of 99, 100 or 101 from the delete screen refreshes the
     * list.
     */
    public void deleteOrder(String goodsId) {
        Intent intent = new Intent(getActivity(), DeleteOrderActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivityForResult(intent, 1);
    }
}
