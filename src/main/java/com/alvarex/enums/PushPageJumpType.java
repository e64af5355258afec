package com.alvarex.enums;

/**
 * 推送 page_jump 跳转类型
 */
public enum PushPageJumpType {
    GOODS(1, "货源详情"),
    AUTH(2, "认证结果");

    private int type;
    private String desc;

    PushPageJumpType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
