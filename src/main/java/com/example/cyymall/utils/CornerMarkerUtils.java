/*
 * Sets the launcher icon badge count along a path chosen by device manufacturer. setBadgeNum sends
 * "vivo" devices to a launcher broadcast carrying the package, launch class and count. Every other
 * manufacturer, "Xiaomi" included, goes to JPushInterface.setBadgeNumber. setXiaoMiBadgeNum is a
 * separate route that posts a notification whose number and reflected message count carry the
 * badge. invokeIntconstants reads an int constant by reflection, so the broadcast flag is added
 * only where the platform defines it.
 */
package com.example.cyymall.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CornerMarkerUtils {

    //获取手机品牌
    public static String getMobileType() {
        // Compared case-sensitively against exact strings below, so a differently cased
        // manufacturer name falls to the default branch.
        return Build.MANUFACTURER;
    }

    //更新角标
    public static void setBadgeNum(int unReadNum) {
        if ("vivo".equals(getMobileType())) {//vivo手机
            setBadgeNumber(GlobalUtils.getApplication(), unReadNum);
        } else if ("Xiaomi".equals(getMobileType())) {//小米手机

            JPushInterface.setBadgeNumber(GlobalUtils.getApplication(), unReadNum);
        } else {//其他品牌
            JPushInterface.setBadgeNumber(GlobalUtils.getApplication(), unReadNum);
        }
    }

    //vivo更新角标
    public static void setBadgeNumber(Context context, int badgeNumber) {
        try {
            // Any failure is swallowed by the catch below, so the badge just stays unchanged; this
            // includes a null launch intent for the package when getComponent is reached.
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            //包名
            intent.putExtra("packageName", context.getPackageName());
            //包名 + 启动类名
            intent.putExtra("className", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            //角标数字
            intent.putExtra("notificationNum", badgeNumber);
            // When FLAG_RECEIVER_INCLUDE_BACKGROUND cannot be read, the helper returns 0 and
            // addFlags adds nothing, so the broadcast is still sent.
            intent.addFlags(invokeIntconstants(Intent.class.getCanonicalName(), "FLAG_RECEIVER_INCLUDE_BACKGROUND", 0));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //反射读取类的int常量，失败时返回默认值
    public static int invokeIntconstants(String name, String fieldName, int defalt) {
        // The outer catch of Throwable also covers errors such as a failed class initialisation,
        // which the inner Exception catch does not; both paths return defalt.
        try {
            try {
                Class<?> klass = Class.forName(name);
                Field intRet = klass.getField(fieldName);
                // getInt ignores its object argument for a static field, so passing the Class
                // object works. A non-static field makes it throw, and the default is returned.
                return intRet.getInt(klass);
            } catch (Exception e) {
                e.printStackTrace();
                return defalt;
            }
        } catch (Throwable e) {

        }
        return defalt;
    }

    //小米
    public static void setXiaoMiBadgeNum(Context context, int num) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String subject = "您有" + num + "条未读消息";
        // Channels exist only from API 26, and creating the same "default" channel id again on
        // later calls does not fail.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            /*渠道ID和渠道名称  必须*/
            String CHANNEL_ID = "default";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "默认通知", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // The builder names the same "default" channel, so on API 26+ the post depends on the
        // channel created above.
        Notification notification = new NotificationCompat.Builder(context, "default")
                .setContentTitle("消息提示")
                .setContentText(subject)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon((R.mipmap.app_logo))
                .setAutoCancel(true)
                .setChannelId("default")
                .setNumber(num)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .build();
        // The fixed id means each call replaces the single badge notification. Cancelling first
        // removes the old one before the new count is posted.
        int notificationId = 8888;
        mNotificationManager.cancel(notificationId);
        try {
            // Reads a vendor-specific extraNotification field and calls its setMessageCount. Where
            // that field is absent the lookup throws and the exception is printed, and the
            // notification is still posted with only setNumber.
            Object mBuilder = notification.getClass().getDeclaredField("extraNotification").get(notification);
            Object setMessageCountMethod = mBuilder.getClass().getDeclaredMethod("setMessageCount", int.class);
            ((Method) setMessageCountMethod).invoke(mBuilder, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mNotificationManager.notify(notificationId, notification);
    }
}
