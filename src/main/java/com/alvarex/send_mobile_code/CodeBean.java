/*
 * Holds the result of a request to send an SMS code: the status, message and remaining wait in
 * seconds.
 */
package com.alvarex.send_mobile_code;

/**
 * 发送验证码结果：code 500 表示已发送过，second 为还需等待的秒数
 */
public class CodeBean {
    private int code;
    private String msg;
    /**
     * Only meaningful with code 500; otherwise it stays 0 unless set.
     */
    private int second;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
