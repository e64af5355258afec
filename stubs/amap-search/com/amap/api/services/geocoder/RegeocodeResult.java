// Stands in for AMap search's RegeocodeResult: what a reverse lookup found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeQuery regeocodeQuery;
    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeQuery regeocodeQuery, RegeocodeAddress regeocodeAddress) {
        this.regeocodeQuery = regeocodeQuery;
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    /** 附近没有表中的区县时为 null */
    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
