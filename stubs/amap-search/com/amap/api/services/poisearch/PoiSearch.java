// Stands in for AMap search's PoiSearch.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Keyword search over the place table (core.PlaceTable), answered on the main thread.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult poiResult, int rCode);

        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;

        /** ctgr 为 POI 类别；表中只有行政区，不按类别筛选 */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** 按距离排序需要检索中心点，这里的查询没有中心点，按表中顺序返回 */
        public void setDistanceSort(boolean distanceSort) {
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.search(query.keyword, query.city)) {
            if (pois.size() >= query.pageSize) {
                break;
            }
            // The POI id is the place's adcode in this stub, unlike AMap, which gives each POI its
            // own ID.
            PoiItem item = new PoiItem(place.adcode, place.point, place.name(), place.address());
            item.setAdName(place.district != null ? place.district : place.city);
            pois.add(item);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(pois), PlaceTable.CODE_SUCCESS);
                }
            }
        });
    }
}
