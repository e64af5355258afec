/*
 * Shows companies on an AMap map and lets the user pick start and end regions. Each list passed to
 * setAdapter replaces all markers. For each company a plain pin is added at once, and a card
 * marker is added once its logo loads through Glide; each loaded card also refits the camera to
 * every point. Picks from CityListActivity come back under request codes 5 and 6, and their region
 * ids go to the presenter, which then loads. initData reads mapView, which initView assigns, so it
 * needs initView to have run first.
 */
package com.alvarex.view.logistics_dedicated_line.dedicated_line;

import android.content.Intent;
import android.glideutils.RoundedCornersTransform;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.tool.BitmapUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widgetv2.BaseNoToolBarActivity;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.alvarex.agreement.AgreementActivity;
import com.alvarex.city.CityListActivity;
import com.alvarex.driver.R;
import com.alvarex.enums.MedalEnum;
import com.alvarex.presenter.dedicated_line.CompanyBean;
import com.alvarex.presenter.dedicated_line.DedicatedLinePresenter;
import com.alvarex.service.MyService;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品专线
 */

public class DedicatedLineListActivity extends BaseNoToolBarActivity implements View.OnClickListener {

    /**
     * Assigned by DedicatedLineListActivity_ViewBinding, along with ll_top and ll_tv.
     */
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    private TextView start_address;
    private TextView end_address;
    private String startCity;
    private String startDistrict;
    private String startProvinc;
    private String endCity;
    private String endDistrict;
    private String endProvinc;
    private MapView mapView;
    private AMap map;
    private MyLocationStyle myLocationStyle;
    private DedicatedLinePresenter presenter;
    /**
     * The list currently shown; render's logo callback compares against it to drop results for a
     * list that has since been replaced.
     */
    private ArrayList<CompanyBean> companyBeans;
    private double startLongitude;
    private double startLatitude;
    private double endLongitude;
    private double endLatitude;
    /**
     * Positions of every company added since the last clearMarkers, used to fit the camera.
     */
    private ArrayList<LatLng> pointList;
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    private View guarantee_linear;
    private View honor_view;

    @Override
    public void initView(Bundle savedInstanceState) {
        setDark(black);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, matching the white header set below.
        setStatusBarColor(-1);
        ll_tv.setTextColor(getResources().getColor(com.amap.api.navi.R.color.amap_navi_f_c_6));
        ll_top.setBackgroundColor(-1);
        // Assumes back_bt has at least one child; its first child gets the black arrow so it shows
        // on the white header.
        back_bt.getChildAt(0).setBackgroundResource(R.drawable.ic_back_arrow_black);
        back_bt.setOnClickListener(this);
        ll_tv.setText("精品专线");
        start_address = findViewById(R.id.start_address);
        start_address.setOnClickListener(this);
        end_address = findViewById(R.id.end_address);
        // The guarantee entry opens the agreement screen with type 7; the honor view opens the
        // honor board.
        end_address.setOnClickListener(this);
        guarantee_linear = findViewById(R.id.guarantee_linear);//保证金
        guarantee_linear.setOnClickListener(this);
        honor_view = findViewById(R.id.honor_view);//荣誉
        honor_view.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map_view);
        //管理地图生命周期
        mapView.onCreate(savedInstanceState);
        super.initView(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dedicated_line_list;
    }

    @Override
    public void setAdapter(ArrayList<?> arrayList) {
        super.setAdapter(arrayList);
        // Unchecked cast: elements are assumed to be CompanyBean and are only checked when read
        // with get.
        companyBeans = (ArrayList<CompanyBean>) arrayList;
        // Clearing first keeps repeated loads from stacking old markers and stale points.
        clearMarkers();
        if (companyBeans != null && companyBeans.size() > 0) {
            for (int i = 0; i < companyBeans.size(); i++) {
                // The index is passed along so the async logo callback can check that the bean is
                // still at that position.
                addMarker(companyBeans.get(i), i);
            }
        }
    }

