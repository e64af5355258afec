/*
 * Callback through which a price request returns two PriceBeans or asks for a fresh login.
 */
package com.alvarex.load_unload_service.presenter;

import com.alvarex.load_unload_service.bean.PriceBean;

/**
 * 获取基础价格返回
 */
public interface PriceCall {
    void setPrice(PriceBean priceBean, PriceBean priceBean2);
    void login();
}
