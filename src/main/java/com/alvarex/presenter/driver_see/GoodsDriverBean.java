/*
 * Holds one driver who viewed a listing: auth status, name, phone, avatar, user id, evaluation
 * tags and two timestamps. The time setters take raw long values, but the time getters return them
 * formatted by DateUtil as "MM-dd HH:mm" strings, so callers never get the raw number back.
 */
package com.alvarex.presenter.driver_see;

import android.tool.DateUtil;

import com.alvarex.presenter.evaluate.EvaluateBean;

import java.util.ArrayList;

public class GoodsDriverBean {
    private int authStatus;
    private long contactTime;
    private String realName;
    private long lookTime;
    private String mobile;
    private ArrayList<EvaluateBean> evaluateInfo;
    private String avatar;
    private String userId;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Returns a formatted string, not the stored long.
     */
    public String getContactTime() {
        return DateUtil.getDateToString(contactTime,"MM-dd HH:mm");
    }

    public void setContactTime(long contactTime) {
        this.contactTime = contactTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * lookTime comes from the reply's "lookTime" long and is formatted like contactTime.
     */
    public String getLookTime() {
        return DateUtil.getDateToString(lookTime,"MM-dd HH:mm");
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Null when the reply had no evaluateInfo for this driver.
     */
    public ArrayList<EvaluateBean> getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(ArrayList<EvaluateBean> evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
