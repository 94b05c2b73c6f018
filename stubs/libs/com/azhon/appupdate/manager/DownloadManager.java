/* Stand-in for AppUpdate (com.azhon.appupdate): DownloadManager downloads the apk with OkHttp, shows the progress in a notification and then opens the system installer. */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads on OkHttp's thread and posts every notification update and the install step to the
 * main thread. The apk goes to the app's external Downloads folder, or to its internal files
 * folder when that is missing, and replaces any earlier file. On success the notification is
 * removed and the system installer is opened through a FileProvider URI whose authority is the
 * package name plus ".fileprovider".
 */
public class DownloadManager {
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private final Context context;
    private final String apkUrl;
    private final String apkName;
    private final int smallIcon;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        context = builder.activity.getApplicationContext();
        apkUrl = builder.apkUrl;
        apkName = builder.apkName;
        smallIcon = builder.smallIcon;
    }

    public void download() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir != null ? dir : context.getFilesDir(), apkName);
        NotificationCompat.Builder notification = notification();
        notify(notification.setProgress(100, 0, true));
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> DownloadManager.this.notify(notification.setProgress(0, 0, false)
                        .setContentText("下载失败").setAutoCancel(true).setOngoing(false)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // A percentage is posted only when it changes; for example, 512 KB of 2 MB
                        // gives 25. With no known length it stays 0 and the bar is indeterminate.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            handler.post(() -> DownloadManager.this.notify(notification.setProgress(100, progress, total <= 0)));
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(() -> {
                    NotificationManagerCompat.from(context).cancel(NOTIFY_ID);
                    install(apk);
                });
            }
        });
    }

    private NotificationCompat.Builder notification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName)
                .setContentText("正在下载")
                .setOngoing(true);
    }

    private void notify(NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder.build());
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private int smallIcon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
