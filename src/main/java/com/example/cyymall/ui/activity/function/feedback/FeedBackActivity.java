/*
 * Runs the feedback form: the user picks a feedback type from a popup filled from
 * viewModel.typeList, writes a description and attaches up to three images from the camera or the
 * album. Each image source first passes a permission check. The camera needs CAMERA. The album
 * needs READ_MEDIA_IMAGES on API 33 and above, or READ_EXTERNAL_STORAGE below that. Once a
 * permission is granted, onActivityResult resolves a local path and uploads it, and the urlString
 * observer appends the returned URL to viewModel.strings, which the image adapter and counter
 * mirror. Submit sends the chosen typeId, the text and the joined URLs, and a true submitSuccess
 * closes the screen.
 */
package com.example.cyymall.ui.activity.function.feedback;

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

import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityFeedBackBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.FeedbackTypeBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.function.new_product.ReportViewModel;
import com.example.cyymall.ui.activity.refund.adapter.ImageAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.CameraPopup;
import com.example.cyymall.ui.popup.FeedbackReasonPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.camera.CameraUtils;
import com.example.cyymall.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;

public class FeedBackActivity extends CyyBaseVMActivity<ActivityFeedBackBinding, ReportViewModel> {

    /**
     * Mirrors viewModel.strings; its delete callback is the only place images are removed.
     */
    private ImageAdapter imageAdapter;
    private FeedbackReasonPopup popup;
    /**
     * Local path of the most recently picked or captured image, handed to viewModel.upload.
     */
    private String photoPath;
    /**
     * URI returned by CameraUtils.openCamera, read back in onActivityResult to locate the captured
     * photo.
     */
    private Uri uri;
    /**
     * File the camera is asked to write into; used directly as the path on API 24 to 28.
     */
    private File cameraSavePath;
    private CameraPopup cameraPopup;
    /**
     * Rebuilt on every call to initPermissionDialog, so each rationale prompt gets fresh title and
     * text.
     */
    private CyyDialog permissionDialog;
    private PermissionTipPopup permissionTipPopup;

    @Override
    public ActivityFeedBackBinding getViewBinding() {
        return ActivityFeedBackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.typeList();
        initListener();
        initPopup();
        initPermissionTipPopup();
        initAdapter();
    }


