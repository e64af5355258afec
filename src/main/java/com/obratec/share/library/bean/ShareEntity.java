/*
 * Carries what is to be shared. The title and content are fixed at construction, while the link
 * and the icon id are set afterwards and stay null and 0 until then.
 */
package com.obratec.share.library.bean;

/**
 * 分享内容
 */
public class ShareEntity {
    private String title;
    private String content;
    private String url;// 分享跳转链接
    private int drawableId;// 分享图标（纯文本分享时不随内容发送）

    /**
     * Either value may be null; ShareUtil sends null content as an empty text.
     */
    public ShareEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
