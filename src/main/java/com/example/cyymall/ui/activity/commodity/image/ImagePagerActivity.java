/*
 * Full-screen image gallery with an optional save button. The static starters pack the image
 * paths, start index, download flag and optional status into the intent. initData has the view
 * model read them back, then builds the pager, listeners and popups. Only when downloading is
 * allowed does it ask the server whether the current shop may save images, and it shows the save
 * icon only on a true reply. Saving goes through a confirm popup and, on older Android versions, a
 * storage permission check, then downloads the page currently shown, tracked in
 * viewModel.position.
 */
package com.example.cyymall.ui.activity.commodity.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityImagePagerBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.commodity.adapter.ImagePagerAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.DownLoadPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.ImageDownloader;
import com.example.cyymall.utils.JumpPermissionManagement;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends CyyBaseVMActivity<ActivityImagePagerBinding, ImagePagerViewModel> {

    private DownLoadPopup popup;
    private CyyDialog permissionDialog;
    private PermissionTipPopup permissionTipPopup;

    /**
     * @param context 上下文
     * @param imageData 图片数据
     * @param position 当前展示的图片所在的位置
     */
    public static void IntoImagePagerActivity(Context context, boolean canDownLoad,List<String> imageData, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("canDownLoad", canDownLoad);
        // The list is copied because the extra needs an ArrayList. This starter omits status, so
        // the view model falls back to 0 and paths get the image-server prefix.
        intent.putStringArrayListExtra("images", new ArrayList<>(imageData));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * @param context   上下文
     * @param imageData 图片数据
     * @param position  当前展示的图片所在的位置
     * @param status    0: 表示拼接图片服务器地址加载 其他:表示直接按传入路径加载
     */
    public static void IntoImagePagerActivity(Context context, boolean canDownLoad,List<String> imageData, int position, int status) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("canDownLoad", canDownLoad);
        intent.putStringArrayListExtra("images", new ArrayList<>(imageData));
        intent.putExtra("position", position);
        // Any status other than 0 makes both the adapter and downLoad use the paths as given.
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected Class<ImagePagerViewModel> getViewModelClass() {
        return ImagePagerViewModel.class;
    }

    @Override
    public ActivityImagePagerBinding getViewBinding() {
        return ActivityImagePagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Must run first: the adapter, the counter and the download check all read the fields it
        // fills from the intent and the stored shop.
        viewModel.initData(getIntent());                //初始化界面展示数据
        initAdapter();                              //初始化适配器
        initListener();                             //初始化点击监听
        initPopup();                                //初始化弹窗
        if (viewModel.canDownLoad) {
            getDownloadAppImage();
        }
    }

    @Override
    public void startObserver() {

    }

    private void initAdapter() {
        // A null list, as when the intent carried no images, leaves the pager empty and the
        // counter untouched.
        if (viewModel.imageResIds != null) {
            // Any non-zero status is turned into 1, which the adapter treats as load-as-given.
            if (viewModel.status == 0) {
                binding.viewPager.setAdapter(new ImagePagerAdapter(viewModel.imageResIds,mContext));
            } else {
                binding.viewPager.setAdapter(new ImagePagerAdapter(viewModel.imageResIds,mContext,1));
            }
            // Jumps without animation so the gallery opens on the requested page. The counter is
            // 1-based: position 2 of 5 images reads 3/5.
            binding.viewPager.setCurrentItem(viewModel.position, false);
            binding.ltAddDot.setText((viewModel.position + 1)+ "/" + viewModel.imageResIds.size());
        }

    }

    private void initListener() {
        binding.ivDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);     //position从0开始
                if (viewModel.imageResIds != null) {
                    binding.ltAddDot.setText((position + 1)+ "/" + viewModel.imageResIds.size());
                }
                // Storing the selected index here is what makes downLoad save the image now on
                // screen.
                viewModel.position = position;
                binding.viewPager.setCurrentItem(viewModel.position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void initPopup() {

        //动态获取文件权限布局
        initPermissionTipPopup();

        popup = new DownLoadPopup(this);
        popup.setListener(new DownLoadPopup.DownloadListener() {
            @Override
            public void download() {
                popup.dismiss();
                // From API 29 the save goes ahead without asking for storage permission; older
                // versions go through requestPermission first.
                if (Build.VERSION.SDK_INT >= 29) {
                    //安卓10及以上不申请存储权限，直接下载
                    downLoad();
                } else {
                    requestPermission();
                }
            }
        });
    }


    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        // Does not reshow a popup that is already visible.
        if (!permissionTipPopup.isShowing()) {
            permissionTipPopup.showPopupWindow();
        }
    }

    //请求文件权限
    private void requestPermission() {
        // If permission is already granted, the image downloads at once. If the system suggests a
        // rationale after an earlier refusal, a dialog offers the settings screen instead of
        // asking again. Otherwise a tip popup explains the need while the system request is shown,
        // and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initPermissionDialog();                     //权限说明弹窗
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "优鲜集需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            downLoad();
        }
    }

    private void initPermissionDialog() {
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        permissionDialog.setTitle("优鲜集需要申请文件权限");
        permissionDialog.setMessage("优鲜集需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈以及下载图片服务。拒绝或取消授权不会影响使用其他服务");
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            permissionDialog.dismiss();
        }).setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            // Sends the user to the permission settings. No result is awaited, so after granting
            // the user has to tap save again.
            JumpPermissionManagement.GoToSetting(this);
        }).show();
    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SPConfig.PERMISSIONS_REQUEST_PHOTO:
                // The tip popup shown alongside the system request is closed whatever the answer.
                if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
                    permissionTipPopup.dismiss();
                }
                // An empty result array, which a cancelled request produces, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downLoad();
                } else {
                    CyyIconToast.show("请同意文件权限", 0, CyyIconToast.LEVEL_ERROR);
                }
                break;
            default:
                break;
        }
    }

    private void downLoad() {
        ImageDownloader imageDownloader = new ImageDownloader(mContext);
        // Uses the index stored by onPageSelected and builds the URL with the same status rule as
        // the adapter.
        String path = viewModel.imageResIds.get(viewModel.position);
        imageDownloader.downloadImage(viewModel.status == 0 ? "https://images.shop.example/" + path : path);
    }

    private void showPopup() {
        // Tapping the icon while the popup is open does not open it again.
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void getDownloadAppImage() {
        //由服务端判断当前门店是否可下载图片
        int id = 0;
        // Without a stored shop, or with id 0, the icon is hidden and no request is made.
        if (viewModel.shopBean != null) {
            id = viewModel.shopBean.getId();
        }
        if (id == 0) {
            binding.ivDownLoad.setVisibility(View.GONE);
            return;
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).downloadAppImage(id, new BaseObserver<>(new ResponseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean data, int code) {
                // Only a true reply shows the save icon; false or a failed call hides it.
                if (data) {
                    //判断显示 保存 图标
                    binding.ivDownLoad.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDownLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errCode, Boolean data, String msg) {
                binding.ivDownLoad.setVisibility(View.GONE);
            }
        }));
    }
}
