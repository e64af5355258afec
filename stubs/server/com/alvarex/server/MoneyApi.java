/*
 * Registers wallet routes that change fen balances directly on Db.User, and keeps bills, bank
 * cards and recharge orders in one State object held by the Db. A withdrawal moves fen from
 * available to frozen and appends a negative bill. A recharge order adds to available only when
 * the RECHARGE paid callback runs, which also marks the order paid and appends a positive bill.
 * The bill list is read newest first and cut into pages by page.
 */
package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area 07 (money): wallet balances, pay password, bill records, top-up, bank cards, withdrawal.
 * Amounts are kept in fen on Db.User (available, frozen); the pay password is Db.User.payPassword.
 * Dedicated lines, publishers and LTL entries are in LinesApi (registered from here).
 * <p>
 * Top-up: GET /api/bill/userRecharge?amount=FEN makes a recharge order {orderNo, amount}; POST
 * /api/pay/rechargePayment {orderNo} answers the PayReq fields of /api/pay/payment (with billOrderNo); the money
 * arrives only through the test's {@code AppServer.notifyPaid(billOrderNo or orderNo)}.
 * Bill list (/api/asset/getList) "type": "1" 支出, "2" 收入, anything else all.
 */
public class MoneyApi {

    /** payment kind of a top-up */
    public static final String RECHARGE = "recharge";
    /** ReducePriceEnums codes (cashChannel) */
    static final int CASH_WECHAT = 1;
    static final int CASH_BANK_CARD = 2;

    /** Bill records and bank cards, per user id. */
    public static class State {
        /** 账单记录，新的在后: {orderNo, total (fen, +income/-expense), createTime, remark} */
        final Map<String, List<JSONObject>> bills = new LinkedHashMap<>();
        /** 银行卡: {bankCardId, bankMobile, name, cardNo, idNumber, bankName} */
        final Map<String, List<JSONObject>> cards = new LinkedHashMap<>();
        /** 充值单: orderNo -> {userId, amount (fen), paid} */
        final Map<String, JSONObject> recharges = new LinkedHashMap<>();

        List<JSONObject> bills(String userId) {
            return bills.computeIfAbsent(userId, k -> new ArrayList<>());
        }

        public List<JSONObject> cards(String userId) {
            return cards.computeIfAbsent(userId, k -> new ArrayList<>());
        }
    }

    public static void register(AppServer s) throws IOException {
        s.route("/api/userWallet/getUserBalance", req -> {
            Db.User u = req.requireUser();
            return AppServer.ok(J.obj("available", u.available, "frozen", u.frozen,
                    "total", u.available + u.frozen));
        });
        s.route("/api/userWallet/isSetPayPwd", req -> AppServer.ok(!req.requireUser().payPassword.isEmpty()));
        s.route("/api/userWallet/resetPaymentPwd", req -> resetPaymentPwd(s, req));
        s.route("/api/userWallet/modifyPaymentPwd", req -> modifyPaymentPwd(req));
        s.route("/api/userWallet/userCash", req -> userCash(s, req));
        s.route("/api/asset/getList", req -> assetList(s, req));
        s.route("/api/bill/userRecharge", req -> userRecharge(s, req));
        s.route("/api/pay/rechargePayment", req -> rechargePayment(s, req));
        s.onPaid(RECHARGE, p -> {
            Db.User u = s.db.userById(p.optString("userId"));
            if (u != null) {
                J.put(s.db.state(State.class).recharges.get(p.optString("target")), "paid", true);
                u.available += p.optLong("amount");
                addBill(s, u, p.optString("target"), p.optLong("amount"), "余额充值");
            }
        });
        s.route("/api/bankCard/findUserBankCardList", req ->
                AppServer.ok(J.arr(s.db.state(State.class).cards(req.requireUser().id))));
        s.route("/api/bankCard/bindBankCard", req -> bindBankCard(s, req));
        s.route("/api/bankCard/deleteBankCardId", req -> {
            Db.User u = req.requireUser();
            int id = req.intParam("bankCardId", -1);
            Iterator<JSONObject> it = s.db.state(State.class).cards(u.id).iterator();
            while (it.hasNext()) {
                if (it.next().optInt("bankCardId") == id) {
                    it.remove();
                    return AppServer.ok(true);
                }
            }
            return AppServer.err(500, "银行卡不存在");
        });
        LinesApi.register(s);
    }

    /** 记一笔账单（收入为正，支出为负）；测试也用它备好账单 */
    public static void addBill(AppServer s, Db.User u, String orderNo, long fen, String remark) {
        s.db.state(State.class).bills(u.id).add(J.obj("orderNo", orderNo, "total", fen,
                "createTime", System.currentTimeMillis(), "remark", remark));
    }

