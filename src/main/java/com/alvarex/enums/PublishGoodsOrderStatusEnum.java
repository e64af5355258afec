/*
 * Progress states of a goods-source order, from a pending deposit (0) through the signed
 * agreement, loading, delivery and receipt by the shipper (5); completion is code 9, so no
 * constant has a code from 6 to 8.
 */
package com.alvarex.enums;

public enum PublishGoodsOrderStatusEnum {
    INITIALIZATION(0, "初始化(待支付定金)"),
    RECEIVED_ORDERS(1, "已接单(待签协议)"),
    TO_BE_TRANSPORTED(2, "已签协议(待运输)"),
    IN_TRANSPORTATION(3, "司机已装货(运输中)"),
    SERVED(4, "司机已送达"),
    RECEIVED_GOODS(5, "货主已收货"),
    COMPLETED(9, "已完成");
    private Integer code;

    private String desc;

    PublishGoodsOrderStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
