/*
 * Holds a bound bank card and passes it to other screens as a Parcelable. All six fields travel in
 * the parcel, including the reserved phone, holder name and ID number, even though only the id,
 * card number and bank name have getters.
 */
package com.alvarex.presenter.bank;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已绑定的银行卡（传给银行卡详情页、提现页）
 */
public class BankCardBean implements Parcelable {
    /**
     * An int id, written first in the parcel, so the receiving side must read it first with
     * readInt.
     */
    private int bankCardId;
    private String bankMobile;// 预留手机号
    private String name;// 持卡人
    private String cardNo;
    private String idNumber;// 身份证号
    private String bankName;

    public BankCardBean() {
    }

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor field for field; swapping two string
        // fields here would silently exchange their values on the other side.
        dest.writeInt(this.bankCardId);
        dest.writeString(this.bankMobile);
        dest.writeString(this.name);
        dest.writeString(this.cardNo);
        dest.writeString(this.idNumber);
        dest.writeString(this.bankName);
    }

    /**
     * Only CREATOR calls this; every string may come back null if it was null when written.
     */
    protected BankCardBean(Parcel in) {
        this.bankCardId = in.readInt();
        this.bankMobile = in.readString();
        this.name = in.readString();
        this.cardNo = in.readString();
        this.idNumber = in.readString();
        this.bankName = in.readString();
    }

    public static final Parcelable.Creator<BankCardBean> CREATOR = new Parcelable.Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
