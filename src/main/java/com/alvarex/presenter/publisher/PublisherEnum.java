/*
 * Labels the publisher requests; PublisherModel dispatches each response by the int code.
 */
package com.alvarex.presenter.publisher;

/**
 * 发布人（发货公司）请求类型，PublisherModel 按 code 分发结果
 */
public enum PublisherEnum {
    ADD_CODE(1),// 添加
    DELETE_CODE(2),// 删除
    EDID_CODE(3),// 修改
    LIST_CODE(4);// 列表

    private int code;

    PublisherEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
