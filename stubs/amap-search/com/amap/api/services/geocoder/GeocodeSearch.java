// Stands in for AMap search's GeocodeSearch.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves an address, or a point to its district, from the place table (core.PlaceTable) and
 * answers on the main thread.
 */
public class GeocodeSearch {

    /** 坐标类型：GPS 原始坐标 */
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** 查不到时回调成功码和空列表 */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        // The lookup runs on the calling thread and only the callback is posted, whereas AMap
        // searches on a worker thread.
        PlaceTable.Place place = PlaceTable.geocode(query.locationName, query.city);
        if (place != null) {
            addresses.add(new GeocodeAddress(place.adcode, place.point));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // This stub always reports CODE_SUCCESS, even for an empty list; AMap also
                    // reports error codes, for example when the network fails.
                    listener.onGeocodeSearched(new GeocodeResult(addresses), PlaceTable.CODE_SUCCESS);
                }
            }
        });
    }

    /** 逆地理编码：取离该点最近的区县；附近没有时结果里的地址为 null */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceTable.Place place = PlaceTable.nearestDistrict(query.getPoint());
        RegeocodeAddress address = place == null ? null
                : new RegeocodeAddress(place.province, place.city, place.district);
        final RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, PlaceTable.CODE_SUCCESS);
                }
            }
        });
    }
}
