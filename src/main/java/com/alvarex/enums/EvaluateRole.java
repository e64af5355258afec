/*
 * Roles of the person writing an evaluation, each pairing a numeric code from 1 to 4 with a
 * Chinese label, in the order the class comment lists them.
 */
package com.alvarex.enums;

/**
 * 评论人角色(1司机,2货主,3需求方,4装卸队长)
 */
public enum EvaluateRole {
    DRIVER(1,"司机"),
    SHIPPER(2,"货主"),
    DEMAND(3,"需求方"),
    LOAD_AND_UNLOAD_CAPTAIN(4,"装卸队长");

    private Integer code;
    private String desc;

    EvaluateRole(int code, String desc){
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
