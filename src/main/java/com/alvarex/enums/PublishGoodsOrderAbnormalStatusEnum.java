/*
 * Abnormal states of a goods-source order, coded 1 to 7: 1 means nothing is wrong, and the rest
 * record who cancelled or deleted the order, whether the driver, the shipper or the platform.
 */
package com.alvarex.enums;

public enum PublishGoodsOrderAbnormalStatusEnum {
    NORMAL(1, "正常(无异常)"),
    DRIVER_CANCEL(2, "司机取消"),
    SHIPPER_CANCEL(3, "货主取消"),
    DRIVER_DEL(4, "司机删除"),
    SHIPPER_DEL(5, "货主删除"),
    SYSTEM_CANCEL(6, "平台强制取消"),
    SYSTEM_DEL(7, "平台删除");

    private Integer code;

    private String desc;

    PublishGoodsOrderAbnormalStatusEnum(Integer code, String desc) {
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
