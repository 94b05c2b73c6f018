/*
 * Shows the signed-in member's nickname, phone and avatar, and lets the user rename, replace the
 * avatar from the camera or the album, or log out. initData loads the cached profile through the
 * view model and builds the popups. startObserver chains the LiveData so that an uploaded image
 * URL triggers editInformation, and a successful edit triggers getUser to refresh the screen.
 * Choosing an image source first runs a runtime-permission check, which resumes in
 * onRequestPermissionsResult when the system has to ask. The picked or captured image returns in
 * onActivityResult, where it is resolved to a file path and uploaded.
 */
package com.example.cyymall.ui.activity.function;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityMyInformationBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.CameraPopup;
import com.example.cyymall.ui.popup.EditTextPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.camera.CameraUtils;
import com.example.cyymall.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.util.ArrayList;

public class MyInformationActivity extends CyyBaseVMActivity<ActivityMyInformationBinding,MyInformationViewModel> {
    private EditTextPopup popup;
    private CameraPopup cameraPopup;
    private CyyDialog cyyDialog;
    private CyyDialog permissionDialog;
    /**
     * Content URI returned by CameraUtils.openCamera for the pending capture; it stays null until
     * takePhoto succeeds, and onActivityResult checks that before handling a camera result.
     */
    private Uri uri;
    /**
     * File in the external cache directory that the camera writes to; on API 24 to 28 its path is
     * uploaded directly.
     */
    private File cameraSavePath;
    /**
     * Path of the most recently picked or captured image, passed to the upload in
     * onActivityResult.
     */
    private String photoPath;
    private PermissionTipPopup permissionTipPopup;

    @Override
    public ActivityMyInformationBinding getViewBinding() {
        return ActivityMyInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Fills userLiveData from the cached profile, which the nickname popup's callback later
        // reads for the current avatar.
        viewModel.getAllData();
        initListener();
        initPopup();
        initPermissionTipPopup();
    }

