/*
 * Shows a new-product report either as a read-only record or as an empty form for submitting a new
 * proposal with up to three photos. initData asks the ViewModel to read the launching Intent, then
 * sets up listeners, popups and the image adapter. Tapping the image button opens a chooser that
 * goes through a permission check to the camera or the album; onActivityResult turns the result
 * into a file path for viewModel.upload. Each returned URL is appended to viewModel.strings, the
 * list that the adapter, the counter text and the submit call all read. A successful submit posts
 * a refresh event and closes the screen.
 */
package com.example.cyymall.ui.activity.function.new_product;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityReportDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.report.ReportBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.activity.refund.adapter.ImageAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.RefreshMyReportEvent;
import com.example.cyymall.ui.popup.CameraPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.camera.CameraUtils;
import com.example.cyymall.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ReportDetailActivity extends CyyBaseVMActivity<ActivityReportDetailBinding, ReportViewModel> {
    //需要拍照权限，响应拍照跳转是此文件作为保存拍照图片的存储文件
    private File cameraSavePath;
    //保存图片的地址
    private Uri uri;
    /**
     * Local path of the latest camera or album result, set in onActivityResult and passed straight
     * to viewModel.upload.
     */
    private String photoPath;

    /**
     * Chooser between album and camera, created once in initPopup and shown only if not already
     * showing.
     */
    private CameraPopup cameraPopup;
    /**
     * Explanation popup shown while the system permission prompt is up; onRequestPermissionsResult
     * dismisses it.
     */
    private PermissionTipPopup permissionTipPopup;
    /**
     * Replaced with a new dialog each time initPermissionDialog runs.
     */
    private CyyDialog permissionDialog;

    /**
     * Renders viewModel.strings; clicks open a full-screen pager and its delete callback removes
     * entries from the shared list.
     */
    private ImageAdapter imageAdapter;

    /**
     * Entry point for this screen; the bean goes under the "bean" extra, so ReportBean must be
     * Serializable or Parcelable for putExtra to accept it.
     */
    public static void IntoReportDetailActivity(Context mContext, ReportBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        intent.setClass(mContext, ReportDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public ActivityReportDetailBinding getViewBinding() {
        return ActivityReportDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The detail arrives later through reportBeanMutableLiveData, which startObserver handles.
        viewModel.getDetail(getIntent());
        initListener();
        initPopup();
        initPermissionTipPopup();
        initAdapter();
    }

    private void initListener() {
        binding.titleBar
                .setBackListener(view -> {
                    finish();
                }).build();

        binding.ivImage.setOnClickListener(view -> {
            showCameraPopup();
        });

        binding.tvSubmit.setOnClickListener(view -> {
            // Only the name is required; the description and the photos may be empty.
            if (TextUtils.isEmpty(binding.etName.getText())) {
                CyyIconToast.show("请填写菜品名称", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            // Sends every URL in viewModel.strings, combined by DataUtils.getUrl, so only photos
            // that finished uploading are included.
            viewModel.commitPropose(binding.etName.getText().toString(),
                    binding.etContent.getText().toString(),
                    DataUtils.getUrl(viewModel.strings));
        });
    }

    private void initPopup() {
        cameraPopup = new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                // From Android 13 (API 33) gallery access uses READ_MEDIA_IMAGES; older versions
                // use READ_EXTERNAL_STORAGE, so two separate request paths exist.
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
     * Any code other than PERMISSIONS_REQUEST_CAMERA gets the album or file wording, chosen by SDK
     * level; "去打开" sends the user to the app's system settings, because the runtime prompt is
     * skipped in this case.
     */
    private void initPermissionDialog(int code) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (code == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle("优品汇需要申请摄像头权限");
            permissionDialog.setMessage("优品汇需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle("优品汇需要申请相册权限");
                permissionDialog.setMessage("优品汇需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            } else {
                permissionDialog.setTitle("优品汇需要申请文件权限");
                permissionDialog.setMessage("优品汇需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }
        permissionDialog
                .setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
                    permissionDialog.dismiss();
                })
                .setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(ReportDetailActivity.this);
                })
                .show();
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
     * 权限问答 && 相机动态权限
     */
    private void requestCameraPermission() {
        // Three outcomes: already granted opens the camera at once; a previous denial shows the
        // settings dialog and makes no request; otherwise the tip popup is shown and the system
        // prompt is raised.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) != PackageManager
                .PERMISSION_GRANTED) {//判断是否有相机动态权限
            //没有获取到权限，申请权限

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //上一次被拒绝了就显示为什么要申请当前权限
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", "优品汇需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                // The answer arrives in onRequestPermissionsResult under
                // PERMISSIONS_REQUEST_CAMERA, which calls takePhoto on success.
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            //获取到权限，调用系统相机
            takePhoto();
        }
    }

    private void request33Permission() {
        // Same three-way flow as requestCameraPermission, using READ_MEDIA_IMAGES and the photo
        // request code.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager
                .PERMISSION_GRANTED) {//判断是否有读取相册图片的动态权限
            //没有获取到权限，申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                //上一次被拒绝了就显示为什么要申请当前权限
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", "优品汇需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {//获取到权限了，打开相册
            // The picked image comes back in onActivityResult under REQUEST_OPEN_ALBUM.
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    private void requestPermission() {
        // Pre-Android-13 variant of request33Permission; it shares PERMISSIONS_REQUEST_PHOTO, so
        // one result branch serves both.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {//判断是否有读取文件的动态权限
            //没有获取到权限，申请权限
            //上一次被拒绝了就显示为什么要申请当前权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "优品汇需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {//获取到权限了，打开相册
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * 在申请权限回调中调用了拍照或打开相册操作
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup was opened next to the system prompt, so it is closed first whatever the
        // result.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array, as after an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //经过用户点击同意了
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            // Covers both READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE, since both use
            // PERMISSIONS_REQUEST_PHOTO.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //经过用户点击同意了
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * 打开相机拍照
     */
    private void takePhoto() {
        // 用于保存调用相机拍照后所生成的文件
        try {
            // A millisecond timestamp makes a fresh .jpg name for each shot in the app's external
            // cache directory.
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            // The authority string must match a FileProvider declared for the app; the returned
            // uri is kept for the CAMERA_REQUEST branch of onActivityResult.
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
            CyyIconToast.show("无法打开相机", 0, CyyIconToast.LEVEL_WARN);
        }
    }

    private void initAdapter() {
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //图片集合，位置
                ImagePagerActivity.IntoImagePagerActivity(mContext, false, imageAdapter.getData(), position);
            }
        });
        // Removing a photo updates the shared list, the counter and the adapter together, and
        // shows the add button again once fewer than three remain.
        imageAdapter.setListener(position -> {
            viewModel.strings.remove(position);
            binding.tvNum.setText("" + viewModel.strings.size());
            imageAdapter.setList(viewModel.strings);
            imageAdapter.notifyDataSetChanged();
            if (viewModel.strings.size() < 3) {
                binding.ivImage.setVisibility(View.VISIBLE);
            }
        });
        binding.imgRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected Class<ReportViewModel> getViewModelClass() {
        return ReportViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null bean means a new report: clTop is hidden and the form stays editable. A non-null
        // bean switches to read-only display, hiding submit and the add button and disabling both
        // text fields.
        viewModel.reportBeanMutableLiveData.observe(this, bean -> {
            if (bean == null) {
                binding.clTop.setVisibility(View.GONE);
                binding.tvTop.setVisibility(View.VISIBLE);
            } else {
                binding.tvSubmit.setVisibility(View.GONE);
                binding.clTop.setVisibility(View.VISIBLE);
                binding.tvTop.setVisibility(View.GONE);
                binding.ivImage.setVisibility(View.GONE);
                // Only "grounded" and "proposed" are handled; any other status leaves the status
                // text, icon and listing time unchanged.
                if ("grounded".equals(bean.getProposeStatus())) {
                    binding.tvStatus.setText("新品已经上架了，快去搜索下单吧～");
                    binding.ivListing.setImageResource(R.mipmap.cart_select);
                    binding.tvListingTime.setText(bean.getGroundAt());
                } else if ("proposed".equals(bean.getProposeStatus())) {
                    binding.tvStatus.setText("新品暂未上架，请耐心等待～");
                    binding.ivListing.setImageResource(R.mipmap.ic_cart_not_select);
                    binding.tvListingTime.setVisibility(View.GONE);
                }
                binding.tvSubmitTime.setText(bean.getProposeAt());
                if (TextUtils.isEmpty(bean.getProposeName())) {
                    // An empty name is shown as two spaces.
                    binding.etName.setText("  ");
                } else {
                    binding.etName.setText(bean.getProposeName());
                }
                binding.etContent.setText(bean.getProposeContent());
                // Replaces the shared list with the URLs parsed from the bean, so the adapter and
                // counter show the saved photos.
                viewModel.strings = DataUtils.getUrls(bean.getProposeUrl());
                if (viewModel.strings == null || viewModel.strings.size() == 0) {
                    binding.clPic.setVisibility(View.GONE);
                } else {
                    binding.clPic.setVisibility(View.VISIBLE);
                    binding.tvNum.setText("" + viewModel.strings.size());
                    imageAdapter.setType(1);
                    imageAdapter.setList(viewModel.strings);
                    imageAdapter.notifyDataSetChanged();
                }
                binding.etName.setEnabled(false);
                binding.etContent.setEnabled(false);
            }
        });

        //上传后返回的图片url
        viewModel.urlString.observe(this, url -> {
            // An empty or null URL adds nothing, so a failed upload leaves the list and counter
            // unchanged.
            if (TextUtils.isEmpty(url)) {
                //没数据
                return;
            }
            viewModel.strings.add(url);
            binding.tvNum.setText("" + viewModel.strings.size());
            imageAdapter.setList(viewModel.strings);
            imageAdapter.notifyDataSetChanged();
            // Caps photos at three: after the third URL arrives, size is 3 and the add button is
            // hidden; deleting one shows it again.
            if (viewModel.strings.size() == 3) {
                binding.ivImage.setVisibility(View.GONE);
            }
        });

        //提报成功 通知刷新并关闭页面
        viewModel.submitSuccess.observe(this, isSuccess -> {
            // Null is ignored and false does nothing, so the screen stays open after a failed
            // submit.
            if (isSuccess == null) {
                return;
            }
            if (isSuccess) {
                RefreshMyReportEvent event = new RefreshMyReportEvent();
                // Posts RefreshMyReportEvent before finishing so that any subscriber can reload
                // its report list.
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled camera or picker uploads nothing.
        if (resultCode == -1) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {    //打开相册并选择照片，这个方式选择单张
                // The album returns its selection in data.getData(), which is resolved here to a
                // file path.
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                // The camera writes to the uri made in takePhoto instead of returning data, so a
                // missing uri means there is nothing to read.
                if (uri == null) return;
                // Android 10 and later resolve the path from the content uri; 7.0 to 9 use the
                // saved File path directly; older versions take the uri's encoded path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //Android7.0及以上直接使用保存文件的路径
                    photoPath = String.valueOf(cameraSavePath);
                } else {
                    //否则取Uri的路径
                    photoPath = uri.getEncodedPath();
                }
            }
            // The URL from a successful upload comes back through urlString and is appended in
            // startObserver.
            viewModel.upload("file", photoPath);
        }
    }
}
