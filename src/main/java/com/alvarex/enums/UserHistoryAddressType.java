/*
 * Codes the five kinds of saved detailed address from 0 to 4. There is one kind for each start or
 * destination field of a publish, load/unload or less-than-truckload form.
 */
package com.alvarex.enums;

/**
 * 历史详细地址 类型（DetailAddressActivity 返回时按 0 判断发货起始地）
 */
public enum UserHistoryAddressType {
    PUBLISH_STARTING_PLACE(0),// 发货起始地
    PUBLISH_DESTINATION(1),// 发货目的地
    LOADUNLOAD_DESTINATION(2),// 装卸目的地
    ZERO_START_DESTINATION(3),// 零担起始地
    LESS_THAN_TRUCK_LOAD_DESTINATION(4);// 零担目的地

    private int code;

    UserHistoryAddressType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
