/*
 * Helpers for handling a downloaded APK: choosing a directory for it, deriving its file name from
 * a URL, and building the install intent for a saved file. openApkFile expects a File that already
 * exists.
 */
package com.example.cyymall.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.example.cyymall.nets.retrofit.util.GlobalUtils;

import java.io.File;

public class FileUtils {
    /**
     * 获取apk下载目录
     * @param context
     * @param dir
     * @return
     */
    public static String getApkFilePath(Context context, String dir){
        // Both directories come from the application held by GlobalUtils, not the context
        // parameter. A null external directory also leads to the internal one.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //判断是否插着SD卡
            File path = GlobalUtils.getApplication().getExternalFilesDir(null);
            if (path !=null){
                return path.getAbsolutePath();
            }
        }
        //没有外部存储时使用内部目录
        return GlobalUtils.getApplication().getFilesDir().getAbsolutePath();
    }

    /**
     * 获取apk文件名称
     * @param context
     * @param url
     * @return
     */
    public static String getFileName(Context context, String url){
        String apkName = "";
        // Anything not ending in ".apk", including a URL with a query after the name, yields an
        // empty string. A null url throws.
        if (!url.endsWith(".apk")){
            return apkName;
        }
        int pos = url.lastIndexOf("/");
        if (pos != -1){
            apkName = url.substring(pos);
        }else {
            apkName = context.getPackageName() + ".apk";
        }
        return apkName;
    }

    /**
     * 打开下载成功的apk文件
     * @param context
     * @param file
     * @return
     */
    public static Intent openApkFile(Context context, File file){
        Uri uri;
        Intent intent = new Intent();
        // NEW_TASK lets the caller start the intent from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    file);
        }else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
