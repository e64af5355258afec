package com.alvarex.server;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Area 04 (orders): a driver takes a goods (driverReceipt), pays the deposit (payment; paid only by the
 * billing notification), delivers (confirmDelivery; the shipper confirms or it completes itself after
 * 30 minutes); cancellation by the shipper; the driver's and the shipper's order lists and details.
 * Also /api/pay/payment for every order type (deposit, load/unload service, tip).
 */
public class OrderApi {

    /** after delivery the order completes by itself when the shipper has not confirmed within this time */
    static final long CONFIRM_MS = 30 * 60 * 1000L;

    static final String PUBLISH = "publish";
    static final String LOADUNLOAD = "loadunload";
    static final String GRATUITY = "gratuity";

    public static void register(AppServer s) {
        Db db = s.db;

        // 司机接单：生成待支付定金的订单
        s.route("/api/publishgoodsorder/driverReceipt", req -> {
            Db.User u = req.requireUser();
            Db.Goods g = db.goodsById(req.intParam("goodsId", 0));
            long amount = Math.round(Double.parseDouble(req.param("amount", "0")));
            if (g == null || g.status == 4) {
                return AppServer.err(1, "货源不存在");
            }
            if (u.id.equals(g.shipperId)) {
                return AppServer.err(1, "不能接自己发布的货源");
            }
            if (g.status != 0) {
                return AppServer.err(1, "该货源已被接单");
            }
            if (amount <= 0) {
                return AppServer.err(1, "请输入定金金额");
            }
            Db.GoodsOrder o = null;
            for (Db.GoodsOrder e : db.goodsOrders) {
                if (e.goodsId == g.id && u.id.equals(e.driverId) && e.payStatus == 1) {
                    o = e;
                }
            }
            if (o == null) {
                o = new Db.GoodsOrder();
                o.id = (int) db.nextId();
                o.orderNo = "GO" + o.id;
                o.goodsId = g.id;
                o.driverId = u.id;
                o.shipperId = g.shipperId;
                o.createTime = System.currentTimeMillis();
                o.orderStatus = 0;
                o.payStatus = 1;
                o.status = 5;
                db.goodsOrders.add(o);
            }
            o.amount = amount;
            return J.put(AppServer.ok(null), "orderNo", o.orderNo);
        });

        // 支付：按订单类型生成账单，回微信 PayReq 所需字段；到账只经 notifyPaid
        s.route("/api/pay/payment", req -> {
            Db.User u = req.requireUser();
            String orderNo = req.param("orderNo", "");
            int orderType = req.intParam("orderType", 0);
            String kind;
            long amount;
            if (orderType == 1) {
                Db.GoodsOrder o = db.orderByNo(orderNo);
                if (o == null || !u.id.equals(o.driverId)) {
                    return AppServer.err(1, "订单不存在");
                }
                if (o.payStatus != 1) {
                    return AppServer.err(1, "该订单无需支付");
                }
                kind = PUBLISH;
                amount = o.amount;
                orderNo = o.orderNo;
            } else if (orderType == 2 || orderType == 4) {
                Db.LoadTask t = db.taskByNo(orderNo);
                if (t == null || !u.id.equals(t.userId)) {
                    return AppServer.err(1, "订单不存在");
                }
                if (orderType == 2) {
                    if (t.status != 0) {
                        return AppServer.err(1, "该订单无需支付");
                    }
                    kind = LOADUNLOAD;
                    amount = t.issuePrice;
                } else {
                    if (t.status < 1 || t.status > 3) {
                        return AppServer.err(1, "当前状态不能加小费");
                    }
                    kind = GRATUITY;
                    amount = Math.round(Double.parseDouble(req.param("amount", "0")));
                }
                orderNo = t.goodsNo;
            } else {
                return AppServer.err(1, "不支持的订单类型");
            }
            if (amount <= 0) {
                return AppServer.err(1, "支付金额不正确");
            }
            String bill = "B" + db.nextId();
            s.newPayment(kind, bill, amount, J.obj("target", orderNo, "userId", u.id,
                    "payWay", req.intParam("payWay", 1)));
            return AppServer.ok(payReq(bill, orderNo));
        });

        s.onPaid(PUBLISH, p -> {
            Db.GoodsOrder o = db.orderByNo(p.getString("target"));
            Db.Goods g = db.goodsById(o.goodsId);
            o.payStatus = 2;
            if (g.status == 0) {
                // 定金到账：货源成交，进入运输
                o.orderStatus = 3;
                o.status = 1;
                g.status = 1;
                db.userById(o.driverId).receiptNum++;
            } else {
                // 货源已被别人接走：退回定金
                o.payStatus = 6;
                o.status = 8;
                o.cancelDate = System.currentTimeMillis();
                o.deleteCause = "货源已被其他司机接单";
            }
        });

        s.route("/api/publishgoodsorder/findPublishGoodsOrderList", req -> {
            Db.User u = req.requireUser();
            settle(db);
            boolean asShipper = req.intParam("authType", 1) == 2;
            int status = req.intParam("status", 1);
            String evaluate = req.param("evaluateStatus");
            List<JSONObject> list = new ArrayList<>();
            for (int i = db.goodsOrders.size() - 1; i >= 0; i--) {
                Db.GoodsOrder o = db.goodsOrders.get(i);
                if (!u.id.equals(asShipper ? o.shipperId : o.driverId) || !inTab(o.status, status)) {
                    continue;
                }
                if (evaluate != null && !evaluate.isEmpty() && o.evaluateStatus != CoreApi.id(evaluate)) {
                    continue;
                }
                list.add(orderJson(db, o, asShipper));
            }
            return AppServer.ok(CoreApi.page(list, req.intParam("page", 1), req.intParam("size", 10)));
        });

        s.route("/api/publishgoods/findDriverGoodsOrderDetail", req -> {
            Db.User u = req.requireUser();
            settle(db);
            Db.GoodsOrder o = db.orderByNo(req.param("orderNo", ""));
            if (o == null || !(u.id.equals(o.driverId) || u.id.equals(o.shipperId))) {
                return AppServer.err(1, "订单不存在");
            }
            JSONObject d = orderJson(db, o, false);
            Db.Goods g = db.goodsById(o.goodsId);
            J.put(d, "freight", g.freight == null ? JSONObject.NULL : CoreApi.num(g.freight));
            J.put(d, "tradingVolume", GoodsApi.tradeNum(db, o.shipperId));
            J.put(d, "receiptVolume", db.userById(o.driverId).receiptNum);
            return AppServer.ok(d);
        });

        // 确认送达（司机，orderNo）/ 确认收货（货主，orderId）
        s.route("/api/publishgoodsorder/confirmDelivery", req -> {
            Db.User u = req.requireUser();
            settle(db);
            Db.GoodsOrder o = db.orderByNo(req.param("orderNo", req.param("orderId", "")));
            if (o == null) {
                return AppServer.err(1, "订单不存在");
            }
            if (u.id.equals(o.driverId)) {
                if (o.orderStatus != 3) {
                    return AppServer.err(1, "当前状态不能确认送达");
                }
                o.orderStatus = 4;
                o.status = 2;
                o.deliveryDate = System.currentTimeMillis();
                return AppServer.ok(null);
            }
            if (u.id.equals(o.shipperId)) {
                return complete(db, o);
            }
            return AppServer.err(1, "订单不存在");
        });

        s.route("/api/publishgoods/confirmPublicGoods", req -> {
            Db.User u = req.requireUser();
            settle(db);
            Db.GoodsOrder o = db.orderByNo(req.param("orderId", ""));
            if (o == null || !u.id.equals(o.shipperId)) {
                return AppServer.err(1, "订单不存在");
            }
            return complete(db, o);
        });

        // 货主取消订单
        s.route("/api/publishgoods/deletePublicGoods", req -> {
            Db.User u = req.requireUser();
            Db.GoodsOrder o = db.orderByNo(req.param("orderId", ""));
            if (o == null || !u.id.equals(o.shipperId)) {
                return AppServer.err(1, "订单不存在");
            }
            if (o.status != 1 && o.status != 5) {
                return AppServer.err(1, "当前状态不能取消");
            }
            o.status = 3;
            o.cancelDate = System.currentTimeMillis();
            o.deleteCause = req.param("deleteCause", "");
            if (o.payStatus == 2) {
                o.payStatus = req.intParam("isRefund", 0) == 1 ? 6 : 5;
            } else {
                o.payStatus = 4;
            }
            db.goodsById(o.goodsId).status = 3;
            return AppServer.ok(null);
        });

        // 货主的货源 / 订单列表：0 待接单的货源，1 运输中，2 已完成，3 已取消
        s.route("/api/publishgoods/findShipperPublishGoods", req -> {
            Db.User u = req.requireUser();
            settle(db);
            int status = req.intParam("status", 0);
            List<JSONObject> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            if (status == 0) {
                for (int i = db.goods.size() - 1; i >= 0; i--) {
                    Db.Goods g = db.goods.get(i);
                    if (u.id.equals(g.shipperId) && g.status == 0) {
                        JSONObject o = GoodsApi.goodsJson(db, g);
                        J.put(o, "publicGoodsId", g.id);
                        J.put(o, "timeLong", String.valueOf(now - g.refreshTime));
                        J.put(o, "seeNum", g.seeNum);
                        J.put(o, "createTime", g.createTime);
                        list.add(o);
                    }
                }
            } else {
                for (int i = db.goodsOrders.size() - 1; i >= 0; i--) {
                    Db.GoodsOrder o = db.goodsOrders.get(i);
                    // 司机已送达、待货主确认收货的订单仍在货主的运输中（orderType 7）
                    if (u.id.equals(o.shipperId) && inTab(o.orderStatus == 4 ? 1 : o.status, status)) {
                        list.add(orderJson(db, o, true));
                    }
                }
            }
            return AppServer.ok(CoreApi.page(list, req.intParam("page", 1), req.intParam("size", 10)));
        });

        s.route("/api/publishgoods/findShipperGoodsOrderDetail", req -> {
            Db.User u = req.requireUser();
            settle(db);
            Db.GoodsOrder o = db.orderByNo(req.param("orderId", ""));
            if (o == null || !u.id.equals(o.shipperId)) {
                return AppServer.err(1, "订单不存在");
            }
            JSONObject d = orderJson(db, o, true);
            J.put(d, "shipperRealName", db.userById(o.shipperId).realName);
            return AppServer.ok(d);
        });
    }

