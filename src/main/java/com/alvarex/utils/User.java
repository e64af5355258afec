/*
 * Plain holder for the logged-in user's profile: private fields with accessors and no logic or
 * validation. A fresh instance has null strings, zero codes and voiceReminder set to false until
 * something sets them, and every setter simply overwrites, so the last value written wins.
 */
package com.alvarex.utils;

/**
 * 当前登录用户，由 SharedPreferencesUtils 保存/读取，ConfigUtils 缓存
 */
public class User {
    private String username;
    private String nickname;
    /**
     * Stored as a bare int code; this class maps it to no label.
     */
    private int gender;
    private String mobile;
    private String avatar;
    private String token;
    private int type;// 用户类型 UserTypeEnum
    private String realName;
    /**
     * Kept as text, so the id is a String rather than a number.
     */
    private String id;
    private int isAuth;// 认证状态 UserIsAuthEnum
    /**
     * Stored as given; nothing in this class bounds it or keeps it in step with another source.
     */
    private int receiptNum;
    private String weixinOpenid;
    private boolean voiceReminder;// 推送语音提醒

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getReceiptNum() {
        return receiptNum;
    }

    public void setReceiptNum(int receiptNum) {
        this.receiptNum = receiptNum;
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid;
    }

    public boolean isVoiceReminder() {
        return voiceReminder;
    }

    public void setVoiceReminder(boolean voiceReminder) {
        this.voiceReminder = voiceReminder;
    }
}
