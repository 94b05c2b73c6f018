/*
 * Binds each OrderBean to an order card showing its number, creation time, status name, price, a
 * pay countdown for orders awaiting payment, and a nested list of the order's items. convert first
 * resets the recycled countdown view. It then sets the cancel and pay buttons' visibility from the
 * status code, wires click handlers and picks the nested adapter by item count. Every click goes
 * to the single OrderListener set through setOrderListener; with none set, clicks do nothing.
 */
package com.example.cyymall.ui.activity.reserve.fragment.AllOrder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderItemBean;
import com.example.cyymall.ui.activity.order.adapter.CommodityImageAdapter;
import com.example.cyymall.ui.activity.order.adapter.OrderListStoreAdapter;
import com.example.cyymall.ui.custom_view.CountDownTextView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

import java.util.ArrayList;
import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public AllOrderAdapter() {
        this(R.layout.item_all_order);
    }

    public AllOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tvOrderNo, "预订单号: " + item.getId());
        helper.setText(R.id.tvTime, "创建时间: " + item.getOrderAt());
        // Rows are recycled, so the countdown's prefix, text, suffix and duration are cleared
        // first; otherwise an unpaid order's timer would carry into the next row bound to this
        // view.
        CountDownTextView tvPay = helper.getView(R.id.tvPay);
        tvPay.setCDownStarText("");
        tvPay.setText("");
        tvPay.setCDownEndText("");
        tvPay.setCDownDuration(0);
        helper.setText(R.id.tvStatus, item.getOrderStatusName());
        helper.setText(R.id.tvPrice, DataUtils.setPriceData(item.getTradePrice(), 20));
        // Only the awaiting-payment status shows cancel and pay; setGone with false makes a view
        // visible.
        if ("os.wait.payment".equals(item.getOrderStatus())) {
            helper.setGone(R.id.tvCancel, false);
            helper.setGone(R.id.tvPay, false);
            tvPay.setCDownStarText("去支付 ");
            long time = item.getOrderAtTime();
            long current = System.currentTimeMillis();
            // Milliseconds elapsed since the order was created.
            long m = current - time;
            LogUtils.e("OrderAdapter", "" + m);
            // pay expire time is given in minutes
            long payTime = item.getPayExpireTime() * 60 * 1000;
            // Example: an expire time of 30 gives 1,800,000 ms. An order created 600,000 ms ago
            // counts down the remaining 1,200,000 ms, while one created 2,000,000 ms ago shows the
            // expired text at once.
            if (m > payTime) {
                tvPay.setText("订单超时");
            } else {
                tvPay.setCDownDuration(payTime - m);
                // When the timer reaches zero it writes the same expired text that the pay click
                // handler compares against.
                tvPay.setCountDownFinishListener(() -> tvPay.setText("订单超时"));
            }
        } else {
            helper.setGone(R.id.tvCancel, true);
            helper.setGone(R.id.tvPay, true);
        }
        // With a null item list the count labels and their visibility are left as the recycled row
        // last had them.
        if (item.getOrderItems() != null) {
            helper.setText(R.id.tvNum, getContext().getString(R.string.cyy_reserve_order_commodity_num, item.getOrderItems().size()));
            helper.setText(R.id.tvCommodityNum, getContext().getString(R.string.cyy_order_num, item.getOrderItems().size()));
            // The item-count label appears only for five or more items.
            if (item.getOrderItems().size() >= 5) {
                helper.setGone(R.id.tvCommodityNum, false);
            } else {
                helper.setGone(R.id.tvCommodityNum, true);
            }
        }
        initListener(helper, item);
        // A single item gets the store-style row adapter; zero, several or a null item list gets
        // the image strip.
        if (item.getOrderItems() != null && item.getOrderItems().size() == 1) {
            initStoreAdapter(helper, item);
        } else {
            initAdapter(helper, item);
        }
    }

    /**
     * Listeners are reattached on every bind so each lambda captures the current item, not the one
     * the recycled view last showed.
     */
    private void initListener(BaseViewHolder helper, OrderBean item) {
        TextView tvCancel = helper.getView(R.id.tvCancel);
        helper.getView(R.id.tvCancel).setOnClickListener(v -> {
            if (orderListener != null) {
                // A fast repeat tap, keyed by the view's id, is ignored.
                if (RepeatedClickUtil.isFastDoubleClick(tvCancel.getId())) {
                    return;
                }
                orderListener.cancelOrder(item.getId());
            }
        });
        TextView tvPay = helper.getView(R.id.tvPay);
        helper.getView(R.id.tvPay).setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(tvPay.getId())) {
                return;
            }
            if (orderListener != null) {
                // An expired order opens its details instead of payment.
                if ("订单超时".equals(tvPay.getText().toString())) {
                    orderListener.onItemClick(item);
                } else {
                    orderListener.payOrder(item);
                }
            }
        });
        // Tapping the item area opens the order, the same as the nested lists' item taps.
        helper.getView(R.id.llCommodity).setOnClickListener(v -> {

            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });
    }

    /**
     * A fresh adapter is built on each bind for the one-item case; tapping the item reports the
     * whole order, not the single item.
     */
    private void initStoreAdapter(BaseViewHolder helper, OrderBean data) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        OrderListStoreAdapter adapter = new OrderListStoreAdapter();
        adapter.setList(data.getOrderItems());
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            if (orderListener != null) {
                orderListener.onItemClick(data);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Collects each item's image URL in order; a null or empty item list gives an empty strip.
     * Tapping any image reports the whole order.
     */
    private void initAdapter(BaseViewHolder helper, OrderBean data) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        CommodityImageAdapter commodityImageAdapter = new CommodityImageAdapter();
        List<String> orderStoreImage = new ArrayList<>();
        orderStoreImage.clear();
        if (data.getOrderItems() != null && data.getOrderItems().size() > 0) {
            for (OrderItemBean orderItemBean : data.getOrderItems()) {
                orderStoreImage.add(orderItemBean.getImgUrl());
            }
        }
        commodityImageAdapter.setOnItemClickListener((adapter1, view, position) -> {

            if (orderListener != null) {
                orderListener.onItemClick(data);
            }
        });
        commodityImageAdapter.setList(orderStoreImage);
        recyclerView.setAdapter(commodityImageAdapter);
    }

    /**
     * Shared by all rows; it must be set before rows are tapped, or taps are dropped by the null
     * checks.
     */
    private OrderListener orderListener;

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public interface OrderListener {
        void cancelOrder(String orderId);

        void onItemClick(OrderBean orderBean);

        void payOrder(OrderBean orderBean);

    }
}
