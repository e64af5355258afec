/*
 * Holds one row of a load or unload order list as plain mutable fields, filled through setters and
 * read through getters. Most accessors pass values straight through, but a few reshape them. The
 * real-name getter swaps the literal text null for a fixed anonymous label. The price setter
 * divides the incoming amount by 100 once, when it is written. The time getter formats a stored
 * numeric timestamp each time it is read. Call order matters only for the price, because its
 * getter returns whatever the setter already converted.
 */
package com.alvarex.my_load.bean;

import android.tool.DateUtil;

public class MyLoadBean {
    private String orderNo;
    private String userId;
    private String avatar;
    private String realName;
    private String goodsNo;
    private String loadUnloadProvince;
    private String loadUnloadCity;
    private String loadUnloadPcd;
    private String loadWays;
    private String goodsName;
    /**
     * Held as an int, while the payment status below is kept as a String.
     */
    private int status;
    private String loadUnloadTime;
    private String issuePrice;
    private int elevatorStatus;
    private String mobile;
    private String storey;
    private String loadUnloadGoodsVolume;
    private String loadUnloadWeight;
    private String payStatus;
    /**
     * Stored exactly as given, with no division by 100, unlike the issue price.
     */
    private double gratuity;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealName() {
        // Only the exact four-letter text null is replaced; a Java null or an empty string is
        // returned unchanged.
        if ("null".equals(realName)) {
            return "匿名";
        }
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getLoadUnloadProvince() {
        return loadUnloadProvince;
    }

    public void setLoadUnloadProvince(String loadUnloadProvince) {
        this.loadUnloadProvince = loadUnloadProvince;
    }

    public String getLoadUnloadCity() {
        return loadUnloadCity;
    }

    public void setLoadUnloadCity(String loadUnloadCity) {
        this.loadUnloadCity = loadUnloadCity;
    }

    public String getLoadUnloadPcd() {
        return loadUnloadPcd;
    }

    public void setLoadUnloadPcd(String loadUnloadPcd) {
        this.loadUnloadPcd = loadUnloadPcd;
    }

    public String getLoadWays() {
        return loadWays;
    }

    public void setLoadWays(String loadWays) {
        this.loadWays = loadWays;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoadUnloadTime() {
        // The field keeps the raw numeric string and parses it on every call, so it must hold
        // digits only; a non-numeric or absent value makes Long.parseLong throw
        // NumberFormatException.
        return DateUtil.getDateToString(Long.parseLong(loadUnloadTime), "yyy-MM-dd HH:mm");
    }

    public void setLoadUnloadTime(String loadUnloadTime) {
        this.loadUnloadTime = loadUnloadTime;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String price) {
        // The literal text null is stored unchanged; any other value must parse as a double, so
        // "1250" becomes 12.5 and is stored as "12.5", while "100" is stored as "1.0". A Java null
        // reaches Double.parseDouble and throws.
        if (!"null".equals(price)) {
            price = Double.parseDouble(price)/100.0+"";
        }
        this.issuePrice = price;
    }

    public int getElevatorStatus() {
        return elevatorStatus;
    }

    public void setElevatorStatus(int elevatorStatus) {
        this.elevatorStatus = elevatorStatus;
    }

    public String getStorey() {
        if ("0".equals(storey)){
            storey = "0";
        }
        return storey;
    }

    public void setStorey(String storey) {
        this.storey = storey;
    }

    public String getLoadUnloadGoodsVolume() {
        return loadUnloadGoodsVolume;
    }

    public void setLoadUnloadGoodsVolume(String loadUnloadGoodsVolume) {
        this.loadUnloadGoodsVolume = loadUnloadGoodsVolume;
    }

    public String getLoadUnloadWeight() {
        return loadUnloadWeight;
    }

    public void setLoadUnloadWeight(String loadUnloadWeight) {
        this.loadUnloadWeight = loadUnloadWeight;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
