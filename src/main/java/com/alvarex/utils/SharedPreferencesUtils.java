/*
 * Persists the logged-in user's profile and a few integer settings in the private preferences file
 * my_share_file, and keeps the ConfigUtils cached user in step with it. setUser writes the profile
 * and installs the new User in ConfigUtils. getUser rebuilds a User from the stored keys and
 * treats a missing token as logged out, and clearUser resets the identity keys. Every write goes
 * through commit(), so it completes synchronously on the calling thread.
 */
package com.alvarex.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.tool.StringUtils;

public class SharedPreferencesUtils {
    public static final String TOKEN_KEY = "token_key";
    /**
     * The shared instance. The Application passed on the first call creates it, and later
     * arguments are ignored. The public constructors bypass it but open the same file, so every
     * instance reads and writes the same data.
     */
    static SharedPreferencesUtils sharedPreferencesUtils;
    public static SharedPreferencesUtils getSharedPreferencesUtils(Application application){
        if (sharedPreferencesUtils == null){
            sharedPreferencesUtils = new SharedPreferencesUtils(application);
        }
        return sharedPreferencesUtils;
    }
    private SharedPreferences preferences;

    public SharedPreferencesUtils(Application application) {
        preferences = application.getSharedPreferences("my_share_file", Context.MODE_PRIVATE);
    }

    public SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("my_share_file", Context.MODE_PRIVATE);
    }

    /**
     * Only Integer, String, Float and Boolean values are written; for anything else, including
     * null, Long or Double, commit() runs with nothing new to store.
     */
    public void put(String key, Object obj) {
        if (preferences !=null){
            SharedPreferences.Editor editor = preferences.edit();
            if (obj instanceof Integer) {
                editor.putInt(key, (Integer) obj);
            } else if (obj instanceof String) {
                editor.putString(key, (String) obj);
            } else if (obj instanceof Float) {
                editor.putFloat(key, (Float) obj);
            } else if (obj instanceof Boolean) {
                editor.putBoolean(key, (Boolean) obj);
            }
            editor.commit();
        }

    }

    public void setUser(String username, String nickname, int gender, String mobile, String avatar, String token, int type, String realName, String id, int isAuth, int receiptNum,String weixinOpenid) {
        User user = new User();
        user.setIsAuth(isAuth);
        user.setUsername(username);
        if ("null".equals(username)) {
            username = "匿名";
        }
        user.setNickname(nickname);
        if ("null".equals(nickname)) {
            nickname = "匿名";
        }
        user.setGender(gender);
        user.setMobile(mobile);
        user.setAvatar(avatar);
        user.setToken(token);
        user.setType(type);
        user.setId(id);
        user.setWeixinOpenid(weixinOpenid);
        user.setReceiptNum(receiptNum);
        // A literal "null" string for realName becomes 匿名 before it is both set on the User and
        // stored.
        if ("null".equals(realName)) {
            realName = "匿名";
        }
        user.setRealName(realName);
        // ConfigUtils keeps this same User reference, so the voiceReminder value set below is also
        // visible through ConfigUtils.getUser().
        ConfigUtils.setUser(user);
        if (preferences !=null){
            // the voice reminder setting is kept on the device, not in the profile
            user.setVoiceReminder(preferences.getBoolean("voiceReminder", false));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("username", username);
            editor.putString("nickname", nickname);
            editor.putInt("gender", gender);
            editor.putString("mobile", mobile);
            editor.putString("avatar", avatar);
            editor.putString("token", token);
            // type is stored as a string, so 2 becomes "2"; getUser parses it back with
            // Integer.parseInt.
            editor.putString("type", type + "");
            editor.putString("realName", realName);
            editor.putString("id", id);
            editor.putInt("receiptNum", receiptNum);
            editor.putInt("isAuth",isAuth);
            // weixinOpenid is written only when it is non-empty, so an earlier stored value stays
            // in place when an empty one is passed.
            if (!StringUtils.isNull(weixinOpenid)){
                editor.putString("weixinOpenid", weixinOpenid);
            }
            editor.commit();
        }

    }

    public User getUser() {
        User user = null;
        if (preferences != null) {

            String username = preferences.getString("username", null);
            // Missing keys fall back to null, false, 0 or an empty string, and these defaults are
            // what a fresh install reads.
            boolean voiceReminder = preferences.getBoolean("voiceReminder",false);
            String nickname = preferences.getString("nickname", null);
            int gender = preferences.getInt("gender", 0);
            String mobile = preferences.getString("mobile", null);
            String avatar = preferences.getString("avatar", null);
            String token = preferences.getString("token", null);
            int receiptNum = preferences.getInt("receiptNum",0);
            int type = 0;
            // A stored type that is not an integer triggers clearUser, and type stays 0.
            try {
                type = Integer.parseInt(preferences.getString("type", "0"));
            }catch (Exception e){
                clearUser();
            }
            preferences.getString("password", null);
            String realName = preferences.getString("realName", null);
            String id = preferences.getString("id", "");
            int isAuth = preferences.getInt("isAuth",0);

            String weixinOpenid = preferences.getString("weixinOpenid","");

            // The token is the login marker: without it the other values read above are discarded,
            // the cache is cleared and null is returned.
            if (token == null) {
                ConfigUtils.setUser(null);
                return null;
            }
            user = new User();
            user.setUsername(username);
            user.setNickname(nickname);
            user.setGender(gender);
            user.setMobile(mobile);
            user.setAvatar(avatar);
            user.setToken(token);
            user.setType(type);
            user.setId(id);
            user.setIsAuth(isAuth);
            user.setRealName(realName);
            user.setWeixinOpenid(weixinOpenid);
            user.setReceiptNum(receiptNum);
            user.setVoiceReminder(voiceReminder);
        }
        // When preferences is null, user is still null at this point, so the cache is cleared and
        // null is returned.
        ConfigUtils.setUser(user);
        return user;
    }

    /**
     * Putting a null token removes that key, so the next getUser returns null. Keys not listed
     * here, such as receiptNum, isAuth, weixinOpenid, voiceReminder and the version codes, keep
     * their values.
     */
    public void clearUser() {
                ConfigUtils.setUser(null);

        if (preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("username", null);
            editor.putString("nickname", null);
            editor.putInt("gender", 0);
            editor.putString("mobile", null);
            editor.putString("avatar", null);
            editor.putString("token", null);
            editor.putString("type", "0");
            editor.putString("realName", null);
            editor.putString("id", "");
            editor.commit();
        }

    }

    public void setVerCode(int code) {
        if (preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("verCode", code);
            editor.commit();
        }

    }

    /**
     * Returns 0 when no value was stored or preferences is null.
     */
    public int getVerCode() {
        if (preferences != null) {
            return preferences.getInt("verCode", 0);
        }
        return 0;
    }

    public void setAppVerCode(int code) {
        if (preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("appVerCode", code);
            editor.commit();
        }

    }

    /**
     * Returns 0 when no value was stored or preferences is null.
     */
    public int getAppVerCode() {
        if (preferences != null) {
            return preferences.getInt("appVerCode", 0);
        }
        return 0;
    }

    /**
     * Removes every key in the file, including voiceReminder and the version codes, but leaves the
     * ConfigUtils user cache as it is.
     */
    public void clear() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }

    }

    public void remove(String key) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }

    }

    /**
     * Reads String values only; a key stored as an int, such as gender or isAuth, makes getString
     * throw ClassCastException.
     */
    public String getValue(String key) {
        if (preferences != null) {
            return preferences.getString(key, null);
        }
        return null;
    }
}
