package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area 03 (goods): goods published by shippers, the driver's goods list with its filters, the goods
 * detail (views and calls counted), who viewed a goods; the shipper's own goods list and refresh/delete.
 */
public class GoodsApi {

    public static void register(AppServer s) {
        Db db = s.db;

        s.route("/api/publishgoods/savePublishGoods", req -> {
            Db.User u = req.requireUser();
            Db.Goods g = new Db.Goods();
            g.goodsName = req.param("goodsName", "");
            g.loadProvince = CoreApi.id(req.param("loadProvince"));
            g.loadCity = CoreApi.id(req.param("loadCity"));
            g.unloadProvince = CoreApi.id(req.param("unloadProvince"));
            g.unloadCity = CoreApi.id(req.param("unloadCity"));
            if (g.goodsName.isEmpty() || g.loadProvince == 0 || g.unloadProvince == 0) {
                return AppServer.err(1, "请完善货源信息");
            }
            g.id = (int) db.nextId();
            g.shipperId = u.id;
            g.loadDistrict = CoreApi.id(req.param("loadDistrict"));
            g.unloadDistrict = CoreApi.id(req.param("unloadDistrict"));
            g.loadWays = req.param("loadWays", "");
            g.payWays = req.param("payWays");
            g.remark = req.param("remark");
            g.loadDetailPlace = req.param("loadDetailPlace");
            g.uploadDetailPlace = req.param("uploadDetailPlace");
            g.carLongIds = ids(req.param("carLong", ""));
            g.carTypeIds = ids(req.param("carType", ""));
            g.freight = dbl(req.param("freight"));
            g.freightUnit = g.freight == null ? null : req.intParam("freightUnit", 1);
            g.useCarType = req.intParam("useCarType", 1);
            g.minWeight = dbl(req.param("minWeight"));
            g.maxWeight = dbl(req.param("maxWeight"));
            g.minGoodsVolume = dbl(req.param("minGoodsVolume"));
            g.maxGoodsVolume = dbl(req.param("maxGoodsVolume"));
            g.isSmartFlush = req.intParam("isSmartFlush", 0);
            g.goodsImg = req.param("goodsImg");
            g.loadLatitude = req.param("loadLatitude");
            g.loadLongitude = req.param("loadLongitude");
            g.unloadLatitude = req.param("unloadLatitude");
            g.unloadLongitude = req.param("unloadLongitude");
            g.createTime = System.currentTimeMillis();
            g.refreshTime = g.createTime;
            long start = req.longParam("appStartTime", 0);
            long end = req.longParam("appEndTime", 0);
            g.appStartTime = start == 0 ? g.createTime : start;
            g.appEndTime = end == 0 ? g.appStartTime : end;
            db.goods.add(g);
            CoreApi.rememberAddress(db, u.id, 0, g.loadProvince, g.loadCity, g.loadDistrict, g.loadDetailPlace);
            CoreApi.rememberAddress(db, u.id, 1, g.unloadProvince, g.unloadCity, g.unloadDistrict, g.uploadDetailPlace);
            return AppServer.ok(J.obj("goodsId", g.id));
        });

        // 找货列表：待接单的货源，按起止地、车型（名称相连）、车长（名称逗号分隔）筛选
        s.route("/api/publishgoods/findPublishGoods", req -> {
            req.requireUser();
            String carType = req.param("carType", "");
            List<String> carLengths = new ArrayList<>();
            for (String l : req.param("carLength", "").split(",")) {
                if (!l.isEmpty()) {
                    carLengths.add(l);
                }
            }
            List<Db.Goods> found = new ArrayList<>();
            for (Db.Goods g : db.goods) {
                if (g.status != 0
                        || !CoreApi.same(req.param("loadProvince"), g.loadProvince)
                        || !CoreApi.same(req.param("loadCity"), g.loadCity)
                        || !CoreApi.same(req.param("loadDistrict"), g.loadDistrict)
                        || !CoreApi.same(req.param("unloadProvince"), g.unloadProvince)
                        || !CoreApi.same(req.param("unloadCity"), g.unloadCity)
                        || !CoreApi.same(req.param("unloadDistrict"), g.unloadDistrict)) {
                    continue;
                }
                if (!carType.isEmpty() && !anyIn(CoreApi.names(db, "carTypes", g.carTypeIds), carType, false)) {
                    continue;
                }
                if (!carLengths.isEmpty() && !anyIn(CoreApi.names(db, "carLongs", g.carLongIds),
                        String.join(",", carLengths), true)) {
                    continue;
                }
                found.add(g);
            }
            found.sort((a, b) -> Long.compare(b.refreshTime, a.refreshTime));
            List<JSONObject> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Db.Goods g : found) {
                Db.User shipper = db.userById(g.shipperId);
                JSONObject o = goodsJson(db, g);
                J.put(o, "goodsId", g.id);
                J.put(o, "avatar", shipper.avatar);
                J.put(o, "realName", CoreApi.orNull(shipper.realName.isEmpty() ? null : shipper.realName));
                J.put(o, "mobile", shipper.mobile);
                J.put(o, "receiptNum", publishedCount(db, shipper.id));
                J.put(o, "tradeNum", tradeNum(db, shipper.id));
                J.put(o, "seeNum", g.seeNum);
                J.put(o, "createTime", g.createTime);
                J.put(o, "timeLong", String.valueOf(now - g.refreshTime));
                J.put(o, "carString", CoreApi.names(db, "carLongs", g.carLongIds));
                J.put(o, "carType", CoreApi.names(db, "carTypes", g.carTypeIds));
                list.add(o);
            }
            return AppServer.ok(CoreApi.page(list, req.intParam("page", 1), req.intParam("size", 10)));
        });

