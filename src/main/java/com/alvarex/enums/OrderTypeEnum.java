/*
 * Codes the four payment order kinds 1 to 4. The pay callback compares code 4, the tip.
 */
package com.alvarex.enums;

/**
 * 支付订单类型（也存入 ConfigUtils.payPage）
 */
public enum OrderTypeEnum {
    PUBLISH(1),// 货源订单
    LOADUNLOAD(2),// 装卸订单
    LOADUNLOAD_DEPOSIT(3),// 装卸订金
    LOADUNLOAD_GRATUITY(4);// 装卸小费

    private int code;

    OrderTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
