/*
 * Evaluation grades with numeric codes 0 to 2 and Chinese labels for praise, middling and bad
 * reviews; getEnumByCode maps a stored code back to its constant.
 */
package com.alvarex.enums;

/**
 * 评价等级
 */
public enum EvaluateGrade {
    PRAISE(0,"好评"),
    SECONDARY(1,"中评"),
    BAD(2,"差评");

    private Integer code;
    private String desc;

    EvaluateGrade(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans every constant and keeps the match, e.g. 1 gives SECONDARY; an unknown code gives
     * null, and so does null, since Integer.equals(null) is false.
     */
    public static EvaluateGrade getEnumByCode(Integer code){
        EvaluateGrade res = null;
        for (EvaluateGrade e:EvaluateGrade.values()
                ) {
            if(e.getCode().equals(code)){
                res = e;
            }
        }
        return res;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
