/*
 * Shows the paged list of reserve orders for one shop and site, and lets the user pay, cancel or
 * open each order. The activity owns the adapter and the pull-to-refresh layout, while
 * ReserveOrderViewModel owns the paging state (pageNum, hasNextPage) and the network calls. Each
 * page request goes through queryPage, and its rows come back through the orderList LiveData,
 * which appends them and ends the running refresh or load-more. A refresh clears the rows and
 * restarts from page 1. It is triggered by a pull, by a successful cancel (successLiveData posting
 * 1) or by an OrderRefreshEvent.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityReserveOrderListBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.ui.activity.reserve.adapter.ReserveOrderListAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.OrderRefreshEvent;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveOrderListActivity extends CyyBaseVMActivity<ActivityReserveOrderListBinding, ReserveOrderViewModel> {
    /**
     * Both ids travel as int extras, and ReserveOrderViewModel.initData reads them back; a missing
     * extra becomes 0, and then no page is ever queried.
     */
    public static void IntoReserveOrderListActivity(Context context, int siteId, int shopId) {
        Intent intent = new Intent();
        intent.putExtra("siteId", siteId);
        intent.putExtra("shopId", shopId);
        intent.setClass(context, ReserveOrderListActivity.class);
        context.startActivity(intent);
    }


    @Override
    public ActivityReserveOrderListBinding getViewBinding() {
        return ActivityReserveOrderListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The view model reads the ids and fires the first page request before the adapter and
        // listeners exist; the rows only arrive later through the orderList observer.
        viewModel.initData(getIntent());
        initAdapter();
        initListener();
    }


    private ReserveOrderListAdapter adapter;

    private CyyDialog cyyDialog;

    /**
     * Builds a new confirmation dialog for each cancel tap, so the lambdas capture that tap's
     * orderId. Only the yes button calls cancelOrder, and its success leads back to refreshPage
     * through successLiveData.
     */
    private void initDialog(String orderId) {

        cyyDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定取消订单么?");
        cyyDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> cyyDialog.dismiss());
        cyyDialog.setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            cyyDialog.dismiss();
            viewModel.cancelOrder(orderId);
        }).show();

    }

    private void initAdapter() {
        adapter = new ReserveOrderListAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter field is read through the outer instance because the lambda
                // parameter of the same name shadows it; rows without a bean are ignored.
                OrderBean orderBean = (OrderBean) ReserveOrderListActivity.this.adapter.getItem(position);
                if (orderBean == null) {
                    return;
                }
                ReserveOrderDetailActivity.IntoReserveOrderDetailActivity(mContext, orderBean.getId());
            }
        });
        adapter.setOrderListener(new ReserveOrderListAdapter.OrderListener() {
            @Override
            public void payOrder(OrderBean orderBean) {
                // The phone number comes from the "bsm_sp" preferences and defaults to an empty
                // string, so the payment page URL may carry an empty phone parameter.
                SPUtils spUtils = SPUtils.getInstance("bsm_sp");
                String phone = spUtils.getString("phone", "");
                PayActivity.IntoPayActivity(mContext, orderBean.getId(), 16
                        , viewModel.shopId, "https://shop.example/H5/#/payment?phone=" + phone + "&entry=advance");
            }

            @Override
            public void goTake() {
                // Opens the reserve screen with status 1, which ReserveViewModel.initData stores
                // as its position.
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 1));
            }

            @Override
            public void cancelOrder(String orderId) {
                initDialog(orderId);
            }

            @Override
            public void onItemClick(OrderBean orderBean) {
                ReserveOrderDetailActivity.IntoReserveOrderDetailActivity(mContext, orderBean.getId());
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();

        // With auto load-more off, the next page loads only when the user pulls up, which calls
        // onLoadMore.
        binding.srlStore.setEnableAutoLoadMore(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no next page, no request is sent, so the footer must be finished here or
                // its spinner would keep turning.
                if (viewModel.hasNextPage) {
                    viewModel.queryPage();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }
        });

    }

    /**
     * Being sticky, an OrderRefreshEvent that was posted before this subscriber registered is
     * still delivered once it registers, and it is handled on the main thread because it touches
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshEvent(OrderRefreshEvent orderRefreshEvent) {
        refreshPage();
    }

    /**
     * Rows are cleared before the request so that addData in the observer starts from an empty
     * list. Example: after two pages pageNum is 3; the reset to 1 asks for the first page again,
     * and its success moves pageNum to 2. Resetting hasNextPage makes a pull-up during the request
     * finish at once.
     */
    private void refreshPage() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.queryPage();
    }

    @Override
    protected Class<ReserveOrderViewModel> getViewModelClass() {
        return ReserveOrderViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.orderList.observe(this, new Observer<List<OrderBean>>() {
            @Override
            public void onChanged(List<OrderBean> orderBeans) {

                if (orderBeans == null || orderBeans.size() == 0) {
                    if (binding.srlStore.isRefreshing()) {
                        binding.srlStore.finishRefresh();
                    } else if (binding.srlStore.isLoading()) {
                        binding.srlStore.finishLoadMore();
                    }
                    // pageNum is already advanced, so 2 means the first page came back empty;
                    // a failed load-more of page 2 leaves it at 2 too, with rows that stay
                    if (viewModel.pageNum == 2 && adapter.getData().isEmpty()) {
                        adapter.setList(new ArrayList<OrderBean>());
                        adapter.setEmptyView(R.layout.item_no_reserve_order);
                    }
                    return;
                }
                // Rows are appended, not replaced, so each load-more page extends the list;
                // refreshPage is the only step here that clears it.
                adapter.addData(orderBeans);
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
            }
        });

        viewModel.successLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) return;
                // Only the value 1, which cancelOrder posts on success, triggers a reload.
                if (integer == 1) {
                    refreshPage();
                }
            }
        });
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
