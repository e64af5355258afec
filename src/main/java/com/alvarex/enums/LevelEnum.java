/*
 * Maps first and second share-achievement user levels to codes 1 and 2.
 */
package com.alvarex.enums;

/**
 * 分享成就 用户层级（一级、二级用户）
 */
public enum LevelEnum {
    ONE_USER(1),// 一级用户
    TWO_USER(2);// 二级用户

    private int code;

    LevelEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
