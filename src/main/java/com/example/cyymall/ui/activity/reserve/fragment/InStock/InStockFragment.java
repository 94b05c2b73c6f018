/*
 * Shows the in-stock reserve orders for one site and shop in a RecyclerView. newInstance stores
 * both ids in the arguments, and on each onResume they are handed to InStockViewModel. The view
 * model queries the orders and publishes them through orderList, and the observer registered in
 * startObserver pushes each result into InStockAdapter. Tapping an order number opens
 * ReserveOrderDetailActivity for that order id.
 */
package com.example.cyymall.ui.activity.reserve.fragment.InStock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentInStockBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveCommodity;
import com.example.cyymall.ui.activity.reserve.ReserveOrderDetailActivity;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InStockFragment extends CyyBaseVMFragment<FragmentInStockBinding, InStockViewModel> {
    private InStockAdapter adapter;

    public static InStockFragment newInstance(int siteId, int shopId) {
        InStockFragment fragment = new InStockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("siteId", siteId);
        bundle.putInt("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentInStockBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentInStockBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public void onResume() {
        LogUtils.e("", "InStockFragment");
        super.onResume();
        // Runs on every resume, not only the first, so the list is queried again whenever the
        // fragment comes back into view, e.g. after returning from the order detail screen.
        viewModel.initData(getArguments());
    }

    private void initAdapter() {
        adapter = new InStockAdapter();
        adapter.setListener(new InStockAdapter.OnClickListener() {
            @Override
            public void onOrderClick(ReserveCommodity bean) {
                // Guards the adapter callback against a null item before its order id is read.
                if (bean == null) {
                    return;
                }
                ReserveOrderDetailActivity.IntoReserveOrderDetailActivity(requireActivity(), bean.getOrderId());
            }
        });
        // Passes a 12dp spacing, converted to pixels for the current screen density, to the item
        // decoration.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12f)));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<InStockViewModel> getViewModelClass() {
        return InStockViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.orderList.observe(this, new Observer<List<ReserveCommodity>>() {
            @Override
            public void onChanged(List<ReserveCommodity> bean) {
                // A null or empty result clears rows left from an earlier query and shows the
                // no-data layout, so the screen does not keep stale orders.
                if (bean != null && bean.size() != 0) {
                    adapter.setList(bean);
                } else {
                    adapter.setList(new ArrayList<>());
                    adapter.setEmptyView(R.layout.item_no_in_stock_data);
                }
            }
        });
    }
}
