/*
 * Lists request failure kinds, each with a numeric code and the message shown to the user.
 */
package com.alvarex.enums;

/**
 * 请求异常类型，onErrorV2 传 code，toast 显示 desc
 */
public enum ExceptionEnum {
    SERVICE_EXCEPTION(1, "服务器异常，请稍后再试"),
    DATA_PARSING(2, "数据解析异常"),
    OVERTIME_EXCEPTION(3, "请求超时，请稍后再试"),
    CONNECT_EXCEPTION(4, "网络连接异常，请检查网络");

    private int code;
    private String desc;

    ExceptionEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 按code取枚举，找不到时返回SERVICE_EXCEPTION，不返回null
     */
    public static ExceptionEnum getEnumByCode(int code) {
        // Linear search over the four constants. Codes are unique, so the first match is the only
        // one.
        for (ExceptionEnum e : ExceptionEnum.values()) {
            if (e.getCode() == code) {
                return e;
            }
        }
        // Example: code 99 matches nothing and yields the server error and its message.
        return SERVICE_EXCEPTION;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
