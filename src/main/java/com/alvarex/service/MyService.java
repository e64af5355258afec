/*
 * Keeps a process-wide record of the device position. Each fix overwrites the static latitude and
 * longitude at once and starts an asynchronous AMap reverse geocode, whose callback fills in the
 * province, city and district. Control flows from onStartCommand to startLocation, then
 * onLocationChanged, then onRegeocodeSearched, and the static fields are the only channel to
 * readers. Each start command re-registers the listener on every enabled provider, and onDestroy
 * unregisters it.
 */
package com.alvarex.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 定位服务：保存当前经纬度和逆地理编码得到的省市区，供各列表首次加载和测距使用。
 * The names stay null until the first reverse geocode succeeds; latitude 0 means no fix yet.
 */
public class MyService extends Service implements LocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Written from the geocode callback and read elsewhere without locking; a failed geocode
     * leaves the previous names in place.
     */
    public static String locaProvince;
    public static String locaCity;
    public static String locaDistrict;
    /**
     * Set from every fix, even when the later geocode fails, so the coordinates can be newer than
     * the names.
     */
    public static double latitude;
    public static double longitude;

    /**
     * 位置更新的最小间隔（毫秒）和最小距离（米）
     */
    private static final long MIN_TIME = 5 * 60 * 1000;
    private static final float MIN_DISTANCE = 1000;

    private LocationManager locationManager;
    private GeocodeSearch geocodeSearch;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        // Asks the system to recreate the service after it is killed, which calls onStartCommand
        // and so startLocation again.
        return START_STICKY;
    }

    /**
     * Uses the newest last known fix at once, then listens for updates. Without a location
     * permission the service stops itself.
     */
    private void startLocation() {
        // Either fine or coarse permission is enough; the service stops only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the most recent cached fix across the enabled providers, compared by
                // timestamp; for example, fixes at t=100 and t=250 leave the t=250 one.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                // Publishes the cached position right away instead of waiting for the first live
                // update.
                onLocationChanged(last);
            }
            // Clears earlier registrations so that repeated start commands do not stack duplicate
            // listeners on the same providers.
            locationManager.removeUpdates(this);
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
            }
        } catch (SecurityException e) {
            // Permission can be revoked between the check and these calls; the service then keeps
            // running without updates.
            Log.e("MyService", e.toString());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (geocodeSearch == null) {
            // Created once on the first fix and reused; its listener is this service, so results
            // come back to onRegeocodeSearched.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // The device reports GPS coordinates, so the query says so.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.GPS);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        // 1000 is the AMap success code.
        if (code != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            // Any failure keeps the names from the last successful lookup.
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        // City and district are set before the province: readers check the province (or the
        // district) for null and then use the others.
        locaCity = address.getCity() == null ? "" : address.getCity();
        locaDistrict = address.getDistrict() == null ? "" : address.getDistrict();
        locaProvince = address.getProvince() == null ? "" : address.getProvince();
        Log.i("MyService", locaProvince + locaCity + locaDistrict);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
}
