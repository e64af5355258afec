package com.alvarex.server;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Area 02 (entry): SMS codes, the logins (SMS code, password, one-key, WeChat), password reset, logout,
 * the stored profile, verification (driver / shipper), uploads.
 */
public class EntryApi {

    /** seconds before the same phone may get another code */
    static final int SMS_INTERVAL = 60;
    /** a code is valid this long */
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(AppServer s) {
        Db db = s.db;

        // 发送验证码：每次新生成，60 秒内重复请求回 500 和剩余秒数
        s.route("/api/sms/authCode/", req -> {
            String phone = req.tail;
            if (phone == null || !phone.matches("1\\d{10}")) {
                return AppServer.err(1, "手机号格式不正确");
            }
            long now = System.currentTimeMillis();
            Db.SmsCode last = db.smsCodes.get(phone);
            if (last != null && now - last.sentAt < SMS_INTERVAL * 1000L) {
                int left = (int) (SMS_INTERVAL - (now - last.sentAt) / 1000);
                return J.put(AppServer.err(500, "验证码已发送，请" + left + "秒后再试"), "data",
                        J.obj("interval", left));
            }
            Db.SmsCode c = new Db.SmsCode();
            c.phone = phone;
            c.code = String.format("%04d", RANDOM.nextInt(10000));
            c.sentAt = now;
            db.smsCodes.put(phone, c);
            JSONObject reply = AppServer.ok(J.obj("interval", SMS_INTERVAL));
            J.put(reply, "msg", "验证码已发送");
            return J.put(reply, "errmsg", "验证码已发送");
        });

        s.route("/api/auth/checkPhoneIsExist/", req -> db.userByMobile(req.tail) != null
                ? AppServer.ok(null) : AppServer.err(1, "该手机号未注册"));

        // 验证码登录，新号码即注册（registerWay 1）
        s.route("/api/auth/mobileCodeLogin", req -> {
            String mobile = req.param("mobile");
            if (!checkCode(db, mobile, req.param("code"))) {
                return AppServer.err(1, "验证码错误或已失效");
            }
            Db.User u = db.userByMobile(mobile);
            if (u == null) {
                u = db.createUser(mobile);
            }
            return login(u);
        });

        s.route("/api/auth/login", req -> {
            Db.User u = db.userByMobile(req.param("mobile"));
            if (u == null) {
                return AppServer.err(1, "该手机号未注册");
            }
            if (u.password.isEmpty()) {
                return AppServer.err(1, "尚未设置密码，请使用验证码登录");
            }
            if (!u.password.equals(req.param("password"))) {
                return AppServer.err(1, "账号或密码错误");
            }
            return login(u);
        });

        // 一键登录：运营商令牌换手机号（令牌由 oneClickToken 发出）
        s.route("/api/auth/oneClickLogin", req -> {
            String mobile = db.oneClickTokens.remove(req.param("token", ""));
            if (mobile == null) {
                return AppServer.err(1, "一键登录失败，请使用其他方式登录");
            }
            Db.User u = db.userByMobile(mobile);
            if (u == null) {
                u = db.createUser(mobile);
            }
            return login(u);
        });

        // 微信登录：授权码换 openid，已绑定该微信的账号登录
        s.route("/api/auth/loginByWeChat", req -> {
            String openid = db.takeWechatCode(req.param("code"));
            if (openid == null) {
                return AppServer.err(1, "微信授权失败");
            }
            for (Db.User u : db.users.values()) {
                if (openid.equals(u.weixinOpenid)) {
                    return login(u);
                }
            }
            return AppServer.err(1, "该微信未绑定账号，请先使用手机号登录");
        });

        s.route("/api/auth/resetPassword", req -> {
            String phone = req.param("phone");
            Db.User u = db.userByMobile(phone);
            String pwd = req.param("pwd", "");
            if (u == null) {
                return AppServer.err(1, "该手机号未注册");
            }
            if (pwd.length() < 4 || pwd.length() > 12 || !pwd.equals(req.param("againpwd"))) {
                return AppServer.err(1, "两次输入的密码不一致");
            }
            if (!checkCode(db, phone, req.param("code"))) {
                return AppServer.err(1, "验证码错误或已失效");
            }
            u.password = pwd;
            return AppServer.ok(null);
        });

        s.route("/api/auth/logout", req -> {
            req.requireUser().token = "";
            return AppServer.ok(null);
        });

        s.route("/api/user/getUserInfo", req ->
                J.put(AppServer.ok(null), "user", userJson(req.requireUser())));

        s.route("/api/user/getUserAuthInfo", req -> {
            Db.User u = req.requireUser();
            JSONObject info = u.authInfo == null ? new JSONObject() : J.copy(u.authInfo);
            if (!info.has("reason")) {
                J.put(info, "reason", "");
            }
            return J.put(AppServer.ok(null), "userAuthInfo", info);
        });

        // 认证资料：提交后为认证中，审核由 reviewAuth 完成
        s.route("/api/driverauth/saveDriverAuth", req -> saveAuth(req, 1, 1,
                "realName", "idcardNum", "cardObverseImg", "cardReverseImg", "peopleCarImg",
                "driverLicenceImg", "drivingLicenceImg"));
        s.route("/api/shipperauth/savePersonalShipperAuth", req -> saveAuth(req, 2, 1,
                "realName", "idcardNum", "cardObverseImg", "cardReverseImg", "headImg"));
        s.route("/api/shipperauth/saveEnterpriseShipperAuth", req -> {
            JSONObject reply = saveAuth(req, 2, 2,
                    "realName", "idcardNum", "cardObverseImg", "cardReverseImg", "busiLicenseImg", "creditCode");
            if (reply.getInt("code") == 0) {
                // 头像、公司名称可不填
                J.put(req.user.authInfo, "headImg", req.param("headImg", ""));
                J.put(req.user.authInfo, "companyName", req.param("companyName", ""));
            }
            return reply;
        });

        // 上传：保存文件，回 errno 和文件地址
        s.route("/api/upload/upload", req -> {
            Req.Part part = req.files.get("file");
            if (part == null && !req.files.isEmpty()) {
                part = req.files.values().iterator().next();
            }
            if (part == null || part.bytes.length == 0) {
                return AppServer.err(1, "请选择文件");
            }
            String ext = "";
            int dot = part.fileName == null ? -1 : part.fileName.lastIndexOf('.');
            if (dot >= 0) {
                ext = part.fileName.substring(dot).toLowerCase();
            }
            Db.StoredFile f = new Db.StoredFile();
            f.name = UUID.randomUUID().toString().replace("-", "") + ext;
            f.contentType = part.contentType;
            f.bytes = part.bytes;
            db.files.put(f.name, f);
            return AppServer.ok(s.fileUrl(f.name));
        });
    }

