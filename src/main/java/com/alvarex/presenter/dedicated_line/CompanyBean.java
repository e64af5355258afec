/*
 * Holds a logistics line company for display, covering identity, contact details, address with
 * coordinates, popularity and the favourite flag. It also carries two string lists: photo URLs and
 * line routes. It is a plain mutable holder with no parsing or validation of its own, so every
 * field keeps the Java default until set.
 */
package com.alvarex.presenter.dedicated_line;

import java.util.ArrayList;

/**
 * 物流专线公司
 */
public class CompanyBean {
    private int id;
    private String companyName;
    private String logo;
    private int level;// 勋章等级 MedalEnum
    private String contact;// 联系人
    private String contactNumber;
    private String addressProvince;
    private String addressCity;
    private String addressDistrict;
    private String address;
    /**
     * The coordinates are plain doubles, so an unset location reads as 0.0 rather than null;
     * callers cannot tell a missing point from one at 0,0.
     */
    private double addressLongitude;
    private double addressLatitude;
    private int popularity;// 人气
    private String introduce;// 企业介绍
    private String serviceItems;// 服务项目
    private String contactUs;// 联系我们
    /**
     * A mutable flag, so the screen can flip it after a favourite or unfavourite request without
     * reloading the company.
     */
    private boolean collect;// 是否已收藏
    private ArrayList<String> showImages;// 企业照片
    private ArrayList<String> routes;// 专线路线，如 "起点 — 终点"

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(String serviceItems) {
        this.serviceItems = serviceItems;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean; the value is null until set.
     */
    public ArrayList<String> getShowImages() {
        return showImages;
    }

    public void setShowImages(ArrayList<String> showImages) {
        this.showImages = showImages;
    }

    /**
     * The same sharing rule applies as for showImages: the caller gets the live list, or null if
     * nothing was set.
     */
    public ArrayList<String> getRoutes() {
        return routes;
    }

    public void setRoutes(ArrayList<String> routes) {
        this.routes = routes;
    }
}
