/*
 * Binds reserve orders to list rows and routes row actions to an OrderListener. convert fills the
 * header according to type, resets the countdown pay button and sets it up from the order status,
 * and shows item counts. It then wires the click handlers through initListener and nests a
 * per-item list: OrderListReserveAdapter when the order has exactly one item, otherwise
 * CommodityImageAdapter over the items' image values. The text written to the pay button during
 * binding is read again by its click handler to tell an expired unpaid order from one that can
 * still be paid.
 */
package com.example.cyymall.ui.activity.reserve.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderItemBean;
import com.example.cyymall.ui.activity.order.adapter.CommodityImageAdapter;
import com.example.cyymall.ui.custom_view.CountDownTextView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 adapter
 */
public class ReserveOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * May be null; every click handler here checks it, so clicks made before setOrderListener is
     * called do nothing.
     */
    private OrderListener orderListener;
    /**
     * The value 1 shows the order id line and hides the store icon and shop name; any other value
     * shows the shop and site instead.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public ReserveOrderListAdapter() {
        this(R.layout.item_reserve_order_list);
    }

    public ReserveOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        if (type == 1) {
            helper.setGone(R.id.ivStore, true);
            helper.setGone(R.id.tvOrderNo, true);
            helper.setGone(R.id.tvOrder, false);
            helper.setText(R.id.tvOrder, "预订单号：" + item.getId());
        } else {
            helper.setGone(R.id.ivStore, false);
            helper.setGone(R.id.tvOrderNo, false);
            helper.setGone(R.id.tvOrder, true);
            helper.setText(R.id.tvOrderNo, item.getShopName() + "|" + item.getSiteName());
        }
        helper.setText(R.id.tvTime, "创建时间: " + item.getOrderAt());

        CountDownTextView tvPay = helper.getView(R.id.tvPay);
        //初始化倒计时
        tvPay.setCDownStarText("");
        // The countdown view is reused across rows, so its texts and duration are reset before any
        // branch runs; otherwise an old countdown or label could carry over to an order in another
        // status.
        tvPay.setText("");
        tvPay.setCDownEndText("");
        tvPay.setCDownDuration(0);
        helper.setText(R.id.tvStatus, item.getOrderStatusName());
        helper.setText(R.id.tvPrice, DataUtils.setPriceData(item.getTradePrice(), 20));
        if ("os.wait.payment".equals(item.getOrderStatus())) {
            helper.setGone(R.id.tvCancel, false);
            helper.setGone(R.id.tvPay, false);
            tvPay.setCDownStarText("去支付 ");

            long current = item.getOrderAtTime();
            long time = System.currentTimeMillis() - current;
            LogUtils.e("OrderAdapter", "" + time);
            // The pay expiry is converted from minutes to milliseconds: 15 gives 900000, so an
            // order placed 600000 ms ago counts down the remaining 300000, while one placed
            // 1000000 ms ago shows the timeout text at once.
            long milliTime = item.getPayExpireTime() * 60 * 1000;
            if (time > milliTime) {
                tvPay.setText("订单超时");
            } else {
                tvPay.setCDownDuration(milliTime - time);
                // When the countdown ends, the button text becomes the same timeout text that the
                // pay click handler compares against.
                tvPay.setCountDownFinishListener(() ->
                        tvPay.setText("订单超时"));
            }

        } else if ("os.wait.take".equals(item.getOrderStatus())
                || "os.take".equals(item.getOrderStatus())) {
            helper.setGone(R.id.tvCancel, true);
            helper.setGone(R.id.tvPay, false);
            tvPay.setText("去提货");
        } else {
            //其他状态不显示操作按钮
            helper.setGone(R.id.tvCancel, true);
            helper.setGone(R.id.tvPay, true);
        }
        if (item.getOrderItems() != null) {
            helper.setText(R.id.tvNum, getContext().getString(R.string
                    .cyy_reserve_order_commodity_num, item.getOrderItems().size()));
            helper.setText(R.id.tvCommodityNum, getContext().getString(R.string
                    .cyy_order_num, item.getOrderItems().size()));
            // The extra count label shows only for five or more items: 5 shows it and 4 hides it.
            // When getOrderItems is null, neither count text is set.
            if (item.getOrderItems().size() >= 5) {
                helper.setGone(R.id.tvCommodityNum, false);
            } else {
                helper.setGone(R.id.tvCommodityNum, true);
            }
        }
        initListener(helper, item);
        // Exactly one item gets the full single-item row; a null, empty or multi-item list goes to
        // the image strip, which stays empty for null or empty.
        if (item.getOrderItems() != null && item.getOrderItems().size() == 1) {
            initStoreAdapter(helper, item);
        } else {
            initAdapter(helper, item);
        }
    }

    private void initListener(BaseViewHolder helper, OrderBean item) {
        TextView tvCancel = helper.getView(R.id.tvCancel);
        helper.getView(R.id.tvCancel).setOnClickListener(v -> {
            if (orderListener != null) {
                // The double-click check runs only when a listener is set; a click that
                // RepeatedClickUtil judges too fast for this view id is dropped.
                if (RepeatedClickUtil.isFastDoubleClick(tvCancel.getId())) {
                    return;
                }
                orderListener.cancelOrder(item.getId());
            }
        });

        TextView textView = helper.getView(R.id.tvPay);
        helper.getView(R.id.tvPay).setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(textView.getId())) {
                return;
            }
            if (orderListener != null) {
                // The action is chosen from the status at click time. Statuses other than payment
                // or take do nothing, and an expired order opens its details instead of payment.
                if ("os.wait.payment".equals(item.getOrderStatus())) {
                    if ("订单超时".equals(textView.getText().toString())) {
                        orderListener.onItemClick(item);
                    } else {
                        orderListener.payOrder(item);
                    }
                } else if ("os.wait.take".equals(item.getOrderStatus())
                        || "os.take".equals(item.getOrderStatus())) {
                    orderListener.goTake();
                }
            }
        });
        // Tapping the commodity area opens the order through the same callback the nested lists
        // use.
        helper.getView(R.id.llCommodity).setOnClickListener(v -> {
            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });
    }


    /**
     * 初始化单个商品列表
     */
    private void initStoreAdapter(BaseViewHolder helper, OrderBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new inner adapter is built on every bind, so the nested list always shows the current
        // order's items and never those of a reused row.
        OrderListReserveAdapter adapter = new OrderListReserveAdapter();
        adapter.setList(item.getOrderItems());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化商品图片列表
     */
    private void initAdapter(BaseViewHolder helper, OrderBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        CommodityImageAdapter adapter = new CommodityImageAdapter();

        List<String> list = new ArrayList<>();
        list.clear();
        if (item.getOrderItems() != null && item.getOrderItems().size() > 0) {
            for (OrderItemBean items : item.getOrderItems()) {
                list.add(items.getImgUrl());
            }
        }
        // A tap on any image opens the whole order, whatever its position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
    }


    /**
     * cancelOrder receives only the order id, payOrder and onItemClick receive the whole order,
     * and goTake takes no argument.
     */
    public interface OrderListener {
        void cancelOrder(String orderID);

        void payOrder(OrderBean item);

        void goTake();

        void onItemClick(OrderBean item);
    }
}
