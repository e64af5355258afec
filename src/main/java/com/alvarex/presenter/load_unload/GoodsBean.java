/*
 * Holds one goods listing for the load/unload task list, filled field by field by
 * TaskListPresenter from each JSON item of a reply. Most accessors store and return values
 * unchanged, but a few reshape data. The elapsed-time getter renders minutes, hours or days. The
 * load-time getter formats a date. The remark getter blanks a literal "null". The
 * province-city-district setter trims the address to at most two parts. The presenter divides
 * prices by 100 before they are stored here, so issuePrice and gratuity never hold raw reply
 * numbers.
 */
package com.alvarex.presenter.load_unload;

import android.tool.DateUtil;

import java.util.ArrayList;

public class GoodsBean {
    private String loadUnloadLongitude;
    private String loadUnloadLatitude;
    private String goodsNo;
    private int tradeNum;
    private String carLong;
    private String carType;
    private ArrayList<String> images;
    private String userId;
    private String remark;
    private String paymentPrice;
    private String surplusTime;
    private int forkliftStatus;//是否需要叉车
    private int warehouseStatus;//是否仓库地址
    private String avatar;
    private String loadUnloadDetailPlace;//卸货详细地址
    private boolean realTime;//是否实时交易
    /**
     * Set by the presenter as the reply value divided by 100, so a reply value of 250 is stored as
     * 2.5.
     */
    private double gratuity;
    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public String getLoadUnloadDetailPlace() {
        return loadUnloadDetailPlace;
    }

    public void setLoadUnloadDetailPlace(String loadUnloadDetailPlace) {
        this.loadUnloadDetailPlace = loadUnloadDetailPlace;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getWarehouseStatus() {
        return warehouseStatus;
    }

    public void setWarehouseStatus(int warehouseStatus) {
        this.warehouseStatus = warehouseStatus;
    }

    public int getForkliftStatus() {
        return forkliftStatus;
    }

    public void setForkliftStatus(int forkliftStatus) {
        this.forkliftStatus = forkliftStatus;
    }

    /**
     * Turns the stored millisecond count into a relative label by converting to whole minutes and
     * then choosing minutes, hours or days, with each unit truncated by integer division.
     */
    public String getSurplusTime() {
        // A missing value short-circuits to a zero-minute label without any parsing.
        if (surplusTime == null) return "0分钟前";
        // Milliseconds divided twice gives truncated minutes, so 119,999 ms becomes 1; non-numeric
        // text throws NumberFormatException here.
        long surplus=Long.parseLong(surplusTime)/1000/60;
        if(surplus<60) {
            // Zero minutes is shown as 1, so anything under a minute still reads "1分钟前".
            return (surplus==0?1:surplus)+"分钟前";
        }else if(surplus>=60&&surplus<60*24){
            // From 60 up to 1439 minutes, for example 7,200,000 ms gives 120 minutes and then
            // "2小时前", and 150 minutes also gives 2.
            return surplus/60+"小时前";
        }else{
            // From 1440 minutes on, for example 2880 minutes gives "2天前".
            return surplus/60/24+"天前";
        }
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getRemark() {
        // The literal text "null", which org.json's getString returns for a JSON null, is blanked
        // and written back to the field, so every later call also returns "".
        if("null".equals(remark)) remark = "";
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public String getCarLong() {
        return carLong;
    }

    public void setCarLong(String carLong) {
        this.carLong = carLong;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getLoadUnloadLongitude() {
        return loadUnloadLongitude;
    }

    public void setLoadUnloadLongitude(String loadUnloadLongitude) {
        this.loadUnloadLongitude = loadUnloadLongitude;
    }

    public String getLoadUnloadLatitude() {
        return loadUnloadLatitude;
    }

    public void setLoadUnloadLatitude(String loadUnloadLatitude) {
        this.loadUnloadLatitude = loadUnloadLatitude;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }

    private String seeNum;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    private int payStatus;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

    public String getLoadUnloadWeight() {
        return loadUnloadWeight;
    }

    public void setLoadUnloadWeight(String loadUnloadWeight) {
        this.loadUnloadWeight = loadUnloadWeight;
    }

    public String getLoadUnloadGoodsVolume() {
        return loadUnloadGoodsVolume;
    }

    public void setLoadUnloadGoodsVolume(String loadUnloadGoodsVolume) {
        this.loadUnloadGoodsVolume = loadUnloadGoodsVolume;
    }

    public String getStorey() {
        return storey;
    }

    public void setStorey(String storey) {
        this.storey = storey;
    }

    public int getElevatorStatus() {
        return elevatorStatus;
    }

    public void setElevatorStatus(int elevatorStatus) {
        this.elevatorStatus = elevatorStatus;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    /**
     * Parses the stored text as a long on every call and passes it with the pattern to
     * DateUtil.getDateToString, so a null or non-numeric value throws NumberFormatException here
     * rather than in the setter.
     */
    public String getLoadUnloadTime() {
        return DateUtil.getDateToString(Long.parseLong(loadUnloadTime),"yyy-MM-dd HH:mm");
    }

    public void setLoadUnloadTime(String loadUnloadTime) {
        this.loadUnloadTime = loadUnloadTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getLoadWays() {
        return loadWays;
    }

    public void setLoadWays(String loadWays) {
        this.loadWays = loadWays;
    }

    public String getLoadUnloadPcd() {
        return loadUnloadPcd;
    }

    /**
     * Keeps at most the last two comma-separated parts. For example "P,C,D" is stored as "C,D" and
     * "C,D" is stored unchanged.
     */
    public void setLoadUnloadPcd(String loadUnloadPcd) {
        if(loadUnloadPcd != null){
            String[] splitAddress = loadUnloadPcd.split(",");
            // Three parts drop the first one, so only the second and third are kept.
            if(splitAddress.length == 3){
                loadUnloadPcd = splitAddress[1] +","+ splitAddress[2];
            }else if(splitAddress.length == 2){
                // Two parts are rejoined as they are, while one part or four and more parts fall
                // through and are stored exactly as received.
                loadUnloadPcd = splitAddress[0] +","+ splitAddress[1];
            }
        }else{
            // A null address is stored as an empty string, so the getter never returns null after
            // this setter runs.
            loadUnloadPcd = "";
        }
        this.loadUnloadPcd = loadUnloadPcd;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    private String goodsName;
    private String loadWays;
    private String loadUnloadPcd;
    private String storey;
    private int elevatorStatus;
    private String issuePrice;
    private String loadUnloadTime;
    private String loadUnloadGoodsVolume;
    private String loadUnloadWeight;
}
