/*
 * Kinds of address a user's search history can hold, coded 1 to 8 in start and destination pairs,
 * with odd codes for starting places and even codes for destinations; the pairs cover publishing
 * goods, loading and unloading, and two kinds of less-than-truckload listings.
 */
package com.alvarex.enums;

/**
 * 历史搜索地址 类型
 */
public enum UserHistoryPcdType {
    PUBLISH_STARTING_PLACE(1,"发货起始地"),PUBLISH_DESTINATION(2,"发货目的地"),
    LOADUNLOAD_STARTING_PLACE(3,"装卸起始地"),LOADUNLOAD_DESTINATION(4,"装卸目的地"),
    HAVE_LESS_THAN_TRUCK_LOAD_STARTING_PLACE(5,"有零担起始地"),HAVE_LESS_THAN_TRUCK_LOAD_DESTINATION(6,"有零担目的地"),
    NO_LESS_THAN_TRUCK_LOAD_STARTING_PLACE(7,"缺零担起始地"),NO_LESS_THAN_TRUCK_LOAD_DESTINATION(8,"缺零担目的地");
    private Integer code;
    private String desc;

    UserHistoryPcdType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the constant whose code equals the argument, e.g. 4 gives LOADUNLOAD_DESTINATION;
     * null, or any code outside 1 to 8, gives null.
     */
    public static UserHistoryPcdType getEnumByCode(Integer code){
        UserHistoryPcdType res = null;
        for (UserHistoryPcdType e:UserHistoryPcdType.values()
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
