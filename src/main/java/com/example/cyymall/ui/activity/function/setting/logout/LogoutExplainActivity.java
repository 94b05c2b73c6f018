/*
 * Gates account cancellation behind an agreement checkbox: Continue opens LogoutActivity only when
 * the box is ticked, while Quit and the title-bar back button just close the screen. The tick
 * state lives in the view model's isSelect flag. Clicking the icon toggles that flag, and clicking
 * Continue checks it.
 */
package com.example.cyymall.ui.activity.function.setting.logout;

import android.content.Intent;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityLogoutExplainBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.function.setting.SettingViewModel;
import com.example.cyymall.ui.custom_view.CyyIconToast;

public class LogoutExplainActivity extends CyyBaseVMActivity<ActivityLogoutExplainBinding, SettingViewModel> {


    @Override
    public ActivityLogoutExplainBinding getViewBinding() {
        return ActivityLogoutExplainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        initListener();
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).build();
        binding.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip the flag first, then show the selected or unselected icon so the image
                // matches its new value.
                viewModel.isSelect = !viewModel.isSelect;
                if (viewModel.isSelect) {
                    binding.ivAgree.setImageResource(R.mipmap.ic_cart_selected);
                } else {
                    binding.ivAgree.setImageResource(R.mipmap.login_dis_agree);
                }
            }
        });
        binding.tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unticked box blocks Continue with an error toast.
                if (!viewModel.isSelect) {
                    CyyIconToast.show("请勾选同意", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                startActivity(new Intent(mContext, LogoutActivity.class));
            }
        });
    }

    @Override
    protected Class<SettingViewModel> getViewModelClass() {
        return SettingViewModel.class;
    }

    /**
     * Nothing to observe, because this screen sends no requests through its view model.
     */
    @Override
    public void startObserver() {

    }
}