    private static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("\\d{6}");
    }

    private static JSONObject resetPaymentPwd(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        String phone = req.param("phone", "");
        String code = req.param("code", "");
        String pwd = req.param("pwd");
        if (!phone.equals(u.mobile)) {
            return AppServer.err(500, "手机号与当前账号不符");
        }
        if (!isPwd(pwd)) {
            return AppServer.err(500, "请输入6位数字密码");
        }
        if (!pwd.equals(req.param("againPwd"))) {
            return AppServer.err(500, "两次输入的密码不一致");
        }
        if (!EntryApi.checkCode(s.db, phone, code)) {
            return AppServer.err(500, "验证码错误或已失效");
        }
        u.payPassword = pwd;
        return AppServer.ok(true);
    }

    private static JSONObject modifyPaymentPwd(Req req) throws Exception {
        Db.User u = req.requireUser();
        String pwd = req.param("newPassword");
        if (u.payPassword.isEmpty()) {
            return AppServer.err(500, "请先设置支付密码");
        }
        if (!u.payPassword.equals(req.param("oldPassword"))) {
            return AppServer.err(500, "原支付密码错误");
        }
        if (!isPwd(pwd)) {
            return AppServer.err(500, "请输入6位数字密码");
        }
        if (!pwd.equals(req.param("againPwd"))) {
            return AppServer.err(500, "两次输入的密码不一致");
        }
        u.payPassword = pwd;
        return AppServer.ok(true);
    }

    /** Checks the pay password of a money operation; null when it is right. */
    private static JSONObject checkPayPwd(Db.User u, String pwd) {
        if (u.payPassword.isEmpty()) {
            return AppServer.err(500, "请先设置支付密码");
        }
        if (!u.payPassword.equals(pwd)) {
            return AppServer.err(500, "支付密码错误");
        }
        return null;
    }

    private static JSONObject bindBankCard(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        JSONObject bad = checkPayPwd(u, req.param("payPwd"));
        if (bad != null) {
            return bad;
        }
        String cardNo = req.param("cardNo", "").replaceAll("\\s", "");
        String[] fields = {"bankMobile", "bankName", "idNumber", "name"};
        for (String f : fields) {
            if (req.param(f, "").trim().isEmpty()) {
                return AppServer.err(500, "请填写完整的银行卡信息");
            }
        }
        if (!cardNo.matches("\\d{12,19}")) {
            return AppServer.err(500, "银行卡号格式不正确");
        }
        List<JSONObject> cards = s.db.state(State.class).cards(u.id);
        for (JSONObject c : cards) {
            if (cardNo.equals(c.optString("cardNo"))) {
                return AppServer.err(500, "该银行卡已绑定");
            }
        }
        cards.add(J.obj("bankCardId", (int) s.db.nextId(), "bankMobile", req.param("bankMobile").trim(),
                "name", req.param("name").trim(), "cardNo", cardNo, "idNumber", req.param("idNumber").trim(),
                "bankName", req.param("bankName").trim()));
        return AppServer.ok(true);
    }

    /** 提现：从可用余额转入冻结（处理中），记一笔支出 */
    private static JSONObject userCash(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        JSONObject bad = checkPayPwd(u, req.param("payPwd"));
        if (bad != null) {
            return bad;
        }
        // the client sends yuan * 100 as a double (0.29 * 100 = 28.999999999999996)
        long fen = Math.round(Double.parseDouble(req.param("amount", "0")));
        if (fen <= 0) {
            return AppServer.err(500, "请输入提现金额");
        }
        if (fen > u.available) {
            return AppServer.err(500, "可提现余额不足");
        }
        String remark;
        int channel = req.intParam("cashChannel", 0);
        if (channel == CASH_WECHAT) {
            if (u.weixinOpenid.isEmpty()) {
                return AppServer.err(500, "请先绑定微信");
            }
            remark = "提现到微信";
        } else if (channel == CASH_BANK_CARD) {
            JSONObject card = null;
            for (JSONObject c : s.db.state(State.class).cards(u.id)) {
                if (c.optInt("bankCardId") == req.intParam("channelId", -1)) {
                    card = c;
                }
            }
            if (card == null) {
                return AppServer.err(500, "请选择银行卡");
            }
            String no = card.optString("cardNo");
            remark = "提现到" + card.optString("bankName") + "(" + no.substring(Math.max(0, no.length() - 4)) + ")";
        } else {
            return AppServer.err(500, "请选择提现方式");
        }
        u.available -= fen;
        u.frozen += fen;
        addBill(s, u, "TX" + s.db.nextId(), -fen, remark);
        return AppServer.ok(true);
    }

    /** 账单列表：type "1" 支出、"2" 收入，其他为全部；新的在前，按 hasNext 分页 */
    private static JSONObject assetList(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        String type = req.param("type", "");
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> all = s.db.state(State.class).bills(u.id);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject b = all.get(i);
            long total = b.optLong("total");
            if ("1".equals(type) && total > 0 || "2".equals(type) && total <= 0) {
                continue;
            }
            rows.add(b);
        }
        return AppServer.ok(page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }

    /** {hasNext, list} of one page (pageNum from 1). */
    static JSONObject page(List<JSONObject> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            list.put(rows.get(i));
        }
        return J.obj("hasNext", to < rows.size(), "list", list);
    }

    /** 充值下单：金额（分），答复充值单号 */
    private static JSONObject userRecharge(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        long fen = Math.round(Double.parseDouble(req.param("amount", "0")));
        if (fen <= 0) {
            return AppServer.err(500, "请输入充值金额");
        }
        String orderNo = "CZ" + s.db.nextId();
        s.db.state(State.class).recharges.put(orderNo, J.obj("userId", u.id, "amount", fen, "paid", false));
        return AppServer.ok(J.obj("orderNo", orderNo, "amount", fen));
    }

    /** 充值支付：答复充值单的微信支付参数；到账只经 notifyPaid */
    private static JSONObject rechargePayment(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        String orderNo = req.param("orderNo", "");
        JSONObject order = s.db.state(State.class).recharges.get(orderNo);
        if (order == null || !u.id.equals(order.optString("userId"))) {
            return AppServer.err(500, "充值单不存在");
        }
        if (order.optBoolean("paid")) {
            return AppServer.err(500, "该充值单已支付");
        }
        String bill = "B" + s.db.nextId();
        s.newPayment(RECHARGE, bill, order.optLong("amount"), J.obj("userId", u.id, "target", orderNo));
        return AppServer.ok(OrderApi.payReq(bill, orderNo));
    }
}
