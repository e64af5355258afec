package com.alvarex.enums;

/**
 * 提现方式（cashChannel）
 */
public enum ReducePriceEnums {
    WECHAT(1, "微信"),
    BANK_CARD(2, "银行卡");

    private int code;
    private String desc;

    ReducePriceEnums(int code, String desc) {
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
