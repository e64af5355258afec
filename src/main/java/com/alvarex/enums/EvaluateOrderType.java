/*
 * Order types an evaluation can belong to, each a code and a Chinese label: 1 for goods-source
 * orders and 2 for loading and unloading orders.
 */
package com.alvarex.enums;

/**
 * 评价订单类型
 */
public enum EvaluateOrderType {
    SECONDARY(1,"货源订单"),
    BAD(2,"装卸订单");

    private Integer code;
    private String desc;

    EvaluateOrderType(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }


    public String getDesc() {
        return desc;
    }
}
