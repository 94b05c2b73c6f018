/*
 * Stand-in for the JPush Android client (cn.jpush.android.api), which no registry here serves.
 * A push service cannot be had on this machine: init only records that push was started; the
 * notification checks use the system's own notification settings.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class JPushInterface {

    private static String registrationId = "";

    public static void init(Context context) {
        registrationId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (registrationId == null) registrationId = context.getPackageName();
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** 1 when the app may show notifications, 0 otherwise. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setBadgeNumber(Context context, int number) {
        // No launcher badge on this host.
    }
}
