/*
 * Fetches an image URL with OkHttp on a new thread and writes the bytes into the shared Pictures
 * collection. It then shows a success or failure toast on the activity's UI thread. On Android 10
 * and later it saves through a MediaStore insert with a relative path. Below that it writes a
 * plain file and sends a media-scanner broadcast. The name and MIME type are always .jpg and
 * image/jpeg, whatever format the server sent.
 */
package com.example.cyymall.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载网络图片并保存到系统相册（Pictures），结果用 toast 提示
 */
public class ImageDownloader {
    /**
     * Supplies the content resolver, the broadcast and the UI thread, and is held for the whole
     * download.
     */
    private final Activity activity;

    public ImageDownloader(Activity activity) {
        this.activity = activity;
    }

    public void downloadImage(String url) {
        new Thread(() -> {
            boolean saved;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an exception, so the failure toast is
                // shown.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                try (InputStream in = body.byteStream()) {
                    save(in, "IMG_" + System.currentTimeMillis() + ".jpg");
                }
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            // Copied into an effectively final local so the UI-thread lambda can read it.
            final boolean ok = saved;
            activity.runOnUiThread(() -> {
                if (ok) {
                    CyyIconToast.show("图片已保存到相册", 0, CyyIconToast.LEVEL_INFO);
                } else {
                    CyyIconToast.show("图片保存失败", 0, CyyIconToast.LEVEL_ERROR);
                }
            });
        }).start();
    }

    private void save(InputStream in, String name) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the row; this is treated as a failed
            // save.
            if (uri == null) {
                throw new IOException("insert failed");
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdirs runs only when the folder is missing, and a false result there aborts the
            // save.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("no picture dir");
            }
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            // Files written this way are not indexed by themselves, so the scanner is asked to add
            // this one to the gallery.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // openOutputStream can return null; this check routes that case into the same IOException
        // path.
        if (out == null) {
            throw new IOException("no output");
        }
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
