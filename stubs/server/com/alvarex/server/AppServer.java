// API READY
package com.alvarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's backend (the hosts of com.alvarex.utils.UrlUtils): a small HTTP server on 127.0.0.1
 * with in-memory state, run in-process by the tests and the start command.
 *
 * <pre>
 * AppServer s = AppServer.start();          // free port, data loaded, all routes registered
 * UrlUtils.BASE_URL = s.baseUrl();          // "http://127.0.0.1:PORT" (UrlUtils appends "/api/...")
 * s.updateUrl()                             // what UrlUtils' update-descriptor setting must point at
 * s.stop();
 * </pre>
 * Writing endpoints (one class per area, each with {@code static void register(AppServer s)} called from start()):
 * <ul>
 * <li>{@code s.route("/api/x/y", req -> ...)} exact path; {@code s.route("/api/sms/authCode/", ...)} prefix route,
 *     the rest of the path in {@code req.tail}. Any method (GET/POST).</li>
 * <li>Handlers return the whole reply: {@link #ok(Object)} (code 0) or {@link #err(int, String)}; they may add keys
 *     at the top level of either. Replies are always HTTP 200 with a JSON body.</li>
 * <li>{@code req.params} = query + urlencoded/multipart fields, {@code req.files} = multipart files,
 *     {@code req.json} = JSON object body or null, {@code req.param(name)} looks in params then json.
 *     {@code req.user} = user of the TL-Token header or null; {@code req.requireUser()} throws
 *     {@link Req.Unauthorized}, answered as err(401, "请重新登录").</li>
 * <li>JSON: Android's org.json (checked JSONException inside handlers is fine: they throw Exception);
 *     {@link J} has unchecked helpers (J.obj("k", v, ...), J.put, J.arr).</li>
 * <li>Payments: {@code s.newPayment(kind, orderNo, fen, extra)} records one; {@code s.onPaid(kind, p -> ...)} says what
 *     notifyPaid(orderNo) does for that kind.</li>
 * <li>State: {@code s.db} (users, SMS codes, files, goods, orders, tasks...); an area's own state class via
 *     {@code s.db.state(MyState.class)}. Handlers run one at a time (synchronized on db).</li>
 * <li>Data files: {@link #readData(String)} reads com/alvarex/server/data/NAME from the classpath, else from
 *     stubs/server/com/alvarex/server/data/NAME under the working directory (the project dir).</li>
 * <li>Test-facing calls: {@link #lastSmsCode(String)}, {@link #notifyPaid(String)} (the billing notification: the only
 *     way anything becomes paid), {@link #reviewAuth}, {@link #oneClickToken}, {@link #wechatCode},
 *     {@link #publishUpdate}, {@link #takeLoadTask}, {@link #startLoadTask}, {@link #fileUrl(String)}.</li>
 * <li>Shared: EntryApi.checkCode(db, phone, code) checks and uses up an SMS code; db.takeWechatCode(code) gives
 *     the openid of a WeChat code; EntryApi.userJson(u); CoreApi.page/pcd/names helpers;
 *     CoreApi.rememberAddress(...) feeds queryUserHistoryAddress (UserHistoryAddressType codes); Db.GoodsOrder
 *     .evaluateStatus is the evaluation flag of a goods order.</li>
 * </ul>
 * Who serves what (a path registered twice makes start() fail):
 * <ul>
 * <li>Core/Entry/Goods/Order/LoadApi (areas 01-05): /api/sms/authCode/, /api/auth/* (checkPhoneIsExist/, login,
 *     mobileCodeLogin, oneClickLogin, loginByWeChat, resetPassword, logout), /api/user/getUserInfo,
 *     /api/user/getUserAuthInfo, /api/user/queryUserHistoryAddress, /api/user/queryUserHistoryGoodsName,
 *     /api/upload/upload, /api/driverauth/*, /api/shipperauth/*, /api/common/getConfigVariable, /api/index/*,
 *     /api/publishgoods/* (incl. getLookList, contactGoodsOwner), /api/publishgoodsorder/*, /api/pay/payment,
 *     /api/loadUnloadGoods/*, /api/loadUnloadGoodsOrder/*, /api/handCost/*, /app/update_driver.json.</li>
 * <li>UserApi/MoneyApi (areas 06-07): the other /api/user/* (updateAvatar, getUserAvatarAuditStatus, getUserBaseInfo,
 *     voiceReminder, presetRoute/*, promotion and statistics, bindWeChat, getOtherUserInfo), /api/evaluate/*,
 *     /api/common/getUserPromotionRewardList, /api/userWallet/*, /api/bill/*, /api/pay/rechargePayment,
 *     /api/bankCard/*, /api/asset/*,
 *     /api/dedicatedLine/*, /api/logistics/*.</li>
 * </ul>
 */
public class AppServer {

    public interface Handler {
        JSONObject handle(Req req) throws Exception;
    }

    /** Called by notifyPaid for the orderNo's payment (registered by the area that made the payment). */
    public interface PaidListener {
        void paid(JSONObject payment) throws Exception;
    }

    public final Db db = new Db();

    private final HttpServer http;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Map<String, PaidListener> paidListeners = new LinkedHashMap<>();

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public static AppServer start() throws IOException {
        AppServer s = new AppServer();
        s.db.reference = J.parse(readData("reference.json"));
        CoreApi.register(s);
        EntryApi.register(s);
        GoodsApi.register(s);
        OrderApi.register(s);
        LoadApi.register(s);
        UserApi.register(s);
        MoneyApi.register(s);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Runs the server alone (until the process is stopped). */
    public static void main(String[] args) throws IOException {
        System.out.println("BASE_URL " + start().baseUrl());
    }

    /** The update descriptor's URL (UrlUtils.getUpdateUrl's setting). */
    public String updateUrl() {
        return baseUrl() + "/app/update_driver.json";
    }

    /** URL under which an uploaded/stored file is served back. */
    public String fileUrl(String name) {
        return baseUrl() + "/files/" + name;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler h) {
        if (exact.containsKey(path) || prefixes.containsKey(path)) {
            throw new IllegalStateException("route registered twice: " + path);
        }
        if (path.endsWith("/")) {
            prefixes.put(path, h);
        } else {
            exact.put(path, h);
        }
    }

    public static JSONObject ok(Object data) {
        return J.obj("code", 0, "errno", 0, "msg", "成功", "errmsg", "成功",
                "data", data == null ? new JSONObject() : data);
    }

    public static JSONObject err(int code, String msg) {
        return J.obj("code", code, "errno", code, "msg", msg, "errmsg", msg);
    }

    // ---------------------------------------------------------------- test-facing calls

    /** The last SMS code sent to a phone (what the user would read on the phone), null if none. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            Db.SmsCode c = db.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** Payment kinds register what a paid notification does for their payments (orderNo's "kind"). */
    public void onPaid(String kind, PaidListener l) {
        paidListeners.put(kind, l);
    }

    /**
     * The billing notification (WeChat Pay's result sent to the server): marks a payment paid and applies
     * it. orderNo is the bill number (payment reply "billOrderNo") or the number of what was paid for
     * (goods order, load/unload task); then its latest unpaid payment. False when there is none.
     */
    public boolean notifyPaid(String orderNo) {
        synchronized (db) {
            JSONObject p = db.payments.get(orderNo);
            if (p == null) {
                for (JSONObject e : db.payments.values()) {
                    if (orderNo.equals(e.optString("target")) && !e.optBoolean("paid")) {
                        p = e;
                    }
                }
            }
            if (p == null || p.optBoolean("paid")) {
                return false;
            }
            J.put(p, "paid", true);
            J.put(p, "payTime", System.currentTimeMillis());
            PaidListener l = paidListeners.get(p.optString("kind"));
            try {
                if (l != null) {
                    l.paid(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return true;
        }
    }

    /** The review of the verification data a user sent: pass -> 认证成功, else 认证失败 with reason. */
    public boolean reviewAuth(String mobile, boolean pass, String reason) {
        synchronized (db) {
            return EntryApi.reviewAuth(db, mobile, pass, reason);
        }
    }

    /** The carrier's one-key login token for a number: the JSON the one-key SDK hands the app. */
    public String oneClickToken(String mobile) {
        synchronized (db) {
            return J.obj("token", EntryApi.oneClickToken(db, mobile)).toString();
        }
    }

    /** A WeChat authorization code for a WeChat account (openid), as WXEntryActivity receives it. */
    public String wechatCode(String openid) {
        synchronized (db) {
            // Here the server mints the code itself; in WeChat's login flow the code comes from
            // WeChat and is exchanged with WeChat's OAuth API for the openid.
            return EntryApi.wechatCode(db, openid);
        }
    }

    /** A new app version: the update descriptor names it and the apk is served back. */
    public void publishUpdate(int versionCode, String versionName, String description, boolean force, byte[] apk) {
        synchronized (db) {
            CoreApi.publishUpdate(this, versionCode, versionName, description, force, apk);
        }
    }

    /** A 装卸队长 (seeded user, e.g. 13800000004) takes a paid load/unload task (待接单 -> 待装卸). */
    public boolean takeLoadTask(String goodsNo, String foremanMobile) {
        synchronized (db) {
            return LoadApi.take(db, goodsNo, foremanMobile);
        }
    }

    /** The 装卸队长 starts the task (待装卸 -> 装卸中). */
    public boolean startLoadTask(String goodsNo) {
        synchronized (db) {
            return LoadApi.start(db, goodsNo);
        }
    }

    /**
     * Records a payment waiting for the notification. kind selects the onPaid listener; the object
     * carries whatever the listener needs ("target": the number of what is paid for, see notifyPaid). Returns the stored payment (with orderNo, kind, amount, paid=false).
     */
    public JSONObject newPayment(String kind, String orderNo, long amountFen, JSONObject extra) {
        JSONObject p = extra == null ? new JSONObject() : extra;
        J.put(p, "kind", kind);
        J.put(p, "orderNo", orderNo);
        J.put(p, "amount", amountFen);
        J.put(p, "paid", false);
        J.put(p, "createTime", System.currentTimeMillis());
        db.payments.put(orderNo, p);
        return p;
    }

    // ---------------------------------------------------------------- data files

    public static String readData(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("data/" + name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        File f = new File("stubs/server/com/alvarex/server/data/" + name);
        if (!f.exists()) {
            throw new IOException("data file not found: " + f.getAbsolutePath());
        }
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = read(ex);
            String p = req.path;
            if (p.startsWith("/files/")) {
                Db.StoredFile f;
                synchronized (db) {
                    f = db.files.get(p.substring("/files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.bytes);
                }
                return;
            }
            Handler h = exact.get(p);
            if (h == null) {
                String best = null;
                for (String pre : prefixes.keySet()) {
                    if (p.startsWith(pre) && (best == null || pre.length() > best.length())) {
                        best = pre;
                    }
                }
                if (best != null) {
                    h = prefixes.get(best);
                    req.tail = p.substring(best.length());
                }
            }
            if (h == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        err(404, "接口不存在").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject reply;
            synchronized (db) {
                req.user = db.userByToken(req.header("TL-Token"));
                try {
                    reply = h.handle(req);
                } catch (Req.Unauthorized e) {
                    reply = err(401, "请重新登录");
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = err(500, "服务器异常");
                }
            }
            // a reply without code (the update descriptor) is sent as it is
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                req.headers.put(e.getKey(), e.getValue().get(0));
            }
        }
        try {
            req.path = URLDecoder.decode(req.path.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException ignored) {
            // keep raw
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = ex.getRequestBody()) {
            req.body = in.readAllBytes();
        }
        String type = req.header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(req.body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(req, type);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (text.startsWith("{")) {
                req.json = J.parse(text);
            }
        } else if (!text.isEmpty()) {
            parseForm(text, req.params);
        }
        return req;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static void parseMultipart(Req req, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        // the boundary keeps its case from the original header
        String raw = req.header("Content-Type");
        String boundary = raw.substring(raw.toLowerCase().indexOf("boundary=") + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] body = req.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) {
            marks.add(i);
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + delim.length + 2; // CRLF after the boundary
            int end = marks.get(m + 1) - 2;              // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) {
                continue;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Req.Part p = new Req.Part();
                p.name = name;
                p.fileName = fileName;
                p.bytes = content;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                req.files.put(name, p);
            }
        }
    }

    private static String attr(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = head.indexOf(k);
        }
        if (i < 0) {
            return null;
        }
        int e = head.indexOf('"', i + k.length());
        return e < 0 ? null : head.substring(i + k.length(), e);
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
