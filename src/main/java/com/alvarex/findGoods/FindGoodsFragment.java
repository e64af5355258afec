/*
 * Shows a paged list of goods filtered by a start area, an end area and vehicle type or length
 * chips. The filters are held in a FindGoodsPresenter, which does the loading and calls back into
 * setAdapter, refreshFinish, loadMoreFinish and noGoods. Pickers are opened with
 * startActivityForResult under request codes 2 and 3 (start and end city), 6 (saved route) and 7
 * (vehicle filter). onActivityResult copies each result into the presenter and the header labels
 * before reloading. The presenter is only created in initView, which is why lazyLoad, the pull
 * listeners and onResume check it for null.
 */
package com.alvarex.findGoods;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.tool.OneClickUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.RoutesTypeEnum;
import com.alvarex.vehicletype.TypeBean;
import com.alvarex.vehicletype.VehicleTypeActivity;
import com.alvarex.view.set_routes.RoutesActivity;

import java.util.ArrayList;

public class FindGoodsFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.find_goods_recycler)
    RecyclerView find_goods_recycler;
    @BindView(R.id.refsh_layout)
    SmartRefreshLayout refsh_layout;

    @BindView(R.id.linear_start)
    LinearLayout linear_start;
    @BindView(R.id.linear_end)
    LinearLayout linear_end;
    @BindView(R.id.rela_all_goods)
    View rela_all_goods;
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.end_tv)
    TextView end_tv;
    @BindView(R.id.tv_no_goods)
    TextView tv_no_goods;
    @BindView(R.id.status_enter_bt)
    TextView status_enter_bt;
    @BindView(R.id.filter_tv)
    TextView filter_tv;
    @BindView(R.id.filter_linear)
    LinearLayout filter_linear;
    @BindView(R.id.clear_fliter)
    View clear_fliter;
    @BindView(R.id.scroll_linear)
    View scroll_linear;

    /**
     * Holds the area and vehicle filters and drives refresh and load-more; it is created in
     * initView and has clear called on it in onDestroy.
     */
    private FindGoodsPresenter presenter;
    /**
     * Created on the first setAdapter call and reused after that, so while it is null no list has
     * been delivered yet; noGoods and onResume rely on this.
     */
    private FindGoodsAdapter adapter;


    /**
     * Start label built from the last start-city pick; only onActivityResult writes it, as it does
     * endAddress.
     */
    private String startAddress;
    private String endAddress;

    @Override
    public void setBase() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onVisible() {

    }

    /**
     * Loads the first page once the presenter exists; before initView has run the presenter is
     * null and the call is skipped.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public int getLayout() {


        return R.layout.fragment_find_goods;
    }

    @Override
    public void initView() {
        back_bt.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        find_goods_recycler.setLayoutManager(linearLayoutManager);
        // Must come before the routesGone call below, which writes into the presenter without a
        // null check.
        presenter = new FindGoodsPresenter(this);
        // FindGoosActivity hands in a saved route: the list is filtered from the first load.
        if (getArguments() != null) routesGone(new Intent().putExtras(getArguments()));
        refsh_layout.setEnableOverScrollBounce(false);//是否启用越界回弹
        // Pull-down reloads from the first page and pull-up asks for the next page; the spinners
        // are stopped later in refreshFinish and loadMoreFinish.
        refsh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });

        linear_end.setOnClickListener(this);
        linear_start.setOnClickListener(this);
        rela_all_goods.setOnClickListener(this);
        status_enter_bt.setOnClickListener(this);
        // The status-bar button is reused as the entry to saved routes, which returns under
        // request code 6.
        status_enter_bt.setVisibility(View.VISIBLE);
        status_enter_bt.setText("常用路线");
        status_enter_bt.setTextColor(Color.WHITE);
        filter_tv.setOnClickListener(this);
        clear_fliter.setOnClickListener(this);

    }

    /**
     * Adds a removable chip for a vehicle filter, with type 0 for a vehicle type and 1 for a
     * length stored as the chip's view tag. Chips with the same type are removed first, so with
     * one call per selected item from onActivityResult the row ends up with the chip of the last
     * item of each type.
     */
    private void addFilterView(final String name, final int type){

        scroll_linear.setVisibility(View.VISIBLE);

        for (int i = 0; i < filter_linear.getChildCount(); i++) {
            View viewChild = filter_linear.getChildAt(i);
            // The cast unboxes the Integer that setTag stores below.
            if (type == (int)viewChild.getTag()){
                filter_linear.removeView(viewChild);
            }
        }

        // filter_item must have a TextView as child 0 and a close control as child 1; the code
        // below depends on that order.
        final  LinearLayout inflate = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.filter_item, null);
        inflate.setTag(type);
        TextView textView = (TextView) inflate.getChildAt(0);
        textView.setText(name);
        filter_linear.addView(inflate);
        // Only chips after the first get the dp_10 left margin. The params come from addView's
        // LinearLayout defaults, since the item was inflated without a parent.
        if (filter_linear.getChildCount() > 1){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inflate.getLayoutParams();
            lp.leftMargin = (int) getResources().getDimension(R.dimen.dp_10);
        }
        // Closing a chip removes it from the row, drops entries with the same name from the
        // presenter's matching list and reloads from the first page.
        inflate.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFilterView(inflate);
                if (presenter == null) return;
                if (type == 0){
                    ArrayList<TypeBean> carTypes = presenter.getCarTypes();
                    if (carTypes != null){
                        for (int i = 0; i < carTypes.size(); i++) {
                            TypeBean item = carTypes.get(i);
                            if (item.getName().equals(name)){
                                carTypes.remove(item);
                            }
                        }
                    }

                    presenter.setCarTypes(carTypes);
                }else {
                    ArrayList<TypeBean> carLengths = presenter.getCarLengths();
                    if ( carLengths != null){
                        for (int i = 0; i < carLengths.size(); i++) {
                            TypeBean item = carLengths.get(i);
                            if (item.getName().equals(name)){
                                carLengths.remove(item);
                            }
                        }
                    }

                    presenter.setCarLengths(carLengths);
                }
                presenter.refresh();
            }
        });
    }

    /**
     * Hides the scrolling chip row once its last chip is gone.
     */
    private void removeFilterView(View view){
        filter_linear.removeView(view);
        if (filter_linear.getChildCount() <= 0){
            scroll_linear.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a route from an Intent's extras: the load and unload province, city and district go
     * to the presenter, and the labels come from the start and end extras. It also calls
     * setFrist(false) on the presenter. No reload is started here. It is called from initView with
     * the fragment arguments and from onActivityResult for request code 6.
     */
    public void routesGone(Intent data){
        presenter.setBodyStartValues(data.getStringExtra("loadProvince"),
                data.getStringExtra("loadCity")
                , data.getStringExtra("loadDistrict"));
        presenter.setBodyEndValues(data.getStringExtra("unloadProvince"),
                data.getStringExtra("unloadCity")
                , data.getStringExtra("unloadDistrict"));
        presenter.setFrist(false);
        String start = data.getStringExtra("start");
        String end = data.getStringExtra("end");
        // setStartTv rebuilds the title once; setTitle runs again after end_tv changes, so the
        // title holds both new labels.
        setStartTv(start);
        end_tv.setText(end);
        setTitle();
    }

    @Override
    public void refreshFinish() {
        // Skipped once unbind has nulled the view fields.
        super.refreshFinish();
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
    public void setAdapter(ArrayList<?> o) {
        // The presenter passes the whole list to show; the casts below assume FindGoodsBean items.
        super.setAdapter(o);

        if (adapter == null) {
            adapter = new FindGoodsAdapter(FindGoodsFragment.this, (ArrayList<FindGoodsBean>) o);
            find_goods_recycler.setAdapter(adapter);
        } else {
            adapter.setFindGoodsBeans((ArrayList<FindGoodsBean>) o);
        }
        // Runs on both the create path and the reuse path, so the RecyclerView redraws with the
        // new list.
        adapter.notifyDataSetChanged();

        // An empty or null list shows the no-goods text only when the adapter is also empty (see
        // noGoods). The adapter already holds the new list at this point.
        if (o != null && o.size() > 0) {
            // INVISIBLE keeps the text's layout space, unlike GONE.
            tv_no_goods.setVisibility(View.INVISIBLE);
        }else{
            noGoods();
        }
    }

    /**
     * Only ever shows the text: it does so when there is no adapter yet or the adapter has no
     * items. Hiding the text is left to setAdapter.
     */
    public void noGoods(){
        if (tv_no_goods == null) return;
        if (adapter == null) {
            tv_no_goods.setVisibility(View.VISIBLE);
        }else if (adapter.getItemCount() <= 0) {
            tv_no_goods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
    }


    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils reports as fast repeats on the same id are ignored.
        if (OneClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // Both area pickers open CityListActivity with type 1; only the request code (2 for
            // start, 3 for end) tells onActivityResult which label to fill.
            case R.id.linear_start:
                Intent intent2 = new Intent(getActivity(), CityListActivity.class);
                intent2.putExtra("type", 1);
                startActivityForResult(intent2, 2);
                break;
            case R.id.linear_end:
                Intent intent3 = new Intent(getActivity(), CityListActivity.class);
                intent3.putExtra("type", 1);
                startActivityForResult(intent3, 3);
                break;

            // Sets both ends to 全国 and clears every area id in the presenter before reloading; the
            // vehicle chips and lists are left as they are.
            case R.id.rela_all_goods:
                start_tv.setText("全国");
                end_tv.setText("全国");
                setTitle();
                presenter.setBodyStartValues(null,
                        null
                        , null);
                presenter.setBodyEndValues(null,
                        null
                        , null);
                presenter.getData(true);
                break;
            case R.id.status_enter_bt:
                Intent intent = new Intent(getActivity(), RoutesActivity.class);
                intent.putExtra("type", RoutesTypeEnum.FIND_GOODS_TYPE.getCode());
                startActivityForResult(intent, 6);
                break;
            case R.id.filter_tv:
                Intent intentV = new Intent(getActivity(), VehicleTypeActivity.class);
                intentV.putExtra("pageType", 3);
                startActivityForResult(intentV, 7);
                break;
            // Removes every chip and clears both vehicle lists in the presenter, then reloads.
            case R.id.clear_fliter:
                filter_linear.removeAllViews();
                scroll_linear.setVisibility(View.GONE);
                if (presenter != null){
                    presenter.setCarTypes(null);
                    presenter.setCarLengths(null);
                    presenter.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty string is shown as 全国; any other value is shown as given, and the title is then
     * rebuilt.
     */
    public void  setStartTv( String startAddress ){
        if ("".equals(startAddress)){
            startAddress = "全国";
            start_tv.setText("全国");}
        start_tv.setText(startAddress);
        setTitle();
    }

    /**
     * Joins the two labels with a dash, for example 全国 and 全国 give 全国—全国.
     */
    private void setTitle(){
        ll_tv.setText(start_tv.getText().toString()+"—"+end_tv.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without a returned Intent nothing is applied, for any request code.
        if (data == null) return;

        // resultCode 1 is the picker's own success value, not Activity.RESULT_OK, which is -1.
        if (requestCode == 2 && resultCode == 1) {

            String thirdAreaId = data.getStringExtra("districtId");
            String secondAreaId = data.getStringExtra("cityId");
            String firstAreaId = data.getStringExtra("provinceId");
            String cityName = data.getStringExtra("cityName");
            String disName = data.getStringExtra("disName");
            // The district name wins over the city name, and a district of 全市 falls back to the
            // city name.
            if (!disName.isEmpty()) {
                startAddress = disName;
            } else {
                startAddress = cityName;
            }
            if ("全市".equals(startAddress)) {
                startAddress = cityName;
            }
            // Every 市 is stripped from the start label, and a doubled 全国全国 collapses to one 全国.
            startAddress = startAddress.replace("市","");
            if ("全国全国".equals(startAddress)) {
                startAddress = "全国";
            }
            start_tv.setText(startAddress);
            setTitle();
            // Area ids go to the presenter in province, city, district order, and getData(true)
            // then reloads with them.
            presenter.setBodyStartValues(firstAreaId,
                    secondAreaId
                    , thirdAreaId);

            presenter.getData(true);


        } else if (requestCode == 3 && resultCode == 1) {

            String thirdAreaId = data.getStringExtra("districtId");
            String secondAreaId = data.getStringExtra("cityId");
            String firstAreaId = data.getStringExtra("provinceId");
            String cityName = data.getStringExtra("cityName");
            String disName = data.getStringExtra("disName");
            if (!disName.isEmpty()) {
                endAddress = disName;
            } else {
                endAddress = cityName;
            }
            if ("全市".equals(endAddress)) {
                endAddress = cityName;
            }
            // Unlike the start label, the end label also drops 区.
            endAddress = endAddress.replace("市","").replace("区","");
            if ("全国全国".equals(endAddress)) {
                endAddress = "全国";
            }
            end_tv.setText(endAddress);
            setTitle();

            presenter.setBodyEndValues(firstAreaId,
                    secondAreaId
                    , thirdAreaId);
            presenter.getData(true);

        }

        // The resultCode is not checked here, so any returned Intent is applied as a route.
        if (requestCode == 6) {
            routesGone(data);
        }
        // Only non-empty lists are applied, and each replaces that presenter filter and adds
        // chips. An empty or missing list leaves the current filter in place, and a reload runs
        // only if at least one list was applied.
        if (requestCode == 7){
            boolean isChanage = false;
            ArrayList<TypeBean> carTypes = data.getParcelableArrayListExtra("carType");
            if (carTypes != null && carTypes.size()> 0){
                isChanage = true;
                if (presenter != null){
                    presenter.setCarTypes(carTypes);
                }
                for (int i = 0; i < carTypes.size(); i++) {
                    addFilterView(carTypes.get(i).getName(), 0);
                }
            }

            ArrayList<TypeBean> carLengths = data.getParcelableArrayListExtra("carLength");
            if (carLengths != null && carLengths.size()> 0){
                isChanage = true;
                if (presenter != null){
                    presenter.setCarLengths(carLengths);
                }
                for (int i = 0; i < carLengths.size(); i++) {
                    addFilterView(carLengths.get(i).getName(), 1);
                }
            }
            if (isChanage && presenter != null){
                presenter.refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load is lazyLoad's (location to ids first); coming back reloads from the
        // first page.
        if (presenter != null && adapter != null) {

            presenter.refresh();

        }

    }

}
