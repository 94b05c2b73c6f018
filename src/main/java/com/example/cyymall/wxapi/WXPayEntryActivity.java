/*
 * Declares the pay entry activity on the shared base types, but its binding and view-model class
 * overrides return null, and its data and observer hooks have empty bodies.
 */
package com.example.cyymall.wxapi;

import com.example.cyymall.databinding.ActivityWxpayEntryBinding;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;

public class WXPayEntryActivity extends CyyBaseVMActivity<ActivityWxpayEntryBinding, CyyBaseViewModel> {

    @Override
    public ActivityWxpayEntryBinding getViewBinding() {
        return null;
    }

    @Override
    protected Class<CyyBaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void startObserver() {

    }
}