        // 货源详情：别人查看时计一次浏览
        s.route("/api/publishgoods/findGoodsDetail", req -> {
            Db.User u = req.requireUser();
            Db.Goods g = db.goodsById(req.intParam("goodsId", 0));
            if (g == null || g.status == 4) {
                return AppServer.err(1, "货源不存在");
            }
            if (!u.id.equals(g.shipperId)) {
                g.seeNum++;
                look(db, g.id, u.id, false);
            }
            Db.User shipper = db.userById(g.shipperId);
            JSONObject o = goodsJson(db, g);
            J.put(o, "goodsId", g.id);
            J.put(o, "userId", shipper.id);
            J.put(o, "avatar", shipper.avatar);
            J.put(o, "realName", CoreApi.orNull(shipper.realName.isEmpty() ? null : shipper.realName));
            J.put(o, "mobile", shipper.mobile);
            J.put(o, "receiptNum", publishedCount(db, shipper.id));
            J.put(o, "publicGoodsNum", publishedCount(db, shipper.id));
            J.put(o, "tradeNum", tradeNum(db, shipper.id));
            J.put(o, "seeNum", g.seeNum);
            J.put(o, "phoneNum", g.phoneNum);
            J.put(o, "createTime", g.createTime);
            // 详情里运价必须是数字
            J.put(o, "freight", g.freight == null ? 0 : CoreApi.num(g.freight));
            J.put(o, "carString", CoreApi.names(db, "carLongs", g.carLongIds));
            J.put(o, "carType", CoreApi.names(db, "carTypes", g.carTypeIds));
            double[] load = CoreApi.latLng(db, g.loadDistrict != 0 ? g.loadDistrict : g.loadCity);
            double[] unload = CoreApi.latLng(db, g.unloadDistrict != 0 ? g.unloadDistrict : g.unloadCity);
            // 发货时带了坐标就用它，否则用区县中心
            boolean sent = g.loadLatitude != null && g.unloadLatitude != null;
            J.put(o, "loadLatitude", sent ? g.loadLatitude : String.valueOf(load[0]));
            J.put(o, "loadLongititude", sent ? g.loadLongitude : String.valueOf(load[1]));
            J.put(o, "unloadLatitude", sent ? g.unloadLatitude : String.valueOf(unload[0]));
            J.put(o, "unloadLongititude", sent ? g.unloadLongitude : String.valueOf(unload[1]));
            return AppServer.ok(o);
        });

        // 联系货主：计一次来电
        s.route("/api/publishgoods/contactGoodsOwner", req -> {
            Db.User u = req.requireUser();
            Db.Goods g = db.goodsById(req.intParam("goodsId", 0));
            if (g == null) {
                return AppServer.err(1, "货源不存在");
            }
            if (!u.id.equals(g.shipperId)) {
                g.phoneNum++;
                look(db, g.id, u.id, true);
            }
            return AppServer.ok(null);
        });

