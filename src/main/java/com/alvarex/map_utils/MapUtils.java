/*
 * Plans and draws a truck route between a load point and an unload point that are held as
 * coordinate strings. routeSearch is the entry call. It submits a truck route query through
 * RouteSearch and registers this object as a listener on the shared AMapNavi instance. The two
 * paths then run asynchronously. onTruckRouteSearched clears the map and, on success, draws the
 * path that AMapNavi currently holds. onInitNaviSuccess sets vehicle details and asks AMapNavi for
 * a drive route, and onCalculateRouteSuccess draws that result on the same MapView. Both drawing
 * paths read AMapNavi.getNaviPath(), and the remaining listener callbacks have empty bodies.
 */
package com.alvarex.map_utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.alvarex.driver.R;

import java.util.ArrayList;
import java.util.List;

public class MapUtils implements AMapNaviListener, RouteSearch.OnTruckRouteSearchListener {
    private MapView mapView;
    private Context context;
    private RouteSearch mRouteSearch;
    /**
     * Coordinates stay as strings and are parsed with Double.parseDouble each time a point is
     * built. A value that is not numeric therefore throws NumberFormatException in routeSearch or
     * onInitNaviSuccess, not here.
     */
    private String loadLatitude;
    private String loadLongititude;
    private String unloadLatitude;
    private String unloadLongititude;
    /**
     * Assigned only in routeSearch and null until then. onInitNaviSuccess and
     * onCalculateRouteSuccess dereference it, so routeSearch must run before either callback
     * arrives.
     */
    private AMapNavi mAMapNavi;

    /**
     * Passed as the waypoint list to calculateDriveRoute. This class never adds to it, so the
     * drive route is requested without waypoints.
     */
    private List<NaviLatLng> mWayPointList = new ArrayList<NaviLatLng>();


    /**
     * Reused across calls. onInitNaviSuccess clears each list before adding, so repeated
     * initializations still pass exactly one start point and one end point.
     */
    private final List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private final List<NaviLatLng> endList = new ArrayList<NaviLatLng>();


    /**
     * Keeps the two endpoints and the MapView that both callbacks draw on. Each empty coordinate
     * string is replaced by "0" so that later parsing succeeds. A null argument throws at isEmpty.
     */
    public MapUtils(Context context, String loadLatitude, String loadLongititude, String unloadLatitude, String unloadLongititude, MapView mapView) {
        this.context = context;
        this.loadLatitude = loadLatitude;
        this.loadLongititude = loadLongititude;
        this.unloadLatitude = unloadLatitude;
        this.unloadLongititude = unloadLongititude;
        this.mapView = mapView;
        if (loadLatitude.isEmpty()){
            this.loadLatitude = "0";
        }
        if (loadLongititude.isEmpty()){
            this.loadLongititude = "0";
        }
        if (unloadLatitude.isEmpty()){
            this.unloadLatitude = "0";
        }
        if (unloadLongititude.isEmpty()){
            this.unloadLongititude = "0";
        }
    }

