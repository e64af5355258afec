/*
 * Payment states of a goods-source order, coded 0 to 6, covering unpaid, awaiting payment, paid,
 * failed, cancelled, awaiting refund and refunded.
 */
package com.alvarex.enums;

public enum PublishGoodsOrderPayStatusEnum {
    UNPAID(0, "未支付"),
    TO_BE_PAID(1, "待支付"),
    PAID(2, "已支付"),
    FAIL(3, "支付失败"),
    CANCEL(4, "取消支付"),
    PENDING_REFUND(5, "待退款"),
    REFUNDED(6, "已退款");

    private Integer code;

    private String desc;

    PublishGoodsOrderPayStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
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

    /**
     * Linear scan over all seven constants, e.g. 5 gives PENDING_REFUND; null or a code outside 0
     * to 6 gives null, so callers must check the result before use.
     */
    public static PublishGoodsOrderPayStatusEnum getEnumByCode(Integer code){
        PublishGoodsOrderPayStatusEnum result = null;
        for (PublishGoodsOrderPayStatusEnum e:PublishGoodsOrderPayStatusEnum.values()
                ) {
            if(e.getCode().equals(code)){
                result = e;
            }
        }
        return result;
    }
}