        // 看过这条货源的司机，每人一条，最近的在前
        s.route("/api/publishgoods/getLookList", req -> {
            req.requireUser();
            int goodsId = req.intParam("goodsId", 0);
            Map<String, Db.Look> last = new LinkedHashMap<>();
            for (int i = db.looks.size() - 1; i >= 0; i--) {
                Db.Look l = db.looks.get(i);
                if (l.goodsId == goodsId && !last.containsKey(l.userId)) {
                    last.put(l.userId, l);
                }
            }
            JSONArray data = new JSONArray();
            for (Db.Look l : last.values()) {
                Db.User v = db.userById(l.userId);
                data.put(J.obj("userId", v.id, "realName", v.realName.isEmpty() ? v.nickname : v.realName,
                        "avatar", v.avatar, "mobile", v.mobile, "authStatus", v.isAuth, "lookTime", l.time));
            }
            return AppServer.ok(data);
        });

        // 货主刷新货源（排到前面）
        s.route("/api/publishgoods/updatePublicGoodsGrade", req -> {
            Db.Goods g = own(db, req);
            if (g == null) {
                return AppServer.err(1, "货源不存在");
            }
            g.refreshTime = System.currentTimeMillis();
            return AppServer.ok(null);
        });

        // 货主删除未成交的货源
        s.route("/api/publishgoods/deletePublicGoodsOrder", req -> {
            Db.Goods g = own(db, req);
            if (g == null) {
                return AppServer.err(1, "货源不存在");
            }
            if (g.status != 0) {
                return AppServer.err(1, "该货源已被接单，不能删除");
            }
            g.status = 4;
            g.deleteCause = req.param("deleteCause");
            return AppServer.ok(null);
        });
    }

    /** The fields goods lists and details share. */
    static JSONObject goodsJson(Db db, Db.Goods g) {
        return J.obj("goodsName", g.goodsName, "loadWays", g.loadWays, "payWays", g.payWays,
                "remark", g.remark, "loadPcd", CoreApi.pcd(db, g.loadProvince, g.loadCity, g.loadDistrict),
                "unloadPcd", CoreApi.pcd(db, g.unloadProvince, g.unloadCity, g.unloadDistrict),
                "loadDetailPlace", g.loadDetailPlace, "uploadDetailPlace", g.uploadDetailPlace,
                "freight", CoreApi.num(g.freight), "freightUnit", g.freightUnit == null ? null : String.valueOf(g.freightUnit),
                "useCarType", g.useCarType, "minWeight", CoreApi.num(g.minWeight), "maxWeight", CoreApi.num(g.maxWeight),
                "minGoodsVolume", CoreApi.num(g.minGoodsVolume), "maxGoodsVolume", CoreApi.num(g.maxGoodsVolume),
                "appStartTime", g.appStartTime, "appEndTime", g.appEndTime, "goodsImg", g.goodsImg,
                "carStrings", CoreApi.names(db, "carLongs", g.carLongIds),
                "carTypes", CoreApi.names(db, "carTypes", g.carTypeIds));
    }

    /** Goods a shipper has published (not deleted). */
    static int publishedCount(Db db, String userId) {
        int n = 0;
        for (Db.Goods g : db.goods) {
            if (userId.equals(g.shipperId) && g.status != 4) {
                n++;
            }
        }
        return n;
    }

    /** Deals of a user as shipper or driver (orders in transport or done). */
    static int tradeNum(Db db, String userId) {
        int n = 0;
        for (Db.GoodsOrder o : db.goodsOrders) {
            if ((userId.equals(o.shipperId) || userId.equals(o.driverId)) && (o.status == 1 || o.status == 2)) {
                n++;
            }
        }
        return n;
    }

    private static Db.Goods own(Db db, Req req) throws Req.Unauthorized {
        Db.User u = req.requireUser();
        Db.Goods g = db.goodsById(req.intParam("goodsId", 0));
        return g != null && u.id.equals(g.shipperId) ? g : null;
    }

    private static void look(Db db, int goodsId, String userId, boolean called) {
        Db.Look l = new Db.Look();
        l.goodsId = goodsId;
        l.userId = userId;
        l.time = System.currentTimeMillis();
        l.called = called;
        db.looks.add(l);
    }

    /** Whether one of names occurs in the filter text (split by "," when commaList). */
    private static boolean anyIn(JSONArray names, String filter, boolean commaList) {
        for (int i = 0; i < names.length(); i++) {
            String n = names.optString(i);
            if (commaList) {
                for (String f : filter.split(",")) {
                    if (f.equals(n)) {
                        return true;
                    }
                }
            } else if (filter.contains(n)) {
                return true;
            }
        }
        return false;
    }

    private static List<Integer> ids(String s) {
        List<Integer> l = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                l.add(CoreApi.id(p));
            }
        }
        return l;
    }

    private static Double dbl(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
