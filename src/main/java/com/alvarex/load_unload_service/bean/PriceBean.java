/*
 * Holds one set of base prices for loading and unloading work and can be passed between Android
 * components as a Parcelable. writeToParcel writes the type code and five prices in a fixed order,
 * and the protected Parcel constructor reads them back in that same order. Any field added to one
 * must be added at the same position in the other. CREATOR is the hook Android uses to rebuild
 * instances from a Parcel.
 */
package com.alvarex.load_unload_service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础价格信息
 */
public class PriceBean implements Parcelable {
    private int cubeTonType;// 1:体积单价 2：重量单价
    private double servicePrice;    //装卸基准价
    private double forkliftIsPrice; //有叉车价格
    private double forkliftNotPrice;//手工搬运价格
    private double elevatorFloorPrice;//有电梯加价
    private double storagePrice;    //库内加价

    /**
     * Leaves every price at 0.0 and the type at 0 until the setters run, so a bean that is never
     * filled yields zero for each price.
     */
    public PriceBean() {
    }

    public int getCubeTonType() {
        return cubeTonType;
    }

    public void setCubeTonType(int cubeTonType) {
        this.cubeTonType = cubeTonType;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public double getForkliftIsPrice() {
        return forkliftIsPrice;
    }

    public void setForkliftIsPrice(double forkliftIsPrice) {
        this.forkliftIsPrice = forkliftIsPrice;
    }

    public double getForkliftNotPrice() {
        return forkliftNotPrice;
    }

    public void setForkliftNotPrice(double forkliftNotPrice) {
        this.forkliftNotPrice = forkliftNotPrice;
    }

    public double getElevatorFloorPrice() {
        return elevatorFloorPrice;
    }

    public void setElevatorFloorPrice(double elevatorFloorPrice) {
        this.elevatorFloorPrice = elevatorFloorPrice;
    }

    public double getStoragePrice() {
        return storagePrice;
    }

    public void setStoragePrice(double storagePrice) {
        this.storagePrice = storagePrice;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cubeTonType);
        dest.writeDouble(this.servicePrice);
        dest.writeDouble(this.forkliftIsPrice);
        dest.writeDouble(this.forkliftNotPrice);
        dest.writeDouble(this.elevatorFloorPrice);
        dest.writeDouble(this.storagePrice);
    }

    protected PriceBean(Parcel in) {
        this.cubeTonType = in.readInt();
        this.servicePrice = in.readDouble();
        this.forkliftIsPrice = in.readDouble();
        this.forkliftNotPrice = in.readDouble();
        this.elevatorFloorPrice = in.readDouble();
        this.storagePrice = in.readDouble();
    }

    /**
     * Delegates to the Parcel constructor, so it depends on the same field order as writeToParcel.
     */
    public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
        @Override
        public PriceBean createFromParcel(Parcel source) {
            return new PriceBean(source);
        }

        @Override
        public PriceBean[] newArray(int size) {
            return new PriceBean[size];
        }
    };
}
