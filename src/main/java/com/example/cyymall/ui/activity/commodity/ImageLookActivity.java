/*
 * Shows a swipeable full-screen gallery of images passed in the launching Intent, with one preview
 * fragment per image inside a pager and an optional download button. onCreate makes sure a zoom
 * image loader exists, then builds the popups, reads the Intent extras and the stored shop,
 * creates the fragments, and only after that wires the pager, the indicator and the button.
 * currentIndex is shared state: it starts from the "position" extra, is updated on every page
 * change, and is read both by the download and by the opening animation. Whether the download
 * button shows is decided by a server check keyed by the shop id. Back press plays the current
 * fragment's exit animation and then finishes with no window transition.
 */
package com.example.cyymall.ui.activity.commodity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.custom_view.ImagePreviewLoader;
import com.example.cyymall.ui.popup.DownLoadPopup;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.ImageDownloader;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.SPUtils;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.BezierBannerView;
import com.previewlibrary.wight.PhotoViewPager;
import com.previewlibrary.wight.SmoothImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides iniFragment, getFragments, getViewPager and transformOut so the preview library's
 * fragments and animations run against this activity's own layout and lists.
 */
public class ImageLookActivity extends GPreviewActivity {


    /**
     * Index into both imgUrls and fragments of the page on screen; it is -1 when the "position"
     * extra is missing.
     */
    protected int currentIndex;
    /**
     * Set on the first transformOut call so that repeated back presses during the exit animation
     * return early instead of restarting it.
     */
    protected boolean isTransformOut = false;
    private TextView ltAddDot;

