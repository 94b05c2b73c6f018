/*
 * Starts an app update download in one of two ways. The first downLoad drives UpdateAppUtils with
 * an update dialog and shows its own horizontal ProgressDialog, which opens on start, advances on
 * each progress callback and closes on finish or error. The second hands DownloadManager a URL
 * built from a fixed host prefix plus the version bean's path, and names the file after the app
 * name plus ".apk".
 */
package com.example.cyymall.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.azhon.appupdate.manager.DownloadManager;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.version.AppVersionBean;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

//升级apk
public class DownLoadUtils {
    /**
     * The context must be able to host a dialog, because the ProgressDialog is created from it
     * before the download starts.
     */
    public static void downLoad(String apkDownPath, Context context, boolean isMustUpdate){
        //配置更新弹框UI
        UpdateConfig updateConfig = new UpdateConfig();
        //wifi下直接下载
        updateConfig.setCheckWifi(true);
        //不需要进行md5校验
        updateConfig.setNeedCheckMd5(false);
        updateConfig.setNotifyImgRes(R.mipmap.logo);

        //换一个UI主题
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        // Created up front and captured by the listener, so every callback updates the same
        // dialog.
        ProgressDialog downloadApkDialog = new ProgressDialog(context);

        UpdateAppUtils
                .getInstance()
                .apkUrl(apkDownPath)
                .updateTitle("发现新版本")
                .updateContent("1、修复已知问题")
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        downloadApkDialog.setTitle("正在更新");
                        downloadApkDialog.setMessage("");
                        downloadApkDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // Not cancelable, so the user cannot dismiss it during the download; only
                        // onFinish or onError close it.
                        downloadApkDialog.setCancelable(false);
                        downloadApkDialog.show();
                    }

                    @Override
                    public void onDownload(int progress) {
                        // The value is passed straight through; with ProgressDialog's default
                        // maximum of 100 it reads as a percentage.
                        downloadApkDialog.setProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        downloadApkDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        downloadApkDialog.dismiss();
                    }
                })
                .setCancelBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public boolean onClick() {
                        // Returns isMustUpdate as the click result, so the library gets true for a
                        // mandatory update and false otherwise.
                        return isMustUpdate;
                    }
                })
                .update();
    }

    public static void downLoad(Activity context, AppVersionBean appVersionBean){
        DownloadManager.Builder builder = new DownloadManager.Builder(context);
        // A null upUrl or appName is joined as the text "null" rather than failing.
        builder.apkUrl("https://malloss.example/"+appVersionBean.getUpUrl()) // 此项必填,下载地址
                .apkName(appVersionBean.getAppName() +".apk") // 此项选填,apk文件名称
                .smallIcon(R.mipmap.logo)    // 此项选填,通知栏小图标
                .build();
        // The download starts from a fresh build() of the same builder.
        builder.build().download();
    }
}
