/*
 * Aspects an evaluation can rate, coded 1 to 3: the goods or vehicle description, service
 * attitude, and how the other party kept the deal.
 */
package com.alvarex.enums;

/**
 * 评价类型
 */
public enum EvaluateType {
    DESCRIBE(1,"货物/车辆描述"),
    SERVICE(2,"服务态度"),
    CREDIT(3,"履约情况");

    private Integer code;
    private String desc;

    EvaluateType(int code, String desc){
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
