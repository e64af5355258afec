/*
 * Holds one evaluation entry for a paged list, filled field by field by EvaluteSendPresenter from
 * one JSON object of the server's list. Every accessor is a plain getter or setter except the two
 * route setters, which reshape a comma-separated place string before storing it, so the getters
 * return the reshaped text, not the raw server value.
 */
package com.alvarex.presenter.evalute_admin;

public class EvaluteSendBean {
  private int id;
  private int userId;
  private String orderNo;
  private String supplementary;
  private int evaluateUserId;
  private long createTime;
  private String loadPcd;
  private String unloadPcd;
  private String avatar;
  private String goodsName;
  private String realName;
  private int grade;

  public int getGrade() {
    return grade;
  }

  public void setGrade(int grade) {
    this.grade = grade;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public void setGoodsName(String goodsName) {
    this.goodsName = goodsName;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public String getSupplementary() {
    return supplementary;
  }

  public void setSupplementary(String supplementary) {
    this.supplementary = supplementary;
  }

  public int getEvaluateUserId() {
    return evaluateUserId;
  }

  public void setEvaluateUserId(int evaluateUserId) {
    this.evaluateUserId = evaluateUserId;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public String getLoadPcd() {
    return loadPcd;
  }

  /**
   * Splits on commas: three parts keep only the last two joined, two parts are joined, any other
   * count keeps the input whole; then every 市 character is removed. Example: "P,C,D" becomes "CD",
   * and "C,D" becomes "CD". A null argument throws at split.
   */
  public void setLoadPcd(String loadPcd) {
    String[] split = loadPcd.split(",");
    if (split.length == 3) {
      loadPcd = split[1] + split[2];
    } else if (split.length == 2) {
      loadPcd = split[0] + split[1];
    }
    this.loadPcd = loadPcd.replace("市", "");
  }

  public String getUnloadPcd() {
    return unloadPcd;
  }

  /**
   * Same reshaping as setLoadPcd, but it also strips every 区 character; replaceAll treats it as a
   * regex, which for this single literal character matches the same as replace.
   */
  public void setUnloadPcd(String unloadPcd) {
    String[] split = unloadPcd.split(",");
    if (split.length == 3) {
      unloadPcd = split[1] + split[2];
    } else if (split.length == 2) {
      unloadPcd = split[0] + split[1];
    }
    this.unloadPcd = unloadPcd.replace("市", "").replaceAll("区","");
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
}