    /** Checks and uses up the SMS code of a phone. */
    public static boolean checkCode(Db db, String phone, String code) {
        Db.SmsCode c = phone == null ? null : db.smsCodes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim())
                || System.currentTimeMillis() - c.sentAt > SMS_VALID_MS) {
            return false;
        }
        db.smsCodes.remove(phone);
        return true;
    }

    /** Issues a new token: {code 0, token, user}. */
    static JSONObject login(Db.User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        JSONObject reply = AppServer.ok(null);
        J.put(reply, "token", u.token);
        J.put(reply, "user", userJson(u));
        return reply;
    }

    /** The user object of the login replies and getUserInfo. */
    public static JSONObject userJson(Db.User u) {
        return J.obj("id", u.id, "username", u.username, "nickname", u.nickname, "gender", u.gender,
                "mobile", u.mobile, "avatar", u.avatar, "realName", u.realName, "type", u.type,
                "isAuth", u.isAuth, "receiptNum", u.receiptNum, "weixinOpenid", u.weixinOpenid,
                "handHeldIdCardImg", u.handHeldIdCardImg, "voiceReminder", u.voiceReminder);
    }

    private static JSONObject saveAuth(Req req, int userType, int authType, String... keys) throws Exception {
        Db.User u = req.requireUser();
        if (u.isAuth == 2) {
            return AppServer.err(1, "您已通过认证");
        }
        JSONObject info = new JSONObject();
        for (String k : keys) {
            String v = req.param(k, "");
            if (v.isEmpty() && !"peopleCarImg".equals(k)) {
                return AppServer.err(1, "请完善认证资料");
            }
            J.put(info, k, v);
        }
        J.put(info, "type", authType);
        u.authInfo = info;
        u.type = userType;
        u.isAuth = 1;
        return AppServer.ok(null);
    }

    /** The review of the verification data sent: pass -> 认证成功, else 认证失败 with the reason. */
    static boolean reviewAuth(Db db, String mobile, boolean pass, String reason) {
        Db.User u = db.userByMobile(mobile);
        if (u == null || u.authInfo == null) {
            return false;
        }
        u.isAuth = pass ? 2 : 3;
        J.put(u.authInfo, "reason", pass ? "" : reason);
        if (pass) {
            u.realName = u.authInfo.optString("realName");
        }
        return true;
    }

    /** A one-key login token the carrier SDK would hand the app for this number. */
    static String oneClickToken(Db db, String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.oneClickTokens.put(token, mobile);
        return token;
    }

    /** A WeChat authorization code for a WeChat account (openid), as WXEntryActivity would receive it. */
    static String wechatCode(Db db, String openid) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        db.wechatCodes.put(code, openid);
        return code;
    }
}
