/*
 * Shows the member's reports in a pull-to-refresh list backed by MyReportViewModel. The fragment
 * observes reportList and reads the view model's pageNum to decide whether a page replaces the
 * list or is appended. Pull-down and a sticky RefreshMyReportEvent both reload from page 1.
 * Load-more asks for the next page only while the last response said one exists.
 */
package com.example.cyymall.ui.activity.function.new_product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentMyReportBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.ui.activity.function.new_product.adapter.ReportAdapter;
import com.example.cyymall.ui.event.RefreshMyReportEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyReportFragment extends CyyBaseVMFragment<FragmentMyReportBinding, MyReportViewModel> {


    public static MyReportFragment newInstance() {
        MyReportFragment fragment = new MyReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ReportAdapter reportAdapter;

    @Override
    public FragmentMyReportBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // Asks for the first page. The result reaches the adapter only through the reportList
        // observer.
        viewModel.getMyReport();
        initAdapter();
    }


    private void initAdapter() {
        reportAdapter = new ReportAdapter();
        reportAdapter.setType(1);
        reportAdapter.setOnItemClickListener((adapter, view, position) -> {

            ReportDetailActivity.IntoReportDetailActivity(getActivity(), reportAdapter.getItem(position));
        });

        binding.srvOrdList.setAdapter(reportAdapter);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, no request is sent and the load-more indicator is just
                // closed.
                if (viewModel.hasNextPage) {
                    viewModel.getMyReport();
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

    private void refreshPage() {
        // Clearing the adapter and resetting pageNum to 1 makes the next result arrive as a first
        // page, so the observer replaces the list.
        reportAdapter.getData().clear();
        reportAdapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.getMyReport();
    }


    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered. It runs on the main thread, where the adapter is changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshMyReportEvent event) {
        refreshPage();
    }

    @Override
    protected Class<MyReportViewModel> getViewModelClass() {
        return MyReportViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.reportList.observe(
                this, data -> {
                    if (data != null && data.size() != 0) {
                        // A pageNum of 2 marks a newly loaded first page. For example, a refresh
                        // sets pageNum to 1, page 1 loads, pageNum becomes 2 and setList replaces
                        // the list. Load-more then fetches page 2, pageNum becomes 3, and addData
                        // appends.
                        if (viewModel.pageNum == 2) {
                            reportAdapter.setList(data);
                        } else {
                            reportAdapter.addData(data);
                        }
                        reportAdapter.notifyDataSetChanged();
                        if (binding.srlStore.isRefreshing()) binding.srlStore.finishRefresh();
                        else if (binding.srlStore.isLoading()) binding.srlStore.finishLoadMore();
                    } else {
                        if (binding.srlStore.isRefreshing()) binding.srlStore.finishRefresh();
                        else if (binding.srlStore.isLoading()) binding.srlStore.finishLoadMore();
                        // A failure on page 1 leaves pageNum at 1, but the adapter is empty, so
                        // the empty view is still set.
                        if (viewModel.pageNum == 2 || reportAdapter.getData().isEmpty()) {
                            reportAdapter.setEmptyView(R.layout.item_no_report);
                        }
                    }


                }
        );
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

}
