/*
 * Shows one paged list of reserve orders for the site and shop ids passed to newInstance, backed
 * by AllOrderViewModel. onResume hands the arguments to the view model, which loads page 1.
 * Pull-to-refresh resets paging, and load-more asks for the next page only while the view model
 * reports one. The orderList observer replaces or appends rows and stops the refresh layout's
 * spinner. Row actions open details, open a web payment page, or confirm and send a cancellation
 * whose success triggers a full refresh.
 */
package com.example.cyymall.ui.activity.reserve.fragment.AllOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentAllOrderBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.ui.activity.reserve.ReserveOrderDetailActivity;
import com.example.cyymall.ui.activity.reserve.adapter.ReserveOrderListAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.GoReserveEvent;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AllOrderFragment extends CyyBaseVMFragment<FragmentAllOrderBinding, AllOrderViewModel> {

    /**
     * The ids travel as fragment arguments, so they survive fragment re-creation; the view model
     * skips queries while either is 0.
     */
    public static AllOrderFragment newInstance(int site, int shop) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("siteId", site);
        bundle.putInt("shopId", shop);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ReserveOrderListAdapter adapter;

    @Override
    public FragmentAllOrderBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentAllOrderBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initData() {
        initAdapter();
        initListener();
    }

    private void initListener() {
        // Load-more runs only on an explicit pull, not automatically when the list end scrolls
        // into view.
        binding.srlStore.setEnableAutoLoadMore(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a next page the spinner is stopped here at once, since no query will
                // post a result to stop it.
                if (viewModel.hasNextPage) {
                    viewModel.queryPage();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    @Override
    public void onResume() {
        LogUtils.e("", "AllOrderFragment");
        super.onResume();
        // Runs on every resume, so coming back from details or payment reloads page 1 with the
        // same ids.
        viewModel.initData(getArguments());
    }

    private CyyDialog cyyDialog;

    /**
     * A new dialog is built for each cancel tap, bound to that order id; only the confirm button
     * calls cancelOrder, whose success returns through successLiveData.
     */
    private void initDialog(String orderId) {
        cyyDialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定取消订单么?");
        cyyDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            cyyDialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            cyyDialog.dismiss();
            viewModel.cancelOrder(orderId);
        }).show();
    }

    private void initAdapter() {
        adapter = new ReserveOrderListAdapter();
        adapter.setType(1);
        // getItem can return null for a position no longer in the data, and such taps are ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            ReserveOrderDetailActivity.IntoReserveOrderDetailActivity(requireActivity(), item.getId());
        });
        adapter.setOrderListener(new ReserveOrderListAdapter.OrderListener() {
            @Override
            public void payOrder(OrderBean orderBean) {

                // The saved phone, blank if none was saved, goes into the payment page address
                // with an entry marker; the order id and the view model's shop id are passed
                // alongside.
                String phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
                String url = "https://mallapp.shop.example/H5/#/payment?phone=" + phone + "&entry=advance";
                PayActivity.IntoPayActivity(requireActivity(), orderBean.getId(), 16, viewModel.shopId, url);

            }

            @Override
            public void cancelOrder(String orderId) {
                initDialog(orderId);
            }

            @Override
            public void onItemClick(OrderBean orderBean) {
                if (orderBean == null) {
                    return;
                }
                ReserveOrderDetailActivity.IntoReserveOrderDetailActivity(requireActivity(), orderBean.getId());
            }

            @Override
            public void goTake() {
                GoReserveEvent standardEvent = new GoReserveEvent();
                EventBus.getDefault().post(standardEvent);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
    }

    /**
     * Clearing rows before the query removes stale orders at once, and resetting pageNum to 1
     * makes the next result replace the list in the observer.
     */
    private void refreshPage() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.queryPage();
    }


    @Override
    protected Class<AllOrderViewModel> getViewModelClass() {
        return AllOrderViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.orderList.observe(this, list -> {
            // An empty first page shows the empty view. An empty later page, or a failed load-more
            // of page 2, keeps the rows already loaded. Both cases stop whichever spinner is active.
            if (list == null || list.size() == 0) {

                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                if (viewModel.pageNum == 2 && adapter.getData().isEmpty()) {
                    adapter.setList(new ArrayList<>());
                    adapter.setEmptyView(R.layout.item_no_reserve_order);
                }
                return;
            }
            // The view model advances pageNum after each successful load, so pageNum 2 marks the
            // first page, which replaces the list; later pages are appended. Example: after two
            // loads pageNum is 3 and the third batch is added after the first two.
            if (viewModel.pageNum == 2) {

                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }
        });
        // Only the value 1, posted after a successful cancel, triggers a refresh; null is ignored.
        viewModel.successLiveData.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result == 1) {
                refreshPage();
            }
        });
    }
}
