/*
 * Lists publishers in a RecyclerView, with a top-right button that toggles the rows between normal
 * and edit mode and an entry view that opens PublisherInfoActivity in add mode. The presenter
 * reloads the list on every onResume and hands rows back through setAdapter, which creates the
 * adapter once and then swaps its data. The adapter is given this activity, and select, delete and
 * refresh are the public hooks for returning a chosen publisher, deleting one by id and reloading.
 */
package com.alvarex.view.logistics_dedicated_line.publisher;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.alvarex.adapter.publisher_list.PublisherListAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.publisher.PublisherInfoBean;
import com.alvarex.presenter.publisher.PublisherPresenter;

import java.util.ArrayList;

/**
 * 发布方列表Activity
 */
public class PublisherListActivity extends BaseNoToolBarActivity implements View.OnClickListener {


    /**
     * Passed to the adapter as its type each time rows arrive or the mode toggles, so a newly
     * created adapter starts in the current mode.
     */
    private int status = 0;//0普通状态 1编辑状态
    private PublisherPresenter presenter;
    private PublisherListAdapter adapter;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;

    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.status_enter_bt)
    TextView status_enter_bt;
    @BindView(R.id.enter_layout)
    View enter_layout;

    @BindView(R.id.recycler)
    RecyclerView recycler;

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
        ll_tv.setTextColor(getResources().getColor(R.color.amap_navi_f_c_6));
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);


        ll_tv.setText("发布方信息管理");
        status_enter_bt.setTextColor(getResources().getColor(R.color.amap_navi_f_c_6));
        status_enter_bt.setVisibility(View.VISIBLE);
        setStatusEnterStatus();
        status_enter_bt.setOnClickListener(this);
        enter_layout.setOnClickListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        super.initView();
    }

    /**
     * 设置右上角按钮的文字
     */
    private void setStatusEnterStatus() {
        status_enter_bt.setText(status == 0 ? "编辑" : "完成");
    }

    @Override
    public void initData() {
        presenter = new PublisherPresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloading on each resume shows entries added or edited in PublisherInfoActivity once
            // the user comes back.
            presenter.load(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.status_enter_bt:
                // Flips between 0 and 1; if no adapter exists yet, the new mode is applied when
                // setAdapter first creates one.
                status = status == 0 ? 1 : 0;
                if (adapter != null) {
                    adapter.setType(status);
                    adapter.notifyDataSetChanged();
                }
                setStatusEnterStatus();
                break;
            case R.id.back_bt:
                this.finish();
                break;
            case R.id.enter_layout:
                // No "bean" extra is sent, so the info screen opens in add mode; it is not started
                // for result because onResume reloads.
                startActivity(new Intent(this, PublisherInfoActivity.class));
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_punlisher_list;
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        // A null list leaves the adapter and its old rows unchanged; an empty one clears them.
        if (list != null) {
            // The first non-null list creates the adapter and attaches it to the RecyclerView;
            // later lists replace its data in the same instance.
            if (adapter == null) {
                adapter = new PublisherListAdapter((ArrayList<PublisherInfoBean>) list, this);
                recycler.setAdapter(adapter);
            } else {
                adapter.setInfoBeans((ArrayList<PublisherInfoBean>) list);
            }
            adapter.setType(status);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选取
     */
    public void select(PublisherInfoBean bean) {
        // Returns the chosen bean under the "bean" key with result code 1, not RESULT_OK, then
        // closes this screen.
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(1, intent);
        finish();
    }

    /**
     * 删除
     */
    public void delete(String id) {
        if (presenter != null) {
            // Delete goes through the presenter by id; this activity does not remove the row
            // itself.
            presenter.deleteDate(id);
        }
    }


    /**
     * 刷新列表数据
     */
    public void refresh() {
        if (presenter != null) {
            presenter.load(true);
        }
    }

}
