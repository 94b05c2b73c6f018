/*
 * Lists ledger entries inside the balance screen's pager and lets the user pull to refresh, load
 * further pages and open an entry's detail. newInstance stores the ledger type and the detail
 * category in the arguments, and initData hands them to the view model, which requests the first
 * page at once, before wiring the adapter. The view model's pageNum and hasNextPage are shared
 * state: the fragment resets them on refresh, checks hasNextPage before loading more, and the
 * observer compares pageNum with 2 to tell a first page from a later one.
 */
package com.example.cyymall.ui.activity.balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentBalanceBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDetailBean;
import com.example.cyymall.ui.activity.balance.adapter.BalanceAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 余额明细 fragment  赠送金明细
 */
public class BalanceFragment extends CyyBaseVMFragment<FragmentBalanceBinding, BalanceFragmentViewModel> {

    /**
     * index becomes type (1 balance, 2 gift money), and date becomes status, which the view model
     * sends as the request's type field.
     */
    public static BalanceFragment newInstance(int index,String date) {
        BalanceFragment fragment = new BalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",index);
        bundle.putString("status",date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentBalanceBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBalanceBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        viewModel.initFragmentData(getArguments());
        initAdapter();
    }

    private BalanceAdapter balanceAdapter;
    private void initAdapter() {
        balanceAdapter = new BalanceAdapter();
        binding.srvOrdList.setAdapter(balanceAdapter);
        balanceAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The clicked bean and this fragment's ledger type are passed on so the detail screen
            // can title itself for the right ledger.
            BalanceDetailActivity.IntoBalanceDetailActivity(getActivity(),
                    balanceAdapter.getItem(i),viewModel.type);
        });
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When there is no further page, the load-more indicator is closed at once and no
                // request is made.
                if (viewModel.hasNextPage){
                    viewModel.getData();
                }else {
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
     * The adapter is emptied and pageNum set back to 1 before the request, so the reply counts as
     * a first page and replaces the list; hasNextPage stays false until that reply arrives.
     */
    private void refreshPage(){
        balanceAdapter.getData().clear();
        balanceAdapter.notifyDataSetChanged();
        viewModel.hasNextPage =false;
        viewModel.pageNum = 1;
        viewModel.getData();
    }

    @Override
    protected Class<BalanceFragmentViewModel> getViewModelClass() {
        return BalanceFragmentViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.balanceList.observe(this, new Observer<List<BalanceDetailBean>>() {
            @Override
            public void onChanged(List<BalanceDetailBean> list) {
                // A null or empty page must still end the refresh or load-more indicator. The
                // empty view is set only for the first page (pageNum has moved on to 2).
                if (list == null || list.size() == 0){
                    if (binding.srlStore.isRefreshing()){
                        binding.srlStore.finishRefresh();
                    }else if (binding.srlStore.isLoading()){
                        binding.srlStore.finishLoadMore();
                    }

                    if (viewModel.pageNum == 2){
                        balanceAdapter.setEmptyView(R.layout.item_no_record);
                    }
                    return;
                }
                // The first page (pageNum now 2) replaces the adapter list, and any later one appends to it.
                if (viewModel.pageNum == 2){
                    balanceAdapter.setList(list);
                }else {
                    balanceAdapter.addData(list);
                }

                if (binding.srlStore.isRefreshing()){
                    binding.srlStore.finishRefresh();
                }else if (binding.srlStore.isLoading()){
                    binding.srlStore.finishLoadMore();
                }
            }
        });

    }
}
