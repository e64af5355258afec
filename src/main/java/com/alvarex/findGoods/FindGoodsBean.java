/*
 * Holds one goods listing or order record as plain fields with getters and setters. Values are
 * filled through the setters, and FindGoodsAdapter reads them to build its rows. Several setters
 * normalize input as it arrives: the literal text "null" becomes an empty string (or the anonymous
 * label for realName), and setAmount divides by 100. Some getters derive their result instead of
 * returning the field. getTimeLong turns an elapsed millisecond count into a relative label, and
 * the two city getters strip "市" and store the stripped value back into the field.
 */
package com.alvarex.findGoods;

import android.tool.DateUtil;

import java.util.ArrayList;

public class FindGoodsBean  {
    private int status;
    private int orderStatus;//订单状态
    private long createTime;
    private double amount;
    private String orderId;//订单id
    private String remark;
    private String orderNo;
    private int goodsId;
    private int orderType;
    private String unloadCity;//卸货市
    private String unloadDistrict;//卸货区
    private String loadCity;
    private String loadDistrict;
    /**
     * Vehicle type names, joined with "/" by the adapter; they must be non-null when a row is
     * bound, because the adapter loops over size().
     */
    private ArrayList<String> carType;
    /**
     * Vehicle lengths, joined with "/" and given a "米" suffix by the adapter; the same non-null
     * rule applies.
     */
    private ArrayList<String> carString;
    private String mobile;//电话
    private String avatar;//图像
    /**
     * Elapsed time in milliseconds stored as decimal text; getTimeLong parses it, so it must hold
     * only digits whenever it is read.
     */
    private String timeLong;//时间
    private String name;
    /**
     * Shown by the adapter as the trade count, next to receiptNum as the shipment count, both in
     * one label.
     */
    private String tradeNum;
    /**
     * Compared with appEndTime by the adapter: equal values produce the load-now label, and
     * different values go to DateUtil.getTimeInterval.
     */
    private long appStartTime;
    private long appEndTime;
    private String goodsName;
    private String loadWays;//装卸方式
    private String loadPcd;// 装货省市县
    private String unloadPcd;// 卸货省市县
    private int payStatus;// 支付状态
    private int useCarType;//车辆类型：1、整车，2、拼车
    private String payWays;// 支付方式
    private int phoneNum; //联系次数
    private String price;//  运费报价
    /**
     * The four size bounds use zero to mean absent: the adapter leaves out any zero bound and any
     * max equal to its min.
     */
    private double minGoodsVolume;
    private double maxGoodsVolume;
    private double minWeight;
    private double maxWeight;
    private String uploadDetailPlace;
    private String loadDetailPlace;
    private long publicGoodsNum;
    private int tradingVolume;//成交量
    private int receiptVolume;//回单量
    private String driverRealName;
    /**
     * The coordinates are strings that start as "0", so a record whose coordinate setters never
     * ran still returns a non-null value.
     */
    private String loadLatitude="0";//装货纬度
    private String loadLongititude="0";//装货经度
    private String unloadLatitude="0";//卸货纬度
    private  String unloadLongititude="0";//卸货经度
    private String userId;
    private String carTypeStr;
    private String carLengthStr;
    private int receiptNum;//发货量
    private int seenum;          //查看量
    private long cancelDate;
    private long confirmDate;
    private String deleteCause;
    private long deliveryDate;//发货时间
    private String goodsImg;
    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(int phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getReceiptNum() {
        return receiptNum;
    }

    public void setReceiptNum(int receiptNum) {
        this.receiptNum = receiptNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public double getMinGoodsVolume() {
        return minGoodsVolume;
    }

    public void setMinGoodsVolume(double minGoodsVolume) {
        this.minGoodsVolume = minGoodsVolume;
    }

    public double getMaxGoodsVolume() {
        return maxGoodsVolume;
    }

    public void setMaxGoodsVolume(double maxGoodsVolume) {
        this.maxGoodsVolume = maxGoodsVolume;
    }

    public double getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(double minWeight) {
        this.minWeight = minWeight;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public int getTradingVolume() {
        return tradingVolume;
    }

    public void setTradingVolume(int tradingVolume) {
        this.tradingVolume = tradingVolume;
    }

    public int getReceiptVolume() {
        return receiptVolume;
    }

    public void setReceiptVolume(int receiptVolume) {
        this.receiptVolume = receiptVolume;
    }

    public String getDriverRealName() {
        return driverRealName;
    }

    public void setDriverRealName(String driverRealName) {
        this.driverRealName = driverRealName;
    }

    public String getLoadLatitude() {
        return loadLatitude;
    }

    public void setLoadLatitude(String loadLatitude) {
        this.loadLatitude = loadLatitude;
    }

    public String getLoadLongititude() {
        return loadLongititude;
    }

    public void setLoadLongititude(String loadLongititude) {
        this.loadLongititude = loadLongititude;
    }

    public String getUnloadLatitude() {
        return unloadLatitude;
    }

    public void setUnloadLatitude(String unloadLatitude) {
        this.unloadLatitude = unloadLatitude;
    }

    public String getUnloadLongititude() {
        return unloadLongititude;
    }

    public void setUnloadLongititude(String unloadLongititude) {
        this.unloadLongititude = unloadLongititude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayWays() {
        return payWays;
    }

    public void setPayWays(String payWays) {
        // Only the exact text "null" is mapped to ""; a real null reference is stored unchanged.
        // The other setters that check for "null" follow the same rule.
        if ("null".equals(payWays)){
            payWays="";
        }
        this.payWays = payWays;
    }

    public String getUploadDetailPlace() {
        return uploadDetailPlace;
    }

    public void setUploadDetailPlace(String uploadDetailPlace) {
        // Same "null"-to-empty rule as setPayWays.
        if ("null".equals(uploadDetailPlace)){
            uploadDetailPlace="";
        }
        this.uploadDetailPlace = uploadDetailPlace;
    }

    public String getLoadDetailPlace() {
        return loadDetailPlace;
    }

    public void setLoadDetailPlace(String loadDetailPlace) {
        // Same "null"-to-empty rule as setPayWays.
        if ("null".equals(loadDetailPlace)){
            loadDetailPlace="";
        }
        this.loadDetailPlace = loadDetailPlace;
    }

    public long getPublicGoodsNum() {
        return publicGoodsNum;
    }

    public void setPublicGoodsNum(long publicGoodsNum) {
        this.publicGoodsNum = publicGoodsNum;
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public void setAppStartTime(long appStartTime) {
        this.appStartTime = appStartTime;
    }

    public long getAppEndTime() {
        return appEndTime;
    }

    public void setAppEndTime(long appEndTime) {
        this.appEndTime = appEndTime;
    }



    public String getUnloadPcd() {
        return unloadPcd;
    }

    public void setUnloadPcd(String unloadPcd) {
        this.unloadPcd = unloadPcd;
    }

    public String getLoadPcd() {
        return loadPcd;
    }

    public void setLoadPcd(String loadPcd) {
        this.loadPcd = loadPcd;
    }

    /**
     * FindGoodsAdapter checks only for 2 here; any other value is labeled as a full truck.
     */
    public int getUseCarType() {
        return useCarType;
    }

    public void setUseCarType(int useCarType) {
        this.useCarType = useCarType;
    }

    public String getDeleteCause() {
        return deleteCause;
    }

    public void setDeleteCause(String deleteCause) {
        this.deleteCause = deleteCause;
    }

    public long getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(long confirmDate) {
        this.confirmDate = confirmDate;
    }

    public long getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(long cancelDate) {
        this.cancelDate = cancelDate;
    }

    /**
     * The view count, shown in see_num_tv as plain digits.
     */
    public int getSeenum() {
        return seenum;
    }

    public void setSeenum(int seenum) {
        this.seenum = seenum;
    }

    public String getCarLengthStr() {
        return carLengthStr;
    }

    public void setCarLengthStr(String carLengthStr) {
        this.carLengthStr = carLengthStr;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        // Unlike the other "null" checks, this one substitutes the anonymous label "匿名" instead of
        // an empty string. A real null still passes through unchanged.
        if ("null".equals(realName)){
            realName="匿名";
        }
        this.realName = realName;
    }

    /**
     * Declared after its accessors; field order does not matter in Java, so getRealName and
     * setRealName still use this field.
     */
    private String realName;
    public String getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(String tradeNum) {
        this.tradeNum = tradeNum;
    }


    public String getTimeLong() {
        // Long.parseLong throws NumberFormatException for null or non-digit text, and nothing here
        // catches it, so the bind in FindGoodsAdapter relies on timeLong being numeric.
        long time=Long.parseLong(timeLong);
        // Milliseconds to whole seconds, then whole minutes. "150000" gives 150 s, then 2 min,
        // then "2分钟前". "30000" gives 0 min, which is raised to 1 so the label never reads zero
        // minutes.
        time=time/1000;
        long min=time/60;
        if(min<60){
            if (min==0){
                min=1 ;
            }
            return min+"分钟前";
        }else {
            // From 60 minutes on, timeLong is ignored: createTime and the pattern "HH:mm" are
            // passed to DateUtil.getDateToString.
            return DateUtil.getDateToString(createTime, "HH:mm");
        }
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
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

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        // Same "null"-to-empty rule as setPayWays.
        if ("null".equals(goodsName)){
            goodsName="";
        }
        this.goodsName = goodsName;
    }

    public String getLoadWays() {
        return loadWays;
    }

    public void setLoadWays(String loadWays) {
        // Same "null"-to-empty rule as setPayWays.
        if ("null".equals(loadWays)){
            loadWays="";
        }
        this.loadWays = loadWays;
    }

    public String getLoadCity() {
        // replace removes every "市", not only a trailing one, and writes the result back into
        // loadCity, so later reads and repeated calls see the stripped text. A null loadCity
        // throws NullPointerException here.
        loadCity=loadCity.replace("市","");
        return loadCity;
    }

    public void setLoadCity(String loadCity) {
        this.loadCity = loadCity;
    }

    public String getLoadDistrict() {
        return loadDistrict;
    }

    public void setLoadDistrict(String loadDistrict) {
        this.loadDistrict = loadDistrict;
    }

    public String getUnloadCity() {
        // Same stripping and write-back as getLoadCity, applied to unloadCity, with the same null
        // behavior.
        unloadCity=unloadCity.replace("市","");
        return unloadCity;
    }

    public void setUnloadCity(String unloadCity) {
        this.unloadCity = unloadCity;
    }

    public String getUnloadDistrict() {
        return unloadDistrict;
    }

    public void setUnloadDistrict(String unloadDistrict) {
        this.unloadDistrict = unloadDistrict;
    }

    public ArrayList<String> getCarType() {
        return carType;
    }

    public void setCarType(ArrayList<String> carType) {
        this.carType = carType;
    }

    public ArrayList<String> getCarString() {
        return carString;
    }

    public void setCarString(ArrayList<String> carString) {
        this.carString = carString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {

        // Stores a hundredth of the given value, so 1250 becomes 12.5. getAmount returns the
        // divided value, so setAmount(getAmount()) divides a second time.
        this.amount = amount/100 ;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Same "null"-to-empty rule as setPayWays.
        if ("null".equals(remark)){
            remark="";
        }
        this.remark = remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
}
