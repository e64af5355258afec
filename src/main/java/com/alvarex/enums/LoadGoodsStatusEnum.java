/*
 * Numbers load/unload order states from 1 to 6, in lifecycle order from awaiting acceptance to
 * deleted.
 */
package com.alvarex.enums;

/**
 * 装卸订单状态（与 my_load.presenter.LoadGoodsStatusEnum 同一套code）
 */
public enum LoadGoodsStatusEnum {
    PAID(1),// 待接单
    READY_LOAD(2),// 待装卸
    LOADING(3),// 装卸中
    COMPLETE(4),// 已完成
    CANCEL(5),// 已取消
    DELETE(6);// 已删除

    private int code;

    LoadGoodsStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
