/*
 * Shows one store application's record and lets the user unlock its fields, edit them and resubmit
 * them through the view model. initData wires the listeners and popups, then asks the view model
 * to load from the launching intent, and the LiveData observers in startObserver fill the form and
 * react to each later result. A photo comes from the album or the camera after a
 * runtime-permission step, returns in onActivityResult and is uploaded, and the upload's path in
 * urlString drives the image. Submitting validates the form, keeps a ShopDetailReq in req and
 * first calls contractPhone. The shopListLiveData observer then sends req at once or after
 * confirmation, and the picker, map result and submit handler all share pAddress, pCity, pCounty
 * and the view model's lat/lon.
 */
package com.example.cyymall.ui.activity.function.store;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.example.cyymall.databinding.ActivityStoreDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.request_bean.ShopDetailReq;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.map.MapActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.CameraPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.camera.CameraUtils;
import com.example.cyymall.utils.camera.GetPhotoFromPhotoAlbum;
import com.example.cyymall.utils.camera.LunchPhotoUtil;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends CyyBaseVMActivity<ActivityStoreDetailBinding, StoreDetailViewModel> {


    /**
     * Set to 1 when the album is chosen and 2 when the camera is chosen in the popup listener.
     */
    public int type = 0;
    /**
     * File the camera writes into, made fresh by each takePhoto call; on Android N through P the
     * camera result uses it as the photo path.
     */
    private File cameraSavePath;
    private CyyDialog dialog;
    /**
     * Uri returned by CameraUtils.openCamera; it is null after a failed open, which makes the
     * camera result return early.
     */
    private Uri uri;
    /**
     * Province, city and county as last set by the loaded record, the address picker or the map
     * result; submit sends these fields, not the text shown in tvRegion.
     */
    private String pAddress;
    private String pCity;
    private String pCounty;
    /**
     * Local path of the picked or taken photo, read by lunch and by the camera branch of
     * onActivityResult.
     */
    private String photoPath;
    private CyyDialog permissionDialog;
    private CameraPopup popup;
    private PermissionTipPopup permissionTipPopup;
    /**
     * Built by each submit that passes validation and kept so the shop-list observer or the
     * confirm dialog can send the same request once the phone check returns.
     */
    private ShopDetailReq req;

    @Override
    public ActivityStoreDetailBinding getViewBinding() {
        return ActivityStoreDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        initListener();
        initPopup();
        initPermissionTipPopup();
        viewModel.getData(getIntent());
    }

    /**
     * The dialog is created once and reused, but its buttons are bound again and it is shown on
     * every call; confirming sends the current req.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("经系统检测,相关手机号已经申请过门店了,确定还要再次申请吗?");
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    dialog.dismiss();
                    viewModel.memberRedoApply(req);
                }).show();
    }

    private void initListener() {

        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the mode flag: "点击修改" means the form is locked, so a
                // tap unlocks it, and any other text locks it again.
                if ("点击修改".equals(binding.tvEdit.getText().toString())) {
                    binding.tvEdit.setTextColor(CyyColorUtil.getColor(R.color.W3));
                    binding.tvEdit.setText("取消编辑");
                    setEnabled(true);
                    // After setEnabled(true) unlocks everything, the camera is decided again from
                    // the record: "0" disables it because the default photo is in use, "1" enables
                    // it, and any other value keeps it enabled.
                    if (viewModel.storeRecordBeanMutableLiveData.getValue() != null) {
                        if ("0".equals(viewModel.storeRecordBeanMutableLiveData.getValue().getShopLogoUpload())) {
                            binding.ivCamera.setEnabled(false);
                        } else if ("1".equals(viewModel.storeRecordBeanMutableLiveData.getValue().getShopLogoUpload())) {
                            binding.ivCamera.setEnabled(true);
                        }
                    }
                } else {
                    binding.tvEdit.setTextColor(CyyColorUtil.getColor(R.color.M0));
                    binding.tvEdit.setText("点击修改");
                    setEnabled(false);
                }
            }
        });
        binding.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isChoose; the isChoose observer then updates urlString, the camera's
                // enabled state and the switch icon.
                boolean b = viewModel.isChoose.getValue();
                viewModel.isChoose.postValue(!b);
            }
        });
        binding.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen's answer returns as REQUEST_ACTIVITY in onActivityResult,
                // carrying address, region, lat and lon extras.
                Intent intent = new Intent();
                intent.setClass(mContext, MapActivity.class);
                startActivityForResult(intent, SPConfig.REQUEST_ACTIVITY);
            }
        });
        binding.ivCamera.setOnClickListener(view -> showPopup());
        //返回按钮
        binding.titleBar.setBackListener(view -> finish()).build();
        //收货区域数据
        binding.tvRegion.setOnClickListener(view -> viewModel.getProvinceData());
        //提交信息
        binding.tvSubmit.setOnClickListener(view -> {
            // Checks run in a fixed order and stop at the first failure, so only one toast
            // appears: store name, contact name, phone, region, detail address and photo.
            if (TextUtils.isEmpty(binding.etStoreName.getText().toString())) {
                CyyIconToast.show("请填写门店名称", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.etShipper.getText().toString())) {
                CyyIconToast.show("请填写姓名", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.etShippingPhone.getText().toString())) {
                CyyIconToast.show("请填写联系方式", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.tvRegion.getText().toString())) {
                CyyIconToast.show("请填写收货区域", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.etAddress.getText().toString())) {
                CyyIconToast.show("请填写详细地址", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            // urlString is non-empty only after an upload, a loaded record logo or turning the
            // switch on, which posts the default image path.
            if (viewModel.urlString == null || TextUtils.isEmpty(viewModel.urlString.getValue())) {
                CyyIconToast.show("请上传门头图片", 0, CyyIconToast.LEVEL_WARN);
                return;
            }

            // Format checks come after the presence checks; the referrer phone in etMan is
            // optional and is validated only when it is not blank.
            if (!DataUtils.validatePhoneNumber(binding.etShippingPhone.getText().toString().trim())) {
                CyyIconToast.show("请输入正确的收货人手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (!TextUtils.isEmpty(binding.etMan.getText().toString().trim())) {
                if (!DataUtils.validatePhoneNumber(binding.etMan.getText().toString().trim())) {
                    CyyIconToast.show("请输入正确的推荐人手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
            }


            req = new ShopDetailReq();
            // Only member type "2" sees the login-phone row (see the userBean observer), so only
            // that type must fill and pass validation for it and has it sent.
            if (viewModel.userBeanMutableLiveData.getValue() != null && "2".equals(viewModel.userBeanMutableLiveData.getValue().getMemberType())) {
                if (TextUtils.isEmpty(binding.etLoginPhone.getText().toString())) {
                    CyyIconToast.show("请填写推荐人手机号", 0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                if (!DataUtils.validatePhoneNumber(binding.etLoginPhone.getText().toString().trim())) {
                    CyyIconToast.show("请输入正确的联系人手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                req.setContractLoginPhone(binding.etLoginPhone.getText().toString().trim());
            }

            // The shop id comes from the loaded record, so submitting relies on
            // storeRecordBeanMutableLiveData already holding a value.
            req.setId(viewModel.storeRecordBeanMutableLiveData.getValue().getShopId());
            req.setShopName(binding.etStoreName.getText().toString());
            req.setContractName(binding.etShipper.getText().toString());
            req.setContractPhone(binding.etShippingPhone.getText().toString());
            req.setDeliveryAddressProvince(pAddress);
            req.setDeliveryAddressCity(pCity);
            req.setDeliveryAddressArea(pCounty);
            req.setDeliveryAddressDetail(binding.etAddress.getText().toString());
            // Zero means "no coordinates", so each one is sent only when nonzero; for example, a
            // record with latitude 30.5 followed by a new city in the picker resets lat to 0, and
            // no latitude is sent.
            if (viewModel.lat != 0.0) {
                req.setDeliveryLatitude("" + viewModel.lat);
            }
            if (viewModel.lon != 0.0) {
                req.setDeliveryLongitude("" + viewModel.lon);
            }
            if (viewModel.urlString != null) {
                req.setShopLogo(viewModel.urlString.getValue());
            }
            // Switch on sends flag "0" (default photo, not editable); switch off sends "1".
            if (viewModel.isChoose.getValue()) {
                //勾选为不可编辑
                req.setShopLogoUpload("0");
            } else {
                req.setShopLogoUpload("1");
            }
            req.setReferencePhone(binding.etMan.getText().toString());
            // The request is not sent here; contractPhone's answer arrives through
            // shopListLiveData, whose observer decides how req is sent.
            viewModel.contractPhone(binding.etShippingPhone.getText().toString());
        });
        ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.hasPrimaryClip();

    }

    private void initPopup() {
        // Choosing the album asks for READ_MEDIA_IMAGES on Android 13 and later
        // (request33Permission) or READ_EXTERNAL_STORAGE before that; the camera option asks for
        // CAMERA.
        popup = new CameraPopup(mContext);
        popup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                popup.dismiss();
                type = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                type = 2;
                popup.dismiss();
                requestCameraPermission();

            }
        });
    }

    /**
     * A new dialog is built on each call; it is reached only when the system says a rationale
     * should be shown, and its confirm button opens the app's settings page instead of asking
     * again.
     */
    private void initPermissionDialog(int requestCode) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle("优选商城需要申请摄像头权限");
            permissionDialog.setMessage("优选商城需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        } else {
            // The photo request's wording depends on the Android version, matching which of the
            // two storage permissions was asked for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle("优选商城需要申请相册权限");
                permissionDialog.setMessage("优选商城需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            } else {
                permissionDialog.setTitle("优选商城需要申请文件权限");
                permissionDialog.setMessage("优选商城需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
                    permissionDialog.dismiss();
                }).
                setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(this);
                }).show();
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        // Guard so a second request does not show the tip popup twice.
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * 申请摄像头权限
     */
    private void requestCameraPermission() {
        // Each request method follows the same pattern: if granted, proceed at once; if a
        // rationale is due, show the settings dialog and make no system request; otherwise show
        // the tip popup while the system dialog is up, and let onRequestPermissionsResult
        // continue.
        int hasCameraPermission = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.
                    shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                // The text is set after the popup is shown, so the popup is already on screen when
                // its content changes.
                permissionTipPopup.setView("相机权限使用说明", "优选商城需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA},
                        SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }

        } else {
            takePhoto();
        }

    }

    /**
     * 申请读取权限
     */
    private void request33Permission() {

        int notificationPermission = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(),
                Manifest.permission.READ_MEDIA_IMAGES);
        if (notificationPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_MEDIA_IMAGES
                    )) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", "优选商城需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat
                        .requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }

        } else {
            // Already granted, so the album opens directly and its pick returns as
            // REQUEST_OPEN_ALBUM.
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    /**
     * 申请读取权限
     */
    private void requestPermission() {

        int hasReadContactsPermission = ContextCompat
                .checkSelfPermission(GlobalUtils.getApplication(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "优选商城需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。" +
                        "拒绝或取消授权不会影响使用其他服务");
                ActivityCompat
                        .requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }

        } else {
            // The same album request code is used on both version branches, so onActivityResult
            // needs no version check for album picks.
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup is dismissed before the result is read, whatever the outcome, so it never
        // outlives the system dialog.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // Each request asks for a single permission, so only the first result is checked; an
            // empty array, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功，可以进行后续操作
                takePhoto();
            } else {
                // 授权被拒绝，提示用户
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功，可以进行后续操作
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                // 授权被拒绝，提示用户
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * 打开相机
     */
    private void takePhoto() {
        // 创建File对象，用于存储拍照后的图片
        try {
            // A timestamp name gives each shot its own file in the external cache directory.
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

            // 获取uri,apps包为你当前应用的包名
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST,
                    "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            // Clearing uri makes a later CAMERA_REQUEST result return without reading a stale
            // value.
            e.printStackTrace();
            uri = null;
            CyyIconToast.show("无法打开相机", 0, CyyIconToast.LEVEL_WARN);
        }

    }

    /**
     * 显示popup
     */
    private void showPopup() {
        // Prevents stacking the chooser when the camera icon is tapped again while it is open.
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    /**
     * Runs from the provinceList observer whenever a non-empty list arrives, which follows the
     * tvRegion tap calling getProvinceData; a new picker is built each time.
     */
    public void onCustomDataByJson() {
        List<ProvinceEntity> data = new ArrayList<>();
        data.addAll(DataUtils.getProvinceData(viewModel.provinceList.getValue()));
        AddressPicker picker = new AddressPicker(this);
        picker.onAddressReceived(data);

        picker.setOnAddressPickedListener((province, city, county) -> {
            // If any of the three formatted names differs from the current one, lat/lon are reset
            // so submit drops coordinates tied to the old region; when pAddress is still null the
            // first comparison is already unequal, so coordinates are reset.
            if (!picker.getFirstWheelView().formatItem(province).equals(pAddress)
                    || !picker.getSecondWheelView().formatItem(city).equals(pCity)
                    || !picker.getThirdWheelView().formatItem(county).equals(pCounty)) {
                viewModel.lat = 0;
                viewModel.lon = 0;
            }
            pAddress = picker.getFirstWheelView().formatItem(province);
            pCity = picker.getSecondWheelView().formatItem(city);
            pCounty = picker.getThirdWheelView().formatItem(county);
            // Uses the same space-separated form as the record observer, so the shown region looks
            // alike from either source.
            binding.tvRegion.setText(String.format("%s %s %s", pAddress, pCity, pCounty));
        });
        picker.getTopLineView().setBackgroundResource(R.drawable.cart_select_background);
        picker.getCancelView().setTextColor(CyyColorUtil.getColor(R.color.W3));
        picker.getOkView().setTextColor(CyyColorUtil.getColor(R.color.M0));
        picker.getCancelView().setTextSize(16);
        picker.getOkView().setTextSize(16);
        picker.show();
    }

    @Override
    protected Class<StoreDetailViewModel> getViewModelClass() {
        return StoreDetailViewModel.class;
    }

    /**
     * Locks or unlocks every editable view at once; the camera's state is then overridden by the
     * edit listener and the isChoose observer.
     */
    private void setEnabled(boolean b) {
        binding.etStoreName.setEnabled(b);
        binding.etShipper.setEnabled(b);

        binding.tvRegion.setEnabled(b);
        binding.etShippingPhone.setEnabled(b);

        binding.etAddress.setEnabled(b);
        binding.etLoginPhone.setEnabled(b);
        binding.etMan.setEnabled(b);
        binding.tvSubmit.setEnabled(b);
        binding.ivAddress.setEnabled(b);
        binding.ivCamera.setEnabled(b);
        binding.ivSwitch.setEnabled(b);

    }

    @Override
    public void startObserver() {

        viewModel.userBeanMutableLiveData.observe(this, userBean -> {
            if (userBean == null) {
                return;
            }
            // The same memberType "2" condition gates the login-phone check in the submit handler.
            if ("2".equals(userBean.getMemberType())) {
                binding.llSwitch.setVisibility(View.VISIBLE);
                binding.tvLoginPhone.setVisibility(View.VISIBLE);
                binding.tvStar.setVisibility(View.VISIBLE);
                binding.etLoginPhone.setVisibility(View.VISIBLE);
                binding.view5.setVisibility(View.VISIBLE);
            } else {
                binding.llSwitch.setVisibility(View.GONE);
                binding.tvLoginPhone.setVisibility(View.GONE);
                binding.tvStar.setVisibility(View.GONE);
                binding.etLoginPhone.setVisibility(View.GONE);
                binding.view5.setVisibility(View.GONE);
            }
        });
        viewModel.isChoose.observe(this, b -> {
            if (b == null) {
                return;
            }
            // On, urlString becomes a fixed stored image path and the camera is disabled; off
            // clears urlString, even an uploaded photo, so submit asks for a photo until a new one
            // is uploaded.
            if (b) {
                viewModel.urlString.postValue("2024/11/073122adc8ab4fa9a913bfb14589243c.png");
                binding.ivCamera.setEnabled(false);
                binding.ivSwitch.setImageResource(R.mipmap.ic_switch_choose);
            } else {
                viewModel.urlString.postValue("");
                binding.ivCamera.setEnabled(true);
                binding.ivSwitch.setImageResource(R.mipmap.ic_switch_not_choose);
            }
        });
        viewModel.provinceList.observe(this, provinceBeans -> {
            if (provinceBeans == null) {
                return;
            }
            // An empty list is ignored, so no picker opens.
            if (provinceBeans.size() != 0)
                onCustomDataByJson();
        });
        viewModel.storeRecordBeanMutableLiveData.observe(this, storeRecordBean -> {
            if (storeRecordBean == null) {
                return;
            }
            // Fills the form from the loaded record and sets up the region fields used later by
            // submit.
            binding.etStoreName.setText(storeRecordBean.getShopName());
            binding.etShipper.setText(storeRecordBean.getContractName());
            pAddress = storeRecordBean.getDeliveryAddressProvince();
            pCity = storeRecordBean.getDeliveryAddressCity();
            pCounty = storeRecordBean.getDeliveryAddressArea();
            // Parse failures, including null text, are swallowed; if latitude parses but longitude
            // does not, lat is updated while lon keeps its earlier value.
            try {
                viewModel.lat = Double.parseDouble(storeRecordBean.getDeliveryLatitude());
                viewModel.lon = Double.parseDouble(storeRecordBean.getDeliveryLongitude());
            } catch (Exception ignored) {
            }
            binding.tvRegion.setText(pAddress + " " + pCity + " " + pCounty);
            binding.etShippingPhone.setText(storeRecordBean.getContractPhone());
            // The urlString observer loads this logo into the camera icon.
            viewModel.urlString.postValue(storeRecordBean.getShopLogo());
            binding.etAddress.setText(storeRecordBean.getDeliveryAddressDetail());
            binding.etMan.setText(storeRecordBean.getReferencePhone());
            binding.etLoginPhone.setText(storeRecordBean.getContractLoginPhone());
            // The switch follows the stored flag: "0" turns it on (the default photo, kept on
            // re-submit) and "1" shows it off.
            if ("0".equals(storeRecordBean.getShopLogoUpload())) {
                // setValue runs the isChoose observer right away, which posts the default path
                // after the logo posted above; both posts land before dispatch and LiveData keeps
                // only the last, so the default path is shown.
                viewModel.isChoose.setValue(true);
            } else if ("1".equals(storeRecordBean.getShopLogoUpload())) {
                // Flag "1" only sets the icon; isChoose itself is not changed here.
                binding.ivSwitch.setImageResource(R.mipmap.ic_switch_not_choose);
            }
            // The form always starts locked; the edit row, when visible, unlocks it.
            setEnabled(false);
            // Only status "apply" shows the submit button and edit row.
            if ("apply".equals(storeRecordBean.getVerifyStatus())) {
                //申请中可以修改
                binding.tvSubmit.setVisibility(View.VISIBLE);
                binding.llEdit.setVisibility(View.VISIBLE);
            } else {
                // 非申请中状态不能修改
                binding.tvSubmit.setVisibility(View.GONE);
                binding.llEdit.setVisibility(View.GONE);
            }
        });

        viewModel.urlString.observe(this, string -> {
            // A non-empty value is a relative path appended to the image host's base address and
            // loaded with a placeholder; empty or null shows the local default picture.
            if (!TextUtils.isEmpty(string)) {
                Glide.with(mContext).
                        load("https://images.shop.example/" + string)
                        .placeholder(R.mipmap.store_pic)
                        .centerCrop()
                        .into(binding.ivCamera);
            } else {
                binding.ivCamera.setImageResource(R.mipmap.shop_pic);
            }
        });
        viewModel.shopListLiveData.observe(this, shopBeans -> {
            if (shopBeans == null) {
                return;
            }
            // No earlier store for this phone means req goes out at once; otherwise the user must
            // confirm first.
            if (shopBeans.size() == 0) {
                viewModel.memberRedoApply(req);
            } else {
                //如果已经申请过门店，需要提示一下
                initDialog();
            }

        });
        viewModel.success.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            // Only true leads on: the record list opens and this screen closes; false is ignored.
            if (aBoolean) {
                startActivity(new Intent().setClass(mContext, StoreRecordActivity.class));
                finish();
            }
        });
    }

    /**
     * An empty path stops here; compression reads the photoPath field while the fallback uploads
     * the argument, and the only caller passes photoPath, so both are the same path.
     */
    private void lunch(String photo) {
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        LunchPhotoUtil.getInstance().lunchPhotoPath(photoPath).setListener(new LunchPhotoUtil.OnLunchListener() {
            @Override
            public void onSuccess(File file) {
                // The compressed file is uploaded when compression succeeds; otherwise the
                // uncompressed original is uploaded.
                viewModel.upload("file", file.getPath());
            }

            @Override
            public void onFail() {
                viewModel.upload("file", photo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // The album returns a content uri, resolved here to a file path before
                // compression.
                photoPath =
                        GetPhotoFromPhotoAlbum
                                .getRealPathFromUri(this, data.getData());
                lunch(photoPath);


            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                if (uri == null) {
                    return;
                }
                // The photo path depends on the version: Android Q and later resolve it from the
                // uri, N through P use the saved file, and older versions use the uri's encoded
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoPath = cameraSavePath + "";
                } else
                    photoPath = uri.getEncodedPath();
                // The upload uses a bitmap from CameraUtils, and nothing is uploaded when that
                // bitmap is null.
                Bitmap bitmap = CameraUtils.getCompressedBitmap(mContext, uri, 2);
                if (bitmap != null) {
                    viewModel.upload(bitmap, photoPath);

                }
            } else if (requestCode == SPConfig.REQUEST_ACTIVITY) {
                String selected = data.getStringExtra("address");
                String region = data.getStringExtra("region");
                if (!TextUtils.isEmpty(region)) {
                    // A region that splits into at least three parts sets province, city and
                    // county; fewer parts leave the current region as it was.
                    String[] splitAddress = DataUtils.splitAddress(region);
                    if (splitAddress != null && splitAddress.length > 2) {
                        pAddress = splitAddress[0];
                        pCity = splitAddress[1];
                        pCounty = splitAddress[2];
                        binding.tvRegion
                                .setText(String.format("%s %s %s", pAddress, pCity, pCounty));
                    }
                }
                if (!TextUtils.isEmpty(selected)) {
                    binding.etAddress.setText(selected);
                }
                // Coordinates are always overwritten here; a missing extra becomes 0, which submit
                // treats as absent.
                viewModel.lat = data.getDoubleExtra("lat", 0);
                viewModel.lon = data.getDoubleExtra("lon", 0);

            }
        }
    }


}