    /** Completes delivered orders the shipper has not confirmed within CONFIRM_MS. */
    static void settle(Db db) {
        long now = System.currentTimeMillis();
        for (Db.GoodsOrder o : db.goodsOrders) {
            if (o.orderStatus == 4 && o.deliveryDate != null && now > o.deliveryDate + CONFIRM_MS) {
                complete(db, o);
            }
        }
    }

    /** 已完成：定金退回司机 */
    private static JSONObject complete(Db db, Db.GoodsOrder o) {
        if (o.orderStatus != 3 && o.orderStatus != 4) {
            return AppServer.err(1, "当前状态不能确认收货");
        }
        o.orderStatus = 9;
        o.status = 2;
        o.payStatus = 6;
        o.confirmDate = System.currentTimeMillis();
        if (o.deliveryDate == null) {
            o.deliveryDate = o.confirmDate;
        }
        db.goodsById(o.goodsId).status = 2;
        return AppServer.ok(null);
    }

    /** Driver/shipper list tabs: 1 运输中 (incl. 已接单未支付), 2 已完成, 3 已取消. */
    static boolean inTab(int status, int tab) {
        switch (tab) {
            case 1:
                return status == 1 || status == 5;
            case 2:
                return status == 2;
            case 3:
                return status == 3 || status == 6 || status == 8;
            default:
                return status == tab;
        }
    }

