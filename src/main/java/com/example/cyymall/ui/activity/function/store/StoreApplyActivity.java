/*
 * Runs the store application form: on start it asks the view model for prefill data and the count
 * of past applications, and observers in startObserver then fill the fields and show or hide the
 * parts that depend on the member type. The storefront image comes from the album or the camera
 * after a runtime permission flow, and onActivityResult hands it to the view model for upload. The
 * upload result arrives back through urlString. The province, city and district names are kept in
 * pAddress, pCity and pCounty, with coordinates in viewModel.lat and lon, and come from the
 * prefill, the wheel picker or the map screen. Submitting validates the form and builds req, then
 * checks the contact phone; the shopListLiveData observer either submits req or asks for
 * confirmation first.
 */
package com.example.cyymall.ui.activity.function.store;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityStoreApplyBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.request_bean.ShopDetailReq;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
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

/**
 * 门店申请
 */
public class StoreApplyActivity extends CyyBaseVMActivity<ActivityStoreApplyBinding, StoreApplyViewModel> {

    /**
     * Local path of the last chosen or captured image, set in onActivityResult just before lunch
     * reads it.
     */
    private String photoPath;
    /**
     * Uri handed to the camera by takePhoto; it is reset to null when opening the camera fails,
     * and the camera result is then ignored.
     */
    private Uri uri;
    /**
     * Target file for the camera shot, in the app's external cache dir; it is used as the image
     * path on API 24 to 28.
     */
    private File cameraSavePath;
    private CameraPopup popup;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog dialog;
    /**
     * Built by the submit click before the phone check runs; the shopListLiveData observer and the
     * confirm dialog both submit this same object, so it must exist before contractPhone is
     * called.
     */
    private ShopDetailReq req;
    /**
     * Set to 1 when the album is chosen and 2 when the camera is chosen in the bottom popup.
     */
    public int type = 0;
    /**
     * Province, city and district names, set from the prefill, the picker or the map result and
     * copied into req on submit; the picker also compares against them to decide whether the
     * coordinates are stale.
     */
    private String pAddress;
    private String pCounty;
    private String pCity;
    /**
     * Recreated on every call to initPermissionDialog rather than reused.
     */
    private CyyDialog permissionDialog;

    @Override
    public ActivityStoreApplyBinding getViewBinding() {
        return ActivityStoreApplyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Both popups are built here, before any click can reach showPopup or
        // showPermissionTipPopup, which call isShowing on them without a null check.
        initListener();
        initPopup();
        initPermissionTipPopup();
        // The results of both requests reach the screen only through the observers registered in
        // startObserver.
        viewModel.getData();//获取申请信息
        viewModel.applyList("apply");//获取过往申请信息
    }