    /**
     * Creates the RouteSearch once and reuses it, so its listener is registered only on the first
     * call. Each call registers this object as a listener on the shared AMapNavi instance after
     * removing any earlier registration, so callbacks are delivered once.
     */
    public void routeSearch(){

        if (mRouteSearch == null) {
            mRouteSearch = new RouteSearch(context);
            mRouteSearch.setOnTruckRouteSearchListener(this);
        }
        //起点坐标
        LatLonPoint latLonStart = new LatLonPoint(Double.parseDouble(loadLatitude),Double.parseDouble(loadLongititude));
        //终点坐标
        LatLonPoint latLonEnd = new LatLonPoint(Double.parseDouble(unloadLatitude),Double.parseDouble(unloadLongititude));

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                latLonStart, latLonEnd);
        // fromAndTo包含路径规划的起点和终点
        fromAndTo.setPlateProvince("京");// 设置车辆牌照省份的简称
        fromAndTo.setPlateNumber("A000111");// 设置车辆牌照号码
        // 构建货车路径规划查询条件（策略 2，途经点为空，货车大小 2）
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo,
                2,null,
                2);

        query.setTruckAxis(6F);// 设置车辆轴数
        query.setTruckHeight(3.9f);// 设置车辆高度
        query.setTruckWidth(3f);// 设置车辆宽度
        query.setTruckLoad(45);// 货车核定载重，单位：吨
        query.setTruckWeight(50);// 货车自重；单位：吨


        // The query built above is submitted here; the result arrives in onTruckRouteSearched.
        mRouteSearch.calculateTruckRouteAsyn(query);
        mAMapNavi = AMapNavi.getInstance(context.getApplicationContext());
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.addAMapNaviListener(this);//路径规划结果监听


    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int rCode) {
        // The map is cleared before rCode is checked, so a failed search also removes every
        // earlier route and marker.
        AMap aMap = mapView.getMap();
        // 清理地图上之前算出的路线
        aMap.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            AMapNavi mapNavi = AMapNavi.getInstance(context.getApplicationContext());
            if (truckRouteRestult != null) {
                if (truckRouteRestult.getPaths() != null) {
                    if (truckRouteRestult.getPaths().size() > 0 && mapNavi.getNaviPath() != null) {
                        // Only the size of the search result is checked; the drawn path comes from
                        // AMapNavi.getNaviPath(), not from truckRouteRestult. If navigation has
                        // not calculated a route yet, nothing is drawn.
                        RouteOverLay routeOverLay = new RouteOverLay( aMap, mapNavi.getNaviPath(),
                                context);
                        // The launcher icon is used for the start, end and waypoint markers alike.
                        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.launcher_icon));
                        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.launcher_icon));
                        routeOverLay.setWayPointBitmap(BitmapFactory.decodeResource(
                                context.getResources(), R.drawable.launcher_icon));
                        // If setWidth throws, the exception is printed and drawing continues.
                        try {
                            routeOverLay.setWidth(30f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The color array and the waypoint indexes are the same as in
                        // onCalculateRouteSuccess, so both drawing paths produce the same overlay
                        // style.
                        routeOverLay
                                .addToMap(new int[]{Color.BLACK, Color.RED, Color.BLUE, Color.YELLOW, Color.GRAY, 0, 0, 0, 0, 0}
                                        , mapNavi.getNaviPath().getWayPointIndex());
                    } else if (truckRouteRestult != null) {
                        if (truckRouteRestult.getPaths() == null) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onInitNaviSuccess() {
        // DRIVING_DEFAULT is kept only if strategyConvert throws. Otherwise the strategy converted
        // from the five flags, with only the first flag set, is used.
        int strategy = PathPlanningStrategy.DRIVING_DEFAULT;
        try {
            strategy = mAMapNavi.strategyConvert(
                    true,false,false,false,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //车辆信息
        final AMapCarInfo carInfo = new AMapCarInfo();
        // All vehicle fields are set as strings on a fresh AMapCarInfo. setCarInfo is called
        // before calculateDriveRoute, so these values are in place when the route is requested.
        carInfo.setCarType("1");
        carInfo.setCarNumber("京DFZ239");
        carInfo.setVehicleSize("4");
        carInfo.setVehicleLoad("100");
        carInfo.setVehicleWeight("99");
        carInfo.setVehicleLength("25");
        carInfo.setVehicleWidth("2");
        carInfo.setVehicleHeight("4");
        carInfo.setVehicleAxis("6");
        carInfo.setVehicleLoadSwitch(true);
        carInfo.setRestriction(true);
        //设置车辆信息
        mAMapNavi.setCarInfo(carInfo);
        // These two points are passed to a route calculation, whose result arrives in
        // onCalculateRouteSuccess.
        NaviLatLng naviLatLng = new NaviLatLng(Double.parseDouble(loadLatitude),Double.parseDouble(loadLongititude));
        NaviLatLng naviLatLng1 = new NaviLatLng(Double.parseDouble(unloadLatitude),Double.parseDouble(unloadLongititude));
        // Clearing first means a second initialization replaces the old endpoints instead of
        // adding to them.
        startList.clear();
        startList.add(naviLatLng);
        endList.clear();
        endList.add(naviLatLng1);
        mAMapNavi.calculateDriveRoute(startList, endList, mWayPointList, strategy);
    }

    /**
     * On an initialization failure, no drive route is requested and nothing is drawn by the
     * navigation path.
     */
    @Override
    public void onInitNaviFailure() {

    }


    /**
     * Draws the calculated drive route without clearing the map first, so this overlay is added on
     * top of whatever onTruckRouteSearched left. routeIds is not read, and the path always comes
     * from getNaviPath().
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        AMapNaviPath path = mAMapNavi.getNaviPath();
        path.getForbiddenInfos();
        RouteOverLay routeOverLay = new RouteOverLay( mapView.getMap(), mAMapNavi.getNaviPath(),
                context);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.launcher_icon));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.launcher_icon));
        routeOverLay.setWayPointBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.launcher_icon));
        try {
            routeOverLay.setWidth(30f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        routeOverLay
                .addToMap(new int[]{Color.BLACK, Color.RED, Color.BLUE, Color.YELLOW, Color.GRAY, 0, 0, 0, 0, 0}
                        , mAMapNavi.getNaviPath().getWayPointIndex());

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Failures reported through this overload leave the map unchanged, and so do failures reported
     * through the AMapCalcRouteResult overload.
     */
    @Override
    public void onCalculateRouteFailure(int arg0) {
    }

    @Override
    public void notifyParallelRoad(int i) {

    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    /**
     * This overload does nothing. Only the int[] overload above draws the route.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * Location updates are ignored, so nothing drawn by this class follows the vehicle.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    /**
     * Route notifications during navigation are ignored.
     */
    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

}
