/*
 * Mirrors the package-level order status enum under the same constant names. Each constant copies
 * its code from the matching constant when this enum is initialized, so the two sets of codes
 * cannot drift apart.
 */
package com.alvarex.my_load.presenter;

/**
 * 装卸订单状态，code 取自 com.alvarex.enums.LoadGoodsStatusEnum（两处同一套code）
 */
public enum LoadGoodsStatusEnum {
    PAID(com.alvarex.enums.LoadGoodsStatusEnum.PAID),
    READY_LOAD(com.alvarex.enums.LoadGoodsStatusEnum.READY_LOAD),
    LOADING(com.alvarex.enums.LoadGoodsStatusEnum.LOADING),
    COMPLETE(com.alvarex.enums.LoadGoodsStatusEnum.COMPLETE),
    CANCEL(com.alvarex.enums.LoadGoodsStatusEnum.CANCEL),
    DELETE(com.alvarex.enums.LoadGoodsStatusEnum.DELETE);

    private int code;

    LoadGoodsStatusEnum(com.alvarex.enums.LoadGoodsStatusEnum status) {
        // Each constant passes its named counterpart, so the code is read once and never typed by
        // hand.
        this.code = status.getCode();
    }

    public int getCode() {
        return code;
    }
}
