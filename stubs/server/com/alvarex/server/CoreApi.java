package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area 01 (core): reference data (regions, car types and lengths, config variables, banners), the
 * recent-address and goods-name suggestions, the update descriptor; seeds the users, goods and
 * load/unload tasks of data/reference.json. Also the helpers the other areas share.
 */
public class CoreApi {

    /** Region index built from reference.provinces: id -> {id, name, lat, lng, child}, and parent ids. */
    public static class Regions {
        final Map<Integer, JSONObject> byId = new HashMap<>();
        final Map<Integer, Integer> parent = new HashMap<>();
    }

    /** The update descriptor (reference.update until publishUpdate changes it). */
    public static class Update {
        JSONObject descriptor;
    }

    public static void register(AppServer s) {
        Db db = s.db;
        Regions r = db.state(Regions.class);
        index(r, db.ref("provinces"), 0);
        JSONObject update = J.copy(db.reference.optJSONObject("update"));
        J.put(update, "apkUrl", s.fileUrl("driver-" + update.optInt("serverVersion") + ".apk"));
        db.state(Update.class).descriptor = update;
        seed(s);

        s.route("/api/publishgoods/findProvinceCity", req -> AppServer.ok(db.ref("provinces")));

        s.route("/api/publishgoods/findCarLongs", req ->
                J.put(J.put(AppServer.ok(null), "carTypes", db.ref("carTypes")), "carLongs", db.ref("carLongs")));

        // 定位得到的省市区名称 -> id
        s.route("/api/publishgoods/getProvinceCityDistrictIds", req -> {
            JSONObject p = findByName(db, r, db.ref("provinces"), req.param("province"));
            JSONObject c = p == null ? null : findByName(db, r, p.getJSONArray("child"), req.param("city"));
            if (c == null) {
                return AppServer.err(1, "未找到该地区");
            }
            JSONObject d = findByName(db, r, c.getJSONArray("child"), req.param("district"));
            return AppServer.ok(J.obj("provinceId", String.valueOf(p.getInt("id")),
                    "cityId", String.valueOf(c.getInt("id")),
                    "districtId", d == null ? "0" : String.valueOf(d.getInt("id"))));
        });

        s.route("/api/common/getConfigVariable", req -> {
            JSONObject config = db.reference.optJSONObject("config");
            String name = req.param("configName", "");
            if (config == null || !config.has(name)) {
                return AppServer.err(1, "配置不存在");
            }
            return AppServer.ok(J.obj("value", config.getString(name)));
        });

        s.route("/api/index/findLlideShowList", req -> AppServer.ok(db.ref("banners")));

        // 历史地址：用户自己填过的地址，最近的在前
        s.route("/api/user/queryUserHistoryAddress", req -> {
            Db.User u = req.requireUser();
            int type = req.intParam("type", -1);
            String province = req.param("provinceCode", "");
            String city = req.param("cityCode", "");
            String district = req.param("regionCode", "");
            Set<String> seen = new LinkedHashSet<>();
            for (int i = db.historyAddresses.size() - 1; i >= 0; i--) {
                Db.HistoryAddress a = db.historyAddresses.get(i);
                if (a.userId.equals(u.id) && a.type == type && same(province, a.province)
                        && same(city, a.city) && same(district, a.district)) {
                    seen.add(a.address);
                }
            }
            JSONArray data = new JSONArray();
            for (String a : seen) {
                data.put(J.obj("address", a));
            }
            return AppServer.ok(data);
        });

        // 历史货物名称（orderType 1 货源, 2 装卸），没有时给热门货物名称
        s.route("/api/user/queryUserHistoryGoodsName", req -> {
            Db.User u = req.requireUser();
            int orderType = req.intParam("orderType", 1);
            Set<String> names = new LinkedHashSet<>();
            if (orderType == 2) {
                for (int i = db.loadTasks.size() - 1; i >= 0; i--) {
                    if (u.id.equals(db.loadTasks.get(i).userId)) {
                        names.add(db.loadTasks.get(i).goodsName);
                    }
                }
            } else {
                for (int i = db.goods.size() - 1; i >= 0; i--) {
                    if (u.id.equals(db.goods.get(i).shipperId)) {
                        names.add(db.goods.get(i).goodsName);
                    }
                }
            }
            JSONArray data = new JSONArray();
            for (String n : names) {
                data.put(J.obj("goodsName", n));
            }
            return AppServer.ok(data);
        });

        // 版本更新描述（VerUpdate 读顶层字段）
        s.route("/app/update_driver.json", req -> J.copy(db.state(Update.class).descriptor));
    }

