/*
 * Switches an activity to edge-to-edge drawing with a transparent status bar and picks dark or
 * light status bar icons; a null activity or window leaves everything unchanged.
 */
package com.example.cyymall.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class CyyStatusBarUtil {

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下
     *
     * @param darkFont true 状态栏文字/图标为深色（浅色背景页面），false 为浅色
     */
    public static void showStatusBar(Activity activity, boolean darkFont) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // From here on, content draws behind the status bar, so layouts must pad themselves for
        // its height.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkFont);
    }
}
