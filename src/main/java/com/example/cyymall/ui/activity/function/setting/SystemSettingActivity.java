/*
 * Settings screen: on start it loads the stored phone and shop, asks for the latest app version
 * and shows the installed version name. Its rows open the system app settings, the logout
 * explanation screen, the personal info page and web pages for the SDK list, certificates, user
 * agreement and privacy policy. The fetched version is compared with the installed version code to
 * show or hide the update button. That button downloads using the last fetched version record. A
 * sticky GoMainRefreshEvent closes the screen.
 */
package com.example.cyymall.ui.activity.function.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.cyymall.databinding.ActivitySystemSettingBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.function.setting.logout.LogoutExplainActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.login.WebViewActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.popup.VersionPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyActivityUtil;
import com.example.cyymall.utils.DownLoadUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSettingActivity extends CyyBaseVMActivity<ActivitySystemSettingBinding, SettingViewModel> {

    private VersionPopup popup;

    @Override
    public ActivitySystemSettingBinding getViewBinding() {
        return ActivitySystemSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // getData runs first so that phone and shopBean are filled before any row can be tapped.
        // The version result arrives later through the observer in startObserver.
        viewModel.getData();
        viewModel.getVersion();
        initListener();
        if (CyyActivityUtil.getPackageManager(mContext) != null) {
            String version = CyyActivityUtil.getPackageManager(mContext).versionName;
            // The name gets a "v" prefix, so "1.2.0" shows "v1.2.0". The text is left unchanged
            // when package info is unavailable.
            binding.tvVersion.setText("v"+version);
        }

    }

    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void initListener() {
        binding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpPermissionManagement.GoToSetting(mContext);
            }
        });
        binding.titleBar.setBackListener(view -> finish()).build();
        binding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a version record has been posted. A failed getVersion
                // leaves the value null.
                if (viewModel.appVersionBeanMutableLiveData.getValue() != null) {
                    DownLoadUtils.downLoad(SystemSettingActivity.this, viewModel.appVersionBeanMutableLiveData.getValue());
                }
            }
        });
        binding.llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(mContext, LogoutExplainActivity.class));
            }
        });

        binding.llQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No saved phone means no session, so this opens login and closes settings.
                if (TextUtils.isEmpty(viewModel.phone)) {
                    startActivity(new Intent().setClass(mContext, LoginActivity.class));
                    finish();
                    return;
                }
                // Does nothing without a stored shop. Otherwise it passes an empty string, 6, the
                // shop id and a personal-info page address with the phone appended as a query
                // parameter.
                if (viewModel.shopBean != null) {
                    PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopBean.getId(), "https://app.mall.example/H5/#/personalInfo?phone=" + viewModel.phone);
                }
            }
        });

        binding.llSdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.IntoWebViewActivity(mContext, "SDK共享清单", "https://app.mall.example/H5/#/protocal?type=cyyApp2");
            }
        });
        binding.llZz.setOnClickListener(view -> {
            WebViewActivity.IntoWebViewActivity(mContext, "资质证书", "https://app.mall.example/H5/#/certificate");
        });
        binding.llUser.setOnClickListener(view -> {
            WebViewActivity.IntoWebViewActivity(mContext, "用户协议", "https://app.mall.example/H5/#/protocal?type=cyyservice");
        });
        binding.llPrivacy.setOnClickListener(view -> {
            WebViewActivity.IntoWebViewActivity(mContext, "隐私政策", "https://app.mall.example/H5/#/protocal?type=cyyAppPrivacy");
        });

    }

    /**
     * Being sticky, an event posted before this screen subscribed still closes it once delivered
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event) {
        finish();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    protected Class<SettingViewModel> getViewModelClass() {
        return SettingViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.appVersionBeanMutableLiveData.observe(this, appVersionBean -> {
            // A null record, including the initial state, changes nothing.
            if (appVersionBean == null) return;
            if (CyyActivityUtil.getPackageManager(mContext) != null) {
                int versionCode = CyyActivityUtil.getPackageManager(mContext).versionCode;
                // An empty newVersion returns early, leaving the update button and tip as they
                // were and skipping the log below.
                if (TextUtils.isEmpty(appVersionBean.getNewVersion())) return;
                int voice = 0;
                try {
                    // newVersion must be a plain integer to compare with versionCode. "1.2"
                    // throws, shows an error toast and returns. With "35" against an installed 34,
                    // the update button shows and the tip reads "待更新". With "34", the button is
                    // hidden and the tip reads "已是最新版本".
                    voice = Integer.parseInt(appVersionBean.getNewVersion());
                } catch (Exception e) {
                    CyyIconToast.show("后台版本号设置异常", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                if (voice > versionCode) {
                    binding.tvUpdate.setVisibility(View.VISIBLE);
                    binding.tvTip.setText("待更新");
                } else {
                    binding.tvUpdate.setVisibility(View.GONE);
                    binding.tvTip.setText("已是最新版本");
                }

            }
            // Reached after the comparison, or directly when package info is unavailable.
            LogUtils.e("", JsonUtils.toJsonString(appVersionBean));
        });
    }
}
