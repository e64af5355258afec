/*
 * Plain holder for two strings read from a response, a promotion code and a URL, each with a
 * getter and setter.
 */
package com.alvarex.presenter.shape;

public class ShapeBean {

    private String promotion_code;
    private String url;

    public String getPromotion_code() {
        return promotion_code;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
