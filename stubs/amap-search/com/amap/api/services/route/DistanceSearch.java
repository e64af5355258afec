// Stands in for AMap search's DistanceSearch.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The great-circle distance from each origin to the destination (no road network here, whatever
 * the query type), answered on the main thread.
 */
public class DistanceSearch {

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult distanceResult, int rCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        /** 0 直线，1 驾车；这里都按直线计算 */
        public void setType(int type) {
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    /** 结果投递时才读取监听器，调用之后再设置也能收到 */
    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final List<DistanceItem> items = new ArrayList<>();
        for (LatLonPoint origin : query.origins) {
            // The distances are computed on the calling thread before the callback is posted,
            // whereas AMap computes them off the caller's thread.
            items.add(new DistanceItem((float) PlaceTable.distance(origin, query.destination)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(new DistanceResult(items), PlaceTable.CODE_SUCCESS);
                }
            }
        });
    }
}
