/*
 * Labels the logistics line requests so their responses can be told apart by the int from getCode.
 * Each constant needs its own code, otherwise two result handlers would collide.
 */
package com.alvarex.presenter.dedicated_line;

/**
 * 物流专线请求类型，DedicatedLineModel 按 code 分发结果
 */
public enum DedicatedLineEnum {
    DEDICATED_LINE_COMPANY(1),// 专线公司详情
    DEDICATED_LINE_LIST(2),// 专线列表
    COLLECT(3);// 收藏/取消收藏

    private int code;

    DedicatedLineEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