    /** A new version: the descriptor names it and the apk is served under fileUrl("driver-CODE.apk"). */
    static void publishUpdate(AppServer s, int versionCode, String versionName, String description,
                              boolean force, byte[] apk) {
        String name = "driver-" + versionCode + ".apk";
        Db.StoredFile f = new Db.StoredFile();
        f.name = name;
        f.contentType = "application/vnd.android.package-archive";
        f.bytes = apk;
        s.db.files.put(name, f);
        JSONObject d = s.db.state(Update.class).descriptor;
        J.put(d, "serverVersion", versionCode);
        J.put(d, "versionName", versionName);
        J.put(d, "updateDescription", description);
        J.put(d, "whetherForce", force);
        J.put(d, "apkUrl", s.fileUrl(name));
    }

    // ---------------------------------------------------------------- seed data

    private static void seed(AppServer s) {
        Db db = s.db;
        long now = System.currentTimeMillis();
        JSONArray users = db.ref("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject o = J.at(users, i);
            Db.User u = db.createUser(o.optString("mobile"));
            u.nickname = o.optString("nickname");
            u.realName = o.optString("realName");
            u.type = o.optInt("type", 1);
            u.isAuth = o.optInt("isAuth");
            u.companyName = o.optString("companyName");
        }
        JSONArray goods = db.ref("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject o = J.at(goods, i);
            Db.Goods g = new Db.Goods();
            g.id = (int) db.nextId();
            g.shipperId = db.userByMobile(o.optString("shipper")).id;
            g.goodsName = o.optString("goodsName");
            g.loadWays = o.optString("loadWays");
            g.payWays = o.optString("payWays");
            g.remark = o.optString("remark");
            JSONArray load = o.optJSONArray("load");
            JSONArray unload = o.optJSONArray("unload");
            g.loadProvince = load.optInt(0);
            g.loadCity = load.optInt(1);
            g.loadDistrict = load.optInt(2);
            g.unloadProvince = unload.optInt(0);
            g.unloadCity = unload.optInt(1);
            g.unloadDistrict = unload.optInt(2);
            g.loadDetailPlace = str(o, "loadDetailPlace");
            g.uploadDetailPlace = str(o, "uploadDetailPlace");
            g.carLongIds = ints(o.optJSONArray("carLongs"));
            g.carTypeIds = ints(o.optJSONArray("carTypes"));
            g.freight = num(o, "freight");
            g.freightUnit = o.isNull("freightUnit") ? null : o.optInt("freightUnit");
            g.useCarType = o.optInt("useCarType", 1);
            g.minWeight = num(o, "minWeight");
            g.maxWeight = num(o, "maxWeight");
            g.minGoodsVolume = num(o, "minGoodsVolume");
            g.maxGoodsVolume = num(o, "maxGoodsVolume");
            g.createTime = now - o.optLong("createdMinutes") * 60000L;
            g.refreshTime = g.createTime;
            // 开始与结束相同 = 现在装货
            long start = o.optLong("startHours") == 0 ? g.createTime : now + o.optLong("startHours") * 3600000L;
            long end = o.optLong("endHours") == 0 ? start : now + o.optLong("endHours") * 3600000L;
            g.appStartTime = start;
            g.appEndTime = end;
            db.goods.add(g);
        }
        JSONArray tasks = db.ref("loadTasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject o = J.at(tasks, i);
            Db.LoadTask t = LoadApi.newTask(db, db.userByMobile(o.optString("user")).id);
            t.goodsName = o.optString("goodsName");
            t.loadWays = o.optInt("loadWays", 1);
            JSONArray region = o.optJSONArray("region");
            t.province = region.optInt(0);
            t.city = region.optInt(1);
            t.district = region.optInt(2);
            t.detailPlace = o.optString("detailPlace");
            double[] ll = latLng(db, t.district != 0 ? t.district : t.city);
            t.latitude = String.valueOf(ll[0]);
            t.longitude = String.valueOf(ll[1]);
            t.createTime = now - o.optLong("createdMinutes") * 60000L;
            t.refreshTime = t.createTime;
            t.loadUnloadTime = o.optLong("inHours") == 0 ? t.createTime : now + o.optLong("inHours") * 3600000L;
            t.weight = o.optDouble("weight", 0);
            t.volume = o.optDouble("volume", 0);
            t.carLong = o.optString("carLong");
            t.carType = o.optString("carType");
            t.storey = o.optInt("storey", 1);
            t.warehouseStatus = o.optInt("warehouseStatus");
            t.elevatorStatus = o.optInt("elevatorStatus");
            t.forkliftStatus = o.optInt("forkliftStatus");
            t.issuePrice = o.optLong("issuePrice");
            t.payablePrice = t.issuePrice;
            t.payWays = 1;
            t.remark = o.optString("remark");
            // 种子任务已支付，等待装卸队接单
            t.status = 1;
            t.payStatus = 2;
        }
    }

    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    private static Double num(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optDouble(key);
    }

