package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area 06 (user): avatar, voice reminder, frequent routes, promotion (share code, invited users, rewards),
 * "My" statistics, WeChat bind, other user's profile, evaluations and their labels.
 * <p>
 * Test-facing: {@link #signUpByPromotion(AppServer, String, String)} (a friend registers through a share
 * code: the share page's sign-up), {@link #reviewAvatar(AppServer, String, boolean)} (the avatar audit).
 */
public class UserApi {

    /** 每条路线类型最多的常用路线数 */
    static final int MAX_ROUTES = 10;
    /** 一级推广奖励（分） */
    static final long PROMOTION_REWARD = 1000;
    /** EvaluateGrade codes */
    static final String[] GRADES = {"praise", "secondary", "bad"};

    /**
     * 评价标签: role of the one evaluated (EvaluateRole code) -> group (EvaluateType) -> tags per grade.
     * Row: {role, typeCode, groupName, praise tags, secondary tags, bad tags}; a tag is "code:msg".
     */
    static final Object[][] LABELS = {
            {2, 1, "货物描述", "101:货物与描述相符,102:包装完好", "131:货物与描述略有出入", "161:货物与描述不符,162:货物包装破损"},
            {2, 2, "服务态度", "111:态度友好,112:沟通顺畅", "141:沟通一般", "171:态度恶劣"},
            {2, 3, "履约情况", "121:准时装货,122:运费结算及时", "151:装货稍有延误", "181:压车严重,182:拖欠运费"},
            {1, 1, "车辆描述", "201:车况良好,202:车型相符", "231:车况一般", "261:车型不符"},
            {1, 2, "服务态度", "211:态度友好,212:沟通顺畅", "241:沟通一般", "271:态度恶劣"},
            {1, 3, "履约情况", "221:准时到达,222:货物完好", "251:稍有延误", "281:严重超时,282:货物损坏"},
    };

    /** Per-user state of this area. */
    public static class State {
        /** 常用路线 by user id */
        final Map<String, List<JSONObject>> routes = new LinkedHashMap<>();
        /** 邀请关系: user id -> inviter's user id */
        final Map<String, String> invitedBy = new LinkedHashMap<>();
        /** 推广奖励, newest last: {userId, reward, time} */
        final List<JSONObject> rewards = new ArrayList<>();
        /** users whose new avatar waits for the audit: user id -> avatar before the change */
        final Map<String, String> avatarInReview = new LinkedHashMap<>();
        /** 评价, newest last */
        final List<JSONObject> evaluations = new ArrayList<>();
    }

    public static void register(AppServer s) {
        s.route("/api/user/updateAvatar", req -> updateAvatar(s, req));
        s.route("/api/user/getUserAvatarAuditStatus", req ->
                AppServer.ok(!state(s).avatarInReview.containsKey(req.requireUser().id)));
        s.route("/api/user/getUserBaseInfo", req ->
                AppServer.ok(J.obj("voiceReminder", req.requireUser().voiceReminder)));
        s.route("/api/user/voiceReminder", req -> {
            req.requireUser().voiceReminder = Boolean.parseBoolean(req.param("status", "false"));
            return AppServer.ok(true);
        });
        s.route("/api/user/presetRoute/find", req -> findRoutes(s, req));
        s.route("/api/user/presetRoute/add", req -> addRoute(s, req));
        s.route("/api/user/presetRoute/del", req -> {
            Db.User u = req.requireUser();
            String id = req.param("routeId", "");
            Iterator<JSONObject> it = routes(s, u.id).iterator();
            while (it.hasNext()) {
                if (id.equals(it.next().optString("id"))) {
                    it.remove();
                    return AppServer.ok(true);
                }
            }
            return AppServer.err(500, "路线不存在");
        });
        s.route("/api/user/queryUserPromotionInfo", req -> {
            Db.User u = req.requireUser();
            return AppServer.ok(J.obj("promotion_code", promotionCode(u.id),
                    "url", "http://www.freight-service.example/user/#/share/register?code=" + promotionCode(u.id)));
        });
        s.route("/api/user/getUserPromotionInfoByLevel", req -> promotionUsers(s, req));
        s.route("/api/user/getUserStatisticsPromotionInfo", req -> {
            Db.User u = req.requireUser();
            long obtained = 0;
            for (JSONObject r : state(s).rewards) {
                if (u.id.equals(r.optString("userId"))) {
                    obtained += r.optLong("reward");
                }
            }
            return AppServer.ok(J.obj("obtained", obtained, "peopleNum", invitees(s, u.id).size()));
        });
        s.route("/api/common/getUserPromotionRewardList", req -> {
            req.requireUser();
            JSONArray list = new JSONArray();
            List<JSONObject> rewards = state(s).rewards;
            for (int i = rewards.size() - 1; i >= 0 && list.length() < 20; i--) {
                Db.User u = s.db.userById(rewards.get(i).optString("userId"));
                list.put(J.obj("realName", name(u), "reward", rewards.get(i).optLong("reward"), "avatar", u.avatar));
            }
            return AppServer.ok(J.obj("list", list));
        });
        s.route("/api/user/getUserStatisticsForBusinessInfo", req -> statistics(s, req));
        s.route("/api/user/bindWeChat", req -> {
            Db.User u = req.requireUser();
            String openid = s.db.takeWechatCode(req.param("code"));
            if (openid == null) {
                return AppServer.err(500, "微信授权失败，请重试");
            }
            for (Db.User o : s.db.users.values()) {
                if (o != u && openid.equals(o.weixinOpenid)) {
                    return AppServer.err(500, "该微信已绑定其他账号");
                }
            }
            u.weixinOpenid = openid;
            return AppServer.ok(true);
        });
        s.route("/api/user/getOtherUserInfo", req -> {
            req.requireUser();
            Db.User o = s.db.userById(req.param("userId"));
            if (o == null) {
                return AppServer.err(500, "用户不存在");
            }
            return AppServer.ok(otherUser(s, o));
        });
        s.route("/api/evaluate/getEvaluateCategory", req -> evaluateCategory(req));
        s.route("/api/evaluate/publicationEvaluation", req -> publishEvaluation(s, req));
        s.route("/api/evaluate/getUserEvaluationDetails", req -> evaluationDetails(s, req));
        s.route("/api/evaluate/getEvaluationList", req -> evaluationList(s, req));
    }

    static State state(AppServer s) {
        return s.db.state(State.class);
    }

    /** 显示用的姓名：实名，未实名时昵称 */
    static String name(Db.User u) {
        return u.realName.isEmpty() ? u.nickname : u.realName;
    }

    // ---------------------------------------------------------------- test-facing calls

    /**
     * 测试用：好友通过推广码注册（分享页的注册）。Creates the user of mobile, records the inviter and pays the
     * inviter's reward. Returns the new user's id, or null when the code is unknown or the mobile is taken.
     */
    public static String signUpByPromotion(AppServer s, String promotionCode, String mobile) {
        synchronized (s.db) {
            Db.User inviter = null;
            for (Db.User u : s.db.users.values()) {
                if (promotionCode(u.id).equals(promotionCode)) {
                    inviter = u;
                }
            }
            if (inviter == null || s.db.userByMobile(mobile) != null) {
                return null;
            }
            Db.User u = s.db.createUser(mobile);
            state(s).invitedBy.put(u.id, inviter.id);
            state(s).rewards.add(J.obj("userId", inviter.id, "reward", PROMOTION_REWARD,
                    "time", System.currentTimeMillis()));
            inviter.available += PROMOTION_REWARD;
            MoneyApi.addBill(s, inviter, "TG" + s.db.nextId(), PROMOTION_REWARD, "推广奖励");
            return u.id;
        }
    }

    /** 测试用：头像审核。pass=false 时恢复原头像。Returns false when no avatar of the user waits. */
    public static boolean reviewAvatar(AppServer s, String userId, boolean pass) {
        synchronized (s.db) {
            if (!state(s).avatarInReview.containsKey(userId)) {
                return false;
            }
            String old = state(s).avatarInReview.remove(userId);
            if (!pass) {
                s.db.userById(userId).avatar = old;
            }
            return true;
        }
    }

    // ---------------------------------------------------------------- avatar

    private static JSONObject updateAvatar(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        String avatar = req.param("avatar", "");
        if (avatar.isEmpty()) {
            return AppServer.err(500, "请上传头像");
        }
        if (state(s).avatarInReview.containsKey(u.id)) {
            return AppServer.err(500, "头像正在审核中，请稍后再试");
        }
        if (!avatar.equals(u.avatar)) {
            state(s).avatarInReview.put(u.id, u.avatar);
            u.avatar = avatar;
        }
        u.handHeldIdCardImg = req.param("handHeldIdCardImg", u.handHeldIdCardImg);
        return J.put(AppServer.ok(true), "msg", "提交成功，请等待审核");
    }

    // ---------------------------------------------------------------- routes

    static List<JSONObject> routes(AppServer s, String userId) {
        return state(s).routes.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private static JSONObject findRoutes(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        int type = req.intParam("type", 0);
        JSONArray a = new JSONArray();
        for (JSONObject r : routes(s, u.id)) {
            if (r.optInt("type") == type) {
                a.put(r);
            }
        }
        return AppServer.ok(a);
    }

    /** startingPlace/destination "provinceId,cityId,districtId,label"; carType/carLength "a,b" or "0" */
    private static JSONObject addRoute(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        int type = req.intParam("type", 0);
        String[] from = req.param("startingPlace", "").split(",", 4);
        String[] to = req.param("destination", "").split(",", 4);
        if (from.length < 4 || to.length < 4) {
            return AppServer.err(500, "请选择出发地和目的地");
        }
        int n = 0;
        for (JSONObject r : routes(s, u.id)) {
            if (r.optInt("type") == type) {
                n++;
            }
        }
        if (n >= MAX_ROUTES) {
            return AppServer.err(500, "最多只能添加" + MAX_ROUTES + "条路线");
        }
        routes(s, u.id).add(J.obj("id", String.valueOf(s.db.nextId()), "type", type,
                "startingPlaceArr", one(from[3]), "startingPlaceProvinceArr", one(from[0]),
                "startingPlaceCityArr", one(from[1]), "startingPlaceDistrictArr", one(from[2]),
                "destinationArr", one(to[3]), "destinationProvinceArr", one(to[0]),
                "destinationCityArr", one(to[1]), "destinationDistrictArr", one(to[2]),
                "carTypeArr", list(req.param("carType", "0")), "carLengthArr", list(req.param("carLength", "0"))));
        return AppServer.ok(true);
    }

    private static JSONArray one(String v) {
        return new JSONArray().put(v);
    }

    /** "a,b" -> ["a","b"]; empty -> ["0"] (any) */
    private static JSONArray list(String csv) {
        JSONArray a = new JSONArray();
        for (String v : csv.split(",")) {
            if (!v.trim().isEmpty()) {
                a.put(v.trim());
            }
        }
        return a.length() == 0 ? one("0") : a;
    }

    // ---------------------------------------------------------------- promotion

    /** 推广码，由用户 id 得出 */
    static String promotionCode(String userId) {
        return "TL" + userId;
    }

    static List<Db.User> invitees(AppServer s, String userId) {
        List<Db.User> list = new ArrayList<>();
        for (Map.Entry<String, String> e : state(s).invitedBy.entrySet()) {
            if (e.getValue().equals(userId) && s.db.userById(e.getKey()) != null) {
                list.add(s.db.userById(e.getKey()));
            }
        }
        return list;
    }

    /** level 1: users I invited; level 2: users they invited. 14 a page, hasNext. */
    private static JSONObject promotionUsers(AppServer s, Req req) throws Exception {
        Db.User me = req.requireUser();
        List<Db.User> users = invitees(s, me.id);
        if (req.intParam("level", 1) == 2) {
            List<Db.User> second = new ArrayList<>();
            for (Db.User u : users) {
                second.addAll(invitees(s, u.id));
            }
            users = second;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Db.User u : users) {
            rows.add(J.obj("userId", Integer.parseInt(u.id), "avatar", u.avatar, "realName", name(u),
                    "authType", u.type, "authStatus", u.isAuth,
                    "authSuccessTime", authTime(u),
                    "mobile", u.mobile, "count", String.valueOf(invitees(s, u.id).size())));
        }
        return AppServer.ok(MoneyApi.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 14)));
    }

    /** 认证成功时间 (ms as text), "" when not certified or not known */
    private static String authTime(Db.User u) {
        long t = u.isAuth == 2 && u.authInfo != null ? u.authInfo.optLong("authTime") : 0;
        return t > 0 ? String.valueOf(t) : "";
    }

    // ---------------------------------------------------------------- statistics, other user

    private static JSONObject statistics(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        int waiting = 0, inTransit = 0;
        for (Db.GoodsOrder o : s.db.goodsOrders) {
            if (u.id.equals(o.driverId)) {
                // PublishGoodsType: 5 已接单未支付, 1 运输中
                if (o.status == 5) {
                    waiting++;
                } else if (o.status == 1) {
                    inTransit++;
                }
            }
        }
        int[] load = new int[4];
        for (Db.LoadTask t : s.db.loadTasks) {
            // LoadGoodsStatusEnum: 1 待接单, 2 待装卸, 3 装卸中
            if (u.id.equals(t.userId) && t.status >= 1 && t.status <= 3) {
                load[t.status]++;
            }
        }
        return AppServer.ok(J.obj("publishWaitingOrdersNum", waiting, "publishInTransitNum", inTransit,
                "loadUnloadWaitingOrdersNum", load[1], "loadUnloadWaitingLoadNum", load[2],
                "loadUnloadLoadingNum", load[3]));
    }

    private static JSONObject otherUser(AppServer s, Db.User o) {
        int trades = 0;
        for (Db.GoodsOrder g : s.db.goodsOrders) {
            // PublishGoodsType 2 已完成
            if (g.status == 2 && (o.id.equals(g.driverId) || o.id.equals(g.shipperId))) {
                trades++;
            }
        }
        String company = o.companyName;
        if (company.isEmpty() && o.authInfo != null) {
            company = o.authInfo.optString("companyName", "");
        }
        // UserTypeEnum: 2 货主; the other name is JSON null ("null" on the client, skipped)
        boolean shipper = o.type == 2;
        return J.obj("companyName", company, "receiptNum", o.receiptNum, "avatar", o.avatar,
                "shipperName", shipper ? name(o) : null, "driverName", shipper ? null : name(o),
                "mobile", o.mobile, "tradeNum", String.valueOf(trades), "type", o.type);
    }

    // ---------------------------------------------------------------- evaluations

    /** The label rows of one evaluated role. */
    private static List<Object[]> labels(int role) {
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : LABELS) {
            if ((int) row[0] == role) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String[]> tags(Object[] row, int grade) {
        List<String[]> tags = new ArrayList<>();
        for (String t : ((String) row[3 + grade]).split(",")) {
            tags.add(t.split(":", 2));
        }
        return tags;
    }

    /** data.{praise,secondary,bad}.value[] = {name, code, value[] = {code, msg}}; role = the one evaluated */
    private static JSONObject evaluateCategory(Req req) {
        int role = req.intParam("orderType", 1) == 1 ? req.intParam("role", 2) : 0;
        JSONObject data = new JSONObject();
        for (int g = 0; g < GRADES.length; g++) {
            JSONArray groups = new JSONArray();
            for (Object[] row : labels(role)) {
                JSONArray value = new JSONArray();
                for (String[] t : tags(row, g)) {
                    value.put(J.obj("code", Integer.parseInt(t[0]), "msg", t[1]));
                }
                groups.put(J.obj("name", row[2], "code", row[1], "value", value));
            }
            J.put(data, GRADES[g], J.obj("value", groups));
        }
        return AppServer.ok(data);
    }

    /**
     * The driver evaluates the shipper of a completed goods order (orderType 1), once; the shipper (the
     * shipper app, same endpoint) evaluates the driver, once.
     */
    private static JSONObject publishEvaluation(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        JSONObject body = req.json == null ? new JSONObject() : req.json;
        Db.GoodsOrder o = req.intParam("orderType", 1) == 1 ? s.db.orderByNo(req.param("orderNo", "")) : null;
        boolean byShipper = o != null && u.id.equals(o.shipperId);
        if (o == null || !u.id.equals(o.driverId) && !byShipper) {
            return AppServer.err(500, "订单不存在");
        }
        if (o.status != 2) {
            return AppServer.err(500, "订单完成后才能评价");
        }
        boolean done = !byShipper && o.evaluateStatus == 1;
        for (JSONObject e : state(s).evaluations) {
            done |= byShipper && o.orderNo.equals(e.optString("orderNo")) && u.id.equals(e.optString("userId"));
        }
        if (done) {
            return AppServer.err(500, "该订单已评价");
        }
        int grade = req.intParam("grade", -1);
        if (grade < 0 || grade > 2) {
            return AppServer.err(500, "请选择评价等级");
        }
        Db.Goods goods = s.db.goodsById(o.goodsId);
        JSONArray details = body.optJSONArray("evaluateDetails");
        state(s).evaluations.add(J.obj("id", (int) s.db.nextId(), "orderType", 1, "orderNo", o.orderNo,
                "userId", u.id, "evaluateUserId", byShipper ? o.driverId : o.shipperId, "role", byShipper ? 1 : 2,
                "grade", grade,
                "supplementary", req.param("supplementary", ""),
                "evaluateDetails", details == null ? new JSONArray() : details,
                "createTime", System.currentTimeMillis(),
                "loadPcd", goods == null ? "" : pcd(s, goods.loadProvince, goods.loadCity, goods.loadDistrict),
                "unloadPcd", goods == null ? "" : pcd(s, goods.unloadProvince, goods.unloadCity, goods.unloadDistrict),
                "goodsName", goods == null ? "" : goods.goodsName));
        if (!byShipper) {
            o.evaluateStatus = 1;
        }
        return AppServer.ok(true);
    }

    /** "省,市,区" names of region ids */
    static String pcd(AppServer s, int province, int city, int district) {
        return CoreApi.pcd(s.db, province, city, district);
    }

    /** Tag code -> count over the evaluations a user received. */
    static Map<Integer, Integer> tagCounts(AppServer s, String userId) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JSONObject e : state(s).evaluations) {
            if (!userId.equals(e.optString("evaluateUserId"))) {
                continue;
            }
            JSONArray groups = e.optJSONArray("evaluateDetails");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONArray value = J.at(groups, i).optJSONArray("value");
                for (int j = 0; value != null && j < value.length(); j++) {
                    counts.merge(J.at(value, j).optInt("code"), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    /** The most given labels of a user: [{evaluateDetail, count}], at most max. */
    static JSONArray topLabels(AppServer s, Db.User u, int max) {
        Map<Integer, Integer> counts = tagCounts(s, u.id);
        List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, Integer> e : sorted) {
            String msg = labelMsg(e.getKey());
            if (msg != null && a.length() < max) {
                a.put(J.obj("evaluateDetail", msg, "count", e.getValue()));
            }
        }
        return a;
    }

    private static String labelMsg(int code) {
        for (Object[] row : LABELS) {
            for (int g = 0; g < GRADES.length; g++) {
                for (String[] t : tags(row, g)) {
                    if (Integer.parseInt(t[0]) == code) {
                        return t[1];
                    }
                }
            }
        }
        return null;
    }

    /** Received evaluations of userId (me when absent): grade counts, favorable rate, label counts per group. */
    private static JSONObject evaluationDetails(AppServer s, Req req) throws Exception {
        Db.User me = req.requireUser();
        Db.User u = req.param("userId") == null ? me : s.db.userById(req.param("userId"));
        if (u == null) {
            return AppServer.err(500, "用户不存在");
        }
        int orderType = req.intParam("orderType", 1);
        int[] grades = new int[3];
        for (JSONObject e : state(s).evaluations) {
            if (u.id.equals(e.optString("evaluateUserId")) && e.optInt("orderType") == orderType) {
                grades[e.optInt("grade")]++;
            }
        }
        int sum = grades[0] + grades[1] + grades[2];
        Map<Integer, Integer> counts = tagCounts(s, u.id);
        JSONArray groups = new JSONArray();
        for (Object[] row : labels(u.type == 2 ? 2 : 1)) {
            JSONArray c = new JSONArray();
            for (int g = 0; g < GRADES.length; g++) {
                for (String[] t : tags(row, g)) {
                    Integer n = counts.get(Integer.parseInt(t[0]));
                    if (n != null) {
                        c.put(J.obj("msg", t[1], "count", n, "type", Integer.parseInt(t[0])));
                    }
                }
            }
            groups.put(J.obj("name", row[2], "counts", c));
        }
        return AppServer.ok(J.obj("favorableRate", sum == 0 ? 0 : grades[0] / (double) sum, "groups", groups,
                "praiseCount", grades[0], "secondaryCount", grades[1], "badCount", grades[2]));
    }

    /** Evaluations I wrote (orderType, role of the evaluated), pageNum/pageSize, totalPage + currPage. */
    private static JSONObject evaluationList(AppServer s, Req req) throws Exception {
        Db.User me = req.requireUser();
        int orderType = req.intParam("orderType", 1);
        int role = req.intParam("role", 2);
        List<JSONObject> mine = new ArrayList<>();
        List<JSONObject> all = state(s).evaluations;
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject e = all.get(i);
            if (me.id.equals(e.optString("userId")) && e.optInt("orderType") == orderType
                    && e.optInt("role") == role) {
                mine.add(e);
            }
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        JSONArray list = new JSONArray();
        for (int i = (pageNum - 1) * size; i < Math.min(mine.size(), pageNum * size); i++) {
            JSONObject e = mine.get(i);
            Db.User other = s.db.userById(e.optString("evaluateUserId"));
            list.put(J.obj("id", e.optInt("id"), "userId", Integer.parseInt(me.id), "orderNo", e.optString("orderNo"),
                    "supplementary", e.optString("supplementary"),
                    "evaluateUserId", Integer.parseInt(e.optString("evaluateUserId")),
                    "createTime", e.optLong("createTime"), "loadPcd", e.optString("loadPcd"),
                    "unloadPcd", e.optString("unloadPcd"), "goodsName", e.optString("goodsName"),
                    "realName", other == null ? "" : name(other), "avatar", other == null ? "" : other.avatar,
                    "grade", e.optInt("grade")));
        }
        return AppServer.ok(J.obj("totalPage", Math.max(1, (mine.size() + size - 1) / size), "currPage", pageNum,
                "list", list));
    }
}
