/*
 * Starts the camera or the photo picker for a result, and decodes a picked or captured image at a
 * reduced size. openCamera returns the Uri the photo will be written to. The caller keeps that Uri
 * and passes it to getCompressedBitmap once the result arrives.
 */
package com.example.cyymall.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照、打开相册、按采样率压缩图片
 */
public class CameraUtils {

    /**
     * 打开相机，照片写入 file；7.0 及以上通过 FileProvider（authority）共享
     *
     * @return 照片的 Uri
     */
    public static Uri openCamera(Activity activity, int requestCode, String authority, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /**
     * 打开相册选一张图片
     */
    public static void openPhotoAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按采样率 inSampleSize 解码图片（4 即宽高各缩为 1/4），失败返回 null
     */
    public static Bitmap getCompressedBitmap(Activity activity, Uri uri, int inSampleSize) {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A value of 3 acts like 2, because the decoder rounds the sample size down to a power of
        // two.
        options.inSampleSize = inSampleSize;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
