/*
 * Home-screen entries numbered 0 to 4, each with a Chinese label, from the goods search page to
 * the personal center page.
 */
package com.alvarex.enums;

public enum HomeInitIndexEnum {
    GET_GOODS(0,"找货"),
    LOAD_INDEX(1,"装卸大厅"),
    DEDICATED_LINE(2,"物流专线"),
    GET_GOODS_HISTORY(3,"接货记录"),
    USER_INDEX(4,"我的（个人中心页面）");
    private int code;
    private String desc;

    HomeInitIndexEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Unlike the other lookups, this never returns null: an unmatched code such as 7 falls back to
     * GET_GOODS, while 2 gives DEDICATED_LINE.
     */
    public static HomeInitIndexEnum getEnumByCode(int code){
        HomeInitIndexEnum res = GET_GOODS;
        for (HomeInitIndexEnum e: HomeInitIndexEnum.values()
             ) {
            if(e.getCode() == code){
                res = e;
            }
        }
        return res;
    }
}
