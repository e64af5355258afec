/*
 * Statuses for a published goods listing, coded 0 to 9: awaiting a driver, in transport, done,
 * accepted but unpaid, and cancellation or deletion by the shipper, the driver or the system.
 */
package com.alvarex.enums;

public enum PublishGoodsType {
    FAHUOZHONG(0,"待接单"),
    YUNSHUZHONG(1,"运输中"),
    YIWANCHENG(2,"已完成"),
    HUOZHUQUXIAO(3,"货主取消"),
    YISHANCHU(4,"货主删除"),
    YIJIEDANNOTPAY(5,"已接单未支付"),
    DRIVER_CANCEL(6, "司机取消"),
    DRIVER_DEL(7, "司机删除"),
    SYSTEM_CANCEL(8, "系统取消"),
    SYSTEM_DEL(9, "系统删除");
    private Integer code;
    private String msg;

    PublishGoodsType(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
