package com.alvarex.enums;

/**
 * 应用类型（与 Constants.VERSUON_DRIVER 一致）
 */
public enum AppTypeEnum {
    DRIVER(1, "司机端");

    private int code;
    private String desc;

    AppTypeEnum(int code, String desc) {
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
