/*
 * Plain holder that pairs each of province, city and district with its string id and its display
 * name. It has no logic beyond getters and setters.
 */
package com.alvarex.city;

/**
 * 省市区名称对应的id（key 为 省+市+区 名称）
 */
public class AddressIdBean {
    /**
     * These ids are strings, unlike CityBean's int id, so values need converting when moving
     * between the two types.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String provinceName;
    private String cityName;
    /**
     * Holds the district name. Its accessors are getDisName and setDisName.
     */
    private String disName;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }
}
