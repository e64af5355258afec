/*
 * Holds a user invited through share achievements. The auth success time is kept as a nullable
 * Long so an unverified user has no time rather than 0.
 */
package com.alvarex.presenter.shape_achievement;

import android.tool.DateUtil;

/**
 * 分享成就 邀请到的用户
 */
public class ShapeUserBean {
    private int userId;
    private String avatar;
    private String realName;
    private int authType;// 用户类型 UserTypeEnum
    private int authStatus;// 认证状态 UserIsAuthEnum
    /**
     * Boxed so "not set" is null; once the primitive setter has been called, it can never go back
     * to null.
     */
    private Long authSuccessTime;// 认证成功时间，未认证为 null
    private String mobile;
    private String count;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * 未设置时返回 null
     */
    public String getAuthSuccessTime() {
        // Returns null instead of formatting, so callers can hide the row for unverified users.
        if (authSuccessTime == null) {
            return null;
        }
        return DateUtil.getDateToString(authSuccessTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * Autoboxes the long; there is no way to clear the value through this setter.
     */
    public void setAuthSuccessTime(long authSuccessTime) {
        this.authSuccessTime = authSuccessTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
