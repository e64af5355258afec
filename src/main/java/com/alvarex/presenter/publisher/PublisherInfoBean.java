/*
 * Holds a shipping company publisher and passes it between the list and info screens as a
 * Parcelable. The address is kept twice: as the display text "province,city,district" in
 * addressPcd, and as three separate region ids, plus a detail line and coordinates.
 * PublisherPresenter fills it from the list response.
 */
package com.alvarex.presenter.publisher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布人（发货公司）信息
 */
public class PublisherInfoBean implements Parcelable {
    private int id;
    private String userId;
    private String companyName;
    private String contactPhone;
    private String addressPcd;// "省,市,区"
    private String addressProvince;// 省id
    private String addressCity;// 市id
    private String addressDistrict;// 区id
    private String address;// 详细地址
    /**
     * Stored as doubles that default to 0; the list parser also falls back to 0 when a record has
     * no coordinates.
     */
    private double latitude;
    private double longitude;

    public PublisherInfoBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddressPcd() {
        return addressPcd;
    }

    public void setAddressPcd(String addressPcd) {
        this.addressPcd = addressPcd;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven fields in a fixed order; the parcel constructor reads the same sequence, with the
        // two doubles last, and the two must be changed together.
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.companyName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.addressPcd);
        dest.writeString(this.addressProvince);
        dest.writeString(this.addressCity);
        dest.writeString(this.addressDistrict);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Only CREATOR calls this, to rebuild the publisher from a parcel written by writeToParcel.
     */
    protected PublisherInfoBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.companyName = in.readString();
        this.contactPhone = in.readString();
        this.addressPcd = in.readString();
        this.addressProvince = in.readString();
        this.addressCity = in.readString();
        this.addressDistrict = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<PublisherInfoBean> CREATOR = new Parcelable.Creator<PublisherInfoBean>() {
        @Override
        public PublisherInfoBean createFromParcel(Parcel source) {
            return new PublisherInfoBean(source);
        }

        @Override
        public PublisherInfoBean[] newArray(int size) {
            return new PublisherInfoBean[size];
        }
    };
}
