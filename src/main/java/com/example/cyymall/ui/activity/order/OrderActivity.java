/*
 * Shows a tabbed list of orders. initData passes the launch intent to OrderViewModel, shows the
 * search views only for one order type, then wires listeners and builds a ViewPager2 from the view
 * model's fragment list with tab titles from its titleBeans. Because initAdapter runs after
 * viewModel.initData, the pager is built from whatever lists that call leaves in the view model.
 * positionLiveData later moves the pager to a page, and three sticky EventBus events each close
 * the screen.
 */
package com.example.cyymall.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.databinding.ActivityOrderBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.main.MyAdapter;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.OrderFinishEvent;
import com.example.cyymall.ui.event.RefundUpdateEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单
 */
public class OrderActivity extends CyyBaseVMActivity<ActivityOrderBinding, OrderViewModel> {
    private MyAdapter myAdapter;

    /**
     * Starts this screen with three int extras under the keys type, orderAllType and shopId;
     * initData later hands the same intent to the view model to read.
     */
    public static void IntoOrderActivity(Context context, int type, int orderAllType, int shopId) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("orderAllType", orderAllType);
        intent.putExtra("shopId", shopId);
        intent.setClass(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityOrderBinding getViewBinding() {
        return ActivityOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        //初始化数据
        viewModel.initData(getIntent());
        // Any allOrderType other than 100 hides both the search field and the search button, so
        // OrderSearchActivity is reachable from here only for that one type.
        if (viewModel.allOrderType != 100) {
            binding.etSearch.setVisibility(View.GONE);
            binding.tvSearch.setVisibility(View.GONE);
        }
        initListener();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListener() {
        binding.titleBar.setBackListener(view -> {
            finish();
        }).build();
        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(mContext, OrderSearchActivity.class));
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(mContext, OrderSearchActivity.class));
            }
        });

    }

    private void initAdapter() {
        myAdapter = new MyAdapter(getSupportFragmentManager(), getLifecycle(), viewModel.fragmentList);
        binding.viewPage.setAdapter(myAdapter);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Each tab's text is the name at the same index in titleBeans, so titleBeans needs at
        // least as many entries as fragmentList has pages.
        new TabLayoutMediator(binding.tabLayout, binding.viewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(viewModel.titleBeans.get(position).getName() + "");
            }
        }).attach();
        // With swiping turned off, the page changes only through tab taps handled by the mediator
        // or through positionLiveData.
        binding.viewPage.setUserInputEnabled(false);

    }


    @Override
    protected Class<OrderViewModel> getViewModelClass() {
        return OrderViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null value posted to the LiveData is ignored, so the pager stays on its current page.
        viewModel.positionLiveData.observe(this, integer -> {
            if (integer != null) {
                binding.viewPage.setCurrentItem(integer);
            }
        });
    }

    /**
     * Returns true to turn on the base class's EventBus switch for this activity, which the three
     * subscribers below are written for.
     */
    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * Being sticky, an event posted before this activity subscribed is still delivered when it
     * subscribes, so the screen can close right after opening; MAIN mode runs finish on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefundUpdateEvent refundUpdateEvent) {
        finish();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderFinishEvent refundUpdateEvent) {
        finish();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent refundUpdateEvent) {
        finish();

    }

}
