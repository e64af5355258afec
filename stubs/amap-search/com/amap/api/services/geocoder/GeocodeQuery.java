// Stands in for AMap search's GeocodeQuery: an address to locate, within a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    /** city 可为城市名或 adcode */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
