/*
 * Asks the AMap route distance service for the distance between two coordinates given as strings,
 * and hands back a kilometre string with one decimal. getDistance builds a single-origin
 * DistanceQuery and starts it asynchronously. onDistanceSearched later takes the first result,
 * formats it and passes it to the IDistanceSearchCall given to the constructor.
 */
package com.alvarex.utils.geocode;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 获得两点之间的距离（公里）
 */
public class DistanceSearchUtils implements DistanceSearch.OnDistanceSearchListener {
    private IDistanceSearchCall call;
    private Context context;

    public DistanceSearchUtils(IDistanceSearchCall call, Context context) {
        this.call = call;
        this.context = context;
    }

    /**
     * Each argument must be a non-null numeric string. An empty one is treated as 0, so
     * Double.parseDouble does not throw on it.
     */
    public void getDistance(String startLatitude, String startLongitude,String endLatitude, String endLongitude) {
        if (startLatitude.isEmpty()) {
            startLatitude = "0";
        }
        if (startLongitude.isEmpty()) {
            startLongitude = "0";
        }
        if (endLatitude.isEmpty()) {
            endLatitude = "0";
        }
        if (endLongitude.isEmpty()) {
            endLongitude = "0";
        }
        double startlat = Double.parseDouble(startLatitude);
        double startlong = Double.parseDouble(startLongitude);
        double endlat = Double.parseDouble(endLatitude);
        double endlong = Double.parseDouble(endLongitude);
        LatLonPoint mStartPoint = new LatLonPoint(startlat, startlong);
        LatLonPoint mEndPoint = new LatLonPoint(endlat, endlong);
        List<LatLonPoint> points = new ArrayList<>();
        points.add(mStartPoint);
        DistanceSearch mDistanceSearch = new DistanceSearch(context);
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.setType(1);
        query.setOrigins(points);
        query.setDestination(mEndPoint);
        // This returns at once; the answer arrives later through onDistanceSearched on this
        // object.
        mDistanceSearch.calculateRouteDistanceAsyn(query);
        mDistanceSearch.setDistanceSearchListener(this);
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // Any status other than 1000, or a missing or empty result list, is only logged, and the
        // callback is not called.
        if (i != 1000 || distanceResult == null
                || distanceResult.getDistanceResults() == null
                || distanceResult.getDistanceResults().isEmpty()) {
            Log.e("===", "distance search failed: " + i);
            return;
        }
        float range = ((DistanceItem) distanceResult.getDistanceResults().get(0)).getDistance();
        if (call!=null){

            // The first item's distance is divided by 1000 and formatted with "#.0", which drops
            // the leading zero. So 500 gives ".5", patched to "0.5"; 30 gives ".0", reported as
            // "0"; and 12345 gives "12.3".
            DecimalFormat df=new DecimalFormat("#.0");
            String result = df.format(range/1000.0F);
            if(".0".equals(result)){
                result = "0";
            }else if(".".equals(result.substring(0,1))) {
                result = "0"+result;
            }
            call.getDistance(result);
        }
        Log.e("===",range+"");
    }
}
