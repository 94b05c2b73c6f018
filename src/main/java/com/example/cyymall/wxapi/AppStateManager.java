package com.example.cyymall.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Remembers the screen that launched a WeChat mini program and its state, so that WXEntryActivity
 * can return to it when WeChat hands control back.
 */
public class AppStateManager {
    private static Class<?> lastActivityClass;
    private static Bundle appState;

    public static void saveCurrentActivity(Activity activity) {
        lastActivityClass = activity.getClass();
    }

    public static Class<?> getLastActivityClass() {
        return lastActivityClass;
    }

    public static void saveAppState(Bundle bundle) {
        appState = bundle;
    }

    public static Bundle getAppState() {
        return appState;
    }

    public static void clear() {
        lastActivityClass = null;
        appState = null;
    }
}
