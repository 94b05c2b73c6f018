/*
 * Renders each OrderBean as an order card. The order status string decides the labels and
 * visibility of two buttons, tvCancel and tvPay. Each button's click handler then picks an
 * OrderListener call by reading its current label, so the labels set in convert and the strings
 * compared in initListener must stay identical. The goods area is a detailed row for a single item
 * or a strip of images otherwise. In type 200 mode both buttons are hidden and a tap on the store
 * name requests a shop change.
 */
package com.example.cyymall.ui.activity.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderItemBean;
import com.example.cyymall.ui.custom_view.CountDownTextView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private OrderListener orderListener;
    /**
     * 200 selects the mode that hides the action buttons and enables changing the shop.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public OrderAdapter() {
        this(R.layout.item_order);
    }

    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tvStoreName, item.getShopName() + " | " + item.getSiteName());
        helper.setText(R.id.tvTime, item.getOrderAt());

        // Cells are recycled, so the refund strip, cancel button and countdown are reset here.
        // Each status branch then sets only what differs.
        helper.getView(R.id.llRefund).setVisibility(View.GONE);
        helper.setGone(R.id.tvCancel, false);

        CountDownTextView tvPay = helper.getView(R.id.tvPay);
        //设置倒计时文字
        tvPay.setCDownStarText("");
        tvPay.setText("");
        tvPay.setCDownEndText("");
        //设置倒计时时长
        tvPay.setCDownDuration(0L);

        helper.setText(R.id.tvStatus, item.getOrderStatusName());
        helper.setText(R.id.tvPrice, DataUtils.setPriceData(item.getTradePrice(), 20));

        //订单状态 已取消
        if ("os.cancel".equals(item.getOrderStatus())) {
            helper.setText(R.id.text, "合计");
            helper.setGone(R.id.tvCancel, true);
            tvPay.setText("再次购买");
            //订单状态 待支付
        } else if ("os.wait.payment".equals(item.getOrderStatus())) {
            helper.setText(R.id.text, "需支付");
            helper.setText(R.id.tvCancel, "取消订单");
            tvPay.setCDownStarText("去支付 ");
            // Example: a pay window of 15 gives payTime 900000 ms. An order placed 600000 ms ago
            // gets a 300000 ms countdown, while one placed longer ago than the window shows the
            // timeout label at once.
            long orderTime = item.getOrderAtTime();
            long time = System.currentTimeMillis() - orderTime;
            LogUtils.e("OrderAdapter",time+"");
            long payTime = item.getPayExpireTime() * 60 * 1000;
            if (time > payTime) {
                tvPay.setText("订单超时");
            } else {
                tvPay.setCDownDuration(payTime-time);
                // When the countdown ends, the label becomes the timeout text, so a later tap on
                // tvPay opens the order detail instead of paying.
                tvPay.setCountDownFinishListener(() -> tvPay.setText("订单超时"));
            }
            //订单状态 待发货
        } else if ("os.wait.ship".equals(item.getOrderStatus())) {
            helper.setText(R.id.text, "实付款");
            tvPay.setText("再次购买");
            helper.setGone(R.id.tvCancel, true);
            //订单状态 运输中或待收货
        } else if ("os.shipping".equals(item.getOrderStatus()) || "os.shipped".equals(item.getOrderStatus())) {
            helper.getView(R.id.llRefund).setVisibility(View.VISIBLE);

            if ("os.shipping".equals(item.getOrderStatus())) {
                helper.setText(R.id.tvTransport, "运输中");
                helper.setImageResource(R.id.ivPrice, R.mipmap.ic_order_ysz);
                helper.setText(R.id.tvDescribe, "仓库已发货，请耐心等待收货!");
            } else {
                helper.setText(R.id.tvTransport, "待取件");
                helper.setImageResource(R.id.ivPrice, R.mipmap.ic_sign_for);
                helper.setText(R.id.tvDescribe, "您的订单包裹已送达门店收货处!");
            }

            helper.setText(R.id.text, "实付款");
            helper.setText(R.id.tvCancel, "查看物流");
            tvPay.setText("确认收货");
            //订单状态 已完成
        } else if ("os.completed".equals(item.getOrderStatus())) {
            helper.setText(R.id.text, "实付款");
            helper.setText(R.id.tvCancel, "查看物流");
            tvPay.setText("再次购买");
            //订单状态 售后申请 退款退货
        } else if ("os.refund".equals(item.getOrderStatus())) {
            helper.setGone(R.id.tvCancel, true);
            helper.setText(R.id.text, "合计");
            helper.setGone(R.id.tvPrice, false);
            tvPay.setText("再次购买");
        }

        if (item.getOrderItems() != null) {
            helper.setText(R.id.tvNum, getContext().getString(R.string.cyy_order_commodity_num, item.getOrderItems().size()));
            helper.setText(R.id.tvCommodityNum, getContext().getString(R.string.cyy_order_num, item.getOrderItems().size()));
            // The count label is shown only for five or more items and hidden below that.
            if (item.getOrderItems().size()>=5){
                helper.setGone(R.id.tvCommodityNum,false);
            }else {
                helper.setGone(R.id.tvCommodityNum,true);
            }
        }
        //监听
        initListener(helper, item);
        //按商品数量选择列表样式
        if (item.getOrderItems() != null && item.getOrderItems().size() == 1) {
            initStoreAdapter(helper, item);
        } else {
            initAdapter(helper, item);
        }

        // Placed after the status branches so it overrides whatever visibility they set.
        if (type == 200) {
            helper.setGone(R.id.tvPay, true);
            helper.setGone(R.id.tvCancel, true);
        }
    }

    //监听
    private void initListener(BaseViewHolder helper, OrderBean item) {

        TextView tvCancel = helper.getView(R.id.tvCancel);
        // The action follows the button's current text, and any other label does nothing.
        helper.getView(R.id.tvCancel).setOnClickListener(v -> {
            if (orderListener != null) {
                if (RepeatedClickUtil.isFastDoubleClick(tvCancel.getId())) return;
                if ("取消订单".equals(tvCancel.getText().toString())) {
                    orderListener.cancelOrder(item.getId());
                } else if ("查看物流".equals(tvCancel.getText().toString())) {
                    orderListener.logistics(item.getId());
                }
            }
        });
        TextView tvPay = helper.getView(R.id.tvPay);
        helper.getView(R.id.tvPay).setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(tvPay.getId())) return;
            if (orderListener != null) {
                if ("再次购买".equals(tvPay.getText().toString())) {
                    orderListener.buyAgain(item);
                } else if (tvPay.getText().toString().contains("去支付")) {
                    orderListener.payOrder(item);
                } else if ("确认收货".equals(tvPay.getText().toString())) {
                    orderListener.confirmOrder(item.getId());
                } else if ("订单超时".equals(tvPay.getText().toString())) {
                    //进入详情页
                    orderListener.onItemClick(item);
                }
            }
        });

        helper.getView(R.id.llCommodity).setOnClickListener(v -> {
            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });

        helper.getView(R.id.llName).setOnClickListener(v -> {
            if (orderListener != null) {
                // Outside type 200 a tap on the store name does nothing.
                if (type == 200) {
                    orderListener.changeShop(item);
                }
            }
        });
    }

    //适配器数据
    private void initStoreAdapter(BaseViewHolder helper, OrderBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);

        // A new adapter is created on every bind, so no state carries over between orders.
        OrderListStoreAdapter odAdapter = new OrderListStoreAdapter();
        odAdapter.setList(item.getOrderItems());
        odAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });
        mRecyclerView.setAdapter(odAdapter);
    }

    //适配器数据
    private void initAdapter(BaseViewHolder helper, OrderBean item) {
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);

        CommodityImageAdapter adapter = new CommodityImageAdapter();
        List<String> imageList = new ArrayList<>();
        imageList.clear();
        if (item.getOrderItems() != null && item.getOrderItems().size() > 0) {
            for (OrderItemBean itemBean : item.getOrderItems()) {
                // One entry per item. A null or empty URL is skipped by CommodityImageAdapter,
                // leaving that cell blank.
                imageList.add(itemBean.getImgUrl());
            }
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (orderListener != null) {
                orderListener.onItemClick(item);
            }
        });
        adapter.setList(imageList);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Implemented by the host screen and set through setOrderListener. While no listener is set,
     * every tap in the card is ignored.
     */
    public interface OrderListener {

        //取消订单
        public void cancelOrder(String id);

        //查看物流
        public void logistics(String id);

        //再次购买
        public void buyAgain(OrderBean item);

        //去支付
        public void payOrder(OrderBean item);

        //确认收货
        public void confirmOrder(String id);

        //详情
        public void onItemClick(OrderBean item);

        //切换商店
        public void changeShop(OrderBean item);
    }
}
