/*
 * Holds one balance-history entry and carries it between screens as a Parcelable. The raw
 * epoch-millisecond time is kept, but getCreateTime returns it already formatted as "yyyy-MM-dd
 * HH:mm" text.
 */
package com.alvarex.presenter.balance_detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.tool.DateUtil;

/**
 * 余额明细 一条记录（传给明细详情页）
 */
public class BalanceBean implements Parcelable {
    private String amount;// 金额（元）
    private int type;// 2 收入，1 支出
    /**
     * Epoch milliseconds; it defaults to 0 when never set, which still formats to a date.
     */
    private long createTime;
    private String tradeNo;// 交易单号
    private String remark;

    public BalanceBean() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return DateUtil.getDateToString(createTime, "yyyy-MM-dd HH:mm");
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor must read fields in exactly this order and with the same types; a
        // field added in one place but not the other shifts every later read.
        dest.writeString(this.amount);
        dest.writeInt(this.type);
        dest.writeLong(this.createTime);
        dest.writeString(this.tradeNo);
        dest.writeString(this.remark);
    }

    /**
     * Used only by CREATOR to rebuild the bean on the receiving screen.
     */
    protected BalanceBean(Parcel in) {
        this.amount = in.readString();
        this.type = in.readInt();
        this.createTime = in.readLong();
        this.tradeNo = in.readString();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<BalanceBean> CREATOR = new Parcelable.Creator<BalanceBean>() {
        @Override
        public BalanceBean createFromParcel(Parcel source) {
            return new BalanceBean(source);
        }

        @Override
        public BalanceBean[] newArray(int size) {
            return new BalanceBean[size];
        }
    };
}
