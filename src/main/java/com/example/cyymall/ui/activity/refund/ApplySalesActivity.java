/*
 * Screen for filling in an after-sales refund request: the user picks a reason, writes a
 * description, attaches up to three photos and submits. The launch type selects one of two modes:
 * 200 edits an existing refund order and submits through viewModel.upDate, while 201 builds a new
 * refund from order items and submits through viewModel.save. initData passes the launch intent to
 * the view model before it builds listeners, popups and adapters, because initAdapter and the
 * submit handler branch on viewModel.type. Photos come from the camera or album after a runtime
 * permission check; onActivityResult resolves a file path and uploads it, and the urlString
 * observer adds the returned URL to viewModel.strings, which backs the image grid. successLiveData
 * drives the return to the refund list and posts a RefundUpdateEvent.
 */
package com.example.cyymall.ui.activity.refund;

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
import com.example.cyymall.databinding.ActivityApplySalesBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.request_bean.EvalRefundOrderReq;
import com.example.cyymall.nets.request_bean.RefundUpdateReq;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundSaveBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.activity.order.adapter.OrderStoreAdapter;
import com.example.cyymall.ui.activity.refund.adapter.ImageAdapter;
import com.example.cyymall.ui.activity.refund.adapter.RefundStoreAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.RefundUpdateEvent;
import com.example.cyymall.ui.popup.CameraPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.ui.popup.RefundReasonPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.camera.CameraUtils;
import com.example.cyymall.utils.camera.GetPhotoFromPhotoAlbum;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplySalesActivity extends CyyBaseVMActivity<ActivityApplySalesBinding, RefundViewModel> {
    /**
     * Item list for mode 200, filled from refundOrderBeanMutableLiveData.
     */
    private RefundStoreAdapter adapter;
    /**
     * Item list for mode 201, filled from orderDetailLiveData.
     */
    private OrderStoreAdapter storeAdapter;
    private RefundReasonPopup popup;

    private CameraPopup cameraPopup;
    private ImageAdapter imageAdapter;
    /**
     * File the camera writes into; onActivityResult reads it back as the photo path on API levels
     * N through P.
     */
    private File cameraSavePath;
    /**
     * Uri returned when the camera is opened; it stays null until takePhoto succeeds, and the
     * camera result is ignored while it is null.
     */
    private Uri uri;
    private String photoPath;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog permissionDialog;

    /**
     * Puts the extras for the given mode into the intent: 200 carries only the existing refund
     * bean, and 201 carries the refund request, child id and item list. The list is cast to
     * Serializable, so its runtime type must implement it. Any other type value starts the screen
     * with no mode extras.
     */
    public static void IntoApplySalesActivity(Context mContext, RefundOrderBean bean, EvalRefundOrderReq req, String childId, List<OrderDetailItemBean> list,int type){
        Intent intent = new Intent();
        if(type == 200){
            intent.putExtra("refund_type", 200);
            intent.putExtra("bean",bean);
        }else if(type == 201){
            intent.putExtra("refund_type", 201);
            intent.putExtra("data", req);
            intent.putExtra("childId", childId);
            intent.putExtra("list", (Serializable) list);
        }
        intent.setClass(mContext, ApplySalesActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    public ActivityApplySalesBinding getViewBinding() {
        return ActivityApplySalesBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Must run first: the later init steps and the submit handler read viewModel.type.
        viewModel.getApplyData(getIntent());
        initListener();
        initPermissionTipPopup();
        initPopup();
        initAdapter();
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tvAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the shop bean has loaded. The page URL is built from the
                // stored phone value and the bean's afsMgId and opened in PayActivity with type 6
                // and the shop id.
                if(viewModel.shopBean != null){
                    PayActivity.IntoPayActivity(mContext, "",6,viewModel.shopId,"https://mall.example/H5/#/customerCenter/sales?phone="+SPUtils.getInstance("bsm_sp").getString("phone","") + "&afsMgId="+viewModel.shopBean.getAfsMgId());
                }
            }
        });

        binding.llReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the reason list on every open, before the popup is shown.
                popup.setList();
                showPopup();
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounced per view id, so a quick second tap cannot send a duplicate request.
                if (RepeatedClickUtil.isFastDoubleClick(binding.tvSubmit.getId())) {
                    return;
                }
                // A reason is required in both modes. In mode 200 the observer pre-fills it from
                // the existing order, so it can already be set.
                if(TextUtils.isEmpty(binding.tvReason.getText())){
                    CyyIconToast.show("请选择退款原因",0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                // Mode 200 updates the loaded refund order by its id, sending the current reason,
                // remark and image URLs.
                if(viewModel.type == 200){
                    RefundUpdateReq req = new RefundUpdateReq();
                    req.setId(viewModel.refundOrderBeanMutableLiveData.getValue().getId());
                    req.setRefundReason(binding.tvReason.getText().toString());
                    req.setRefundRemark(binding.etDes.getText().toString());
                    req.setImgUrl(viewModel.getUrl());
                    viewModel.upDate(req);
                }else if(viewModel.type == 201){
                    // Mode 201 does nothing until the save bean has loaded. It then writes the
                    // form values straight into the bean held by the LiveData, sets the refund
                    // type to "1" and saves it.
                    if(viewModel.refundSaveBeanMutableLiveData.getValue() == null){
                        return;
                    }
                    RefundSaveBean bean = viewModel.refundSaveBeanMutableLiveData.getValue();
                    bean.setChildId(viewModel.childId);
                    bean.setOrderId(viewModel.evalRefundOrderReq.getOrderId());
                    bean.setRefundReason(binding.tvReason.getText().toString());
                    bean.setRefundRemark(binding.etDes.getText().toString());
                    bean.setImgUrl(viewModel.getUrl());
                    bean.setRefundType("1");
                    viewModel.save(bean);
                }

            }
        });

        // The add-photo button; the urlString observer hides it once three images are attached.
        binding.ivImage.setOnClickListener(view -> showCameraPopup());
    }

    private void initPopup() {
        popup = new RefundReasonPopup(mContext);
        popup.setListener(new RefundReasonPopup.SelectClickListener() {
            @Override
            public void selectClick(String txt) {
                popup.dismiss();
                binding.tvReason.setText(txt);
            }
        });

        cameraPopup = new CameraPopup(mContext);
        cameraPopup.setListener(new CameraPopup.ChoosePicListener() {
            @Override
            public void choose() {
                cameraPopup.dismiss();
                // Android 13 and later check READ_MEDIA_IMAGES. Older versions check
                // READ_EXTERNAL_STORAGE. Both paths end by opening the album with
                // REQUEST_OPEN_ALBUM.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
                    request33Permission();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void phone() {
                cameraPopup.dismiss();
                // The camera path checks the CAMERA permission and then calls takePhoto.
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
     * Builds and shows a new dialog on each call. The camera request code selects the camera text;
     * any other code selects album text on Android 13 and later, or file text below. Confirming
     * opens the app's permission settings and does not request the permission again.
     */
    private void initPermissionDialog(int type) {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        if (type == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            permissionDialog.setTitle("菜洋洋需要申请摄像头权限");
            permissionDialog.setMessage("菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//android 13
                permissionDialog.setTitle("菜洋洋需要申请相册权限");
                permissionDialog.setMessage("菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            } else {
                permissionDialog.setTitle("菜洋洋需要申请文件权限");
                permissionDialog.setMessage("菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
            }
        }

        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                permissionDialog.dismiss();
            }
        }).setYesOnclickListener("去打开", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                permissionDialog.dismiss();
                JumpPermissionManagement.GoToSetting(ApplySalesActivity.this);
            }
        }).show();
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
     * 摄像头权限
     */
    private void requestCameraPermission() {
        // Same three-way pattern as the album requests: if the permission is granted, act at once.
        // If the system asks for a rationale, only the settings dialog is shown. Otherwise the tip
        // popup is shown and the permission is requested, and the answer is handled in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(ApplySalesActivity.this, Manifest.permission.CAMERA)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_CAMERA);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相机权限使用说明", "菜洋洋需申请摄像头拍照权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, SPConfig.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            takePhoto();
        }
    }

    /**
     * android 13权限申请
     */
    private void request33Permission() {
        // Uses the photo request code, so a grant in onRequestPermissionsResult opens the album.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {//没有权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(ApplySalesActivity.this, Manifest.permission.READ_MEDIA_IMAGES)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("相册权限使用说明", "菜洋洋需申请相册权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }

        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);  //打开相册
        }
    }

    /**
     * 存储权限
     */
    private void requestPermission() {
        // Shares the photo request code with the Android 13 path, so both are handled by the same
        // result branch.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(ApplySalesActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                initPermissionDialog(SPConfig.PERMISSIONS_REQUEST_PHOTO);
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "菜洋洋需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);  //打开相册
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip popup shown before the request is dismissed whatever the outcome.
        if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
            permissionTipPopup.dismiss();
        }
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                CyyIconToast.show("请打开相机权限",0, CyyIconToast.LEVEL_WARN);
            }
        } else if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraUtils.openPhotoAlbum(mContext, SPConfig.REQUEST_OPEN_ALBUM);  //打开相册
            } else {
                CyyIconToast.show("请打开读写文件权限",0, CyyIconToast.LEVEL_WARN);
            }
        }
    }

    /**
     * On failure it only shows a toast. uri then keeps its previous value, which is null if no
     * earlier attempt succeeded.
     */
    private void takePhoto() {
        try {
            // 拍照保存的文件
            cameraSavePath = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            // The returned uri is kept so that onActivityResult can locate the captured image.
            uri = CameraUtils.openCamera(mContext, SPConfig.CAMERA_REQUEST, "com.example.cyymall.fileprovider", cameraSavePath);
        } catch (Exception e) {
            e.printStackTrace();
            CyyIconToast.show("无法打开相机", 0, CyyIconToast.LEVEL_WARN);
        }
    }

    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    /**
     * Both item adapters are always created, because the observers call setList on each one
     * whatever the mode. Only the adapter for the current mode is attached to the list.
     */
    private void initAdapter(){
        adapter = new RefundStoreAdapter();
        storeAdapter = new OrderStoreAdapter();
        if(viewModel.type == 200){
            binding.recyclerView.setAdapter(adapter);
        }else if(viewModel.type == 201){
            binding.recyclerView.setAdapter(storeAdapter);
        }

        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the full-screen pager on the tapped image, passing the adapter's current
                // data and the tapped position.
                ImagePagerActivity.IntoImagePagerActivity(mContext,false,
                        imageAdapter.getData(),position);
            }
        });

        imageAdapter.setListener(new ImageAdapter.OnCloseListener() {
            @Override
            public void onClose(int i) {
                // Removes by position from the shared list, then re-binds the grid. Dropping below
                // three shows the add button again; for example, deleting one of three images
                // leaves size 2, and the button reappears.
                viewModel.strings.remove(i);
                imageAdapter.setList(viewModel.strings);
                imageAdapter.notifyDataSetChanged();
                if(viewModel.strings.size() < 3){
                    binding.ivImage.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.imgRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected Class<RefundViewModel> getViewModelClass() {
        return RefundViewModel.class;
    }

    @Override
    public void startObserver() {
        // Mode 200 data: fills the items, prices, reason, remark and existing images from the
        // loaded refund order.
        viewModel.refundOrderBeanMutableLiveData.observe(this, refundOrderBean -> {
            if(refundOrderBean  == null){
                return;
            }
            adapter.setList(refundOrderBean.getAfsOrderItemVOList());
            if(refundOrderBean.getAfsOrderItemVOList() != null && refundOrderBean.getAfsOrderItemVOList().size() > 0){
                // The count label is set only when at least one item exists; an empty list leaves
                // the previous text.
                binding.tvNum.setText("共"+refundOrderBean.getAfsOrderItemVOList().size()+"件商品 商品总额");
            }
            binding.tvStorePrice.setText(DataUtils.setPriceData(refundOrderBean.getRefundAmt(),18));
            binding.tvReason.setText(refundOrderBean.getRefundReason());
            binding.tvMoney.setText(DataUtils.setPriceData(refundOrderBean.getRefundAmt(),18));
            // An empty detail hides the label instead of showing empty parentheses.
            if(!TextUtils.isEmpty(refundOrderBean.getRefundDetail())){
                binding.tvDetail.setText("("+refundOrderBean.getRefundDetail()+")");
            }else {
                binding.tvDetail.setVisibility(View.GONE);
            }
            binding.etDes.setText(refundOrderBean.getRefundRemark());
            // The saved image URL value goes to the view model first, and the grid is then
            // refreshed from viewModel.strings.
            viewModel.getUrls(refundOrderBean.getImgUrl());
            imageAdapter.setList(viewModel.strings);
            imageAdapter.notifyDataSetChanged();

        });

        // Mode 201 data: only the prices and detail come from the save bean. The items arrive
        // through orderDetailLiveData.
        viewModel.refundSaveBeanMutableLiveData.observe(this, refundSaveBean -> {
            if(refundSaveBean == null){
                return;
            }
            binding.tvStorePrice.setText(DataUtils.setPriceData(refundSaveBean.getRefundAmt(),18));
            binding.tvMoney.setText(DataUtils.setPriceData(refundSaveBean.getRefundAmt(),18));
            if(!TextUtils.isEmpty(refundSaveBean.getRefundDetail())){
                binding.tvDetail.setText("("+refundSaveBean.getRefundDetail()+")");
            }else {
                binding.tvDetail.setVisibility(View.GONE);
            }
        });

        viewModel.orderDetailLiveData.observe(this, list -> {
            // A null or empty list is skipped, so the count label is not set to zero.
            if(list == null || list.size() == 0 ){
                return;
            }
            storeAdapter.setType(300);
            storeAdapter.setList(list);
            binding.tvNum.setText("共"+list.size()+"件商品 商品总额");
        });

        viewModel.urlString.observe(this, s -> {
            if(TextUtils.isEmpty(s)){
                return;
            }
            // Each non-empty uploaded URL is appended. At exactly three the add button is hidden;
            // for example, two images plus one upload gives size 3 and hides it. Deleting an image
            // shows the button again.
            viewModel.strings.add(s);
            imageAdapter.setList(viewModel.strings);
            imageAdapter.notifyDataSetChanged();
            if(viewModel.strings.size() == 3){
                binding.ivImage.setVisibility(View.GONE);
            }
        });

        // null and 0 are ignored. 2 finishes this screen and opens the list through
        // IntoRefundListActivity. 4 returns to the list with CLEAR_TOP and passes the shop id.
        // Both post a RefundUpdateEvent so other subscribers can refresh.
        viewModel.successLiveData.observe(this, type -> {
            if(type == null || type == 0){
                return;
            }
            if(type == 2){
                finish();
                RefundListActivity.IntoRefundListActivity(ApplySalesActivity.this,viewModel.shopId);
                RefundUpdateEvent event = new RefundUpdateEvent();
                EventBus.getDefault().post(event);
            }else if(type == 4){
                Intent intent = new Intent(ApplySalesActivity.this, RefundListActivity.class);
                intent.putExtra("shopId", viewModel.shopId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                RefundUpdateEvent event = new RefundUpdateEvent();
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures return without uploading.
        if (resultCode == RESULT_OK) {
            //从相册获取图片
            if (requestCode == SPConfig.REQUEST_OPEN_ALBUM) {
                // Album results resolve the picked content Uri to a file path.
                photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(ApplySalesActivity.this, data.getData());
            } else if (requestCode == SPConfig.CAMERA_REQUEST) {
                // Guards against a camera result arriving when takePhoto never produced a uri.
                if (uri == null) return;
                // Path resolution depends on the API level: Q and later resolve through the
                // content uri, N through P use the saved file directly, and older versions take
                // the uri's encoded path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoPath = GetPhotoFromPhotoAlbum.getRealPathFromUri(ApplySalesActivity.this, uri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoPath = String.valueOf(cameraSavePath);
                } else {
                    photoPath = uri.getEncodedPath();
                }
            }
            // Sends the resolved path with the key "file". The URL that comes back arrives through
            // the urlString observer.
            viewModel.upload("file",photoPath);
        }
    }
}
