/*
 * Fragment that shows a paged list of load/unload tasks in a RecyclerView, with pull-to-refresh
 * and load-more from a SmartRefreshLayout. Filter state lives in the TaskListPresenter created in
 * initView: a load way ("" for all, "1" for the load tab, "2" for the unload tab) and province,
 * city and district ids. The three tabs and the result from CityListActivity change that state,
 * while address keeps the matching label for the address view and title. Results come back through
 * setAdapter, and refreshFinish/loadMoreFinish stop the refresh indicators. setBase uses
 * presenter, so it relies on initView having run first.
 */
package com.alvarex.view.load_unload;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.adapter.task_list.TaskListAdapter;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.UserIsAuthEnum;
import com.alvarex.home.LoadUnLoadActivity;
import com.alvarex.my_load.view.AddGratuityDialog;
import com.alvarex.presenter.load_unload.TaskListPresenter;
import com.alvarex.utils.UserIsAuthUtils;

import java.util.ArrayList;

public class TaskListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.find_goods_recycler)
    RecyclerView find_goods_recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;
    @BindView(R.id.fail_tv)
    TextView fail_tv;
    private TaskListAdapter adapter;
    private TaskListPresenter presenter;
    @BindView(R.id.rela_all_task)
    RelativeLayout rela_all_task;//全部
    @BindView(R.id.rela_unload)
    RelativeLayout rela_unload;//卸货
    @BindView(R.id.rela_load)
    RelativeLayout rela_load;//装货
    @BindView(R.id.address_linear)
    LinearLayout address_linear;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.send_bt)
    Button send_bt;//发布货源

    /**
     * The tab that is currently highlighted; set to rela_all_task in initView and read by
     * setViewStates to reset the old tab.
     */
    private RelativeLayout oldView;

    private AddGratuityDialog addGratuityDialog;

    /**
     * Label for the area filter; this default is also the value the all-tab and the city result
     * fall back to when the ids are cleared.
     */
    private String address = "全国";

    @Override
    public int getLayout() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isInitView is set in initView, so a refresh on start happens only after the views and
        // presenter exist.
        if (presenter != null && isInitView) {
            presenter.refresh();
        }
    }

    @Override
    public void lazyLoad() {
        Log.i("OK:", "lazyLoad");
        super.lazyLoad();
        load();
    }

    public void showDialog(String id) {
        // A new dialog per tap, so the tip goes on the task of the row tapped.
        addGratuityDialog = new AddGratuityDialog((BaseActivity) getActivity(), id);
        addGratuityDialog.show();
    }

    /**
     * Also called by the hosting activity on restart; before initView it does nothing.
     */
    public void load() {
        if (presenter != null) {
            presenter.load(true);
        }
    }

    /**
     * The same label is written to address_tv and, through setTitle, to the title view.
     */
    public void setAddress(String address) {
        this.address = address;
        address_tv.setText(address);
        setTitle();
    }

    private void setTitle() {
        ll_tv.setText(address);
    }

    @Override
    public void initView() {
        // setTitle two lines below replaces this text with address.
        ll_tv.setText("装卸大厅");
        back_bt.setVisibility(View.GONE);
        // oldView must be set before any tab click, because setViewStates reads its id without a
        // null check first.
        oldView = rela_all_task;
        address_tv.setText(address);
        setTitle();
        isInitView = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        find_goods_recycler.setLayoutManager(layoutManager);
        presenter = new TaskListPresenter(this);
        refsh_layout.setEnableOverScrollBounce(false);//关闭越界回弹功能
        // Pulling down calls refresh and pulling up calls loadMore; refreshFinish and
        // loadMoreFinish below stop the matching indicator.
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (presenter != null)
                    presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (presenter != null)
                    presenter.refresh();
            }
        });
        rela_load.setOnClickListener(this);
        rela_unload.setOnClickListener(this);
        rela_all_task.setOnClickListener(this);
        address_linear.setOnClickListener(this);
        send_bt.setOnClickListener(this);
    }


    @Override
    public void setBase() {
        this.setBasePresenter(presenter);
        presenter.setBase();
    }

    @Override
    public void refreshFinish() {
        super.refreshFinish();
        // The binding sets refsh_layout to null on unbind, so a late callback after the view is
        // gone is ignored.
        if (refsh_layout != null)
            refsh_layout.finishRefresh();
    }

    @Override
    public void loadMoreFinish() {
        super.loadMoreFinish();
        if (refsh_layout != null)
            refsh_layout.finishLoadMore();

    }

    @Override
    public void onVisible() {
        Log.i("OK:", "onVisible");
    }

    @Override
    public void onInVisible() {
        Log.i("OK:", "onInVisible");
    }

    @Override
    public void setAdapter(ArrayList<?> items) {
        super.setAdapter(items);
        // A null or empty list shows fail_tv and hides nothing else; the adapter is still set up
        // with it.
        if (items != null && items.size() > 0)
            fail_tv.setVisibility(View.GONE);
        else {
            fail_tv.setVisibility(View.VISIBLE);
        }
        // The adapter is made once on the first result; later results swap data into the same
        // adapter, and notifyDataSetChanged runs in both cases.
        if (adapter == null) {
            adapter = new TaskListAdapter(this, (ArrayList) items);
            find_goods_recycler.setAdapter(adapter);
        } else {
            adapter.setGoodsBeans((ArrayList) items);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The all-tab clears both filters: area ids become empty strings, the label goes back
            // to the default, and the load way becomes "".
            case R.id.rela_all_task://全部货源
                // setViewStates compares against the old oldView, so it has to run before oldView
                // is reassigned.
                setViewStates(rela_all_task);
                oldView = rela_all_task;
                address = "全国";
                presenter.setLoadUnloadPcd("","","");
                address_tv.setText(address);
                setTitle();
                presenter.setLoadWays("");
                break;
            case R.id.rela_load://装货
                setViewStates(rela_load);
                oldView = rela_load;
                // Only the load way changes here; an area chosen earlier stays in force.
                presenter.setLoadWays("1");
                break;
            case R.id.rela_unload://卸货
                setViewStates(rela_unload);
                oldView = rela_unload;
                presenter.setLoadWays("2");
                break;
            case R.id.address_linear:
                Intent intent1 = new Intent(getActivity(), CityListActivity.class);
                intent1.putExtra("type",1);
                // Request code 2 is the one onActivityResult checks; the type extra 1 is passed to
                // the city list.
                startActivityForResult(intent1,2);
                break;
            case R.id.send_bt:
                if (new UserIsAuthUtils().authStatus((BaseActivity) getActivity()) == UserIsAuthEnum.CERTIFICATION_SUCCE.getCode()) {
                    startActivity(new Intent(getActivity(), LoadUnLoadActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled pick, leaves the filters and labels
        // unchanged.
        if(requestCode==2 && resultCode==1){
            String districtId = data.getStringExtra("districtId");
            String cityId = data.getStringExtra("cityId");
            String provinceId = data.getStringExtra("provinceId");
            // Label is "city—district", for example city "A" and district "B" give "A—B"; when
            // both names are the default label it collapses to one and the ids are cleared.
            address = data.getStringExtra("cityName")+"—"+data.getStringExtra("disName");
            if("全国—全国".equals(address)){
                address = "全国";
                presenter.setLoadUnloadPcd("","","");
            }else {
                presenter.setLoadUnloadPcd(provinceId,cityId,districtId);
            }
            address_tv.setText(address);
            setTitle();
        }
    }

    /**
     * Returns at once when the tapped tab is already selected. Each tab is expected to hold
     * TextViews at child 0 and child 1: the new tab gets the highlight color on both, and the old
     * tab is reset to black.
     */
    private void setViewStates(RelativeLayout view) {
        if (view.getId() == oldView.getId()) return;
        TextView textView_new = (TextView) view.getChildAt(0);
        TextView view_new = (TextView) view.getChildAt(1);
        textView_new.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        view_new.setBackgroundColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_color_forbidden_yellow_title));
        if (oldView != null) {
            TextView textView_old = (TextView) oldView.getChildAt(0);
            TextView view_old = (TextView) oldView.getChildAt(1);
            textView_old.setTextColor(Color.BLACK);
            view_old.setBackgroundColor(Color.BLACK);
        }
    }

}
