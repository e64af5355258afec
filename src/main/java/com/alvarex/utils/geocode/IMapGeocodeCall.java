/*
 * Callback receiving geocoded latitude, longitude and the caller-supplied request code.
 */
package com.alvarex.utils.geocode;

/**
 * 地理编码返回接口
 */
public interface IMapGeocodeCall {
    void getGeocode(double latitude, double longtitude, int type);
}
