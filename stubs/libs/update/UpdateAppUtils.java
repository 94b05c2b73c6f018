/* Stand-in for UpdateAppUtils (packages update, model, listener): update() downloads the apk with OkHttp at once (this stand-in has no prompt screen), reports progress to the UpdateDownloadListener and in a notification, optionally checks the apk's signature against the installed app, then opens the system installer. */
package update;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import java.security.MessageDigest;
import java.util.Arrays;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One shared instance keeps every builder setting across calls; the title and content serve only
 * as the progress notification's text, since there is no dialog to show them in as the library
 * does.
 */
public class UpdateAppUtils {
    private static final String CHANNEL_ID = "updateApp";
    private static final int NOTIFY_ID = 1012;
    private static UpdateAppUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5CheckResultListener;
    private UpdateDownloadListener updateDownloadListener;

    public static synchronized UpdateAppUtils getInstance() {
        if (instance == null) {
            instance = new UpdateAppUtils();
        }
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        updateTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        updateContent = content;
        return this;
    }

    /** No prompt screen here, so its look has nothing to change. */
    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        updateDownloadListener = listener;
        return this;
    }

    /** No prompt screen here, so there is no cancel button to report. */
    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        return this;
    }

    public void update() {
        Context context = application();
        UpdateDownloadListener listener = updateDownloadListener;
        // The config's Wi-Fi switch is never read, so a download starts on any network, unlike the
        // library, which checks for Wi-Fi when that switch is set.
        boolean checkMd5 = updateConfig.isNeedCheckMd5();
        Md5CheckResultListener md5Listener = md5CheckResultListener;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = Uri.parse(apkUrl).getLastPathSegment();
        File apk = new File(dir != null ? dir : context.getFilesDir(), name == null || name.isEmpty() ? "update.apk" : name);
        NotificationCompat.Builder notification = notification(context);
        show(context, notification.setProgress(100, 0, true));
        if (listener != null) {
            listener.onStart();
        }
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    NotificationManagerCompat.from(context).cancel(NOTIFY_ID);
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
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
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            handler.post(() -> {
                                show(context, notification.setProgress(100, progress, total <= 0));
                                if (listener != null) {
                                    listener.onDownload(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(() -> {
                    NotificationManagerCompat.from(context).cancel(NOTIFY_ID);
                    if (listener != null) {
                        listener.onFinish();
                    }
                    if (checkMd5) {
                        boolean same = sameSignature(context, apk);
                        if (md5Listener != null) {
                            md5Listener.onResult(same);
                        }
                        if (!same) {
                            return;
                        }
                    }
                    install(context, apk);
                });
            }
        });
    }

    @SuppressLint("PrivateApi")
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private NotificationCompat.Builder notification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(updateConfig.getNotifyImgRes())
                .setContentTitle(updateTitle)
                .setContentText(updateContent)
                .setOngoing(true);
    }

    private static void show(Context context, NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder.build());
    }

    /** True when the apk's first signing certificate has the same MD5 as the installed app's. */
    @SuppressWarnings("deprecation")
    private static boolean sameSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo downloaded = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (downloaded == null || downloaded.signatures == null || downloaded.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] a = md5.digest(downloaded.signatures[0].toByteArray());
            byte[] b = md5.digest(installed.signatures[0].toByteArray());
            return Arrays.equals(a, b);
        } catch (Exception e) {
            return false;
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
