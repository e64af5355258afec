/*
 * A mutable coordinate pair whose constructor takes longitude first, then latitude.
 */
package com.alvarex.utils;

public class LatLng {
    public double longitude;
    public double latitude;
    public LatLng(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