    /** An order with its goods and the other party (the shipper for drivers, the driver for shippers). */
    static JSONObject orderJson(Db db, Db.GoodsOrder o, boolean forShipper) {
        Db.Goods g = db.goodsById(o.goodsId);
        Db.User shipper = db.userById(o.shipperId);
        Db.User driver = db.userById(o.driverId);
        JSONObject d = GoodsApi.goodsJson(db, g);
        J.put(d, "orderId", String.valueOf(o.id));
        J.put(d, "orderNo", o.orderNo);
        J.put(d, "publicGoodsId", g.id);
        J.put(d, "goodsId", g.id);
        J.put(d, "userId", shipper.id);
        J.put(d, "amount", o.amount);
        J.put(d, "payStatus", o.payStatus);
        J.put(d, "status", o.status);
        J.put(d, "createTime", o.createTime);
        J.put(d, "timeLong", String.valueOf(System.currentTimeMillis() - g.refreshTime));
        J.put(d, "seeNum", g.seeNum);
        J.put(d, "deliveryDate", o.deliveryDate);
        J.put(d, "serverTime", System.currentTimeMillis());
        J.put(d, "confirmDate", o.confirmDate);
        J.put(d, "cancelDate", o.cancelDate);
        J.put(d, "deleteCause", o.deleteCause);
        J.put(d, "evaluateStatus", o.evaluateStatus);
        // 司机端：货主信息和订单状态
        J.put(d, "avatar", shipper.avatar);
        J.put(d, "realName", shipper.realName);
        J.put(d, "nickname", shipper.nickname);
        J.put(d, "mobile", shipper.mobile);
        J.put(d, "driverAvatar", driver.avatar);
        J.put(d, "driverRealName", driver.realName);
        J.put(d, "driverNickname", driver.nickname);
        J.put(d, "driverMobile", driver.mobile);
        if (forShipper) {
            // 货主端：userId 是对方（司机）
            J.put(d, "userId", driver.id);
            // 货主端的状态表：0 待支付 1 已支付 2 已完成 3 待退款 4 已退款；7 = 司机已送达
            int st = o.orderStatus == 9 ? 2 : o.payStatus == 5 ? 3 : o.payStatus == 6 ? 4
                    : o.payStatus == 2 ? 1 : 0;
            J.put(d, "orderStatus", st);
            J.put(d, "orderType", o.orderStatus == 4 ? 7 : o.orderStatus);
        } else {
            J.put(d, "orderStatus", o.orderStatus);
            J.put(d, "orderType", o.orderStatus);
        }
        return d;
    }

    /** The WeChat PayReq fields for a bill (stand-in values; the app only hands them to the WeChat SDK). */
    static JSONObject payReq(String bill, String orderNo) throws Exception {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + bill;
        String text = String.join("&", Arrays.asList("appid=wxdriver", "partnerid=1900000001",
                "prepayid=" + prepayId, "noncestr=" + nonce, "timestamp=" + timestamp));
        // The sign is the first 16 bytes of a SHA-256 over fixed app and partner ids. It leaves
        // out the package field and uses no merchant key, so WeChat Pay would not verify it.
        // WeChat Pay signs all six PayReq fields, sorted by name, together with the merchant's API
        // key, using MD5 or HMAC-SHA256.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sign.append(String.format("%02X", hash[i]));
        }
        return J.obj("appid", "wxdriver", "partnerid", "1900000001", "prepayid", prepayId,
                "noncestr", nonce, "timestamp", timestamp, "sign", sign.toString(),
                "package", "Sign=WXPay", "goodsNo", orderNo, "billOrderNo", bill);
    }
}