    private void initListener() {
        binding.titleBar.setBackListener(view -> finish()).build();
        binding.ivImage.setOnClickListener(view -> showCameraPopup());
        binding.etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list is read from the LiveData at click time, so the popup shows
                // whatever typeList has delivered by then; the feedBackBeanList observer itself
                // does nothing.
                popup.setData(viewModel.feedBackBeanList.getValue());
                showPopup();
            }
        });
        binding.tvSubmit.setOnClickListener(view -> {

                    // A type counts as unselected while etName still shows the placeholder text,
                    // because only selectClick replaces that text; the check uses the text, not
                    // typeId.
                    if ("请选择".equals(binding.etName.getText().toString())) {
                        CyyIconToast.show("选择反馈类型", 0, CyyIconToast.LEVEL_WARN);
                    } else {
                        // The emptiness check runs on the untrimmed text; trimming applies only to
                        // the value sent below.
                        if (TextUtils.isEmpty(binding.etContent.getText())) {
                            CyyIconToast.show("请填写详细描述", 0, CyyIconToast.LEVEL_WARN);
                        } else {
                            // typeId was stored by selectClick, and the uploaded URLs in
                            // viewModel.strings are combined by DataUtils.getUrl into the single
                            // image argument.
                            viewModel.feedback(viewModel.typeId, binding.etContent.getText().toString().trim(), DataUtils.getUrl(viewModel.strings));
                        }
                    }
                }
        );
        binding.tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(mContext, FeedBackRecordActivity.class));
            }
        });
    }

    private void initPopup() {
        cameraPopup = new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                //打开相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and above use READ_MEDIA_IMAGES for gallery access; older versions go
                    // through READ_EXTERNAL_STORAGE.
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                cameraPopup.dismiss();
                //调用相机
                requestCameraPermission();
            }
        });
        //反馈类型选择Pop
        popup = new FeedbackReasonPopup(mContext);
        popup.setListener(new FeedbackReasonPopup.SelectClickListener() {
            @Override
            public void selectClick(FeedbackTypeBean bean) {
                popup.dismiss();
                // Stored on the shared view model so the submit handler can send it without
                // reading the UI.
                viewModel.typeId = bean.getId();
                binding.etName.setText(bean.getFeedbackName());
            }
        });
    }

    private void showCameraPopup() {
        if (!cameraPopup.isShowing())
            cameraPopup.showPopupWindow();
    }

    private void showPopup() {
        if (!popup.isShowing())
            popup.showPopupWindow();
    }

    /**
     * Used only when the system reports that a rationale should be shown, i.e. after an earlier
     * denial; instead of asking again it offers a jump to the app's system settings. The camera
     * request code picks the camera text, and any other code picks album or file text by API
     * level.
     */
    private void initPermissionDialog(int requestCode) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle("鲜禾需要申请摄像头权限");
            permissionDialog.setMessage("鲜禾需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //申请相册权限
                permissionDialog.setTitle("鲜禾需要申请相册权限");
                permissionDialog.setMessage("鲜禾需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            } else {
                //申请文件读写权限
                permissionDialog.setTitle("鲜禾需要申请文件权限");
                permissionDialog.setMessage("鲜禾需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> permissionDialog.dismiss())
                .setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(FeedBackActivity.this);
                }).show();
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        if (!permissionTipPopup.isShowing())
            permissionTipPopup.showPopupWindow();
    }

    /**
     * Has three outcomes. If the permission is granted, the camera opens at once. After an earlier
     * denial, the settings dialog appears and no system request is made. Otherwise the tip popup
     * is shown beside the system prompt and is closed again in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", "鲜禾需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            //执行需申请权限的功能
            takePhoto();
        }
    }

    /**
     * Shares PERMISSIONS_REQUEST_PHOTO with requestPermission, so a single result branch handles
     * both album permissions.
     */
    private void request33Permission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", "鲜禾需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            //打开相册
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "鲜禾需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            //执行需申请权限的功能
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The tip popup is closed first, whatever the outcome, because it was opened only to
        // accompany the system prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults, as from a cancelled request, is treated as a denial; only
            // index 0 is checked because each request asks for a single permission.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            } else {
                takePhoto();
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            } else {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            }
        }
    }

    private void takePhoto() {
        try {
            // The file is named after the current time in milliseconds, e.g. 1234567890123.jpg,
            // inside the app's external cache directory.
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            // The returned URI is kept for onActivityResult; if opening fails, uri keeps its
            // previous value and only a toast is shown.
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
            CyyIconToast.show("无法打开相机", 0, CyyIconToast.LEVEL_WARN);
        }
    }


    private void initAdapter() {
        imageAdapter = new ImageAdapter();
        // Removes the tapped URL from the shared list and re-shows the add button once the count
        // drops below three; e.g. deleting one of three leaves 2 and brings the button back.
        imageAdapter.setListener(position -> {
            viewModel.strings.remove(position);
            binding.tvNum.setText(viewModel.strings.size() + "");
            imageAdapter.setList(viewModel.strings);
            imageAdapter.notifyDataSetChanged();
            if (viewModel.strings.size() < 3) {
                binding.ivImage.setVisibility(View.VISIBLE);
            }
        });
        binding.imgRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // Album results carry the picked image's URI in the returned intent.
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                // The captured photo is found through the saved uri, so a camera result without
                // one is dropped.
                if (uri == null) return;
                // API 29 and above resolve the FileProvider URI to a path. API 24 to 28 use the
                // file the camera wrote into. Older versions use the URI's own path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoPath = String.valueOf(cameraSavePath);
                } else {
                    photoPath = uri.getEncodedPath();
                }
            }
            viewModel.upload("file", photoPath);
        }
    }

    @Override
    protected Class<ReportViewModel> getViewModelClass() {
        return ReportViewModel.class;
    }

    @Override
    public void startObserver() {
        // Empty URLs are ignored. Each upload adds one image, and reaching three hides the add
        // button; together with the delete callback this keeps the list at three images at most.
        viewModel.urlString.observe(this, url -> {
            if (TextUtils.isEmpty(url)) return;
            viewModel.strings.add(url);
            binding.tvNum.setText(viewModel.strings.size() + "");
            imageAdapter.setList(viewModel.strings);
            imageAdapter.notifyDataSetChanged();
            if (viewModel.strings.size() == 3) {
                binding.ivImage.setVisibility(View.GONE);
            }
        });
        viewModel.submitSuccess.observe(this, b ->
        {
            // A null value is ignored and false keeps the form open, so only a true result closes
            // it.
            if (b == null) return;
            if (b) {
                finish();
            }
        });
        viewModel.feedBackBeanList.observe(this, list ->
        {
        });
    }

}
