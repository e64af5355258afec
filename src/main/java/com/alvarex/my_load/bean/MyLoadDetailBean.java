/*
 * Carries the full details of one load or unload order and can be passed between Android
 * components as a Parcelable. Setters fill it: the price and remark setters normalize input on the
 * way in, while some getters reshape stored values on the way out, such as formatting the
 * timestamp and hiding the literal text null in the weight. writeToParcel and the Parcel
 * constructor move every field in one fixed sequence, and CREATOR lets the platform rebuild
 * instances from that stream. Because the constructor assigns fields directly, restored values
 * skip the setter conversions, which were already applied before writing.
 */
package com.alvarex.my_load.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.tool.DateUtil;

import java.util.ArrayList;

public class MyLoadDetailBean implements Parcelable {

    private String goodsNo;
    private String seeNum;
    private String phoneNum;
    private String goodsName;
    /**
     * An int here, whereas the list bean stores a field of the same name as a String.
     */
    private int loadWays;
    private String loadUnloadGoodsVolume;
    private String loadUnloadWeight;
    private String loadUnloadLongitude;
    private String loadUnloadLatitude;
    private String carLong;
    private String carType;
    private String paymentPrice;
    private int elevatorStatus;
    private int status;
    private String issuePrice;
    private String loadUnloadPcd;
    /**
     * Parceled with writeList and readArrayList, which hand back a raw, unchecked list on restore.
     */
    private ArrayList<String> images;
    private String remark;

    private int warehouseStatus;//需要仓管员
    private int forkliftStatus;//需要叉车
    private String loadUnloadTime;
    /**
     * An int here, so it cannot hold the text values the list bean's String storey can.
     */
    private int storey;
    private String loadUnloadDetailPlace;
    private String loadUnloadDistrict;
    private String loadUnloadCity;
    private String loadUnloadProvince;
    private String carLongIds;
    private String carTypeIds;
    private double gratuity;

    /**
     * No-arg constructor for callers that build the bean field by field through setters; fields
     * start at null, 0 or 0.0 until set.
     */
    public MyLoadDetailBean(){
    }

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public String getCarLongIds() {
        return carLongIds;
    }

    public void setCarLongIds(String carLongIds) {
        this.carLongIds = carLongIds;
    }

