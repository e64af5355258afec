/*
 * Shows a list loaded by DriverSeePresenter for the goods id passed in the intent, under a white
 * header titled "已查看" with a back button that closes the screen. initData reads the "pageType" and
 * "goodsId" extras, builds the presenter, registers it with the base activity and starts a load.
 * setAdapter, an override of the base activity's method, creates the adapter on its first call and
 * only refreshes it on later calls. After every call it shows fail_tv when the list is empty.
 */
package com.alvarex.view.driver_see;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;
import android.widgetv2.RecycleViewDivider;

import butterknife.BindView;

import com.alvarex.adapter.goods_driver_list.GoodsDriverListAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.driver_see.DriverSeePresenter;

import java.util.ArrayList;

/**
 * @Description : 已被查看
 */
public class DriverSeeActivity extends BaseNoToolBarActivity implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.fail_tv)
    TextView fail_tv;

    /**
     * Created on the first setAdapter call and reused after that.
     */
    private GoodsDriverListAdapter adapter;
    /**
     * Holds 0 when the intent has no "pageType" extra.
     */
    private int pageType;
    /**
     * Stays null until initData runs, which is why setBase checks it.
     */
    private DriverSeePresenter presenter;

    @Override
    public void setBase() {
        // If setBase runs before initData, no presenter exists yet and the call does nothing.
        if (presenter != null)
            presenter.setBase();
    }

    @Override
    public void initData() {
        pageType = getIntent().getIntExtra("pageType", 0);
        String goodsId = getIntent().getStringExtra("goodsId");
        presenter = new DriverSeePresenter(this, goodsId);
        // Zero is the default for a missing extra, so in that case the presenter keeps its own
        // page type.
        if (pageType != 0)
            presenter.setPageType(pageType);
        setBasePresenter(presenter);
        // The load is started before the layout manager and divider are set on the RecyclerView
        // below.
        presenter.load(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The divider height is the dp_2 dimension, converted to whole pixels by the cast.
        recycler.addItemDecoration(new RecycleViewDivider(this, 0, (int) getResources().getDimension(R.dimen.dp_2), Color.parseColor("#14000000")));
    }

    @Override
    public void initView() {
        setDark(black);
        setStatusBarColor(Color.WHITE);
        // The title colour comes from a resource in the AMap navigation library's R class, not
        // from this app's R.
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        ll_top.setBackgroundColor(Color.WHITE);
        // back_bt must have at least one child view, because getChildAt(0) returns null otherwise.
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("已查看");
        // The base initView runs only after the header has been styled.
        super.initView();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_driver_see;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        if (adapter == null) {
            // The adapter wraps the list instance passed on this first call.
            adapter = new GoodsDriverListAdapter((ArrayList) list, this);
            recycler.setAdapter(adapter);
        } else {
            // Later pages arrive appended to the same list, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
        // fail_tv is shown only when the adapter reports zero items, for example when the first
        // result is an empty list, and it is hidden again as soon as a result contains items.
        if (adapter != null && adapter.getItemCount() <= 0) {
            fail_tv.setVisibility(View.VISIBLE);
        } else {
            fail_tv.setVisibility(View.GONE);
        }
    }
}
