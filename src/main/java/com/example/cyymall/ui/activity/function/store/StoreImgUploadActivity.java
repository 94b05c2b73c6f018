/*
 * Lets the user replace a shop's picture with a new photo or an album image, then hands the local
 * file path to the view model for upload. initData creates the source-choice popup and the
 * permission tip popup before asking the view model to read the shop from the launching intent.
 * The view model's url LiveData then drives both the preview image and the full-screen viewer.
 * Each source first passes a runtime permission check: if granted it opens the camera or album at
 * once; if the system wants a rationale it shows a dialog leading to settings; otherwise it shows
 * a tip popup while the system prompt runs. Results return in onActivityResult, which resolves the
 * path per SDK level, and the camera file and its Uri survive activity recreation through the
 * saved instance state.
 */
package com.example.cyymall.ui.activity.function.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityStoreImgUploadBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.CameraPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.camera.CameraUtils;
import com.example.cyymall.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreImgUploadActivity extends CyyBaseVMActivity<ActivityStoreImgUploadBinding, StoreImgUploadViewModel> {

    private CameraPopup cameraPopup;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog permissionDialog;

    /**
     * Target file for the camera capture, set by takePhoto and read back on API 24 to 28 to build
     * the photo path.
     */
    private File cameraSavePath;

    /**
     * Uri returned by CameraUtils.openCamera for the capture; it is read instead of the file on
     * API 29+ and below API 24.
     */
    private Uri uri;

    /**
     * Last resolved local path of the chosen or captured image, passed straight to upload.
     */
    private String photoPath;

    @Override
    public ActivityStoreImgUploadBinding getViewBinding() {
        return ActivityStoreImgUploadBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // initPopup must run before any click can reach showCameraPopup, which dereferences
        // cameraPopup without a null check.
        initPopup();
        initPermissionTipPopup();
        initListener();
        viewModel.getData(getIntent());
    }

    private void initListener() {
        binding.titleBar.setBackListener(view -> finish()).build();
        binding.ivPic.setOnClickListener(view -> {
            // The viewer opens only when a non-empty url exists; it gets a one-element list
            // starting at index 0.
            if (viewModel.urlLiveData.getValue() != null && !TextUtils.isEmpty(viewModel.urlLiveData.getValue())) {
                List<String> list = new ArrayList<>();
                list.add(viewModel.urlLiveData.getValue());
                ImagePagerActivity.IntoImagePagerActivity(mContext, false, list, 0);
            }
        });
        // The submit button does not upload by itself; it opens the source choice, and the upload
        // starts only after onActivityResult returns a picture.
        binding.tvSubMit.setOnClickListener(view -> showCameraPopup());
    }

    private void initPopup() {
        cameraPopup = new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                // On API 33 (TIRAMISU) and up, album access is checked with READ_MEDIA_IMAGES;
                // older versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                cameraPopup.dismiss();
                requestCameraPermission();
            }
        });
    }

    private void showCameraPopup() {
        if (!cameraPopup.isShowing()) {
            cameraPopup.showPopupWindow();
        }
    }

    /**
     * Builds a new dialog on each call. The camera request code gets camera text, and any other
     * code is treated as album/file access with the wording picked by SDK level. The confirm
     * button only opens the app's settings screen and requests nothing.
     */
    private void initPermissionDialog(int requestCode) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);

        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {//拍照权限
            permissionDialog.setTitle("菜洋洋需要申请摄像头权限");
            permissionDialog.setMessage("菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        } else { //文件权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//33及以上
                permissionDialog.setTitle("菜洋洋需要申请相册权限");
                permissionDialog.setMessage("菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            } else {
                permissionDialog.setTitle("菜洋洋需要申请文件权限");
                permissionDialog.setMessage("菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
                    permissionDialog.dismiss();
                })
                .setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(this);
                });
        permissionDialog.show();
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * Same three-way flow as the two album methods: open the camera if granted, show the settings
     * dialog if a rationale is due, otherwise request with the tip popup shown.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {//没有权限申请权限
            // When a rationale is due, no new system request is made here; the user can only grant
            // the permission from settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                // The tip popup stays above the system prompt until onRequestPermissionsResult
                // dismisses it.
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", "菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }

    private void request33Permission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        } else {//没有权限申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", "菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        }
    }

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        } else {//没有权限申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup is closed first, whatever the outcome, so it never outlives the system
        // prompt.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array, such as from an interrupted request, falls into the
            // denial branch.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    private void takePhoto() {
        try {
            // The file is named by the current millisecond under the external cache directory, for
            // example 1700000000000.jpg, so each capture gets a new file.
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
            // Both fields are cleared on failure so a later result cannot reuse a stale file or
            // Uri.
            cameraSavePath = null;
            uri = null;
            CyyIconToast.show("无法打开相机", 0, CyyIconToast.LEVEL_WARN);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be destroyed while it runs, so the Uri and
        // file path are saved for onActivityResult to use after recreation.
        outState.putParcelable("uri", uri);
        if (cameraSavePath != null) {
            outState.putString("cameraSavePath", cameraSavePath.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        uri = savedInstanceState.getParcelable("uri");
        String path = savedInstanceState.getString("cameraSavePath");
        // When no path was saved, the current cameraSavePath is left as it is.
        if (path != null) {
            cameraSavePath = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {//相册返回
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());

            } else if (requestCode == SPConfig.CAMERA_REQUEST) {//拍照返回
                // The camera path is chosen by SDK: API 29+ resolves the saved Uri, API 24 to 28
                // uses the file path directly, and older versions take the Uri's encoded path. For
                // example, on API 26 photoPath becomes cameraSavePath's path string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoPath = String.valueOf(cameraSavePath);
                } else {
                    photoPath = uri.getEncodedPath();
                }

            }
            // The upload runs for every OK result, with "file" as the form field type.
            viewModel.upload("file", photoPath);
        }
    }

    @Override
    protected Class<StoreImgUploadViewModel> getViewModelClass() {
        return StoreImgUploadViewModel.class;
    }

    @Override
    public void startObserver() {
        // Stored urls are relative, so the image host prefix is added here. The observer fires
        // both for the logo read from the intent and after each successful upload.
        viewModel.urlLiveData.observe(this, url -> Glide.with(getApplicationContext())
                .load("https://img.mall.example/" + url)
                .fitCenter().placeholder(R.mipmap.store_default)
                .into(binding.ivPic));
    }
}