    /**
     * 需要加载的图片数据集合
     */
    private List<IThumbViewInfo> imgUrls = new ArrayList<>();
    private ImageView ivDownLoad;
    private PhotoViewPager viewPager;
    private BezierBannerView bezierBannerView;
    /**
     * 缓存Fragment的集合
     */
    private List<BasePhotoFragment> fragments = new ArrayList<>();
    /**
     * Indicator style taken from the Intent. Dot shows the bezier banner, and any other value,
     * including null, shows the text counter.
     */
    private GPreviewBuilder.IndicatorType type;
    private DownLoadPopup popup;
    /**
     * When false and there is exactly one fragment, both indicators are hidden.
     */
    private boolean isShow = true;
    private ShopBean shopBean;
    private PermissionTipPopup permissionTipPopup;
    private CyyDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_look);
        try {
            // The loader must be set before any fragment loads an image. If getLoader throws, the
            // catch initialises it anyway.
            if (ZoomMediaLoader.getInstance().getLoader() == null) {
                ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
            }
        } catch (Exception e) {
            ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        }
        // Order matters: initData finds ivDownLoad and builds the fragments, and initView then
        // attaches listeners to that button and hands the fragments to the pager.
        initPopup();
        initData();
        initView();
    }


    @Override
    protected void onDestroy() {
        try {
            // Any exception here, for example when no loader is set, is ignored so the rest of the
            // teardown still runs.
            ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        } catch (Exception e) {
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (fragments != null) {
            fragments.clear();
            // After this the list is null. The adapter's getCount checks for that and reports 0.
            fragments = null;
        }
        if (imgUrls != null) {
            imgUrls.clear();
            imgUrls = null;
        }
        super.onDestroy();
    }

    private void initPopup() {
        initPermissionTipPopup();
        popup = new DownLoadPopup(this);
        popup.setListener(new DownLoadPopup.DownloadListener() {
            @Override
            public void download() {
                popup.dismiss();
                // Below API level Q the storage write permission is checked or requested first. On
                // Q and later the download starts directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    requestPermission();
                } else {
                    downLoad();
                }
            }
        });
    }



    /**
     * A missing shop or a shop id of 0 hides the button without a request. Otherwise the Boolean
     * from the server shows or hides it, and any fault hides it.
     */
    private void getDownloadAppImage() {
        int id = 0;
        if (shopBean != null) {
            id = shopBean.getId();
        }
        if (id == 0) {
            ivDownLoad.setVisibility(View.GONE);
            return;
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).downloadAppImage(id, new BaseObserver<>(new ResponseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isSave, int code) {
                if (isSave) {
                    ivDownLoad.setVisibility(View.VISIBLE);
                } else {
                    ivDownLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errCode, Boolean data, String errMsg) {
                ivDownLoad.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 初始化权限弹框
     */
    private void initPermissionTipPopup(){
        permissionTipPopup = new PermissionTipPopup(this);
    }
    /**
     * 展示权限提示框
     */
    private void showPermissionTipPopup(){
        if(!permissionTipPopup.isShowing()){
            permissionTipPopup.showPopupWindow();
        }
    }


    /**
     * 申请存储权限
     */
    private void requestPermission() {
        // If permission is already granted the download starts. If the user denied it before, a
        // dialog points to the settings. Otherwise a tip popup is shown next to the system
        // request, and the result arrives in onRequestPermissionsResult under
        // PERMISSIONS_REQUEST_PHOTO.
        if (ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initPermissionDialog();
            } else {
                showPermissionTipPopup();
                permissionTipPopup.setView("文件权限使用说明", "鲜果果需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈服务。拒绝或取消授权不会影响使用其他服务");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SPConfig.PERMISSIONS_REQUEST_PHOTO);
            }
        } else {
            downLoad();
        }
    }

//    权限提示框
    private void initPermissionDialog() {
        // Cancel only closes the dialog. Confirm closes it and opens the app's permission settings
        // through JumpPermissionManagement.
        permissionDialog = new CyyDialog(this, R.style.cyy_basic_ui_MyDialog);
        permissionDialog.setTitle("鲜果果需要申请文件权限");
        permissionDialog.setMessage("鲜果果需申请文件权限以便您能通过上传照片实现门店审核、新品提报、售后、意见反馈以及下载图片服务。拒绝或取消授权不会影响使用其他服务");
        permissionDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> permissionDialog.dismiss())
                .setYesOnclickListener("去打开", () -> {
                    permissionDialog.dismiss();
                    JumpPermissionManagement.GoToSetting(this);
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code is handled. The tip popup is closed whatever the result,
        // and an empty grantResults (a cancelled request) is treated as a denial and shows the
        // error toast.
        if (requestCode == SPConfig.PERMISSIONS_REQUEST_PHOTO) {
            if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
                permissionTipPopup.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoad();
            } else {
                CyyIconToast.show("请同意文件权限", 0, CyyIconToast.LEVEL_ERROR);
            }
        }
    }

    /**
     * Downloads the URL of the page at currentIndex, so currentIndex must be a valid index into
     * imgUrls when this runs.
     */
    private void downLoad() {
        ImageDownloader downloader = new ImageDownloader(this);
        downloader.downloadImage(imgUrls.get(currentIndex).getUrl());
    }

    private void showPopup() {
        if(!popup.isShowing()){
            popup.showPopupWindow();
        }
    }

    private void initData() {
        ivDownLoad = findViewById(R.id.ivDownLoad);
        // The shop is parsed from JSON stored under "shop" in the "bsm_sp" preferences.
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        getDownloadAppImage();

        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        // Missing extras fall back to these defaults: position -1, isShow true, duration 300,
        // isFullscreen false and isScale false.
        currentIndex = getIntent().getIntExtra("position", -1);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra("type");
        isShow = getIntent().getBooleanExtra("isShow", true);
        int duration = getIntent().getIntExtra("duration", 300);
        boolean isFullscreen = getIntent().getBooleanExtra("isFullscreen", false);
        boolean isScale = getIntent().getBooleanExtra("isScale", false);
        // These SmoothImageView settings are static, so they are set here before any fragment is
        // created.
        SmoothImageView.setFullscreen(isFullscreen);
        SmoothImageView.setIsScale(isScale);
        if (isFullscreen) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }
        // If setting the duration or building fragments with the class from the "className" extra
        // throws, the fragments are rebuilt with plain BasePhotoFragment.
        try {
            SmoothImageView.setDuration(duration);
            @SuppressWarnings("unchecked")
            Class<? extends BasePhotoFragment> className = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
            iniFragment(imgUrls, currentIndex, className);
        } catch (Exception e) {
            iniFragment(imgUrls, currentIndex, BasePhotoFragment.class);
        }

    }

    @Override
    protected void iniFragment(List<IThumbViewInfo> urls, int position, Class<? extends BasePhotoFragment> className) {

        if (urls != null) {
            int size = urls.size();
            fragments.clear();
            for (int i = 0; i < size; i++) {
                // The extras isSingleFling and isDrag default to false, and sensitivity defaults
                // to 0.5.
                fragments.add(BasePhotoFragment.getInstance(className, urls.get(i), (position == i), getIntent().getBooleanExtra("isSingleFling", false), getIntent().getBooleanExtra("isDrag", false), getIntent().getFloatExtra("sensitivity", 0.5f)));
            }
        } else {
            finish();
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        // The adapter reads the fragments list directly, so the list must be filled before this
        // point.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(currentIndex);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        bezierBannerView = findViewById(R.id.bezierBannerView);
        ltAddDot = findViewById(R.id.ltAddDot);
        ivDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

        if (type == GPreviewBuilder.IndicatorType.Dot) {
            bezierBannerView.setVisibility(View.VISIBLE);
            bezierBannerView.attachToViewpager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                }
            });
        } else {
            ltAddDot.setVisibility(View.VISIBLE);
            if (imgUrls != null) {
                // The counter is 1-based. For example, currentIndex 0 with 5 images passes 1 and 5
                // to string_count.
                ltAddDot.setText(getString(R.string.string_count, currentIndex + 1,imgUrls.size()));
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (ltAddDot != null && imgUrls != null) {
                        ltAddDot.setText(getString(R.string.string_count, position + 1,imgUrls.size()));
                    }
                    currentIndex = position;
                    viewPager.setCurrentItem(currentIndex, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // A single image needs no indicator when the caller passed isShow false.
        if (fragments.size() == 1) {
            if (!isShow) {
                bezierBannerView.setVisibility(View.GONE);
                ltAddDot.setVisibility(View.GONE);
            }
        }

        // Waits for the first layout so the pager has a size before transformIn runs. The listener
        // removes itself first, so it fires once. An exception, such as an out-of-range index when
        // currentIndex is -1, is swallowed and the image shows without an opening animation.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    /*
                     * 打开大图
                     */
                    fragments.get(currentIndex).transformIn();
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * Disables paging, hides whichever indicator is in use and calls changeBg(0) on the current
     * fragment. It then runs that fragment's exit animation and exits when the animation
     * completes. If the pager's item is outside imgUrls, it exits at once.
     */
    @Override
    public void transformOut() {
        if (isTransformOut) {
            return;
        }
        getViewPager().setEnabled(false);
        isTransformOut = true;
        // Reads the pager's own current item rather than currentIndex.
        int indexTmp = viewPager.getCurrentItem();
        if (indexTmp < imgUrls.size()) {
            BasePhotoFragment fragment = fragments.get(indexTmp);
            if (type != GPreviewBuilder.IndicatorType.Dot) {
                ltAddDot.setVisibility(View.GONE);
            } else {
                bezierBannerView.setVisibility(View.GONE);
            }
            if (fragment != null) {
                fragment.changeBg(0);
            }
            fragment.transformOut(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    if (getViewPager() != null) {
                        getViewPager().setEnabled(true);
                    }
                    exit();
                }
            });
        } else {
            exit();
        }
    }

    @Override
    public void finish() {
        // Clears the static listener shared by all BasePhotoFragment instances so it does not
        // outlive this activity.
        BasePhotoFragment.listener = null;
        super.finish();
    }

    @Override
    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    private void exit() {
        finish();
        // Turns off the window transition because the fragment has already animated the image out.
        overridePendingTransition(0, 0);
    }

    @Override
    public PhotoViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        // super is not called. The activity closes through transformOut and then exit, after the
        // animation finishes. If the animation cannot start, the activity closes at once.
        try {
            transformOut();
        } catch (Exception ex) {
            exit();
        }

    }

    @Override
    public int setContentLayout() {
        // Returns 0 because the layout is set directly by setContentView in onCreate.
        return 0;
    }

    /**
     * Hands the prebuilt fragments to the pager in list order, so page i is fragments.get(i).
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }
}
