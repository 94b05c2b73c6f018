/*
 * Small static helpers around an Activity or Context, none keeping state. They read this app's
 * package info, show or hide the soft keyboard through the window insets controller, check that a
 * context is a live Activity, and check whether a given payment app is installed.
 */
package com.example.cyymall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class CyyActivityUtil {

    public static PackageInfo getPackageManager(Context context) {
        android.content.pm.PackageManager manager = context.getPackageManager();
        try {
            try {
                // A missing package is rethrown as RuntimeException and then caught by the outer
                // Throwable handler, so the caller gets null instead of an exception.
                return manager.getPackageInfo("com.example.cyymall", 0);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideIme(Activity activity) {
        // A null activity or one without a window makes the call a silent no-op.
        if (activity != null && activity.getWindow() != null) {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
            insetsController.hide(WindowInsetsCompat.Type.ime());
        }
    }

    /**
     * 显示软键盘
     *
     * @param activity
     */
    public static void showIme(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
            insetsController.show(WindowInsetsCompat.Type.ime());
        }
    }

    /***
     * 判断Activity是否可用（非Activity返回false）
     */
    public static boolean isAvailable(Context context) {
        // Short-circuits, so a non-Activity context returns false before any cast is made.
        return (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed());
    }

    /**
     * 判断是否安装支付宝
     */
    public static boolean isZFBInstall(Activity activity) {
        if (activity == null) {
            return false;
        }
        android.content.pm.PackageManager pm = activity.getPackageManager();
        try {
            // Only the lookup matters: NameNotFoundException is the sole not-installed signal, and
            // a null activity also counts as not installed.
            pm.getApplicationInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
