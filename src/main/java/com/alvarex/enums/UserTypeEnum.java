/*
 * Pairs user types with codes and display names. Codes are boxed Integers, so compare them with
 * equals or unbox them first.
 */
package com.alvarex.enums;

/**
 * 用户类型（PERSONAL 为货主认证类型：个人）
 */
public enum UserTypeEnum {
    DRIVERID(1, "司机"),
    SHIPPERID(2, "货主"),
    COMPLETE(4, "装卸队长"),
    /**
     * PERSONAL reuses code 1 of DRIVERID, so a lookup by code alone cannot tell the two apart.
     */
    PERSONAL(1, "个人");

    private Integer code;
    private String desc;

    UserTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
