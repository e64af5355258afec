/*
 * Carries one home banner's content, image URL, name, link and media type as strings. It has
 * setters but no getters, so this class exposes none of the values once they are written.
 */
package com.alvarex.home;

/**
 * 首页轮播图
 */
public class BannerBean {
    private String content;
    private String image_url;
    private String name;
    private String link;
    private String media_type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }
}
