package com.alvarex.presenter.dedicated_line;

/**
 * 物流专线请求类型，DedicatedLineModel 按 code 分发结果
 */
public enum DedicatedLineEnum {
    DEDICATED_LINE_COMPANY(1, "专线公司详情"),
    DEDICATED_LINE_LIST(2, "专线列表"),
    COLLECT(3, "收藏/取消收藏");

    private int code;
    private String desc;

    DedicatedLineEnum(int code, String desc) {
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
