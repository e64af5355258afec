/*
 * Holds one order record of the zero-load list, filled by the list presenter and read by the
 * adapter. Most members are plain getters and setters. Some setters fall back to other fields: the
 * start address falls back to the publisher address, and the start coordinates fall back to
 * latitude and longitude, so these setters must run after those fields are set. The volume and
 * weight getters rewrite empty or "null" text into defaults the adapter can parse. getTimeLong
 * turns a stored elapsed time into a relative label.
 */
package com.alvarex.presenter.zero_load_hall;

import android.tool.StringUtils;

import java.util.ArrayList;

public class ZeroLoadHallBean {
    /**
     * Volumes, weights and car length are kept as text; the server may send them empty or as the
     * text "null".
     */
    private String id, publishNum, orderNo, startPcd, endPcd, maxVolume,
            minVolume, maxWeight, minWeight, carType, carLength, avatar, mobile,
            realName, publisherName, publisherPhone, publisherAddress, seeNum, publisherUserId;
    /**
     * Start coordinates are strings and are handed directly to the distance search; see the
     * fallbacks in their setters.
     */
    private String endAddress, endAddressLatitude, endAddressLongitude,
            startAddress, startAddressLongitude, startAddressLatitude;
    /**
     * An elapsed time in milliseconds, since getTimeLong divides it by 1000 and then by 60.
     */
    private long timeLong;
    //type 1= 有零担 2= 缺零担
    private int type;
    /**
     * Raw long times that the adapter formats with DateUtil for the deadline and dispatch lines.
     */
    private long lastTime, deliveryTime;
    //缺零担按这组经纬度算距离，有零担按起点经纬度算距离
    private double latitude, longitude;
    //加急订单
    private boolean expedited;

    private String desc;
    private ArrayList<String> images;//照片列表

    private boolean collect;//是否被收藏

    public String getPublisherUserId() {
        return publisherUserId;
    }

    public void setPublisherUserId(String publisherUserId) {
        this.publisherUserId = publisherUserId;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddressLongitude() {
        return endAddressLongitude;
    }

    public void setEndAddressLongitude(String endAddressLongitude) {
        this.endAddressLongitude = endAddressLongitude;
    }

    public String getEndAddressLatitude() {
        return endAddressLatitude;
    }

    public void setEndAddressLatitude(String endAddressLatitude) {
        this.endAddressLatitude = endAddressLatitude;
    }

    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Falls back to publisherAddress when StringUtils.isNull rejects the value, so
     * setPublisherAddress must run first; if called earlier, it copies publisherAddress as it then
     * stands, which starts out null.
     */
    public void setStartAddress(String startAddress) {
        this.startAddress = (StringUtils.isNull(startAddress)) ?
                publisherAddress : startAddress;
    }

    public String getStartAddressLongitude() {
        return startAddressLongitude;
    }

    /**
     * Falls back to the double longitude written as text, so setLongitude must run first; if
     * longitude was never set, the stored value is "0.0".
     */
    public void setStartAddressLongitude(String startAddressLongitude) {
        this.startAddressLongitude = (StringUtils.isNull(startAddressLongitude)) ?
                longitude+"" : startAddressLongitude;
    }

    public String getStartAddressLatitude() {
        return startAddressLatitude;
    }

    /**
     * Same fallback for latitude: with latitude 31.5 already set and no value sent, this stores
     * "31.5".
     */
    public void setStartAddressLatitude(String startAddressLatitude) {
        this.startAddressLatitude = (StringUtils.isNull(startAddressLatitude)) ?
                latitude+"" : startAddressLatitude;

    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStartPcd() {
        return startPcd;
    }

    public void setStartPcd(String startPcd) {
        this.startPcd = startPcd;
    }

    public String getEndPcd() {
        return endPcd;
    }

    public void setEndPcd(String endPcd) {
        this.endPcd = endPcd;
    }

    public String getMaxVolume() {
        // Normalizes empty and "null" to an empty string and writes that back to the field; the
        // adapter then treats an empty maximum as 0. A Java null passes through unchanged.
        if ("".equals(maxVolume) || "null".equals(maxVolume)){
            maxVolume = "";
        }
        return maxVolume;
    }

    public void setMaxVolume(String maxVolume) {
        this.maxVolume = maxVolume;
    }

    public String getMinVolume() {
        // Unlike the maximum, an empty or "null" minimum becomes "0", so the adapter parses it
        // directly.
        if ("".equals(minVolume) || "null".equals(minVolume)){
            minVolume = "0";
        }
        return minVolume;
    }

    public void setMinVolume(String minVolume) {
        this.minVolume = minVolume;
    }

    public String getMaxWeight() {
        // Empty or "null" maps to "0", which lets the adapter parse both weight ends without
        // special cases.
        if ("".equals(maxWeight) || "null".equals(maxWeight)){
            maxWeight = "0";
        }
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getMinWeight() {
        if ("".equals(minWeight) || "null".equals(minWeight)){
            minWeight = "0";
        }
        return minWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public boolean isExpedited() {
        return expedited;
    }

    public void setExpedited(boolean expedited) {
        this.expedited = expedited;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherPhone() {
        return publisherPhone;
    }

    public void setPublisherPhone(String publisherPhone) {
        this.publisherPhone = publisherPhone;
    }

    public String getPublisherAddress() {
        return publisherAddress;
    }

    public void setPublisherAddress(String publisherAddress) {
        this.publisherAddress = publisherAddress;
    }

    public String getTimeLong() {
        // Converts milliseconds to whole minutes by truncation, so 90000 becomes 1 and 59999
        // becomes 0.
        long min = timeLong / 1000 / 60;
        if (min < 60) {
            // Anything under a minute, including 0, is shown as 1 minute ago.
            if (min == 0) {
                min = 1;
            }
            return min + "分钟前";
        }

        // From 60 up to 1439 minutes, the label shows whole hours, so 150 minutes gives "2小时前".
        // 1440 minutes and more fall through to whole days, so 4000 minutes gives 2 days.
        if (min >= 60 && min < (60 * 24)) {
            return (min / 60) + "小时前";
        }

        return (min / 60 / 24) + "天前";
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }
}
