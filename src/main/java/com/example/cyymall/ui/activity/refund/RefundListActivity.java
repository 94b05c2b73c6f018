/*
 * Lists refund applications page by page. initData passes the intent to RefundViewModel and then
 * sets up the adapter and the refresh layout. A pull to refresh and a RefundUpdateEvent both call
 * refreshPage, which clears the rows and requests page 1. Load-more requests the next page only
 * while hasNextPage is true. Each response arrives in refundOrderList, whose observer ends the
 * running animation and then appends the rows or shows the empty view.
 */
package com.example.cyymall.ui.activity.refund;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityRefundListBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderBean;
import com.example.cyymall.ui.activity.refund.adapter.RefundOrderAdapter;
import com.example.cyymall.ui.event.RefundUpdateEvent;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of the shop's refund / after-sales applications. Each row opens RefundDetailActivity.
 */
public class RefundListActivity extends CyyBaseVMActivity<ActivityRefundListBinding, RefundViewModel> {
    private RefundOrderAdapter adapter;

    /**
     * The shopId extra is read by viewModel.initData.
     */
    public static void IntoRefundListActivity(Context context, int shopId) {
        Intent intent = new Intent();
        intent.putExtra("shopId", shopId);
        intent.setClass(context, RefundListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityRefundListBinding getViewBinding() {
        return ActivityRefundListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.initData(getIntent());
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        adapter = new RefundOrderAdapter();
        // The adapter's own order callback and a plain row tap both open the same detail screen.
        adapter.setOrderListener(id -> RefundDetailActivity.IntoRefundDetailActivity(mContext, id));
        adapter.setOnItemClickListener((adapter1, view, position) ->
                RefundDetailActivity.IntoRefundDetailActivity(mContext, adapter.getItem(position).getId()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        binding.recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        binding.titleBar.setCenterText("退款/售后").setBackListener(v -> finish()).build();
        // With auto load-more off, the next page is requested only when the user drags up at the
        // bottom of the list.
        binding.srlStore.setEnableAutoLoadMore(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasNextPage is set by the view model from each response. When it is false, the
                // load animation ends at once and no request is sent.
                if (viewModel.hasNextPage) {
                    viewModel.queryRefundPage();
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
     * Posted after a refund is saved, edited or cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshEvent(RefundUpdateEvent event) {
        // The subscription is sticky, so an event posted before this screen registers is still
        // delivered and still triggers a reload.
        refreshPage();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * Rows are cleared and pageNum reset before the request, because queryRefundPage sends the
     * current pageNum and advances it on success.
     */
    private void refreshPage() {
        // The adapter's list is cleared directly and then notified, so the old rows disappear
        // before the new page arrives.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Setting false makes a load-more during the refresh end without a request until a
        // response sets the flag again.
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.queryRefundPage();
    }

    private void finishLoading() {
        // Ends whichever animation is running. A reload started by the event, with neither
        // animation running, needs nothing here.
        if (binding.srlStore.isRefreshing()) {
            binding.srlStore.finishRefresh();
        } else if (binding.srlStore.isLoading()) {
            binding.srlStore.finishLoadMore();
        }
    }

    @Override
    protected Class<RefundViewModel> getViewModelClass() {
        return RefundViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.refundOrderList.observe(this, list -> {
            // Runs first, so an empty or failed response still stops the spinner.
            finishLoading();
            if (list == null || list.size() == 0) {
                // pageNum has already advanced, so 2 means the first page came back empty; a failed
                // load-more of page 2 leaves it at 2 too, with rows that stay.
                if (viewModel.pageNum == 2 && adapter.getData().isEmpty()) {
                    // The empty list is set before the empty view, so the adapter has no rows and
                    // displays that view.
                    adapter.setList(new ArrayList<RefundOrderBean>());
                    adapter.setEmptyView(R.layout.item_no_order);
                }
                // An empty later page adds nothing and keeps the current rows.
                return;
            }
            // Rows are appended, because refreshPage has already cleared them before page 1 loads.
            adapter.addData(list);
        });
    }
}
