package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据的sp工具 (token, user_*, is_login, flybean_confirmed, ...), all in one file opened through
 * the Application context. Strings are written with a synchronous commit, the other types with
 * apply, as in HSpUtil.
 */
public class SharedPrefrenceUtils {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp() {
        // All keys share the one "config" file.
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** @return the stored value, or "" when none */
    public static String getString(String key) {
        // An absent key and a stored "" read the same.
        return getSp().getString(key, "");
    }

    public static void setString(String key, String value) {
        // commit writes to disk before returning. apply updates memory at once and writes later; a
        // read in this process sees the new value either way.
        getSp().edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void setLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }
}
