/*
 * Gives access to one private SharedPreferences file per name through the application from
 * GlobalUtils. Each getInstance call builds a new wrapper. Writes use apply, so they reach memory
 * at once and disk later.
 */
package com.example.cyymall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.cyymall.nets.retrofit.util.GlobalUtils;

/**
 * SharedPreferences 工具，按文件名取用
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = GlobalUtils.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        // apply returns before the disk write, yet a read made right after it already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as the empty string here, and as false in getBoolean(key).
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
