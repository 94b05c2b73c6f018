/*
 * Reports the device screen height in pixels from the system display metrics.
 */
package com.example.cyymall.utils;

import android.content.res.Resources;

public class QuecScreenUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
