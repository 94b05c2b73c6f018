/*
 * Shows the member's shop summary (number, name and logo) and routes to the screens that edit it.
 * Renaming happens in place through an edit-text popup that calls the view model. Picture changes
 * open StoreImgUploadActivity, passing the current shop bean under the "shop" extra that its view
 * model's getData reads. Three LiveData streams update the screen: shop data, a success flag, and
 * the rename result.
 */
package com.example.cyymall.ui.activity.function.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityStoreManageBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.function.ReceivingInfoActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.EditTextPopup;

public class StoreManageActivity extends CyyBaseVMActivity<ActivityStoreManageBinding, StoreManageViewModel> {

    private EditTextPopup popup;

    @Override
    public ActivityStoreManageBinding getViewBinding() {
        return ActivityStoreManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Loading starts before the popup and listeners are set up; its results reach the screen
        // only through the observers in startObserver.
        viewModel.getAllData();
        initPopup();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initListener() {
        binding.titleBar.setBackListener(view -> finish()).build();
        binding.llName.setOnClickListener(view -> {
            popup.setTitle("修改门店名称");
            // The popup is pre-filled with the name currently displayed, not with the bean's
            // value.
            popup.setContent(binding.tvName.getText().toString());
            showPopup();
        });
        binding.llPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If shop data has not loaded yet, the extra is null, and the upload screen then
                // skips the application step.
                startActivity(new Intent().setClass(mContext, StoreImgUploadActivity.class)
                        .putExtra("shop", viewModel.shopBeanLiveData.getValue()));
            }
        });
        binding.llReceiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(mContext, ReceivingInfoActivity.class));
            }
        });
        binding.llManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(mContext, MemberManagerActivity.class));
            }
        });
    }

    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void initPopup() {
        popup = new EditTextPopup(getMContext());
        popup.setEditTextListener(new EditTextPopup.OnEditTextListener() {
            @Override
            public void changeText(String text) {
                // Empty input keeps the popup open with a warning. Otherwise the request is sent
                // and the popup closes at once, without waiting for the result.
                if (TextUtils.isEmpty(text)) {
                    CyyIconToast.show("请输入门店名称", 0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                viewModel.shopModifyInfo(viewModel.shopId, text);
                popup.dismiss();
            }
        });
    }

    @Override
    protected Class<StoreManageViewModel> getViewModelClass() {
        return StoreManageViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.shopBeanLiveData.observe(this, shopBean -> {
            if (shopBean != null) {
                // The id is shown with a fixed prefix, for example id 1024 becomes "NO.1024".
                binding.tvNum.setText("NO." + shopBean.getId());
                binding.tvName.setText(shopBean.getShopName());
                Glide.with(getApplicationContext())
                        .load("https://img.mall.example/" + shopBean.getShopLogo())
                        .fitCenter().placeholder(R.mipmap.store_default)
                        .into(binding.ivPic);
            }
        });

        viewModel.isSuccess.observe(this, isSuccess -> {
            // A null value is skipped, and only true produces the pending-review toast.
            if (isSuccess == null) return;
            if (isSuccess) {
                CyyIconToast.show("修改成功，请等待审核", 0, CyyIconToast.LEVEL_INFO);
            }
        });

        viewModel.requestSuccessBeanMutableLiveData.observe(this, requestSuccessBean -> {
            if (requestSuccessBean == null) return;
            if (requestSuccessBean.isSuccess()) {
                // On success the displayed name is replaced with the response content, since the
                // popup has already closed.
                binding.tvName.setText(requestSuccessBean.getContent());
            }
        });
    }
}
