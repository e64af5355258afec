/*
 * Maps push jump targets to codes 1 and 2, read through getType.
 */
package com.alvarex.enums;

/**
 * 推送 page_jump 跳转类型
 */
public enum PushPageJumpType {
    GOODS(1),// 货源详情
    AUTH(2);// 认证结果

    private int type;

    PushPageJumpType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
