/*
 * Tracks the app's activities through lifecycle callbacks registered in onCreate. Each created
 * activity is added to a static list and removed when destroyed. Start and stop events move a
 * counter that isBackground reads, and both events are forwarded to the abstract hooks that
 * subclasses implement. All of this state is static and shared process-wide.
 */
package com.example.cyymall.mvvm.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.example.cyymall.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CyyBaseApp extends MultiDexApplication {

    /**
     * Holds activities in creation order and keeps a strong reference to each until its
     * onActivityDestroyed runs.
     */
    private static List<Activity> activityList = new ArrayList<>();
    private static CyyBaseApp instance;
    /**
     * Example: A starts (1), B starts (2), A stops (1), so isBackground is false until B also
     * stops (0).
     */
    private static int activityCount = 0;//运行的Activity数

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the callbacks are registered; getInstance returns null until this runs.
        instance = this;


        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity != null)
                    LogUtils.i("onActivityStarted: ", activity.getClass().getSimpleName());
                CyyBaseApp.activityCount++;
                LogUtils.i("activityCount = ", activityCount + "");
                // Forwarded after the count changes, so a subclass hook that calls isBackground
                // sees the updated value.
                CyyBaseApp.this.onActivityStarted(activity);

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity != null)
                    LogUtils.i("onActivityStop: ", activity.getClass().getSimpleName());
                CyyBaseApp.activityCount--;
                LogUtils.i("activityCount = ", activityCount + "");
                CyyBaseApp.this.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                }
            }
        });
    }

    public static CyyBaseApp getInstance() {
        return instance;
    }

    protected abstract void onActivityStarted(Activity activity);

    protected abstract void onActivityStopped(Activity activity);

    /**
     * Returns the live list itself, so changes made by a caller alter the tracked set.
     */
    public static List<Activity> getActivityList() {

        return activityList;

    }

    /**
     * True only when no activity is between onActivityStarted and onActivityStopped.
     */
    public static boolean isBackground() {
        LogUtils.i("isBackground count = ", activityCount + "");
        return activityCount == 0;
    }

}