    public String getCarTypeIds() {
        return carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public String getLoadUnloadDistrict() {
        return loadUnloadDistrict;
    }

    public void setLoadUnloadDistrict(String loadUnloadDistrict) {
        this.loadUnloadDistrict = loadUnloadDistrict;
    }

    public String getLoadUnloadCity() {
        return loadUnloadCity;
    }

    public void setLoadUnloadCity(String loadUnloadCity) {
        this.loadUnloadCity = loadUnloadCity;
    }

    public String getLoadUnloadProvince() {
        return loadUnloadProvince;
    }

    public void setLoadUnloadProvince(String loadUnloadProvince) {
        this.loadUnloadProvince = loadUnloadProvince;
    }

    public String getLoadUnloadDetailPlace() {
        return loadUnloadDetailPlace;
    }

    public void setLoadUnloadDetailPlace(String loadUnloadDetailPlace) {
        this.loadUnloadDetailPlace = loadUnloadDetailPlace;
    }

    public int getStorey() {
        return storey;
    }

    public void setStorey(int storey) {
        this.storey = storey;
    }

    public String getLoadUnloadTime() {
        // Parses the stored string on every call, so it must be all digits, or Long.parseLong
        // throws NumberFormatException. The raw value, not this formatted one, is what goes into
        // the parcel.
        return DateUtil.getDateToString(Long.parseLong(loadUnloadTime), "yyy-MM-dd HH:mm");
    }

    public void setLoadUnloadTime(String loadUnloadTime) {
        this.loadUnloadTime = loadUnloadTime;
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

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Turns the literal text null into an empty string so the remark can be shown as is; a
        // Java null is stored unchanged.
        if ("null".equals(remark)){
            remark="";
        }
        this.remark = remark;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String price) {
        // Same scaling as the list bean: any value other than the literal text null is divided by
        // 100, so "2500" is stored as "25.0"; a Java null throws in Double.parseDouble.
        if (!"null".equals(price)) {
            price = Double.parseDouble(price)/100.0+"";
        }
        this.issuePrice = price;
    }

    public String getLoadUnloadPcd() {
        return loadUnloadPcd;
    }

    public void setLoadUnloadPcd(String loadUnloadPcd) {
        this.loadUnloadPcd = loadUnloadPcd;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(String seeNum) {
        this.seeNum = seeNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getLoadWays() {
        return loadWays;
    }

    public void setLoadWays(int loadWays) {
        this.loadWays = loadWays;
    }

    public String getLoadUnloadGoodsVolume() {
        return loadUnloadGoodsVolume;
    }

    public void setLoadUnloadGoodsVolume(String loadUnloadGoodsVolume) {
        this.loadUnloadGoodsVolume = loadUnloadGoodsVolume;
    }

    public String getLoadUnloadWeight() {
        // Only the read is normalized; the field itself still holds the text null, and that raw
        // value is what writeToParcel sends.
        if ("null".equals(loadUnloadWeight)) {
            return "";
        }
        return loadUnloadWeight;
    }

    public void setLoadUnloadWeight(String loadUnloadWeight) {
        this.loadUnloadWeight = loadUnloadWeight;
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

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(String paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public int getElevatorStatus() {
        return elevatorStatus;
    }

    public void setElevatorStatus(int elevatorStatus) {
        this.elevatorStatus = elevatorStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel carries no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same sequence the Parcel constructor reads them. Adding,
        // removing or reordering one on either side without the other shifts every later read onto
        // the wrong field.
        dest.writeString(this.goodsNo);
        dest.writeString(this.seeNum);
        dest.writeString(this.phoneNum);
        dest.writeString(this.goodsName);
        dest.writeInt(this.loadWays);
        dest.writeString(this.loadUnloadGoodsVolume);
        dest.writeString(this.loadUnloadWeight);
        dest.writeString(this.loadUnloadLongitude);
        dest.writeString(this.loadUnloadLatitude);
        dest.writeString(this.carLong);
        dest.writeString(this.carType);
        dest.writeString(this.paymentPrice);
        dest.writeInt(this.elevatorStatus);
        dest.writeInt(this.status);
        dest.writeString(this.issuePrice);
        dest.writeString(this.loadUnloadPcd);
        dest.writeList(this.images);
        dest.writeString(this.remark);
        dest.writeInt(this.warehouseStatus);
        dest.writeInt(this.forkliftStatus);
        dest.writeString(this.loadUnloadTime);
        dest.writeInt(this.storey);
        dest.writeString(this.loadUnloadDetailPlace);
        dest.writeString(this.loadUnloadDistrict);
        dest.writeString(this.loadUnloadCity);
        dest.writeString(this.loadUnloadProvince);
        dest.writeString(this.carLongIds);
        dest.writeString(this.carTypeIds);
        // The double goes last, matching the final readDouble in the Parcel constructor.
        dest.writeDouble(gratuity);
    }

    /**
     * Rebuilds an instance by reading fields directly in the exact write sequence. Because it
     * bypasses the setters, the issue price is not divided by 100 a second time and the remark is
     * not normalized again.
     */
    protected MyLoadDetailBean(Parcel in) {
        this.goodsNo = in.readString();
        this.seeNum = in.readString();
        this.phoneNum = in.readString();
        this.goodsName = in.readString();
        this.loadWays = in.readInt();
        this.loadUnloadGoodsVolume = in.readString();
        this.loadUnloadWeight = in.readString();
        this.loadUnloadLongitude = in.readString();
        this.loadUnloadLatitude = in.readString();
        this.carLong = in.readString();
        this.carType = in.readString();
        this.paymentPrice = in.readString();
        this.elevatorStatus = in.readInt();
        this.status = in.readInt();
        this.issuePrice = in.readString();
        this.loadUnloadPcd = in.readString();
        // Uses this class's loader to resolve the list elements that writeList stored.
        this.images = in.readArrayList(getClass().getClassLoader());
        this.remark = in.readString();
        this.warehouseStatus = in.readInt();
        this.forkliftStatus = in.readInt();
        this.loadUnloadTime = in.readString();
        this.storey = in.readInt();
        this.loadUnloadDetailPlace = in.readString();
        this.loadUnloadDistrict = in.readString();
        this.loadUnloadCity = in.readString();
        this.loadUnloadProvince = in.readString();
        this.carLongIds = in.readString();
        this.carTypeIds = in.readString();
        this.gratuity = in.readDouble();
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to restore a bean
     * and newArray to size arrays of them.
     */
    public static final Creator<MyLoadDetailBean> CREATOR = new Creator<MyLoadDetailBean>() {
        @Override
        public MyLoadDetailBean createFromParcel(Parcel source) {
            return new MyLoadDetailBean(source);
        }

        @Override
        public MyLoadDetailBean[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new MyLoadDetailBean[size];
        }
    };
}
