/*
 * Converts between dp and pixels using the display density, reads dimension resources, and reports
 * the screen pixel size. The overloads without a Context use the application from GlobalUtils.
 */
package com.example.cyymall.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.cyymall.nets.retrofit.util.GlobalUtils;

public class CyyDimenUtil {

    public static int dp2px(Float value) {
        // The inner call already rounds to int, so Math.round only widens and returns it. A null
        // value throws on unboxing.
        return Math.round(dp2px(GlobalUtils.getApplication(), value));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds half up for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp2pxF(context, dp) + 0.5f);
    }

    public static float dp2pxF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    public static int px2dp(Context context, float px) {
        // Same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getDimen(int dimenId) {
        return getDimen(GlobalUtils.getApplication(), dimenId);
    }

    public static float getDimen(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    /**
     * 获取手机屏幕像素宽
     * 需要根据当前Context获取
     */
    public static int getPhoneWidthPixels(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // If no WindowManager is returned, the metrics keep their zero defaults, so the width is
        // 0.
        if (wm != null) wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取手机屏幕像素高
     * 需要根据当前Context获取
     */
    public static int getPhoneHeightPixels(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
