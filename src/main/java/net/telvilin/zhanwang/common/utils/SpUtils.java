/*
 * Stores and reads single values in the private "sp_data" preferences file, choosing the typed
 * SharedPreferences method from the runtime class of the value or default.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.telvilin.zhanwang.AppClient;

/**
 * SharedPreferences 工具: 值的类型由传入的值(默认值)决定
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    private SpUtils() {
    }

    private static SharedPreferences sp() {
        return AppClient.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存 Integer, Boolean, Long, 其它按 String
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Anything else, including Float, Double and null, is saved as its String.valueOf
            // text, e.g. null is stored as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取, 返回值与 defaultValue 同类型, 没有保存过则返回 defaultValue
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // Reading with a default of another type than the one stored throws ClassCastException
        // from SharedPreferences, e.g. put(k, 5) then get(k, "").
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A Float or Double default comes back as a String, matching how put stores it.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
