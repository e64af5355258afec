/*
 * Gives the driver app type its numeric code, 1.
 */
package com.alvarex.enums;

/**
 * 应用类型（与 Constants.VERSUON_DRIVER 一致）
 */
public enum AppTypeEnum {
    DRIVER(1);// 司机端

    private int code;

    AppTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
