/*
 * Sets up process-wide services when the app starts, and adjusts the base context so that text and
 * display size do not follow the system font scale or a raised display density. attachBaseContext
 * runs before onCreate and wraps the context, except on the listed device and version
 * combinations. onCreate sets up helpers and crash reporting, then starts push and WeChat
 * registration only when a stored agreement flag is true. A single video cache proxy is created
 * lazily and reused through getProxy.
 */
package com.example.cyymall.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.example.cyymall.mvvm.base.CyyBaseApp;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends CyyBaseApp {

    private HttpProxyCacheServer proxy;

    /**
     * Casts the application context, so the given context must belong to this app. The first call
     * builds the proxy and stores it, and later calls return that same instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Assigned only in regToWx, so it stays null unless the stored agreement flag was true at
     * startup.
     */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        // Runs first so that GlobalUtils.getErrorMsg has an Application to read resources from.
        GlobalUtils.init(this);
        MultiDex.install(this);
        // Resets the kf flag to false on every process start.
        SPUtils.getInstance("bsm_sp").put("kf",false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The flag defaults to false, so on a first launch with no stored value, push and WeChat
        // registration are skipped until a later start after the flag is saved as true.
        if (SPUtils.getInstance("bsm_sp").getBoolean("agreeApp",false)){
            JCollectionAuth.setAuth(this, true);
            JPushInterface.init(this);
            regToWx();
        }
        // The base class onCreate runs last, after all of the setup above.
        super.onCreate();
    }

    @Override
    protected void onActivityStarted(Activity activity) {
    }

    @Override
    protected void onActivityStopped(Activity activity) {
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Registers the app id again each time this broadcast is received.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * OPPO devices on API 29 exactly, and Meizu, Samsung and Xiaomi devices above API 33, get the
     * base context unchanged. The manufacturer match is case-sensitive, so for example "xiaomi" in
     * lower case still gets the adjusted context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        //OPPO
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && "OPPO".equals(Build.MANUFACTURER)) {
            super.attachBaseContext(base);
            return;
        }
        //魅族
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && "meizu".equals(Build.MANUFACTURER)) {
            super.attachBaseContext(base);
            return;
        }
        //三星
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && "samsung".equals(Build.MANUFACTURER)) {
            super.attachBaseContext(base);
            return;
        }
        //小米
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && "Xiaomi".equals(Build.MANUFACTURER)) {
            super.attachBaseContext(base);
            return;
        }
        // All other devices get a context with font scale 1 and capped density, so layouts ignore
        // the user's font size setting.
        super.attachBaseContext(getConfigurationContext(base));
    }

    /**
     * Changes the fields of the configuration read from the context's resources, then builds a new
     * context from it. For example, a densityDpi of 480 on a device whose stable density is 440
     * becomes 440, while 420 is left unchanged.
     */
    public Context getConfigurationContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        //1、设置字体缩放倍数为1
        configuration.fontScale = 1;
        //2、densityDpi不超过设备的稳定密度
        if (configuration.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE) {
            configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        }
        Context configurationContext = context.createConfigurationContext(configuration);
        return configurationContext;
    }

}