    // 这里弹出当前校验的问题,如果确定要申请,则继续提交申请;如果不申请,则隐藏
    private void initDialog() {
        // Created once and reused; the button listeners are attached again on every show, which is
        // harmless because they are replaced.
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                    .setMessage("经系统检测,相关手机号已经申请过门店了,确定还要再次申请吗?");
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            // Confirming submits the req built by the most recent submit click.
            viewModel.applyStore(req);
        }).show();
    }

    private void initListener() {
        //解析地址
        binding.tvPaste.setOnClickListener(view -> {
            // An empty input stops here with an error toast, so the parse request is never sent
            // with blank text.
            if (TextUtils.isEmpty(binding.etContent.getText())) {
                CyyIconToast.show("请输入内容", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            //这里解析完成之后,需要设置到不同组件里
            viewModel.getParseData(binding.etContent.getText().toString());
        });
        // 切换使用门头照片
        binding.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中则为true,不选则false
                boolean b = viewModel.isChoose.getValue();
                viewModel.isChoose.postValue(!b);
            }
        });
        // 选择地址
        binding.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 上传图片
        binding.ivCamera.setOnClickListener(view -> showPopup());
        // 标题栏
        binding.titleBar.setBackListener(view -> {
            finish();//返回上一级
        }).build();

        binding.tvHistory.setOnClickListener(view -> {
            startActivity(new Intent().setClass(this, StoreRecordActivity.class));
        });
        // 打开picker 选择省市区
        binding.tvRegion.setOnClickListener(view -> {
            // This only loads data; the provinceList observer opens the picker once a non-empty
            // list arrives.
            viewModel.getProvinceData();
        });
        // 审核中的点击事件,跳到申请记录
        binding.llAuditing.setOnClickListener(view -> {
            startActivity(new Intent().setClass(this, StoreRecordActivity.class));
        });
        //跳转到地图选点
        binding.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map screen returns address, region, lat and lon extras, which are read in
                // the REQUEST_ACTIVITY branch of onActivityResult.
                Intent intent = new Intent();
                intent.setClass(mContext, MapActivity.class);
                startActivityForResult(intent, SPConfig.REQUEST_ACTIVITY);
            }
        });
        //联系人手机 对应 联系方式
        binding.etShippingPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the contact phone overwrites the login phone, so the login phone
                // defaults to the contact phone; any manual edit to it is lost the next time the
                // contact phone changes.
                binding.etLoginPhone.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 提交
        binding.tvSubmit.setOnClickListener(view -> {
            // Fields are checked in screen order, and the first empty one shows a warning and
            // stops the submit.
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
            // The region check looks at the displayed text, not at pAddress, pCity or pCounty.
            if (TextUtils.isEmpty(binding.tvRegion.getText().toString())) {
                CyyIconToast.show("请填写收货区域", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            if (TextUtils.isEmpty(binding.etAddress.getText().toString())) {
                CyyIconToast.show("请填写详细地址", 0, CyyIconToast.LEVEL_WARN);
                return;
            }

            // 已上传或选择了门头图片
            if (viewModel.urlString != null && !TextUtils.isEmpty(viewModel.urlString.getValue())) {
                // Phone formats are checked only after the image check passes, so a missing image
                // is reported before a bad phone number.
                if (!DataUtils.validatePhoneNumber(binding.etShippingPhone.getText().toString().trim())) {
                    CyyIconToast.show("请输入正确的收货人手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                // The referrer phone is optional and is validated only when something was typed.
                if (!TextUtils.isEmpty(binding.etMan.getText().toString().trim())) {
                    if (!DataUtils.validatePhoneNumber(binding.etMan.getText().toString().trim())) {
                        CyyIconToast.show("请输入正确的推荐人手机号", 0, CyyIconToast.LEVEL_ERROR);
                        return;
                    }
                }

                // A fresh request is built on each click and replaces the one held from an earlier
                // attempt.
                req = new ShopDetailReq();
                // 如果是 2会员则需要填写联系人
                if (viewModel.userBeanMutableLiveData.getValue() != null) {
                    if ("2".equals(viewModel.userBeanMutableLiveData.getValue().getMemberType())) {
                        if (TextUtils.isEmpty(binding.etLoginPhone.getText().toString())) {
                            CyyIconToast.show("请填写推荐人手机号", 0, CyyIconToast.LEVEL_WARN);
                            return;
                        }
                        if (!DataUtils.validatePhoneNumber(binding.etLoginPhone.getText().toString().trim())) {
                            CyyIconToast.show("请输入正确的联系人手机号", 0, CyyIconToast.LEVEL_ERROR);
                            return;
                        }
                        // 添加登录手机号
                        req.setContractLoginPhone(binding.etLoginPhone.getText().toString().trim());
                    }
                }
                req.setShopName(binding.etStoreName.getText().toString());// 门店名称
                req.setContractName(binding.etShipper.getText().toString());//姓名
                req.setContractPhone(binding.etShippingPhone.getText().toString());//电话
                req.setDeliveryAddressProvince(pAddress);//省
                req.setDeliveryAddressCity(pCity);//市
                req.setDeliveryAddressArea(pCounty);//区
                req.setDeliveryAddressDetail(binding.etAddress.getText().toString());//详细地址
                // A value of 0 means no coordinate was picked or the picker cleared it, so that
                // field is left off the request.
                if (viewModel.lat != 0) {
                    req.setDeliveryLatitude(viewModel.lat + "");//纬度
                }
                if (viewModel.lon != 0) {
                    req.setDeliveryLongitude(viewModel.lon + "");//经度
                }
                if (viewModel.urlString != null) {
                    req.setShopLogo(viewModel.urlString.getValue());//门店logo
                }
                // 是否使用默认门头图片
                if (viewModel.isChoose.getValue()) {
                    req.setShopLogoUpload("0");// 使用默认图片 (上传 logo标识 1是 0否)
                } else {
                    req.setShopLogoUpload("1");// 使用自定义图片.是 1
                }
                req.setReferencePhone(binding.etMan.getText().toString());//推荐人手机号
                // This does not submit; it checks the contact phone, and the answer comes back
                // through shopListLiveData, whose observer submits req or shows the confirmation
                // dialog.
                viewModel.contractPhone(binding.etShippingPhone.getText().toString());
            } else {
                // 必须填写
                CyyIconToast.show("请上传门头图片", 0, CyyIconToast.LEVEL_WARN);
            }
        });

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.hasPrimaryClip();
    }

    /**
     * 底部弹窗
     */
    private void initPopup() {
        // Album selection asks for READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE
        // below that; camera selection asks for CAMERA. Each path opens its source right away if
        // the permission is already granted.
        popup = new CameraPopup(mContext);//popupwindow
        popup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                // 从相册选取,需要申请文件权限
                popup.dismiss();
                type = 1;
                // On Android 13 and above, reading other apps' images needs the media-specific
                // permission instead of the broad storage one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                // 相机拍照,需要申请相机相关权限
                type = 2;
                popup.dismiss();
                requestCameraPermission();
            }
        });
    }

    /**
     * Shown when the system reports that a rationale should be displayed, meaning the user has
     * declined before; the confirm button opens the app settings instead of asking again.
     */
    private void initPermissionDialog(int request) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (request == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle("菜洋洋需要申请摄像头权限");
            permissionDialog.setMessage("菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        } else {
            // The title and text follow the same API split as the album permission actually
            // requested, so they name the right permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionDialog.setTitle("菜洋洋需要申请相册权限");
                permissionDialog.setMessage("菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            } else {
                permissionDialog.setTitle("菜洋洋需要申请文件权限");
                permissionDialog.setMessage("菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(this);
        }).show();
    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);//popupwindow
    }

    private void showPermissionTipPopup() {
        // Guards against showing the tip popup twice when a permission is requested again before a
        // result arrives.
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    /**
     * 申请权限
     */
    private void requestCameraPermission() {
        // There are three outcomes: if granted, act now; if a rationale is due, show the settings
        // dialog; otherwise show the tip popup above the system prompt and request. The tip popup
        // is dismissed in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 已有权限则直接操作
            takePhoto();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // 设置弹框
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                // The text is set after the popup is shown, so it fills a popup that is already on
                // screen.
                permissionTipPopup.setView("相机权限使用说明", "菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }

    private void request33Permission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            // 已有权限则直接操作
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                // 设置弹框
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", "菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                // Both album permissions share PERMISSIONS_REQUEST_PHOTO, so a single result
                // branch opens the album for either one.
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        }
    }

    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // 已有权限则直接操作
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // 设置弹框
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
        // The tip popup is dismissed for every permission result, including request codes this
        // screen does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // 相机权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限", 0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            // 文件权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);
            } else {
                CyyIconToast.show("请打开读写文件权限", 0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        try {
            // The file name uses the current time in milliseconds, so each capture gets its own
            // file; the app-specific cache dir needs no storage permission.
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            // The authority string must match a FileProvider declared in the app manifest for the
            // camera to be able to write to the file.
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            // Both fields are cleared on failure, so a later CAMERA_REQUEST result returns early
            // on the null uri.
            e.printStackTrace();
            uri = null;
            cameraSavePath = null;
            CyyIconToast.show("无法打开相机", 0, CyyIconToast.LEVEL_WARN);
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopup() {
        // Prevents showing the bottom popup a second time while it is already open.
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }


    /**
     * A new picker is built on every call from the loaded province list. Each confirm writes the
     * three names back into the fields and the region text. Coordinates are reset when the pick
     * differs from the current names.
     */
    public void onCustomDataByJson(List<ProvinceBean> bean) {
        //省级列表
        List<ProvinceEntity> options1Items = new ArrayList<>();
        options1Items.addAll(DataUtils.getProvinceData(bean));
        AddressPicker picker = new AddressPicker(this);
        picker.onAddressReceived(options1Items);
        picker.setOnAddressPickedListener((province, city, county) -> {
            // If any name changed, the map coordinates no longer match the address; for example,
            // going from A/B/C to A/B/D sets lat and lon to 0, which makes submit leave them off.
            // Before any region is known pAddress is null, equals returns false, and the reset
            // happens anyway.
            if (!picker.getFirstWheelView().formatItem(province).equals(pAddress)
                    || !picker.getSecondWheelView().formatItem(city).equals(pCity)
                    || !picker.getThirdWheelView().formatItem(county).equals(pCounty)) {
                // 如果改变了或者地址和经纬度不是对应的
                viewModel.lat = 0;
                viewModel.lon = 0;
            }
            pAddress = picker.getFirstWheelView().formatItem(province);
            pCity = picker.getSecondWheelView().formatItem(city);
            pCounty = picker.getThirdWheelView().formatItem(county);
            binding.tvRegion.setText(String.format("%s %s %s", pAddress, pCity, pCounty));
        });
        // Only styling: the top line background, the button colors and a 16 text size for cancel
        // and OK.
        picker.getTopLineView().setBackgroundResource(R.drawable.cart_select_background);
        picker.getCancelView().setTextColor(CyyColorUtil.getColor(R.color.W3));
        picker.getOkView().setTextColor(CyyColorUtil.getColor(R.color.M0));
        picker.getCancelView().setTextSize(16);
        picker.getOkView().setTextSize(16);
        picker.show();
    }

    @Override
    protected Class<StoreApplyViewModel> getViewModelClass() {
        return StoreApplyViewModel.class;
    }

    @Override
    public void startObserver() {
        // Each branch posts isChoose false, and the isChoose observer then posts an empty
        // urlString, so any image set before the user info arrives is cleared. A null user is
        // handled like a non-store member: the switch and login-phone rows are hidden.
        viewModel.userBeanMutableLiveData.observe(this, userBean -> {
            if (userBean == null) {
                binding.tvLoginPhone.setVisibility(View.GONE);
                viewModel.isChoose.postValue(false);
                binding.llSwitch.setVisibility(View.GONE);
                binding.tvStar.setVisibility(View.GONE);
                binding.etLoginPhone.setVisibility(View.GONE);
                binding.view5.setVisibility(View.GONE);
                return;
            }
            // 1普通,2门店
            if ("2".equals(userBean.getMemberType())) {
                // 门店
                binding.llSwitch.setVisibility(View.VISIBLE);
                viewModel.isChoose.postValue(false);

                binding.tvLoginPhone.setVisibility(View.VISIBLE);
                binding.tvStar.setVisibility(View.VISIBLE);
                binding.etLoginPhone.setVisibility(View.VISIBLE);
                binding.view5.setVisibility(View.VISIBLE);
            } else {
                // 普通用户
                binding.llSwitch.setVisibility(View.GONE);
                viewModel.isChoose.postValue(false);

                binding.tvLoginPhone.setVisibility(View.GONE);
                binding.tvStar.setVisibility(View.GONE);
                binding.etLoginPhone.setVisibility(View.GONE);
                binding.view5.setVisibility(View.GONE);
            }
        });
        // 是否使用默认门头图片
        viewModel.isChoose.observe(this, aBoolean -> {
            // A null value is ignored, so a LiveData with no value yet changes nothing.
            if (aBoolean == null) return;
            if (aBoolean) {
                // Switching on puts a fixed stored image key into urlString and locks the image
                // button; switching off empties urlString, which drops both the default and any
                // earlier upload.
                viewModel.urlString.postValue("2024/11/073122adc8ab4fa9a913bfb14589243c.png");
                binding.ivCamera.setEnabled(false);
                binding.ivSwitch.setImageResource(R.mipmap.ic_switch_choose);
            } else {
                viewModel.urlString.postValue("");
                binding.ivCamera.setEnabled(true);
                binding.ivSwitch.setImageResource(R.mipmap.ic_switch_not_choose);
            }
        });
        // 如果地址拿到了
        viewModel.provinceList.observe(this, provinceBeans -> {
            // A null or empty list returns early, so the picker never opens with no data.
            if (provinceBeans == null || provinceBeans.size() == 0) {
                return;
            }
            onCustomDataByJson(provinceBeans);
        });
        // 基础数据初始化
        viewModel.addressDataBeanMutableLiveData.observe(this, addressDataBean -> {

            if (addressDataBean == null) return;
            // The login phone is seeded with the same number as the contact phone. The coordinates
            // are not touched, so a prefilled region submits without them unless the map is used.
            binding.etShipper.setText(addressDataBean.getExpress_extract().getPer());// 收货人
            binding.etShippingPhone.setText(addressDataBean.getExpress_extract().getTel());//收货联系方式
            binding.etLoginPhone.setText(addressDataBean.getExpress_extract().getTel());//收货联系方式

            pAddress = addressDataBean.getExpress_extract().getProv();// 收货省
            pCity = addressDataBean.getExpress_extract().getCity();// 收货市
            pCounty = addressDataBean.getExpress_extract().getDistrict();//收货区
            // The region text is joined with single spaces, matching the picker and map formats,
            // so the non-empty check on submit passes.
            binding.tvRegion.setText(addressDataBean.getExpress_extract().getProv() + " " + addressDataBean.getExpress_extract().getCity() + " " + addressDataBean.getExpress_extract().getDistrict());

            //详细地址 街道
            binding.etAddress.setText(addressDataBean.getExpress_extract().getTown() + addressDataBean.getExpress_extract().getAddr_info());
        });
        // 都没有申请记录则不显示
        viewModel.numLiveData.observe(this, count -> {
            // A count of 0 hides the auditing banner; any other count is formatted into the
            // cyy_auditing string, and the banner then links to the record list.
            if (count == 0) {
                binding.llAuditing.setVisibility(View.GONE);
            } else {
                binding.llAuditing.setVisibility(View.VISIBLE);
                binding.tvAuditing.setText(String.format(getResources().getString(R.string.cyy_auditing), count));
            }
        });
        //显示我的logo
        viewModel.urlString.observe(this, url -> {
            // The value is a relative key appended to a fixed storage host prefix; an empty value
            // shows the blank shop image resource.
            if (!TextUtils.isEmpty(url)) {
                // 默认图
                Glide.with(mContext).load("https://oss.store.example/" + url)
                        .placeholder(R.mipmap.occupy_shop)
                        .fitCenter().into(binding.ivCamera);

            } else {
                binding.ivCamera.setImageResource(R.mipmap.shop_pic);
            }
        });
        // 拦截门店个数
        viewModel.shopListLiveData.observe(this, shopBeans -> {
            // The list answers the contractPhone check: an empty list submits req directly, and a
            // non-empty list asks the user to confirm first.
            if (shopBeans == null) return;
            if (shopBeans.size() == 0) {
                // 没有申请过则直接提交
                viewModel.applyStore(req);
            } else {
                // 弹框校验
                initDialog();
            }
        });
        viewModel.success.observe(this, success -> {
            if (success == null) return;
            // Only true acts, opening the record list and closing this form; false leaves the user
            // on the form.
            if (success) {
                startActivity(new Intent().setClass(mContext, StoreRecordActivity.class));
                finish();
            }
        });
    }

    /**
     * 处理图片后上传,处理失败则上传原图
     */
    private void lunch(String photoPath) {
        // An empty path stops here. Otherwise the image is processed, and on success the new file
        // is uploaded; on failure the original path is uploaded, so an upload is attempted either
        // way.
        if (TextUtils.isEmpty(photoPath)) return;
        LunchPhotoUtil
                .getInstance()
                .lunchPhotoPath(this.photoPath)
                .setListener(new LunchPhotoUtil.OnLunchListener() {

                    @Override
                    public void onSuccess(File newFile) {
                        viewModel.upload("file",newFile.getPath());
                    }

                    @Override
                    public void onFail() {
                        viewModel.upload("file",photoPath);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled pick, is ignored and leaves all state as
        // it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                //相册
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                lunch(photoPath);

            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                //拍照
                if (uri == null) return;
                // The path source depends on the API level. On 29 and above the Uri is resolved
                // through the helper; on 24 to 28 the saved file path is used; below 24 the Uri's
                // encoded path is used directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //安卓10及以上通过uri获取路径
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoPath = String.valueOf(cameraSavePath);
                } else {
                    photoPath = uri.getEncodedPath();
                }
                // 压缩
                Bitmap bitmap = CameraUtils.getCompressedBitmap(mContext, uri, 4);
                if (bitmap != null) {
                    viewModel.upload(bitmap,photoPath);
                }
            } else if (requestCode == SPConfig.REQUEST_ACTIVITY) {
                // The region is applied only when it splits into at least three parts, and the
                // detailed address only when it is non-empty. Lat and lon are always overwritten
                // and default to 0 when the extras are missing, which submit then treats as unset.
                String address = data.getStringExtra("address");
                String region = data.getStringExtra("region");
                if (!TextUtils.isEmpty(region)) {
                    String[] split = DataUtils.splitAddress(region);
                    if (split != null && split.length > 2) {
                        pAddress = split[0];// 收货省
                        pCity = split[1];//收货市
                        pCounty = split[2];//收货区
                        binding.tvRegion.setText(String.format("%s %s %s", pAddress, pCity, pCounty));
                    }
                }
                if (!TextUtils.isEmpty(address)) {
                    //收货人地址
                    binding.etAddress.setText(address);
                }
                viewModel.lat = data.getDoubleExtra("lat", 0);
                viewModel.lon = data.getDoubleExtra("lon", 0);
            }
        }
    }
}
