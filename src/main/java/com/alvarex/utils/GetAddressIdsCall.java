/*
 * Receives resolved province, city and area ids, or an error signal.
 */
package com.alvarex.utils;

public interface GetAddressIdsCall {
  public void setAddressIds(String provinceId,String cityId,String areaId);
  public void setAddErr();
}