    private static List<Integer> ints(JSONArray a) {
        List<Integer> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            l.add(a.optInt(i));
        }
        return l;
    }

    // ---------------------------------------------------------------- shared helpers

    private static void index(Regions r, JSONArray list, int parent) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = J.at(list, i);
            int id = o.optInt("id");
            r.byId.put(id, o);
            r.parent.put(id, parent);
            index(r, o.optJSONArray("child"), id);
        }
    }

    /** 省/市/区 name without its suffix, so "北京市" matches "北京" and "朝阳区" matches "朝阳". */
    static String bare(String name) {
        if (name == null) {
            return "";
        }
        String n = name.trim();
        for (String suffix : new String[]{"特别行政区", "自治区", "省", "市", "区", "县"}) {
            if (n.length() > suffix.length() + 1 && n.endsWith(suffix)) {
                return n.substring(0, n.length() - suffix.length());
            }
        }
        return n;
    }

    private static JSONObject findByName(Db db, Regions r, JSONArray list, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = J.at(list, i);
            if (o.optString("name").equals(name) || bare(o.optString("name")).equals(bare(name))) {
                return o;
            }
        }
        return null;
    }

    /** Region name of an id, "" if unknown. */
    public static String regionName(Db db, int id) {
        JSONObject o = db.state(Regions.class).byId.get(id);
        return o == null ? "" : o.optString("name");
    }

    /** "省,市,区" names (always three parts; district 0 = 全市). */
    public static String pcd(Db db, int province, int city, int district) {
        String c = city == 0 ? "全省" : regionName(db, city);
        String d = district == 0 ? "全市" : regionName(db, district);
        return regionName(db, province) + "," + c + "," + d;
    }

    /** {lat, lng} of a region (0,0 if unknown). */
    public static double[] latLng(Db db, int id) {
        JSONObject o = db.state(Regions.class).byId.get(id);
        return o == null ? new double[]{0, 0} : new double[]{o.optDouble("lat", 0), o.optDouble("lng", 0)};
    }

    /** Whether a region filter value (id as text; "", "0", "-2", "null" = none) admits region id. */
    public static boolean same(String filter, Object id) {
        if (filter == null || filter.isEmpty() || "0".equals(filter) || "-2".equals(filter) || "null".equals(filter)) {
            return true;
        }
        return filter.equals(String.valueOf(id));
    }

    /** Parses an int from a region id text, 0 if empty. */
    public static int id(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {"totalPage":n,"list":[...page]} for 1-based page and size. */
    public static JSONObject page(List<JSONObject> all, int page, int size) {
        size = size <= 0 ? 10 : size;
        page = Math.max(page, 1);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.put(all.get(i));
        }
        return J.obj("totalPage", (all.size() + size - 1) / size, "total", all.size(), "list", list);
    }

    /** Names of car length / type ids from reference.carLongs / carTypes. */
    public static JSONArray names(Db db, String table, List<Integer> ids) {
        JSONArray out = new JSONArray();
        JSONArray t = db.ref(table);
        for (Integer id : ids) {
            for (int i = 0; i < t.length(); i++) {
                if (J.at(t, i).optInt("id") == id) {
                    out.put(J.at(t, i).optString("value"));
                }
            }
        }
        return out;
    }

    /** Remembers an address a user entered (UserHistoryAddressType code). */
    public static void rememberAddress(Db db, String userId, int type, int province, int city, int district,
                                       String address) {
        if (address == null || address.isEmpty()) {
            return;
        }
        Db.HistoryAddress a = new Db.HistoryAddress();
        a.userId = userId;
        a.type = type;
        a.province = String.valueOf(province);
        a.city = String.valueOf(city);
        a.district = String.valueOf(district);
        a.address = address;
        a.time = System.currentTimeMillis();
        db.historyAddresses.add(a);
    }

    /** A number as JSON: whole values without ".0", null as JSON null. */
    public static Object num(Double d) {
        if (d == null) {
            return JSONObject.NULL;
        }
        return d == Math.rint(d) ? (Object) d.longValue() : d;
    }

    /** JSON value or JSON null. */
    public static Object orNull(Object v) {
        return v == null ? JSONObject.NULL : v;
    }
}
