/*
 * Carries a user's verification record (ID and licence images, name, ID number, credit code, a
 * reason and an int type) as a Parcelable, so it can pass between Android components.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in exactly that sequence. CREATOR rebuilds instances through that constructor. Plain getters and
 * setters carry no logic.
 */
package com.alvarex.role.presenter;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAuthInfo implements Parcelable {

    private String driverLicenceImg;//本人驾驶证照片

    /**
     * Leaves every string null and type 0 until the setters fill them.
     */
    public UserAuthInfo() {
    }

    public String getDriverLicenceImg() {
        return driverLicenceImg;
    }

    public void setDriverLicenceImg(String driverLicenceImg) {
        this.driverLicenceImg = driverLicenceImg;
    }

    public String getDrivingLicenceImg() {
        return drivingLicenceImg;
    }

    public void setDrivingLicenceImg(String drivingLicenceImg) {
        this.drivingLicenceImg = drivingLicenceImg;
    }

    private String drivingLicenceImg;//车辆行驶证照片

    private String creditCode;
    private String busiLicenseImg;
    private String peopleCarImg;
    private String idcardNum;
    private String realName;
    private String cardObverseImg;
    private String cardReverseImg;
    private String reason;
    private String headImg;
    /**
     * Plain int, so an unset record reports 0.
     */
    private int type;


    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }


    public String getBusiLicenseImg() {
        return busiLicenseImg;
    }

    public void setBusiLicenseImg(String busiLicenseImg) {
        this.busiLicenseImg = busiLicenseImg;
    }

    public String getPeopleCarImg() {
        return peopleCarImg;
    }

    public void setPeopleCarImg(String peopleCarImg) {
        this.peopleCarImg = peopleCarImg;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardObverseImg() {
        return cardObverseImg;
    }

    public void setCardObverseImg(String cardObverseImg) {
        this.cardObverseImg = cardObverseImg;
    }

    public String getCardReverseImg() {
        return cardReverseImg;
    }

    public void setCardReverseImg(String cardReverseImg) {
        this.cardReverseImg = cardReverseImg;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the wire format. Adding, removing or reordering a line here needs
        // the same change in the Parcel constructor, or every later field is read from the wrong
        // slot.
        dest.writeString(this.driverLicenceImg);
        dest.writeString(this.drivingLicenceImg);
        dest.writeString(this.peopleCarImg);
        dest.writeString(this.idcardNum);
        dest.writeString(this.realName);
        dest.writeString(this.cardObverseImg);
        dest.writeString(this.cardReverseImg);
        dest.writeString(this.reason);
        // type sits between reason and headImg as an int. A read with the wrong type at this point
        // shifts all remaining fields.
        dest.writeInt(this.type);
        dest.writeString(this.headImg);
        dest.writeString(this.busiLicenseImg);
        dest.writeString(this.creditCode);
    }

    protected UserAuthInfo(Parcel in) {
        // Reads in exactly the order writeToParcel writes. Null strings written there come back as
        // null.
        this.driverLicenceImg = in.readString();
        this.drivingLicenceImg = in.readString();
        this.peopleCarImg = in.readString();
        this.idcardNum = in.readString();
        this.realName = in.readString();
        this.cardObverseImg = in.readString();
        this.cardReverseImg = in.readString();
        this.reason = in.readString();
        this.type = in.readInt();
        this.headImg = in.readString();
        this.busiLicenseImg = in.readString();
        this.creditCode = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild objects from a Parcel, so it must
     * stay public, static and final.
     */
    public static final Parcelable.Creator<UserAuthInfo> CREATOR = new Parcelable.Creator<UserAuthInfo>() {
        @Override
        public UserAuthInfo createFromParcel(Parcel source) {
            return new UserAuthInfo(source);
        }

        @Override
        public UserAuthInfo[] newArray(int size) {
            // Returns an array of nulls, which the platform then fills.
            return new UserAuthInfo[size];
        }
    };
}
