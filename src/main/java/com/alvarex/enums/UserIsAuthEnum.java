/*
 * Codes certification state from 0, not certified, through 3, failed.
 */
package com.alvarex.enums;

/**
 * 用户认证状态
 */
public enum UserIsAuthEnum {
    UNCERTIFIED(0),// 未认证
    CERTIFICATION(1),// 认证中
    CERTIFICATION_SUCCE(2),// 认证成功
    CERTIFICATION_FAIL(3);// 认证失败

    private int code;

    UserIsAuthEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
