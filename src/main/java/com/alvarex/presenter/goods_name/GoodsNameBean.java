/*
 * Holds one previously used goods name for the history list.
 */
package com.alvarex.presenter.goods_name;

/**
 * 历史货物名称
 */
public class GoodsNameBean {
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
