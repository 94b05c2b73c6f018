/*
 * Resolves a color resource id to its int value through the application context, so callers need
 * no Context of their own.
 */
package com.example.cyymall.utils;

import androidx.core.content.ContextCompat;

import com.example.cyymall.nets.retrofit.util.GlobalUtils;

public class CyyColorUtil {

    /**
     * 通过颜色资源 id 取颜色值
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(GlobalUtils.getApplication(), colorId);
    }
}
