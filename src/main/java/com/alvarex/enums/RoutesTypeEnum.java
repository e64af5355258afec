package com.alvarex.enums;

/**
 * 路线设置类型
 */
public enum RoutesTypeEnum {
    FIND_GOODS_TYPE(1, "找货路线"),
    ZERO_LOAD_TYPE(2, "零担路线");

    private int code;
    private String desc;

    RoutesTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
