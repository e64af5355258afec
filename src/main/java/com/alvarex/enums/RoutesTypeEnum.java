/*
 * Codes the two route settings: goods-finding as 1, less-than-truckload as 2.
 */
package com.alvarex.enums;

/**
 * 路线设置类型
 */
public enum RoutesTypeEnum {
    FIND_GOODS_TYPE(1),// 找货路线
    ZERO_LOAD_TYPE(2);// 零担路线

    private int code;

    RoutesTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
