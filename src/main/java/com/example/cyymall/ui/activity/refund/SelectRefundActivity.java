/*
 * Lets the user choose which items of an order to refund. IntoSelectRefundActivity passes the
 * order id, child id and item list to RefundViewModel.getSelectData, and its refundList LiveData
 * fills the adapter. Select-all and per-item taps change selection flags on the adapter's items in
 * place. Submit collects the selected items and opens ApplySalesActivity with type 201. A sticky
 * RefundUpdateEvent closes the screen.
 */
package com.example.cyymall.ui.activity.refund;

import android.content.Context;
import android.content.Intent;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivitySelectRefundBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.ui.activity.refund.adapter.SelectStoreAdapter;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.RefundUpdateEvent;
import com.example.cyymall.utils.DataUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectRefundActivity extends CyyBaseVMActivity<ActivitySelectRefundBinding, RefundViewModel> {
    private SelectStoreAdapter adapter;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList; otherwise the cast throws.
     */
    public static void IntoSelectRefundActivity(Context context, String id, String childId, List<OrderDetailItemBean> list) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("childId", childId);
        intent.putExtra("list", (Serializable) list);
        intent.setClass(context, SelectRefundActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivitySelectRefundBinding getViewBinding() {
        return ActivitySelectRefundBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The list arrives asynchronously through postValue and is given to the adapter by the
        // refundList observer in startObserver.
        viewModel.getSelectData(getIntent());
        initListener();
        initAdapter();
    }

    /**
     * Sticky delivery means an event posted before this screen registered still finishes it as
     * soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefundUpdateEvent event) {
        finish();
    }

    private void initListener() {
        binding.titleBar.setBackListener(v -> finish()).build();
        binding.ivSelectAll.setOnClickListener(v -> {
            // The new state is applied to every item, so a mixed selection becomes all selected or
            // all cleared.
            viewModel.ivSelectAll = !viewModel.ivSelectAll;
            viewModel.setSelect(adapter.getData(), viewModel.ivSelectAll);
            adapter.notifyDataSetChanged();
            if (viewModel.ivSelectAll) {
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
            } else {
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_not_select);
            }
        });
        binding.tvSubmit.setOnClickListener(v -> {
            // Opens the apply screen only when at least one item is selected. It passes null in
            // place of an existing refund order, the request built from the selected items, and
            // those items themselves.
            if (viewModel.getSelectList(adapter.getData()) != null && viewModel.getSelectList(adapter.getData()).size() > 0) {
                ApplySalesActivity.IntoApplySalesActivity(mContext, null, viewModel.getSelectStore(viewModel.orderId, adapter.getData()), viewModel.childId, viewModel.getSelectList(adapter.getData()), 201);
            } else {
                CyyIconToast.show("请选择退款商品", 0, CyyIconToast.LEVEL_WARN);
            }
        });
    }

    private void initAdapter() {
        adapter = new SelectStoreAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A single tap does not update viewModel.ivSelectAll; only the header icon follows
            // getSelectStatus.
            DataUtils.setStore(adapter.getData(), position);
            if (DataUtils.getSelectStatus(adapter.getData())) {
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
            } else {
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_not_select);
            }
            adapter.notifyDataSetChanged();
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<RefundViewModel> getViewModelClass() {
        return RefundViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.refundList.observe(this, list -> {
            // A null or empty list leaves the adapter's current contents unchanged.
            if (list != null && list.size() != 0) {
                adapter.setList(list);
            }
        });
    }

    @Override
    public boolean valveEventBus() {
        // Returning true enables EventBus for this screen, which refreshEvent needs in order to
        // receive RefundUpdateEvent.
        return true;
    }
}