    @Override
    public void initData() {
        if (map == null) {
            // Fetched once and reused on later initData calls; showMyLocation and setMet both
            // dereference it.
            map = mapView.getMap();
        }
        if (presenter == null) {
            // Created only once and registered with the base activity.
            presenter = new DedicatedLinePresenter(this);
            setBasePresenter(presenter);

        }
        showMyLocation();
        setMet();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBase() {
        if (presenter != null) {
            // Does nothing before initData has created the presenter.
            presenter.setBase();
        }
    }

    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        if (mapView != null) {
            mapView.onResume();
        }

    }

    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        if (mapView != null) {
            mapView.onPause();
        }

    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (presenter != null) {
            // Released after the map view so no presenter work outlives the screen.
            presenter.clear();
        }
    }

    /**
     * 显示我的位置
     */
    private void showMyLocation() {
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
        }
        // The location icon is scaled to the dp_32 by dp_40 dimensions, converted to pixels.
        Bitmap bitmap = BitmapUtils.scaleBitmap(
                (int) getResources().getDimension(R.dimen.dp_32),
                (int) getResources().getDimension(R.dimen.dp_40),
                R.mipmap.location_marker, this);
        BitmapDescriptor locationMarker = BitmapDescriptorFactory.fromBitmap(bitmap);
        myLocationStyle.myLocationIcon(locationMarker);
        myLocationStyle.myLocationType(1);
        // Location updates are requested every 5000 ms, that is every 5 seconds.
        myLocationStyle.interval(5000);
        //设置定位蓝点的Style
        map.setMyLocationStyle(myLocationStyle);
        //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        map.setMyLocationEnabled(true);
    }

    /**
     * 设置默认信息
     */
    private void setMet() {
        // A latitude of 0 is taken to mean no fix yet, so the start label keeps its layout text.
        if (MyService.latitude != 0) {
            start_address.setText(MyService.locaCity + " " + MyService.locaDistrict);
        }
        map.setOnMarkerClickListener(markerClickListener);
    }

    AMap.OnMarkerClickListener markerClickListener = marker -> {
        // The title holds the company id as a string, set in addMarker on both the pin and the
        // card, so either marker opens the same company.
        String id = marker.getTitle();
        Intent intent = new Intent(DedicatedLineListActivity.this, DedicatedLineCompanyActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
        // Returning true consumes the click, so AMap skips its default marker handling.
        return true;
    };

    public void zoomToSpanWithCenter() {
        // Returns when there are no points or no map yet, since no bounds can be built.
        if (pointList == null || pointList.size() <= 0) {
            return;
        }
        if (map == null) {
            return;
        }
        double latitude = 0;
        double latitudeMin = 0; // 最小
        double longitude = 0;
        double longitudeMin = 0; // 最小
        for (int i = 0; i < pointList.size(); i++) {
            if (pointList.get(i).latitude > latitude) { // 获取最大
                latitude = pointList.get(i).latitude;
            }
            if (pointList.get(i).latitude < latitudeMin || latitudeMin == 0) {
                latitudeMin = pointList.get(i).latitude; // 获取最小
            }
            if (pointList.get(i).longitude > longitude) {
                longitude = pointList.get(i).longitude; // 获取最大
            }
            if (pointList.get(i).longitude < longitudeMin || longitudeMin == 0) {
                longitudeMin = pointList.get(i).longitude; // 获取最小
            }
        }
        int[] ll = new int[2];
        end_address.getLocationInWindow(ll);  // 获取在当前窗口内的绝对坐标
        int low_ll = ll[1];
        int tv_height = end_address.getHeight();
        LatLngBounds latLngBounds = getLatLngBounds(pointList);
        // Padding of 500 pixels is kept on each side of the bounds; with a single point the bounds
        // have zero size.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 500));
    }

    /**
     * 以中心点为对称中心，构造包含所有坐标的范围
     *
     * @param center 中心点的经纬度
     * @param list   地图坐标范围数据
     * @return 坐标范围
     */
    private LatLngBounds getLatLngBounds(LatLng center, List<LatLng> list) {
        LatLng southwest;
        LatLng northeast;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (center != null) {
            for (int i = 0; i < list.size(); i++) {
                LatLng latlng = list.get(i);
                southwest = latlng;
                // Each point is mirrored through the center, so the bounds stay centred. Example:
                // center (30, 120) and point (31, 121) give mirror (29, 119), so the bounds span
                // latitudes 29 to 31 and longitudes 119 to 121.
                northeast = new LatLng(center.latitude * 2 - latlng.latitude, center.longitude * 2 - latlng.longitude);
                builder.include(southwest);
                builder.include(northeast);
            }
        }
        return builder.build();
    }

    /**
     * 计算包含所有点的范围
     *
     * @param list 地图坐标范围数据
     * @return 坐标范围
     */
    private LatLngBounds getLatLngBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            LatLng latlng = list.get(i);
            // Plain union of all points. Example: (30, 120) and (31, 118) give southwest (30, 118)
            // and northeast (31, 120).
            builder.include(latlng);
        }
        return builder.build();
    }

    /**
     * 添加点
     */
    private void addMarker(CompanyBean companyBean, int i) {
        double latitude = companyBean.getAddressLatitude();
        double longitude = companyBean.getAddressLongitude();
        LatLng latLng = new LatLng(latitude, longitude);
        // A fresh card view per company; render fills it and later turns it into the marker icon.
        View markerView = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // The id becomes a string title; "" + value converts it.
        markerOption.title(companyBean.getId() + "").snippet("");
        markerOption.draggable(true);
        // Anchor values are fractions of the icon size: x of -0.07 lies just left of the card, so
        // the card sits slightly right of the position, with the point 70% of the way down the
        // card.
        markerOption.anchor(-0.07f, 0.7f);
        render(markerView, markerOption, companyBean, i);
        if (pointList == null) {
            pointList = new ArrayList<>();
        }
        // Recorded before the logo loads, so each refit in render covers every company added so
        // far, not only cards already drawn.
        pointList.add(latLng);
        // The pin is added immediately; the card marker from render is added in addition and does
        // not replace it.
        map.addMarker(new MarkerOptions().position(latLng)
                .title(companyBean.getId() + "")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.scaleBitmap(
                        (int) getResources().getDimension(R.dimen.dp_32),
                        (int) getResources().getDimension(R.dimen.dp_56),
                        R.mipmap.ic_marker_icon, this))));
    }

    public void render(View view, MarkerOptions markerOption, CompanyBean companyBean, int i) {
        ImageView company_pictures = (ImageView) view.findViewById(R.id.company_pictures);
        // Corner radius comes from the dp_12 dimension, in pixels.
        RoundedCornersTransform transform = new RoundedCornersTransform(this, getResources().getDimension(R.dimen.dp_12));
        transform.setNeedCorner(true, false, true, false);
        RequestOptions headErrorOptions = new RequestOptions().placeholder(R.drawable.img_def).transform(transform);
        Glide.with(this).asBitmap().load(companyBean.getLogo()).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                // Returning false lets Glide handle the failure itself; no card marker is added,
                // so only the plain pin remains.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                // Compares by identity at the same index. Example: a first load put bean A at 0,
                // and a later list puts B at 0; A's callback then returns without adding a marker.
                if (companyBeans == null || i >= companyBeans.size() || companyBeans.get(i) != companyBean) {
                    return false;
                }
                // Set explicitly so the snapshot below includes the logo, since Glide only sets it
                // after this callback returns false.
                company_pictures.setImageBitmap(bitmap);
                // fromView renders the view as it is at this moment into a bitmap icon.
                markerOption.icon(BitmapDescriptorFactory.fromView(view));
                map.addMarker(markerOption);
                // Refits after every card, so the view widens as more logos arrive.
                zoomToSpanWithCenter();
                return false;
            }
        }).apply(headErrorOptions).into(company_pictures);
        TextView company_name = (TextView) view.findViewById(R.id.company_name);//公司名称
        company_name.setText(companyBean.getCompanyName());
        TextView popularity_tv = (TextView) view.findViewById(R.id.popularity_tv);//人气
        popularity_tv.setText("人气 " + companyBean.getPopularity());
        View medal_view = view.findViewById(R.id.medal_view);
        // A level matching none of the three medal codes leaves medal_view's layout background
        // unchanged.
        int level = companyBean.getLevel();
        if (level == MedalEnum.BRONZE_MEDAL.getCode()) {//勋章
            medal_view.setBackgroundResource(R.drawable.ic_bronze_medal);
        } else if (level == MedalEnum.SILVER_MEDAL.getCode()) {
            medal_view.setBackgroundResource(R.drawable.ic_silver_medal);
        } else if (level == MedalEnum.gold_medal.getCode()) {
            medal_view.setBackgroundResource(R.drawable.ic_gold_medal);
        }
    }

    /**
     * 清空标记
     */
    private void clearMarkers() {
        if (map != null) {
            // Passing true keeps the my-location overlay while removing all markers.
            map.clear(true);
        }
        if (pointList != null) {
            pointList.clear();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_address:
                Intent intent = new Intent(DedicatedLineListActivity.this, CityListActivity.class);
                // Request codes 5 and 6 tell onActivityResult which end of the line was picked.
                startActivityForResult(intent, 5);
                break;
            case R.id.end_address:
                intent = new Intent(DedicatedLineListActivity.this, CityListActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.back_bt:
                finish();
                break;
            case R.id.guarantee_linear:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.honor_view:
                startActivity(new Intent(this, DedicatedLineHonorActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data decides whether a pick is applied; resultCode is not
        // consulted.
        if (data == null) {
            return;
        }
        if (requestCode == 5) {
            startProvinc = data.getStringExtra("provinceName");//获取到省名
            startCity = data.getStringExtra("cityName");//获取到市名
            startDistrict = data.getStringExtra("disName");//获取到区县名
            String provinceId = data.getStringExtra("provinceId");
            String cityId = data.getStringExtra("cityId");
            String districtId = data.getStringExtra("districtId");
            if (presenter != null) {
                // The ids go to the presenter before load so the new query uses them; a missing
                // name extra shows as "null" in the label.
                presenter.setStartCode(provinceId, cityId, districtId);
                presenter.load();
            }
            start_address.setText(startCity + " " + startDistrict);
        } else if (requestCode == 6) {
            endProvinc = data.getStringExtra("provinceName");//获取到省名
            endCity = data.getStringExtra("cityName");//获取到市名
            endDistrict = data.getStringExtra("disName");//获取到区县名
            String provinceId = data.getStringExtra("provinceId");
            String cityId = data.getStringExtra("cityId");
            String districtId = data.getStringExtra("districtId");
            if (presenter != null) {
                // Same flow as the start pick, but for the end region.
                presenter.setEndCode(provinceId, cityId, districtId);
                presenter.load();
            }
            end_address.setText(endCity + " " + endDistrict);
        }
    }
}
