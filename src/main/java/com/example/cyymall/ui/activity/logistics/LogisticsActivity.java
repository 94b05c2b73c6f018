/*
 * Shows the packages of one order and the route of whichever package is selected. A caller starts
 * it through the static helper with an order id. initData hands the Intent to LogisticsViewModel,
 * which loads the shipping address and the deliveries and publishes them through two LiveData
 * fields. startObserver fills the package strip and the route list from those fields. Tapping a
 * package swaps the route list to that package's route, and a long press on a route line copies
 * its text.
 */
package com.example.cyymall.ui.activity.logistics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityLogisticsBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.delivery.TransportBean;
import com.example.cyymall.ui.activity.logistics.adapter.LogisticsDetailAdapter;
import com.example.cyymall.ui.activity.logistics.adapter.PackageAdapter;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SpaceRightItemDecoration;

import java.util.List;

/**
 * 物流信息
 */
public class LogisticsActivity extends CyyBaseVMActivity<ActivityLogisticsBinding, LogisticsViewModel> {

    /**
     * Route lines of the selected package, shown in recyclerView; the click handlers reach it
     * through LogisticsActivity.this because their own parameter is also named adapter.
     */
    private LogisticsDetailAdapter adapter;
    /**
     * Package cells in topRecyclerView; its data list also holds the selection flags.
     */
    private PackageAdapter packageAdapter;

    /**
     * 物流信息
     */
    public static void IntoLogisticsActivity(Context context, String orderId) {
        // The order id travels as the "orderId" extra, the key LogisticsViewModel.getData reads
        // back.
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.setClass(context, LogisticsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public ActivityLogisticsBinding getViewBinding() {
        return ActivityLogisticsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The Intent goes to the view model, which reads the order id and starts the network
        // query; its results reach the adapters only through the observers in startObserver.
        viewModel.getData(getIntent());
        initListener();
        initAdapter();
    }

    private void initListener() {
        binding.titleBar.setBackListener(v -> finish()).build();
    }

    private void initAdapter() {

        adapter = new LogisticsDetailAdapter(this);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getContext() on the item is the route text that LogisticsDetailAdapter puts in
                // tvContent; the clip is saved without a label.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, LogisticsActivity.this.adapter.getItem(position).getContext()));
                CyyIconToast.show("物流信息复制成功", 0, CyyIconToast.LEVEL_INFO);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        binding.recyclerView.setAdapter(adapter);


        packageAdapter = new PackageAdapter();

        packageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<TransportBean> data = packageAdapter.getData();
                // The tapped position and the full list go to DataUtils.setPackageSelect, and
                // setList then redraws every cell with its new selection state.
                DataUtils.setPackageSelect(data, position);
                packageAdapter.setList(data);
                // The old route is cleared and redrawn before the new one is set, so no lines from
                // the previous package remain. Nested route groups are flattened by
                // LogisticsViewModel.getData.
                LogisticsActivity.this.adapter.getData().clear();
                LogisticsActivity.this.adapter.notifyDataSetChanged();
                LogisticsActivity.this.adapter.setList(LogisticsViewModel.getData(packageAdapter.getItem(position).getLogisticsRouteVO().getData()));
            }
        });
        binding.topRecyclerView.addItemDecoration(new SpaceRightItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        binding.topRecyclerView.setAdapter(packageAdapter);
    }

    @Override
    protected Class<LogisticsViewModel> getViewModelClass() {
        return LogisticsViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.beanMutableLiveData.observe(this, bean -> {
            // A null bean, a null list and an empty list all show the no-logistics empty view, and
            // clBottom keeps its current visibility.
            if (bean == null || bean.getDeliveryVOList() == null || bean.getDeliveryVOList().size() == 0) {
                adapter.setEmptyView(R.layout.item_no_logistics);
                return;
            }
            packageAdapter.setList(bean.getDeliveryVOList());
            binding.clBottom.setVisibility(View.VISIBLE);
            // The first package's route is shown at first, which matches the view model marking
            // that package as selected.
            adapter.setList(LogisticsViewModel.getData(bean.getDeliveryVOList().get(0).getLogisticsRouteVO().getData()));
        });

        viewModel.shopBeanMutableLiveData.observe(this, bean -> {
            if (bean == null) {
                return;
            }
            // Joins name, phone, province, city, area and detail with single spaces.
            binding.tvAddress.setText(bean.getContractName() + " " + bean.getContractPhone() + " " + bean.getDeliveryAddressProvince() + " " + bean.getDeliveryAddressCity() + " " + bean.getDeliveryAddressArea() + " " + bean.getDeliveryAddressDetail());
        });
    }
}
