/*
 * Static, synchronized click debouncer shared across the whole app.
 */
package com.example.cyymall.utils;

/**
 * 防重复点击：同一个 view id 在间隔内的再次点击视为重复
 */
public class RepeatedClickUtil {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastId;

    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        // A repeat means the same id again less than 1000 ms after the last accepted tap; a repeat
        // does not update the stored time.
        if (viewId == lastId && lastClickTime > 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        lastId = viewId;
        return false;
    }
}
