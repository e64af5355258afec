/*
 * Registers load/unload routes on the AppServer and keeps the tasks in memory in Db.loadTasks. A
 * saved task gets goodsNo "LG"+id and orderNo "LO"+id and status 0; in the shown code only the
 * LOADUNLOAD paid callback sets status 1 and payStatus 2. take and start move a task from 1 to 2
 * and from 2 to 3. The demander's cancel routes set status 5, and payStatus 6 when it was 2.
 * Complete sets 4 from 2 or 3. List and detail answers are built by taskJson, which recounts the
 * owner's completed tasks on each call.
 */
package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Area 05 (load/unload service): a demander publishes a task and pays its price (paid only by the billing
 * notification), a 装卸队长 takes and starts it (takeTask/startTask, the captain app's part), the demander
 * completes or cancels it, adds tips, refreshes it; the task hall, task details, base prices.
 * Status codes as LoadGoodsStatusEnum: 1 待接单, 2 待装卸, 3 装卸中, 4 已完成, 5 已取消, 6 已删除 (0 = saved, unpaid).
 */
public class LoadApi {

    public static void register(AppServer s) {
        Db db = s.db;

        s.route("/api/loadUnloadGoods/saveLoadUnloadGoods", req -> {
            Db.User u = req.requireUser();
            String goodsName = req.param("goodsName", "");
            int city = CoreApi.id(req.param("loadUnloadCity"));
            long time = req.longParam("loadUnloadTime", 0);
            long price = Math.round(Double.parseDouble(req.param("issuePrice", "0")));
            if (goodsName.isEmpty() || city == 0 || time == 0 || req.param("loadUnloadDetailPlace", "").isEmpty()) {
                return AppServer.err(1, "请完善装卸信息");
            }
            if (price <= 0) {
                return AppServer.err(1, "出价不正确");
            }
            Db.LoadTask t = newTask(db, u.id);
            t.goodsName = goodsName;
            t.loadWays = req.intParam("loadWays", 1);
            t.province = CoreApi.id(req.param("loadUnloadProvince"));
            t.city = city;
            t.district = CoreApi.id(req.param("loadUnloadDistrict"));
            t.detailPlace = req.param("loadUnloadDetailPlace");
            t.latitude = req.param("loadUnloadLatitude", "0");
            t.longitude = req.param("loadUnloadLongitude", "0");
            t.loadUnloadTime = time;
            t.weight = Double.parseDouble(req.param("loadUnloadWeight", "0"));
            t.volume = Double.parseDouble(req.param("loadUnloadGoodsVolume", "0"));
            t.carLong = req.param("carLong", "");
            t.carType = req.param("carType", "");
            t.storey = req.intParam("storey", 1);
            t.warehouseStatus = req.intParam("warehouseStatus", 0);
            t.elevatorStatus = req.intParam("elevatorStatus", 0);
            t.forkliftStatus = req.intParam("forkliftStatus", 0);
            t.issuePrice = price;
            t.payablePrice = Math.round(Double.parseDouble(req.param("payablePrice", "0")));
            t.payWays = req.intParam("payWays", 1);
            t.remark = req.param("remark", "");
            JSONArray images = req.json == null ? null : req.json.optJSONArray("images");
            for (int i = 0; images != null && i < images.length(); i++) {
                t.images.add(images.getString(i));
            }
            CoreApi.rememberAddress(db, u.id, 2, t.province, t.city, t.district, t.detailPlace);
            return AppServer.ok(J.obj("goodsNo", t.goodsNo, "orderNo", t.orderNo));
        });

        s.onPaid(OrderApi.LOADUNLOAD, p -> {
            Db.LoadTask t = db.taskByNo(p.getString("target"));
            t.status = 1;
            t.payStatus = 2;
            t.refreshTime = System.currentTimeMillis();
        });
        s.onPaid(OrderApi.GRATUITY, p -> db.taskByNo(p.getString("target")).gratuity += p.getLong("amount"));

        // 我的装卸（需求方）：按状态（取消页含已删除）
        s.route("/api/loadUnloadGoodsOrder/findDemanderLoadUnloadGoodsOrderList", req -> {
            Db.User u = req.requireUser();
            int status = req.intParam("status", 1);
            List<Integer> states = new ArrayList<>();
            for (String p : req.param("manyStates", "").split(",")) {
                if (!p.trim().isEmpty()) {
                    states.add(CoreApi.id(p));
                }
            }
            List<JSONObject> list = new ArrayList<>();
            for (int i = db.loadTasks.size() - 1; i >= 0; i--) {
                Db.LoadTask t = db.loadTasks.get(i);
                if (u.id.equals(t.userId) && (states.isEmpty() ? t.status == status : states.contains(t.status))) {
                    JSONObject o = taskJson(db, t);
                    Db.User foreman = db.userById(t.foremanId);
                    if (foreman != null) {
                        J.put(o, "foremanName", foreman.realName);
                        J.put(o, "loadUnloadUserId", foreman.id);
                        J.put(o, "mobile", foreman.mobile);
                        J.put(o, "avatar", foreman.avatar);
                    }
                    list.add(o);
                }
            }
            return AppServer.ok(CoreApi.page(list, req.intParam("page", 1), req.intParam("size", 10)));
        });

        // 装卸任务大厅：已支付待接单的任务，按装/卸和地区筛选
        s.route("/api/loadUnloadGoods/findLoadUnloadGoodsList", req -> {
            req.requireUser();
            int status = req.intParam("status", 1);
            String loadWays = req.param("loadWays", "");
            List<Db.LoadTask> found = new ArrayList<>();
            for (Db.LoadTask t : db.loadTasks) {
                if (t.status == status && (loadWays.isEmpty() || loadWays.equals(String.valueOf(t.loadWays)))
                        && CoreApi.same(req.param("loadProvince"), t.province)
                        && CoreApi.same(req.param("loadCity"), t.city)
                        && CoreApi.same(req.param("loadDistrict"), t.district)) {
                    found.add(t);
                }
            }
            found.sort((a, b) -> Long.compare(b.refreshTime, a.refreshTime));
            List<JSONObject> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Db.LoadTask t : found) {
                list.add(J.put(J.put(taskJson(db, t), "realTime", t.loadUnloadTime - t.createTime < 3600000L),
                        "surplusTime", String.valueOf(Math.max(0, now - t.refreshTime))));
            }
            return AppServer.ok(CoreApi.page(list, req.intParam("page", 1), req.intParam("size", 10)));
        });

        // 任务详情：每个别的用户计一次浏览
        s.route("/api/loadUnloadGoods/findGoodsInfo/", req -> {
            Db.User u = req.requireUser();
            Db.LoadTask t = db.taskByNo(req.tail);
            if (t == null) {
                return AppServer.err(1, "任务不存在");
            }
            if (!u.id.equals(t.userId)) {
                t.viewers.add(u.id);
            }
            JSONObject o = taskJson(db, t);
            J.put(o, "loadUnloadProvince", String.valueOf(t.province));
            J.put(o, "loadUnloadCity", String.valueOf(t.city));
            J.put(o, "loadUnloadDistrict", String.valueOf(t.district));
            J.put(o, "phoneNum", db.userById(t.userId).mobile);
            JSONArray longs = new JSONArray();
            for (String l : t.carLong.split(",")) {
                if (!l.isEmpty()) {
                    longs.put(l);
                }
            }
            JSONArray types = new JSONArray();
            for (String l : t.carType.split(",")) {
                if (!l.isEmpty()) {
                    types.put(l);
                }
            }
            J.put(o, "carLongs", longs);
            J.put(o, "carTypes", types);
            J.put(o, "carLong", t.carLong);
            J.put(o, "carType", t.carType);
            J.put(o, "images", J.arr(t.images));
            J.put(o, "paymentPrice", t.payablePrice);
            J.put(o, "loadWays", t.loadWays);
            J.put(o, "storey", t.storey);
            return AppServer.ok(o);
        });

        // 用户信息（需求方 / 装卸队长）
        s.route("/api/loadUnloadGoods/getLoadUnloadUserInfo", req -> {
            req.requireUser();
            Db.User v = db.userById(req.param("userId"));
            if (v == null) {
                return AppServer.err(1, "用户不存在");
            }
            String name = v.realName.isEmpty() ? v.nickname : v.realName;
            int trades = 0;
            for (Db.LoadTask t : db.loadTasks) {
                if ((v.id.equals(t.foremanId) || v.id.equals(t.userId)) && t.status == 4) {
                    trades++;
                }
            }
            return AppServer.ok(J.obj("userId", v.id, "companyName", v.companyName, "avatar", v.avatar,
                    "mobile", v.mobile, "type", v.type, "tradeNum", trades + GoodsApi.tradeNum(db, v.id),
                    "receiptNum", v.type == 4 ? trades : v.receiptNum,
                    "foremanName", v.type == 4 ? name : null,
                    "shipperName", v.type == 2 ? name : null,
                    "driverName", v.type == 1 ? name : null));
        });

        s.route("/api/loadUnloadGoods/refresh", req -> {
            Db.LoadTask t = own(db, req, req.param("goodsNo", ""));
            if (t == null) {
                return AppServer.err(1, "任务不存在");
            }
            if (t.status != 1) {
                return AppServer.err(1, "只有待接单的任务可以刷新");
            }
            t.refreshTime = System.currentTimeMillis();
            return J.put(J.put(AppServer.ok(null), "msg", "刷新成功"), "errmsg", "刷新成功");
        });

        // 取消任务（未被接单，退回费用）
        s.route("/api/loadUnloadGoods/demanderCancelTask", req -> {
            Db.LoadTask t = own(db, req, req.param("goodsNo", ""));
            if (t == null) {
                return AppServer.err(1, "任务不存在");
            }
            if (t.status != 0 && t.status != 1) {
                return AppServer.err(1, "任务已被接单，请取消订单");
            }
            return cancel(t, req.param("cancelReason", ""));
        });

        // 取消订单（已被接单、尚未开始装卸）
        s.route("/api/loadUnloadGoods/demanderCancelOrder", req -> {
            Db.LoadTask t = own(db, req, req.param("orderNo", ""));
            if (t == null) {
                return AppServer.err(1, "订单不存在");
            }
            if (t.status != 1 && t.status != 2) {
                return AppServer.err(1, "装卸已开始，不能取消");
            }
            return cancel(t, req.param("cancelReason", ""));
        });

        s.route("/api/loadUnloadGoodsOrder/completeTask", req -> {
            Db.LoadTask t = own(db, req, req.param("orderNo", ""));
            if (t == null) {
                return AppServer.err(1, "订单不存在");
            }
            if (t.status != 2 && t.status != 3) {
                return AppServer.err(1, "当前状态不能确认完成");
            }
            t.status = 4;
            return AppServer.ok(null);
        });

        // 装卸基础价格（分）
        s.route("/api/handCost/findBasePrice", req -> AppServer.ok(db.ref("basePrices")));
    }

    static Db.LoadTask newTask(Db db, String userId) {
        Db.LoadTask t = new Db.LoadTask();
        t.id = (int) db.nextId();
        t.goodsNo = "LG" + t.id;
        t.orderNo = "LO" + t.id;
        t.userId = userId;
        t.createTime = System.currentTimeMillis();
        t.refreshTime = t.createTime;
        db.loadTasks.add(t);
        return t;
    }

    /** 装卸队长接单 (test-facing through AppServer.takeLoadTask). */
    static boolean take(Db db, String goodsNo, String foremanMobile) {
        Db.LoadTask t = db.taskByNo(goodsNo);
        Db.User f = db.userByMobile(foremanMobile);
        if (t == null || f == null || t.status != 1) {
            return false;
        }
        t.foremanId = f.id;
        t.status = 2;
        return true;
    }

    /** 装卸队长开始装卸. */
    static boolean start(Db db, String goodsNo) {
        Db.LoadTask t = db.taskByNo(goodsNo);
        if (t == null || t.status != 2) {
            return false;
        }
        t.status = 3;
        return true;
    }

    private static Db.LoadTask own(Db db, Req req, String no) throws Req.Unauthorized {
        Db.User u = req.requireUser();
        Db.LoadTask t = db.taskByNo(no);
        return t != null && u.id.equals(t.userId) ? t : null;
    }

    private static JSONObject cancel(Db.LoadTask t, String reason) {
        t.status = 5;
        t.cancelReason = reason;
        if (t.payStatus == 2) {
            t.payStatus = 6;
        }
        return AppServer.ok(null);
    }

    /** Weight / volume as the lists read it: "0.0" = none, else the number ("12", "2.5"). */
    private static String amount(double v) {
        return v == 0 ? "0.0" : String.valueOf(CoreApi.num(v));
    }

    /** The fields of a task the lists and the detail share (prices in fen). */
    static JSONObject taskJson(Db db, Db.LoadTask t) {
        Db.User owner = db.userById(t.userId);
        int trades = 0;
        for (Db.LoadTask e : db.loadTasks) {
            if (t.userId.equals(e.userId) && e.status == 4) {
                trades++;
            }
        }
        return J.obj("goodsNo", t.goodsNo, "orderNo", t.orderNo, "userId", t.userId,
                "realName", owner.realName.isEmpty() ? null : owner.realName,
                "avatar", owner.avatar, "mobile", owner.mobile, "tradeNum", trades,
                "goodsName", t.goodsName, "loadWays", String.valueOf(t.loadWays),
                "loadUnloadProvince", CoreApi.regionName(db, t.province),
                "loadUnloadCity", CoreApi.regionName(db, t.city),
                "loadUnloadPcd", CoreApi.pcd(db, t.province, t.city, t.district),
                "loadUnloadDetailPlace", t.detailPlace,
                "loadUnloadLatitude", t.latitude, "loadUnloadLongitude", t.longitude,
                "loadUnloadTime", t.loadUnloadTime, "loadUnloadWeight", amount(t.weight),
                "loadUnloadGoodsVolume", amount(t.volume), "storey", String.valueOf(t.storey),
                "elevatorStatus", t.elevatorStatus, "warehouseStatus", t.warehouseStatus,
                "forkliftStatus", t.forkliftStatus, "issuePrice", t.issuePrice, "gratuity", t.gratuity,
                "status", t.status, "payStatus", t.payStatus, "seeNum", String.valueOf(t.viewers.size()),
                "remark", t.remark, "createTime", t.createTime);
    }
}
