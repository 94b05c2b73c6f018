/*
 * Shows either the balance ledger or the gift-money ledger, chosen by the type extra that
 * IntoBalanceActivity puts in the launching intent. initData hands the intent to the view model,
 * then sets the header texts and icon for that type and binds a pager of list fragments to a tab
 * strip whose titles come from the view model. startObserver fills the total from whichever
 * account block of the loaded BalanceDataBean matches the type. The inherited viewModel and
 * binding fields are shared by all these steps.
 */
package com.example.cyymall.ui.activity.balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityBalanceBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDataBean;
import com.example.cyymall.ui.activity.balance.adapter.BalanceFragmentAdapter;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyStatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 余额明细 赠送金明细
 */
public class BalanceActivity extends CyyBaseVMActivity<ActivityBalanceBinding, BalanceViewModel> {

    private BalanceFragmentAdapter adapter;

    /**
     * Any type other than 1 or 2 matches neither branch of initListener, so the header keeps the
     * texts and icon the layout itself defines.
     */
    public static void IntoBalanceActivity(Context context,int type) {
        Intent intent = new Intent();
        intent.putExtra("type",type);//1余额明细 2赠送金明细
        intent.setClass(context,BalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityBalanceBinding getViewBinding() {
        return ActivityBalanceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        CyyStatusBarUtil.showStatusBar(this,false);
        // Must run before initListener and initAdapter, because both read the type and the
        // fragment and title lists from the view model.
        viewModel.initData(getIntent());
        initListener();
        initAdapter();
    }

    private void initListener() {
        if (viewModel.type == 1){
            binding.tvTitle.setText("余额明细");
            binding.text.setText("钱包余额");
            binding.img.setImageResource(R.mipmap.balance_wallet);
            binding.tvTransfer.setVisibility(View.GONE);
        }else if (viewModel.type == 2){
            binding.tvTitle.setText("赠送金明细");
            binding.text.setText("赠送金余额");
            binding.img.setImageResource(R.mipmap.gift_gold);
            binding.tvTransfer.setVisibility(View.GONE);
        }

        binding.tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PayActivity with the view model's shopId and a recharge page address that
                // ends in the view model's phone value.
                PayActivity.IntoPayActivity(mContext,"",6,viewModel.shopId,"https://app.mall.example/H5/#/recharge?phone="+viewModel.phone);
            }
        });

        binding.ivBack.setOnClickListener(view -> finish());
    }

    private void initAdapter() {
        adapter = new BalanceFragmentAdapter(getSupportFragmentManager(),getLifecycle(),viewModel.fragmentList);
        binding.viewPage.setAdapter(adapter);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The mediator creates one tab per pager page and calls onConfigureTab for each position,
        // so titleBeans needs at least as many entries as fragmentList; selecting a tab moves the
        // pager to that page, which is the only way to change pages once swiping is disabled
        // below.
        new TabLayoutMediator(binding.tabLayout, binding.viewPage,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(""+viewModel.titleBeans.get(position).getName());
                    }
                }
        ).attach();
        //设置不可滑动
        binding.viewPage.setUserInputEnabled(false);
    }

    @Override
    protected Class<BalanceViewModel> getViewModelClass() {
        return BalanceViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.balanceDataBeanMutableLiveData.observe(this, new Observer<BalanceDataBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(BalanceDataBean bean) {
                if (bean == null)return;
                // Type 1 shows the balance block's available amount; every other type, 2 included,
                // reads the point block instead.
                if (viewModel.type == 1){
                    binding.tvBalanceTotal.setText(""+bean.getBalanceVO().getAvailableAmt());
                }else {
                    binding.tvBalanceTotal.setText(""+bean.getPointVO().getAvailableAmt());
                }
            }
        });
    }
}
