/*
 * Thin wrappers over android.util.Log that accept any object as the tag and as the message.
 */
package com.example.cyymall.utils;

import android.util.Log;

/**
 * 日志工具，tag 可传字符串或调用对象
 */
public class LogUtils {

    /**
     * A String passes as given, a Class gives its simple name, any other object gives its class's
     * simple name, and null gives the text "null".
     */
    private static String tag(Object tag) {
        if (tag instanceof String) return (String) tag;
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag == null ? "null" : tag.getClass().getSimpleName();
    }

    public static void i(Object tag, Object msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void d(Object tag, Object msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, Object msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
