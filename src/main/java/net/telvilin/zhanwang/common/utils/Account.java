/*
 * Stores the session as string, int, long and boolean values in the private "account" preferences
 * file, fetched anew through sp() on each call. Network reads the uuid and userId from here for
 * every request header, so setting them right after login is enough.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.telvilin.zhanwang.AppClient;

/**
 * The session of the logged-in user, kept across starts in SharedPreferences. A non-empty uuid
 * means logged in.
 */
public class Account {

    private static final String FILE = "account";

    private Account() {
    }

    private static SharedPreferences sp() {
        return AppClient.mContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A missing string key reads as "", never null, so callers test with isEmpty().
     */
    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public static String getUUID() {
        return get("uuid");
    }

    public static void setUUID(String uuid) {
        put("uuid", uuid);
    }

    public static String getUSER_ID() {
        return get("userId");
    }

    public static void setUSER_ID(String userId) {
        put("userId", userId);
    }

    public static String getPhone() {
        return get("phone");
    }

    public static void setPhone(String phone) {
        put("phone", phone);
    }

    public static void setPassword(String password) {
        put("password", password);
    }

    public static String getCity() {
        return get("city");
    }

    public static void setCity(String city) {
        put("city", city);
    }

    public static void setIsLogin(boolean isLogin) {
        sp().edit().putBoolean("isLogin", isLogin).apply();
    }

    public static void setMerchantId(long merchantId) {
        sp().edit().putLong("merchantId", merchantId).apply();
    }

    public static int getRoleId() {
        // Returns 0 when no role has been stored.
        return sp().getInt("roleId", 0);
    }

    public static void setRoleId(int roleId) {
        sp().edit().putInt("roleId", roleId).apply();
    }

    /**
     * Log-out: forgets the whole session.
     */
    public static void clear() {
        // Removes every key in this file, including isLogin and merchantId, not only the strings.
        sp().edit().clear().apply();
    }
}
