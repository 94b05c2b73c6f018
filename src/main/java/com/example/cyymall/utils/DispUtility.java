/*
 * Pins the app's text and display scaling so the user's system font size and display size settings
 * do not change layouts. disabledDisplayDpiChange forces fontScale to 1 and, from API 23, resets
 * densityDpi to the display's initial density. getDefaultDisplayDensity reads that density from
 * the window manager service by reflection. setDefaultDisplay instead resets densityDpi to the
 * stable device density. Both apply the change through updateConfiguration on the Resources they
 * use.
 */
package com.example.cyymall.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;

public class DispUtility {
    /**
     * 禁用用户调节系统页面字体大小、显示大小
     *
     * @param resources
     * @return Resources
     */
    public static Resources disabledDisplayDpiChange(Resources resources, Context context) {
        Configuration config = resources.getConfiguration();
        // Below API 23 only the font scale is reset, and updateConfiguration runs only when it
        // actually changed.
        if (Build.VERSION.SDK_INT >= 23) {
            if (resources.getConfiguration().fontScale != 1) {
                config.fontScale = 1;
            }
            // On API 23+ the density is written and applied on every call, even when it already
            // matches.
            config.densityDpi = getDefaultDisplayDensity(context);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } else {
            if (resources.getConfiguration().fontScale != 1) {
                config.fontScale = 1;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        return resources;
    }
    public static void setDefaultDisplay(Context context) {
        // Skipped above API 33. On older versions the density is updated only when the current
        // densityDpi differs from the stable one.
        if (Build.VERSION.SDK_INT <= 33) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int stable = DisplayMetrics.DENSITY_DEVICE_STABLE;
            if (metrics.densityDpi != stable) {
                configuration.densityDpi = stable;
                resources.updateConfiguration(configuration, metrics);
            }

        }
    }

    public static int getDefaultDisplayDensity(Context context) {
        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getMethod("getWindowManagerService");
            method.setAccessible(true);
            // getWindowManagerService is static, so the object passed to invoke is ignored.
            Object windowManagerService = method.invoke(clazz);
            Method getInitialDisplayDensity = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensity.setAccessible(true);
            Object densityDpi = getInitialDisplayDensity.invoke(windowManagerService, Display.DEFAULT_DISPLAY);
            return (Integer) densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure falls back to the current densityDpi, so the caller then
            // writes back the density already in use.
            return context.getResources().getDisplayMetrics().densityDpi;
        }
    }
}
