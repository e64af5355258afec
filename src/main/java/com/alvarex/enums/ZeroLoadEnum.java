/*
 * Codes hall filters: all as 0, with loads as 1, lacking loads as 2.
 */
package com.alvarex.enums;

/**
 * 零担大厅列表类型
 */
public enum ZeroLoadEnum {
    ALL(0),// 全部
    HAVE_ZERO_LOAD(1),// 有零担
    NO_HAVE_ZERO_LOAD(2);// 缺零担

    private int code;

    ZeroLoadEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
