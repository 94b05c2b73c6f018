/*
 * Callers chain lunchPhotoPath and then setListener on the shared instance. setListener reads the
 * current path at once, so a later lunchPhotoPath call does not change a compression already
 * running. The work runs on a new thread, and the result comes back through a main-looper Handler.
 */
package com.example.cyymall.utils.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.example.cyymall.nets.retrofit.util.GlobalUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片压缩：长边缩到 1280px 以内、JPEG 质量 80，写入缓存目录；在子线程处理，主线程回调
 */
public class LunchPhotoUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final LunchPhotoUtil INSTANCE = new LunchPhotoUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every caller of getInstance; only its value at the moment setListener is called is
     * used.
     */
    private String photoPath;

    public static LunchPhotoUtil getInstance() {
        return INSTANCE;
    }

    public LunchPhotoUtil lunchPhotoPath(String path) {
        photoPath = path;
        return this;
    }

    /**
     * 设置回调并开始压缩
     */
    public void setListener(OnLunchListener listener) {
        final String path = photoPath;
        new Thread(() -> {
            File result = compress(path);
            handler.post(() -> {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }

    private static File compress(String path) {
        if (path == null || !new File(path).canRead()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves the bounds non-positive, which ends here with
        // onFail.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: for a 4000x3000 image, 4000/2 = 2000 is still too large and 4000/4 = 1000 is
        // not, so the sample is 4 and about 1000x750 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(GlobalUtils.getApplication().getCacheDir(), "lunch_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                return null;
            }
            return out;
        } catch (Exception e) {
            return null;
        } finally {
            // Recycles the bitmap on every exit after decoding, including a failed compress or
            // write.
            bitmap.recycle();
        }
    }

    public interface OnLunchListener {
        void onSuccess(File newFile);

        void onFail();
    }
}
