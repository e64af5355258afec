package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All in-memory state of the server. Handlers run one at a time (AppServer locks this object).
 * Areas keep their own state classes through state(Class): one instance per class and server.
 */
public class Db {

    /** 用户 */
    public static class User {
        public String id;
        public String mobile;
        public String password = "";
        public String token = "";
        public String username = "";
        public String nickname = "";
        public String avatar = "";
        public String realName = "";
        public int gender;
        /** UserTypeEnum code: 1 司机 */
        public int type = 1;
        /** UserIsAuthEnum code: 0 未认证, 1 认证中, 2 认证成功, 3 认证失败 */
        public int isAuth;
        public int receiptNum;
        public String weixinOpenid = "";
        public boolean voiceReminder;
        /** verification data last sent (saveDriverAuth / shipper auth), plus "reason" when refused */
        public JSONObject authInfo;
        /** wallet in fen */
        public long available;
        public long frozen;
        public String payPassword = "";
        public String handHeldIdCardImg = "";
        /** 装卸队 name of a 装卸队长 */
        public String companyName = "";
        public long createTime = System.currentTimeMillis();
    }

    /** 短信验证码 */
    public static class SmsCode {
        public String phone;
        public String code;
        public long sentAt;
    }

    /** 上传的文件 */
    public static class StoredFile {
        public String name;
        public String contentType;
        public byte[] bytes;
    }

    private final AtomicLong ids = new AtomicLong(1000);

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    /** reference data of data/reference.json */
    public JSONObject reference = new JSONObject();

    /** 货源 (area 03), published by shippers */
    public static class Goods {
        public int id;
        public String shipperId;
        public String goodsName;
        public String loadWays;
        public String payWays;
        public String remark;
        /** region ids; district 0 = 全市 */
        public int loadProvince, loadCity, loadDistrict, unloadProvince, unloadCity, unloadDistrict;
        public String loadDetailPlace, uploadDetailPlace;
        public List<Integer> carLongIds = new ArrayList<>();
        public List<Integer> carTypeIds = new ArrayList<>();
        /** yuan per freightUnit, null = 面议 */
        public Double freight;
        /** 1..7 趟吨方件个台桶, null if none */
        public Integer freightUnit;
        /** 1 整车, 2 拼车 */
        public int useCarType;
        public Double minWeight, maxWeight, minGoodsVolume, maxGoodsVolume;
        public long appStartTime, appEndTime;
        public long createTime, refreshTime;
        public int isSmartFlush;
        public String goodsImg;
        /** coordinates the shipper's app geocoded, null when none were sent */
        public String loadLatitude, loadLongitude, unloadLatitude, unloadLongitude;
        /** PublishGoodsType code: 0 待接单, 1 运输中, 2 已完成, 3 货主取消, 4 货主删除 */
        public int status;
        /** the reason the shipper gave for deleting it */
        public String deleteCause;
        public int seeNum;
        public int phoneNum;
    }

    /** 司机接单 (area 04): a driver's order of one goods, paid by deposit */
    public static class GoodsOrder {
        public int id;
        public String orderNo;
        public int goodsId;
        public String driverId;
        public String shipperId;
        /** deposit in fen */
        public long amount;
        /** PublishGoodsOrderStatusEnum code */
        public int orderStatus;
        /** PublishGoodsOrderPayStatusEnum code */
        public int payStatus;
        /** PublishGoodsType code (driver tabs: 1/5 运输中, 2 已完成, 3/6/8 已取消) */
        public int status;
        public long createTime;
        public Long deliveryDate, confirmDate, cancelDate;
        public String deleteCause;
        /** 0 未评价, 1 已评价 (set by the evaluation endpoint) */
        public int evaluateStatus;
    }

    /** 装卸任务 (area 05): published and paid by a demander, taken by a 装卸队长 */
    public static class LoadTask {
        public int id;
        public String goodsNo;
        public String orderNo;
        public String userId;
        public String foremanId;
        public String goodsName;
        /** 1 装货, 2 卸货 */
        public int loadWays;
        public int province, city, district;
        public String detailPlace;
        public String latitude = "0", longitude = "0";
        public long loadUnloadTime;
        public double weight, volume;
        /** names as sent, "4.2,6.8" */
        public String carLong = "", carType = "";
        public int storey, warehouseStatus, elevatorStatus, forkliftStatus;
        /** fen */
        public long issuePrice, payablePrice, gratuity;
        public int payWays;
        public String remark = "";
        public List<String> images = new ArrayList<>();
        /** LoadGoodsStatusEnum code; 0 = saved, not paid yet */
        public int status;
        /** 0 未支付, 2 已支付, 6 已退款 */
        public int payStatus;
        public long createTime, refreshTime;
        /** the other users who have looked at it; their count is its seeNum */
        public Set<String> viewers = new HashSet<>();
        public String cancelReason;
    }

    /** someone viewed (or called about) a goods */
    public static class Look {
        public int goodsId;
        public String userId;
        public long time;
        public boolean called;
    }

    /** an address a user entered, for the recent-address suggestions (UserHistoryAddressType code) */
    public static class HistoryAddress {
        public String userId;
        public int type;
        public String province, city, district;
        public String address;
        public long time;
    }

    public final List<Goods> goods = new ArrayList<>();
    public final List<GoodsOrder> goodsOrders = new ArrayList<>();
    public final List<LoadTask> loadTasks = new ArrayList<>();
    public final List<Look> looks = new ArrayList<>();
    public final List<HistoryAddress> historyAddresses = new ArrayList<>();
    /** payments waiting for the billing notification, by bill number (see AppServer.newPayment) */
    public final Map<String, JSONObject> payments = new LinkedHashMap<>();
    /** one-key login tokens issued by the carrier stand-in: token -> mobile */
    public final Map<String, String> oneClickTokens = new LinkedHashMap<>();
    /** WeChat authorization codes issued by the WeChat stand-in: code -> openid (one use) */
    public final Map<String, String> wechatCodes = new LinkedHashMap<>();

    /** The openid a WeChat authorization code stands for, used up; null if unknown. */
    public String takeWechatCode(String code) {
        return code == null ? null : wechatCodes.remove(code);
    }

    public Goods goodsById(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public GoodsOrder orderByNo(String orderNo) {
        for (GoodsOrder o : goodsOrders) {
            if (o.orderNo.equals(orderNo) || String.valueOf(o.id).equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    public LoadTask taskByNo(String no) {
        for (LoadTask t : loadTasks) {
            if (t.goodsNo.equals(no) || t.orderNo.equals(no)) {
                return t;
            }
        }
        return null;
    }

    private final Map<Class<?>, Object> states = new ConcurrentHashMap<>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public User userById(String id) {
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /** Creates a driver account for a mobile number (first SMS-code login). */
    public User createUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextId());
        u.mobile = mobile;
        u.username = mobile;
        u.nickname = "司机" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(u.id, u);
        return u;
    }

    /** One shared instance of an area's state class (needs a public no-arg constructor). */
    @SuppressWarnings("unchecked")
    public <T> T state(Class<T> cls) {
        return (T) states.computeIfAbsent(cls, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** reference.getJSONArray(name), or an empty array. */
    public JSONArray ref(String name) {
        JSONArray a = reference.optJSONArray(name);
        return a == null ? new JSONArray() : a;
    }
}
