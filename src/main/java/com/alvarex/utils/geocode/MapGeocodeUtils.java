/*
 * Turns a province, city and district into coordinates through the AMap geocoding service.
 * getGeocode joins the names into one address, stores the caller's code and starts an asynchronous
 * query scoped to the city. onGeocodeSearched then passes the first match's latitude and
 * longitude, together with that stored code, to the IMapGeocodeCall.
 */
package com.alvarex.utils.geocode;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地理编码
 */
public class MapGeocodeUtils implements GeocodeSearch.OnGeocodeSearchListener {
    private IMapGeocodeCall call;
    private Context context;
    /**
     * Only one code is held, so a reply always carries the code of the latest getGeocode call.
     */
    private int requestCode;

    public MapGeocodeUtils(IMapGeocodeCall call, Context context) {
        this.call = call;
        this.context = context;
    }

    public void getGeocode(String province, String city, String district, int code) {
        requestCode = code;
        String address = district;
        // Placeholder district entries are dropped, so "广东省", "深圳市", "全市" is looked up as
        // "广东省深圳市".
        if ("全市".equals(address) || "其他区".equals(address)) {
            address = "";
        }
        address = province + city + address;
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(address, city);
        geocodeSearch.getFromLocationNameAsyn(query);

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        Log.i("", "");
        // A status other than 1000 ends with no callback and no log. An empty match list is only
        // logged, and when several matches come back, only the first one's point is reported.
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                double latitude = address.getLatLonPoint().getLatitude();
                double longitude = address.getLatLonPoint().getLongitude();
                if (call != null) {
                    call.getGeocode(latitude, longitude, requestCode);
                }
                Log.e("geo地理编码", address.getAdcode() + "");
                Log.e("geo纬度latitude", latitude + "");
                Log.e("geo经度longititude", longitude + "");
                Log.i("geo", "dddwww====" + longitude);


            } else {
                Log.e("geo", "地址出错");


            }
        }
    }
}
