package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area 07 (lines): dedicated-line companies (seeded from data/lines.json) and their collections, publishers
 * ("发布方"), LTL entries ("零担": release, hall list, detail, collect, delete) and who viewed them.
 * Registered by MoneyApi.
 */
public class LinesApi {

    /** UserHistoryAddressType: 零担起始地 / 零担目的地 */
    static final int ZERO_START = 3;
    static final int ZERO_END = 4;
    /** UserIsAuthEnum.CERTIFICATION_SUCCE */
    static final int AUTH_OK = 2;

    public static class State {
        /** 专线公司 by id: data file fields + id, addressLatitude/Longitude, routes [{p,c,...}] */
        final Map<Integer, JSONObject> lines = new LinkedHashMap<>();
        /** 收藏的专线 by user id */
        final Map<String, Set<Integer>> lineCollects = new LinkedHashMap<>();
        /** 发布方 by id: {id, userId, companyName, contactPhone, addressProvince/City/District, addressPcd, address, latitude, longitude} */
        final Map<Integer, JSONObject> publishers = new LinkedHashMap<>();
        /** 零担 by id, oldest first */
        final Map<String, JSONObject> entries = new LinkedHashMap<>();
        /** 收藏的零担 ids by user id */
        final Map<String, Set<String>> entryCollects = new LinkedHashMap<>();
        /** 谁看过零担: entry id -> (user id -> last look time) */
        final Map<String, Map<String, Long>> looks = new LinkedHashMap<>();
    }

