/*
 * Holds the other party of an order: company, avatar, name, phone, two counters and the user type,
 * each with a plain getter and setter.
 */
package com.alvarex.my_load.bean;

/**
 * 订单对方用户信息（货主/司机/装卸队长）
 */
public class GoodsDetailUserBean {
    private String companyName;
    private String userImage;
    private String realName;
    private String mobile;
    /**
     * Both counts are strings; no parsing or arithmetic happens in this class.
     */
    private String tradeNum;// 交易数
    private String deliverGoodsNum;// 发货数/接单数
    /**
     * Holds a UserTypeEnum code. getCode returns an Integer, so comparing it with this int unboxes
     * it. Code 1 matches both DRIVERID and PERSONAL.
     */
    private int status;// 用户类型 UserTypeEnum

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }

    public String getDeliverGoodsNum() {
        return deliverGoodsNum;
    }

    public void setDeliverGoodsNum(String deliverGoodsNum) {
        this.deliverGoodsNum = deliverGoodsNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
