/*
 * Shows the selectable proposal list with three filter tabs. Each tab sets the ViewModel's status
 * and restarts paging at page 1. The reportList observer then replaces or appends rows, ends the
 * refresh or load-more indicator, and shows an empty view for an empty first page. A like tap goes
 * to the ViewModel's like method, and the success it posts flips that row's like flag in place.
 */
package com.example.cyymall.ui.activity.function.new_product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentSelectedReportingBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.report.ReportBean;
import com.example.cyymall.ui.activity.function.new_product.adapter.ReportAdapter;
import com.example.cyymall.utils.CyyColorUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SelectedReportFragment  extends CyyBaseVMFragment<FragmentSelectedReportingBinding, ReportViewModel> {

    public SelectedReportFragment() {
    }

    public static SelectedReportFragment newInstance() {
        SelectedReportFragment fragment = new SelectedReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ReportAdapter reportAdapter;

    @Override
    public FragmentSelectedReportingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSelectedReportingBinding.inflate(inflater, container, false);
    }



    @Override
    public void initData() {
        // Defaults to the "all" filter so the first request matches the initially highlighted tab.
        viewModel.status = "all";
        viewModel.likePage();
        initListener();
        initAdapter();
    }

    private void initListener(){
        // Each tab gives itself W6 text on the gradient background and resets the other two tabs
        // to W1 on text_like_bg, so exactly one tab looks selected.
        binding.tvAll.setOnClickListener(v->{
            binding.tvAll.setTextColor(CyyColorUtil.getColor(R.color.W6));
            binding.tvAll.setBackgroundResource(R.drawable.shape_gradient_pay);

            binding.tvMyLike.setTextColor(CyyColorUtil.getColor(R.color.W1));
            binding.tvMyLike.setBackgroundResource(R.drawable.text_like_bg);

            binding.tvNotLike.setTextColor(CyyColorUtil.getColor(R.color.W1));
            binding.tvNotLike.setBackgroundResource(R.drawable.text_like_bg);
            viewModel.status = "all";
            refreshPage();
        });

        binding.tvMyLike.setOnClickListener(v->{
            binding.tvAll.setTextColor(CyyColorUtil.getColor(R.color.W1));
            binding.tvMyLike.setTextColor(CyyColorUtil.getColor(R.color.W6));
            binding.tvNotLike.setTextColor(CyyColorUtil.getColor(R.color.W1));

            binding.tvAll.setBackgroundResource(R.drawable.text_like_bg);
            binding.tvMyLike.setBackgroundResource(R.drawable.shape_gradient_pay);
            binding.tvNotLike.setBackgroundResource(R.drawable.text_like_bg);

            viewModel.status = "like";
            refreshPage();
        });

        binding.tvNotLike.setOnClickListener(v->{
            binding.tvAll.setTextColor(CyyColorUtil.getColor(R.color.W1));
            binding.tvMyLike.setTextColor(CyyColorUtil.getColor(R.color.W1));
            binding.tvNotLike.setTextColor(CyyColorUtil.getColor(R.color.W6));

            binding.tvAll.setBackgroundResource(R.drawable.text_like_bg);
            binding.tvMyLike.setBackgroundResource(R.drawable.text_like_bg);
            binding.tvNotLike.setBackgroundResource(R.drawable.shape_gradient_pay);
            viewModel.status = "notLike";
            refreshPage();
        });
    }

    private void initAdapter() {
        reportAdapter = new ReportAdapter();
        reportAdapter.setType(0);
        reportAdapter.setListener((proposeId, position) -> viewModel.like(proposeId,position));
        reportAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen with the clicked bean, so the detail shows an existing entry
            // instead of a blank form.
            ReportDetailActivity.IntoReportDetailActivity(getActivity(),reportAdapter.getItem(position));
        });
        binding.srvOrdList.setAdapter(reportAdapter);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no next page is known, the indicator is ended at once; otherwise the
                // observer ends it after the page arrives.
                if (viewModel.hasNextPage) {
                    viewModel.likePage();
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



    /**
     * Clears the rows before the request so a slow response never shows under a stale list.
     * Setting hasNextPage to false makes any load-more during the request end immediately.
     */
    private void refreshPage() {
        reportAdapter.getData().clear();
        reportAdapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.likePage();
    }

    @Override
    protected Class<ReportViewModel> getViewModelClass() {
        return ReportViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.reportList.observe(this, skuBeans -> {
            // An empty or null page still has to end the indicator, or the refresh header would
            // keep spinning.
            if (skuBeans == null || skuBeans.size() == 0) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                // The value 2 means the empty response answered the first page, so the empty view
                // is shown. After a fault pageNum stays at 1, so no empty view is set.
                if (viewModel.pageNum == 2) {
                    reportAdapter.setEmptyView(R.layout.item_no_order);
                }
                return;
            }
            // The first page replaces the rows, and later pages append. For example, after
            // refreshPage the first response has pageNum 2 and calls setList.
            if (viewModel.pageNum == 2) {
                reportAdapter.setList(skuBeans);
            } else {
                reportAdapter.addData(skuBeans);
            }
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }
        });
        viewModel.successBeanMutableLiveData.observe(this,bean->{
            if (bean == null) return;
            if (bean.isSuccess()){
                int positon = bean.getPosition();
                ReportBean bean1 = reportAdapter.getItem(positon);
                // Toggles the like flag: an empty value becomes "22" and any other value becomes
                // empty. The row is then redrawn at the position that like echoed back.
                if (TextUtils.isEmpty(bean1.getIsLike())){
                    bean1.setIsLike("22");
                } else {
                    bean1.setIsLike("");
                }
                reportAdapter.setData(bean.getPosition(),bean1);
                reportAdapter.notifyItemChanged(bean.getPosition());
            }
        });
    }
}