    public static void register(AppServer s) throws IOException {
        seed(s, J.parse(AppServer.readData("lines.json")));

        s.route("/api/dedicatedLine/getList", req -> lineList(s, req));
        s.route("/api/dedicatedLine/getDetails", req -> {
            Db.User u = req.requireUser();
            JSONObject line = st(s).lines.get(CoreApi.id(req.param("lineId")));
            if (line == null) {
                return AppServer.err(500, "专线不存在");
            }
            // 每次查看人气加一
            J.put(line, "popularity", line.optInt("popularity") + 1);
            JSONObject d = company(line);
            J.put(d, "introduce", line.optString("introduce"));
            J.put(d, "serviceItems", line.optString("serviceItems"));
            J.put(d, "contactUs", line.optString("contactUs"));
            J.put(d, "collect", lineCollects(s, u.id).contains(line.optInt("id")));
            // 公司照片：这里只有标志图
            J.put(d, "showImages", new JSONArray().put(J.obj("url", line.optString("logo"))));
            JSONArray routes = new JSONArray();
            JSONArray r = line.optJSONArray("routes");
            for (int i = 0; i < r.length(); i++) {
                JSONArray one = r.optJSONArray(i);
                routes.put(J.obj("startPcd", CoreApi.regionName(s.db, one.optInt(1)),
                        "endPcd", CoreApi.regionName(s.db, one.optInt(3))));
            }
            J.put(d, "routes", routes);
            return AppServer.ok(d);
        });
        s.route("/api/dedicatedLine/collect", req -> {
            Db.User u = req.requireUser();
            int id = CoreApi.id(req.param("id"));
            if (!st(s).lines.containsKey(id)) {
                return AppServer.err(500, "专线不存在");
            }
            if (Boolean.parseBoolean(req.param("flag", "false"))) {
                lineCollects(s, u.id).add(id);
            } else {
                lineCollects(s, u.id).remove(id);
            }
            return AppServer.ok(true);
        });
        s.route("/api/dedicatedLine/collectList", req -> {
            Db.User u = req.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            for (Integer id : lineCollects(s, u.id)) {
                JSONObject line = st(s).lines.get(id);
                rows.add(J.obj("lineId", id, "logo", line.optString("logo"), "companyName",
                        line.optString("companyName"), "level", line.optInt("level"),
                        "popularity", line.optInt("popularity")));
            }
            return AppServer.ok(MoneyApi.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
        });

        s.route("/api/logistics/publisher/list", req -> {
            Db.User u = req.requireUser();
            JSONArray a = new JSONArray();
            for (JSONObject p : st(s).publishers.values()) {
                if (u.id.equals(p.optString("userId"))) {
                    a.put(p);
                }
            }
            return AppServer.ok(a);
        });
        s.route("/api/logistics/publisher/add", req -> savePublisher(s, req, null));
        s.route("/api/logistics/publisher/update", req -> {
            JSONObject p = st(s).publishers.get(CoreApi.id(req.param("id")));
            if (p == null || !req.requireUser().id.equals(p.optString("userId"))) {
                return AppServer.err(500, "发布方不存在");
            }
            return savePublisher(s, req, p);
        });
        s.route("/api/logistics/publisher/del", req -> {
            JSONObject p = st(s).publishers.get(CoreApi.id(req.param("id")));
            if (p == null || !req.requireUser().id.equals(p.optString("userId"))) {
                return AppServer.err(500, "发布方不存在");
            }
            st(s).publishers.remove(p.optInt("id"));
            return AppServer.ok(true);
        });

        s.route("/api/logistics/order/release", req -> release(s, req));
        s.route("/api/logistics/order/list", req -> entryList(s, req));
        s.route("/api/logistics/order/details", req -> {
            Db.User u = req.requireUser();
            JSONObject e = st(s).entries.get(req.param("id", ""));
            if (e == null) {
                return AppServer.err(500, "该信息不存在或已删除");
            }
            if (!u.id.equals(e.optString("publisherUserId"))) {
                looks(s, e.optString("id")).put(u.id, System.currentTimeMillis());
            }
            JSONObject d = entryJson(s, e);
            J.put(d, "collect", entryCollects(s, u.id).contains(e.optString("id")));
            int published = 0;
            for (JSONObject o : st(s).entries.values()) {
                if (o.optString("publisherUserId").equals(e.optString("publisherUserId"))) {
                    published++;
                }
            }
            J.put(d, "publishNum", String.valueOf(published));
            return AppServer.ok(d);
        });
        s.route("/api/logistics/order/collect", req -> {
            Db.User u = req.requireUser();
            String id = req.param("id", "");
            if (!st(s).entries.containsKey(id)) {
                return AppServer.err(500, "该信息不存在或已删除");
            }
            if (Boolean.parseBoolean(req.param("flag", "false"))) {
                entryCollects(s, u.id).add(id);
            } else {
                entryCollects(s, u.id).remove(id);
            }
            return AppServer.ok(true);
        });
        s.route("/api/logistics/order/del", req -> {
            Db.User u = req.requireUser();
            JSONObject e = st(s).entries.get(req.param("id", ""));
            if (e == null || !u.id.equals(e.optString("publisherUserId"))) {
                return AppServer.err(500, "只能删除自己发布的信息");
            }
            st(s).entries.remove(e.optString("id"));
            st(s).looks.remove(e.optString("id"));
            for (Set<String> c : st(s).entryCollects.values()) {
                c.remove(e.optString("id"));
            }
            return AppServer.ok(true);
        });
        s.route("/api/logistics/order/lookList", req -> {
            Db.User u = req.requireUser();
            JSONObject e = st(s).entries.get(req.param("id", ""));
            if (e == null || !u.id.equals(e.optString("publisherUserId"))) {
                return AppServer.err(500, "该信息不存在或已删除");
            }
            List<Map.Entry<String, Long>> seen = new ArrayList<>(looks(s, e.optString("id")).entrySet());
            seen.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JSONArray a = new JSONArray();
            for (Map.Entry<String, Long> l : seen) {
                Db.User v = s.db.userById(l.getKey());
                if (v != null) {
                    a.put(J.obj("userId", v.id, "realName", UserApi.name(v), "avatar", v.avatar, "mobile", v.mobile,
                            "authStatus", v.isAuth, "lookTime", l.getValue(),
                            "evaluateInfo", UserApi.topLabels(s, v, 2)));
                }
            }
            return AppServer.ok(a);
        });
    }

    static State st(AppServer s) {
        return s.db.state(State.class);
    }

    static Set<Integer> lineCollects(AppServer s, String userId) {
        return st(s).lineCollects.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    static Set<String> entryCollects(AppServer s, String userId) {
        return st(s).entryCollects.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    static Map<String, Long> looks(AppServer s, String entryId) {
        return st(s).looks.computeIfAbsent(entryId, k -> new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- seed

    private static void seed(AppServer s, JSONObject data) {
        Db db = s.db;
        long now = System.currentTimeMillis();
        // 专线公司的标志图（地图上的公司卡片要等它加载完才画出）
        Db.StoredFile logo = new Db.StoredFile();
        logo.name = "line-logo.png";
        logo.contentType = "image/png";
        logo.bytes = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        db.files.put(logo.name, logo);
        JSONArray companies = data.optJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            JSONObject c = J.copy(J.at(companies, i));
            int id = (int) db.nextId();
            JSONArray region = c.optJSONArray("region");
            double[] ll = CoreApi.latLng(db, region.optInt(2));
            J.put(c, "id", id);
            J.put(c, "logo", s.fileUrl(logo.name));
            J.put(c, "addressProvince", String.valueOf(region.optInt(0)));
            J.put(c, "addressCity", String.valueOf(region.optInt(1)));
            J.put(c, "addressDistrict", String.valueOf(region.optInt(2)));
            J.put(c, "addressLatitude", String.valueOf(ll[0]));
            J.put(c, "addressLongitude", String.valueOf(ll[1]));
            st(s).lines.put(id, c);
        }
        List<JSONObject> publishers = new ArrayList<>();
        JSONArray ps = data.optJSONArray("publishers");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject o = J.at(ps, i);
            JSONArray region = o.optJSONArray("region");
            double[] ll = CoreApi.latLng(db, region.optInt(2));
            JSONObject p = J.obj("id", (int) db.nextId(), "userId", db.userByMobile(o.optString("user")).id,
                    "companyName", o.optString("companyName"), "contactPhone", o.optString("contactPhone"),
                    "addressProvince", String.valueOf(region.optInt(0)),
                    "addressCity", String.valueOf(region.optInt(1)),
                    "addressDistrict", String.valueOf(region.optInt(2)),
                    "addressPcd", CoreApi.pcd(db, region.optInt(0), region.optInt(1), region.optInt(2)),
                    "address", o.optString("address"),
                    "latitude", String.valueOf(ll[0]), "longitude", String.valueOf(ll[1]));
            st(s).publishers.put(p.optInt("id"), p);
            publishers.add(p);
        }
        JSONArray ltl = data.optJSONArray("ltl");
        for (int i = 0; i < ltl.length(); i++) {
            JSONObject o = J.at(ltl, i);
            JSONArray from = o.optJSONArray("start");
            JSONArray to = o.optJSONArray("end");
            JSONObject p = publishers.get(o.optInt("publisher"));
            JSONObject e = J.obj("type", o.optInt("type"), "publisherId", p.optString("id"),
                    "expedited", o.optBoolean("expedited"),
                    "startProvince", from.optString(0), "startCity", from.optString(1),
                    "startDistrict", from.optString(2),
                    "startPcd", CoreApi.regionName(db, from.optInt(1)) + "," + CoreApi.regionName(db, from.optInt(2)),
                    "endProvince", to.optString(0), "endCity", to.optString(1), "endDistrict", to.optString(2),
                    "endPcd", CoreApi.regionName(db, to.optInt(1)) + "," + CoreApi.regionName(db, to.optInt(2)),
                    "startAddress", o.optString("startAddress"), "endAddress", o.optString("endAddress"),
                    "minWeight", o.optJSONArray("weight").optString(0), "maxWeight", o.optJSONArray("weight").optString(1),
                    "minVolume", o.optJSONArray("volume").optString(0), "maxVolume", o.optJSONArray("volume").optString(1),
                    "carType", o.optString("carType"), "carLength", o.optString("carLength"),
                    "lastTime", now + o.optLong("lastHours") * 3600000L,
                    "deliveryTime", o.optLong("deliveryHours") == 0 ? 0 : now + o.optLong("deliveryHours") * 3600000L,
                    "desc", o.optString("desc"), "images", new JSONArray());
            double[] a = CoreApi.latLng(db, from.optInt(2));
            double[] b = CoreApi.latLng(db, to.optInt(2));
            J.put(e, "startAddressLatitude", e.optString("startAddress").isEmpty() ? "" : String.valueOf(a[0]));
            J.put(e, "startAddressLongitude", e.optString("startAddress").isEmpty() ? "" : String.valueOf(a[1]));
            J.put(e, "endAddressLatitude", e.optString("endAddress").isEmpty() ? "" : String.valueOf(b[0]));
            J.put(e, "endAddressLongitude", e.optString("endAddress").isEmpty() ? "" : String.valueOf(b[1]));
            addEntry(s, e, db.userByMobile(o.optString("user")), now - o.optLong("createdMinutes") * 60000L);
        }
    }

    private static void addEntry(AppServer s, JSONObject e, Db.User u, long time) {
        String id = String.valueOf(s.db.nextId());
        J.put(e, "id", id);
        J.put(e, "orderNo", "LD" + id);
        J.put(e, "publisherUserId", u.id);
        J.put(e, "createTime", time);
        st(s).entries.put(id, e);
    }

    // ---------------------------------------------------------------- dedicated lines

    /** The company fields shared by the map list and the company page. */
    private static JSONObject company(JSONObject line) {
        JSONObject d = new JSONObject();
        for (String k : new String[]{"companyName", "logo", "contact", "contactNumber", "addressProvince",
                "addressCity", "addressDistrict", "address", "addressLongitude", "addressLatitude"}) {
            J.put(d, k, line.optString(k));
        }
        J.put(d, "level", line.optInt("level"));
        J.put(d, "popularity", String.valueOf(line.optInt("popularity")));
        return d;
    }

    /** Companies with a route from the start region to the end city (district of the end: any). */
    private static JSONObject lineList(AppServer s, Req req) throws Exception {
        req.requireUser();
        JSONArray list = new JSONArray();
        for (JSONObject line : st(s).lines.values()) {
            JSONArray routes = line.optJSONArray("routes");
            for (int i = 0; i < routes.length(); i++) {
                JSONArray r = routes.optJSONArray(i);
                if (CoreApi.same(req.param("startProvinceCode"), r.optInt(0))
                        && CoreApi.same(req.param("startCityCode"), r.optInt(1))
                        && CoreApi.same(req.param("endProvinceCode"), r.optInt(2))
                        && CoreApi.same(req.param("endCityCode"), r.optInt(3))) {
                    list.put(J.put(company(line), "id", line.optInt("id")));
                    break;
                }
            }
        }
        return AppServer.ok(J.obj("list", list));
    }

    // ---------------------------------------------------------------- publishers

    /**
     * 新增/修改发布方. Form: companyName, contactPhone, addressProvince, addressCity, addressDistrict (ids),
     * addressPcd ("省,市,区" names), address, latitude, longitude (+ id for update).
     */
    private static JSONObject savePublisher(AppServer s, Req req, JSONObject p) throws Exception {
        Db.User u = req.requireUser();
        String name = req.param("companyName", "").trim();
        String phone = req.param("contactPhone", "").trim();
        if (name.isEmpty()) {
            return AppServer.err(500, "请输入发布方名称");
        }
        if (!phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
            return AppServer.err(500, "请输入正确的联系电话");
        }
        if (p == null) {
            p = J.obj("id", (int) s.db.nextId(), "userId", u.id);
            st(s).publishers.put(p.optInt("id"), p);
        }
        J.put(p, "companyName", name);
        J.put(p, "contactPhone", phone);
        for (String k : new String[]{"addressProvince", "addressCity", "addressDistrict", "addressPcd", "address"}) {
            J.put(p, k, req.param(k, ""));
        }
        J.put(p, "latitude", req.param("latitude", "0"));
        J.put(p, "longitude", req.param("longitude", "0"));
        return AppServer.ok(true);
    }

    // ---------------------------------------------------------------- LTL entries

    private static final String[] RELEASE_KEYS = {"startAddress", "startAddressLongitude", "startAddressLatitude",
            "endAddress", "endAddressLongitude", "endAddressLatitude", "carType", "carLength",
            "startProvince", "startCity", "startDistrict", "startPcd", "endProvince", "endCity", "endDistrict",
            "endPcd", "desc"};

    /** 发布零担 (JSON body of SendZeroLoadPresenter); only certified users. */
    private static JSONObject release(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        if (u.isAuth != AUTH_OK) {
            return AppServer.err(500, "请先完成认证");
        }
        JSONObject p = st(s).publishers.get(CoreApi.id(req.param("publisherId")));
        if (p == null || !u.id.equals(p.optString("userId"))) {
            return AppServer.err(500, "请选择发布方");
        }
        int type = req.intParam("type", 0);
        if (type != 1 && type != 2) {
            return AppServer.err(500, "请选择零担类型");
        }
        if (CoreApi.id(req.param("startCity")) == 0 || CoreApi.id(req.param("endCity")) == 0) {
            return AppServer.err(500, "请选择起始地和目的地");
        }
        long lastTime = req.longParam("lastTime", 0);
        long deliveryTime = type == 1 ? req.longParam("deliveryTime", 0) : 0;
        if (lastTime <= 0 || type == 1 && deliveryTime <= 0) {
            return AppServer.err(500, "请选择时间");
        }
        JSONObject e = J.obj("type", type, "publisherId", p.optString("id"),
                "expedited", Boolean.parseBoolean(req.param("expedited", "false")),
                "lastTime", lastTime, "deliveryTime", deliveryTime);
        for (String k : RELEASE_KEYS) {
            J.put(e, k, req.param(k, ""));
        }
        for (String k : new String[]{"minWeight", "maxWeight", "minVolume", "maxVolume"}) {
            J.put(e, k, req.param(k, "0"));
        }
        JSONArray images = new JSONArray();
        JSONArray sent = req.json == null ? null : req.json.optJSONArray("images");
        for (int i = 0; sent != null && i < sent.length(); i++) {
            images.put(J.obj("url", J.at(sent, i).optString("url")));
        }
        J.put(e, "images", images);
        addEntry(s, e, u, System.currentTimeMillis());
        CoreApi.rememberAddress(s.db, u.id, ZERO_START, CoreApi.id(e.optString("startProvince")),
                CoreApi.id(e.optString("startCity")), CoreApi.id(e.optString("startDistrict")),
                e.optString("startAddress"));
        CoreApi.rememberAddress(s.db, u.id, ZERO_END, CoreApi.id(e.optString("endProvince")),
                CoreApi.id(e.optString("endCity")), CoreApi.id(e.optString("endDistrict")),
                e.optString("endAddress"));
        return AppServer.ok(true);
    }

    /** An entry as the hall and the detail read it (publisher and user data as they are now). */
    private static JSONObject entryJson(AppServer s, JSONObject e) {
        JSONObject d = J.copy(e);
        Db.User u = s.db.userById(e.optString("publisherUserId"));
        J.put(d, "avatar", u.avatar);
        J.put(d, "mobile", u.mobile);
        J.put(d, "realName", UserApi.name(u));
        JSONObject p = st(s).publishers.get(CoreApi.id(e.optString("publisherId")));
        J.put(d, "publisherName", p == null ? "" : p.optString("companyName"));
        J.put(d, "publisherPhone", p == null ? "" : p.optString("contactPhone"));
        J.put(d, "publisherAddress", p == null ? "" : p.optString("address"));
        J.put(d, "latitude", p == null ? "" : p.optString("latitude"));
        J.put(d, "longitude", p == null ? "" : p.optString("longitude"));
        J.put(d, "timeLong", System.currentTimeMillis() - e.optLong("createTime"));
        J.put(d, "seeNum", String.valueOf(looks(s, e.optString("id")).size()));
        return d;
    }

    /** 零担大厅: type (0 全部, 1 有零担, 2 缺零担), isSelf (我的发布), isCollect (我的收藏); newest first, hasNext. */
    private static JSONObject entryList(AppServer s, Req req) throws Exception {
        Db.User u = req.requireUser();
        int type = req.intParam("type", 0);
        boolean self = Boolean.parseBoolean(req.param("isSelf", "false"));
        boolean collected = Boolean.parseBoolean(req.param("isCollect", "false"));
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(st(s).entries.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject e = all.get(i);
            if (type != 0 && e.optInt("type") != type
                    || self && !u.id.equals(e.optString("publisherUserId"))
                    || collected && !entryCollects(s, u.id).contains(e.optString("id"))) {
                continue;
            }
            rows.add(entryJson(s, e));
        }
        return AppServer.ok(MoneyApi.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
    }
}
