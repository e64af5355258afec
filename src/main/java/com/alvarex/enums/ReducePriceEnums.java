/*
 * Codes withdrawal channels: WeChat as 1, bank card as 2.
 */
package com.alvarex.enums;

/**
 * 提现方式（cashChannel）
 */
public enum ReducePriceEnums {
    WECHAT(1),// 微信
    BANK_CARD(2);// 银行卡

    private int code;

    ReducePriceEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
