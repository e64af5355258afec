/*
 * Holds one invitee row: avatar, real name and reward, the reward already formatted as text by
 * InvitationPresenter after dividing the raw value by 100.
 */
package com.alvarex.presenter.invitation;

public class InvitationBean {

  private String avatar;
  private String reward;
  private String realName;

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getReward() {
    return reward;
  }

  public void setReward(String reward) {
    this.reward = reward;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }
}
