/*
 * Maps bronze, silver and gold_medal grades to codes 1 to 3.
 */
package com.alvarex.enums;

/**
 * 专线公司勋章等级
 */
public enum MedalEnum {
    BRONZE_MEDAL(1),// 铜牌
    SILVER_MEDAL(2),// 银牌
    gold_medal(3);// 金牌

    private int code;

    MedalEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
