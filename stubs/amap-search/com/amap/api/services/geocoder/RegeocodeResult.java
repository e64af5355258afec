// Stands in for AMap search's RegeocodeResult. No reverse lookup is offered here, so none is
// ever delivered; the type exists for OnGeocodeSearchListener.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeQuery regeocodeQuery;

    RegeocodeResult(RegeocodeQuery regeocodeQuery) {
        this.regeocodeQuery = regeocodeQuery;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }
}
