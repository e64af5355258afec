/*
 * Shows one tab of the goods-finding history as a pull-to-refresh list. Data loads lazily:
 * setUserVisibleHint and initView each call isCanLoadData, which asks the presenter for the first
 * page only once the view is built and the tab is visible, whichever happens last. The presenter
 * calls back into setAdapter with the list, and into refreshFinish or loadMoreFinish to stop the
 * refresh layout's indicators. Swipe gestures go to presenter.refresh and presenter.loadMore.
 */
package com.alvarex.find_goods_history;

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

import java.util.ArrayList;

public class FindGoodsHistoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tab kind read from the arguments' "type" key; it is passed to the presenter as its status
     * and to the adapter.
     */
    private int type;
    private boolean isInitView = false;
    private boolean isVisible = false;
    @BindView(R.id.find_goods_recycler)
    RecyclerView find_goods_recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.fail_tv)
    TextView fail_tv;
    private FindGoodsHistoryAdapter adapter;
    private FindGoodsHistoryPresenter presenter;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        }else {
            isVisible = false;
        }
    }
    private void isCanLoadData() {
        // Both flags are needed because a visibility hint can arrive before initView, in which
        // case the load waits for initView. Clearing isVisible after loading fetches the list once
        // each time the tab becomes visible, not on every call.
        if (isInitView && isVisible){
            //加载数据
            if (presenter != null){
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
        // The arguments must be set; a missing "type" key reads as 0.
        type = getArguments().getInt("type");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        find_goods_recycler.setLayoutManager(manager);
        // The presenter is created before the first isCanLoadData call so that a pending
        // visible-tab load can use it.
        presenter = new FindGoodsHistoryPresenter(this,type);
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
    public void refreshFinish(){
        super.refreshFinish();
        // Guards against the field being null, as unbind() leaves it after the view is torn down.
        if (refsh_layout != null) {
            refsh_layout.finishRefresh();
        }
    }

    public void loadMoreFinish(){
        super.loadMoreFinish();
        if (refsh_layout != null) {
            refsh_layout.finishLoadMore();
        }
    }
    public void center(String orderNo,int type){
        Intent intent = new Intent(getActivity(), CenterSendActivity.class);
        intent.putExtra("orderNo",orderNo);
        startActivityForResult(intent,1);
    }
    public void setAdapter(ArrayList<FindGoodsBean> findGoodsBeans){
        // A null or empty list shows fail_tv.
        if (findGoodsBeans != null && findGoodsBeans.size() > 0 ) {
            fail_tv.setVisibility(View.GONE);
        }else {
            fail_tv.setVisibility(View.VISIBLE);
        }
        // The first list creates the adapter and later lists reuse it; notifyDataSetChanged
        // redraws in both cases.
        if (adapter == null){
            adapter = new FindGoodsHistoryAdapter(this,type,findGoodsBeans);
            find_goods_recycler.setAdapter(adapter);
        }else {
            adapter.setFindGoodsBeans(findGoodsBeans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.clear();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_find_goods_history;
    }

    public void centerFinish(int code){
        onErrToast("确认成功！");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so result 99 from any request refreshes the list from
        // page one and shows the confirmation toast.
        if (resultCode == 99){
            presenter.refresh();
            onErrToast("确认成功！");
        }
    }
}
