/*
 * Callback that receives the kilometre distance string from DistanceSearchUtils.
 */
package com.alvarex.utils.geocode;

public interface IDistanceSearchCall {
    void getDistance(String distance);
}
