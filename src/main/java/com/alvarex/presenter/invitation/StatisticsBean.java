/*
 * Carries promotion statistics as display strings; InvitationPresenter fills obtained (raw value
 * divided by 100) and peopleNum, then hands the bean to setViewData.
 */
package com.alvarex.presenter.invitation;

public class StatisticsBean {

  private String onTheWay;
  private String obtained;
  private String peopleNum;

  public String getOnTheWay() {
    return onTheWay;
  }

  public void setOnTheWay(String onTheWay) {
    this.onTheWay = onTheWay;
  }

  public String getObtained() {
    return obtained;
  }

  public void setObtained(String obtained) {
    this.obtained = obtained;
  }

  public String getPeopleNum() {
    return peopleNum;
  }

  public void setPeopleNum(String peopleNum) {
    this.peopleNum = peopleNum;
  }
}