    private void initPopup(){
        popup=new EditTextPopup(getMContext());
        popup.setEditTextListener(new EditTextPopup.OnEditTextListener() {
            @Override
            public void changeText(String text) {
                // An empty nickname only shows a warning and leaves the popup open, so the user
                // can retry.
                if (TextUtils.isEmpty(text)){
                    CyyIconToast.show("请输入昵称",0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                // editInformation always sends both fields, so the unchanged avatar from the
                // current user is passed along with the new nickname.
                viewModel.editInformation(text,viewModel.userLiveData.getValue().getHeaderImg());
                popup.dismiss();
            }
        });
        cameraPopup=new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                // From API 33 album access needs READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE, so the request is routed by platform level.
                if (Build.VERSION.SDK_INT >= 33){
                    request33Permission();
                }else {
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

    /**
     * Shown when a permission was denied before; its confirm button opens the app's system
     * settings through JumpPermissionManagement. The camera request code picks the camera text,
     * and any other code picks album or file text by API level, matching the permission that was
     * asked for. A new dialog is built on every call, and the field keeps only the latest one so
     * that onDestroy can dismiss it.
     */
    private void initPermissionDialog(int REQUEST_CODE) {
        permissionDialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog);
        if (REQUEST_CODE == SPConfig.PERMISSIONS_REQUEST_CAMERA){
            permissionDialog.setTitle("菜洋洋需要申请摄像头权限");
            permissionDialog.setMessage("菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        }else {
            if (Build.VERSION.SDK_INT >= 33){
                permissionDialog.setTitle("菜洋洋需要申请相册权限");
                permissionDialog.setMessage("菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }else {
                permissionDialog.setTitle("菜洋洋需要申请文件权限");
                permissionDialog.setMessage("菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel),() -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去打开",() -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(this);
        }).show();
    }

    /**
     * On confirm, resets the stored session in the bsm_sp preferences: site, shop, user info,
     * phone, token and site list are blanked, the two login flags are set to 0, the three
     * close_*_popup flags are set to true and the search history becomes an empty JSON list.
     */
    private void initQuitDialog(){
        cyyDialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog).setMessage("确定退出登录么？");
        cyyDialog.setNoOnclickListener(getString(R.string.cyy_cancel),() -> {
            cyyDialog.dismiss();
        }).setYesOnclickListener("确定",() -> {
            cyyDialog.dismiss();
            SPUtils.getInstance("bsm_sp").put("site","");
            SPUtils.getInstance("bsm_sp").put("shop","");
            SPUtils.getInstance("bsm_sp").put("userInfo","");
            SPUtils.getInstance("bsm_sp").put("noShop",0);
            SPUtils.getInstance("bsm_sp").put("successLogin",0);
            SPUtils.getInstance("bsm_sp").put("phone","");
            SPUtils.getInstance("bsm_sp").put("appToken","");
            SPUtils.getInstance("bsm_sp").put("siteList","");
            SPUtils.getInstance("bsm_sp").put("close_shop_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_commodity_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_my_popup",true);
            SPUtils.getInstance("bsm_sp").put("searchHistory", JsonUtils.ListToJsonString(new ArrayList<>()));
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
            // return to signed-in screens after logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }).show();
    }

    private void initPermissionTipPopup(){
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    /**
     * The guard keeps a repeated request from showing the tip popup twice; it is dismissed again
     * in onRequestPermissionsResult.
     */
    private void showPermissionTipPopup(){
        if (!permissionTipPopup.isShowing()){
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * Three-way check. If CAMERA is already granted, it goes straight to takePhoto. If a rationale
     * is due because the user denied before, it shows the settings dialog instead of asking again.
     * Otherwise it shows the usage tip above the system prompt and requests CAMERA, and the answer
     * arrives under PERMISSIONS_REQUEST_CAMERA.
     */
    private void requestCameraPermission(){
        //检查权限 (ContextCompat.checkSelfPermission)系统权限管理页面是否已授权
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);

            } else {
                //请求权限方法
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明","菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext,  new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Same flow as requestCameraPermission, but for READ_MEDIA_IMAGES; when granted it opens the
     * album, and it replies under REQUEST_OPEN_ALBUM.
     */
    private void request33Permission(){
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                //请求权限方法
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明","菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext,  new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * Pre-API-33 variant using READ_EXTERNAL_STORAGE. It shares PERMISSIONS_REQUEST_PHOTO with
     * request33Permission, so both album paths end in the same result branch.
     */
    private void requestPermission() {
        //检查权限 (ContextCompat.checkSelfPermission)系统权限管理页面是否已授权
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                //请求权限方法
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明","菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext,  new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup accompanied the system prompt, so it is closed whatever the answer.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()){
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            //grantResults[0]为0是有这个权限，不为0为授权失败
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限",0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            //grantResults[0]为0是有这个权限，不为0为授权失败
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限",0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    private void takePhoto() {
        try {
            // The file is named after the current time in milliseconds, so each capture gets a new
            // file.
            cameraSavePath= new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            // The authority string names the FileProvider used to share cameraSavePath with the
            // camera app; any exception while opening the camera is caught and shown as a warning
            // toast.
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
            CyyIconToast.show("无法打开相机",0, CyyIconToast.LEVEL_WARN);
        }
    }

    private void showPopup(){
        if (!popup.isShowing()){
            popup.showPopupWindow();
        }
    }

    private void showCameraPopup(){
        if (!cameraPopup.isShowing()){
            cameraPopup.showPopupWindow();
        }
    }

    private void initListener() {
        binding.titleBar.setBackListener(v-> finish()).build();
        binding.llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraPopup();
            }
        });
        binding.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        // A new quit dialog is built on every tap; the field holds the latest one for onDestroy.
        binding.tvQuit.setOnClickListener(v->{
            initQuitDialog();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Album results carry the image URI in the returned intent,
        // while camera results use the stored uri, because the capture goes to cameraSavePath.
        if (resultCode ==RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                //Uri转为真实路径
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                if (uri == null) return;
                // The path depends on the API level: 29 and up resolve the content URI through
                // GetPhotoFromPhotoAlbum, 24 to 28 use the cache file directly, and older devices
                // use the URI's encoded path.
                if (Build.VERSION.SDK_INT >= 29){
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                }else {
                    if (Build.VERSION.SDK_INT >= 24)
                        photoPath = String.valueOf(cameraSavePath);
                    else photoPath = uri.getEncodedPath();
                }
            }
            // On success the view model posts the returned image URL to urlString, which
            // startObserver turns into a profile edit.
            viewModel.upload("file", photoPath);
        }
    }

    @Override
    protected Class<MyInformationViewModel> getViewModelClass() {
        return MyInformationViewModel.class;
    }

    @Override
    public void startObserver() {
        // Redraws name, phone and avatar on every profile change, and skips a null bean. Glide
        // loads the avatar from a fixed base URL joined with getHeaderImg, showing the default
        // head image until it loads.
        viewModel.userLiveData.observe(this,userBean -> {
            if (userBean == null){
                return;
            }
            binding.tvName.setText(userBean.getMemberNick());
            binding.tvPhone.setText(userBean.getMemberPhone());
            Glide.with(mContext.getApplicationContext())
                    .load("https://cdn.example/"+userBean.getHeaderImg())
                    .placeholder(R.mipmap.my_heading)
                    .into(binding.ivPic);
        });

        // True means editInformation succeeded, so the profile is fetched again to refresh this
        // screen and the cached copy.
        viewModel.isSuccess.observe(this,aBoolean -> {
            if (aBoolean == null){
                return;
            }
            if (aBoolean){
                viewModel.getUser();
            }
        });
        // After an upload, the new image path is stored in the current bean and sent with the
        // nickname shown on screen, so the name itself stays unchanged.
        viewModel.urlString.observe(this,s -> {
            if (TextUtils.isEmpty(s)){
                return;
            }
            viewModel.userLiveData.getValue().setHeaderImg(s);
            viewModel.editInformation(binding.tvName.getText().toString(),s);

        });
    }
    @Override
    protected void onDestroy() {
        // Dismisses any dialogs still open so they are not left attached to a finished activity.
        super.onDestroy();
        if (cyyDialog != null){
            cyyDialog.dismiss();
            cyyDialog = null;
        }
        if (permissionDialog != null){
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }
}
