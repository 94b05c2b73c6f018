/*
 * Binds each after-sales refund order to an order card that shows the shop and site name, apply
 * time, item counts, refund amount, and status texts chosen by the refund status code. Each card
 * holds a nested RecyclerView whose adapter is built fresh on every bind. That adapter is a
 * RefundStoreAdapter of full item rows when the order has exactly one item, and otherwise a strip
 * of item images from CommodityImageAdapter. The details button and taps on any nested row all
 * report the same order id through RefundOrderListener, which may be unset.
 */
package com.example.cyymall.ui.activity.refund.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderItemBean;
import com.example.cyymall.ui.activity.order.adapter.CommodityImageAdapter;
import com.example.cyymall.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderAdapter extends BaseQuickAdapter<RefundOrderBean, BaseViewHolder> {

    /**
     * Receives the order id for every click this adapter wires up; while it is null, those clicks
     * do nothing.
     */
    private RefundOrderListener orderListener;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderListener(RefundOrderListener orderListener) {
        this.orderListener = orderListener;
    }

    public RefundOrderAdapter() {
        this(R.layout.item_order);
    }

    public RefundOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RefundOrderBean data) {
        baseViewHolder.setText(R.id.tvStoreName, data.getShopName() + " | " + data.getSiteName());
        baseViewHolder.setText(R.id.tvTime, data.getApplyAt());
        baseViewHolder.getView(R.id.llRefund).setVisibility(View.GONE);
        // A null item list leaves both count texts and the tvCommodityNum visibility as the layout
        // or the previous bind left them.
        if (data.getAfsOrderItemVOList() != null) {
            baseViewHolder.setText(R.id.tvNum, getContext().getString(R.string.cyy_order_commodity_num, data.getAfsOrderItemVOList().size()));
            baseViewHolder.setText(R.id.tvCommodityNum, getContext().getString(R.string.cyy_order_num, data.getAfsOrderItemVOList().size()));
            // The extra count shows only for five or more items: with 5 items it is shown, and
            // with 4 it is hidden.
            if (data.getAfsOrderItemVOList().size() >= 5) {
                baseViewHolder.setGone(R.id.tvCommodityNum, false);
            } else {
                baseViewHolder.setGone(R.id.tvCommodityNum, true);
            }
        }
        // The card's price shows getRefundAmt, while the refund.success text below shows
        // getSellerRefundAmt.
        baseViewHolder.setText(R.id.tvPrice, DataUtils.setPriceData(data.getRefundAmt(), 20));
        // Cancel is always hidden here, and tvPay becomes a details button whose click is wired
        // below.
        baseViewHolder.setGone(R.id.tvCancel, true);
        baseViewHolder.setText(R.id.tvPay, "查看详情");
        baseViewHolder.setGone(R.id.llRefund, false);
        // Only these four status codes set the status, transport and describe texts. Any other
        // code sets none of them here.
        // The status icon is put back to its layout image and shown before each bind.
        baseViewHolder.setImageResource(R.id.ivPrice, R.mipmap.ic_order_ysz);
        baseViewHolder.setGone(R.id.ivPrice, false);
        if ("refund.success".equals(data.getRefundStatus())) {
            baseViewHolder.setText(R.id.tvStatus, "已退款");
            baseViewHolder.setText(R.id.tvTransport, "退款成功");
            baseViewHolder.setText(R.id.tvDescribe, "退款金额 ¥" + data.getSellerRefundAmt());
        } else if ("afs.close".equals(data.getRefundStatus())) {
            baseViewHolder.setText(R.id.tvStatus, "已关闭");
            baseViewHolder.setText(R.id.tvTransport, "撤销本次申请");
            baseViewHolder.setText(R.id.tvDescribe, "本次申请结束");
        } else if ("apply.for.handle".equals(data.getRefundStatus())) {
            baseViewHolder.setText(R.id.tvStatus, "待退款");
            // Only this pending status hides the status icon; seller.disagree swaps in a refusal
            // image, and the other cases keep the default.
            baseViewHolder.setGone(R.id.ivPrice, true);
            baseViewHolder.setText(R.id.tvTransport, "待处理");
            baseViewHolder.setText(R.id.tvDescribe, "商家将在" + data.getSellerOverdueAt() + "前处理");
        } else if ("seller.disagree".equals(data.getRefundStatus())) {
            baseViewHolder.setText(R.id.tvStatus, "已拒绝");
            baseViewHolder.setImageResource(R.id.ivPrice, R.mipmap.ic_refuse_refund);
            baseViewHolder.setText(R.id.tvTransport, "拒绝本次申请");
            baseViewHolder.setText(R.id.tvDescribe, "等待买家修改");
        }

        baseViewHolder.getView(R.id.tvPay).setOnClickListener(v -> {
            if (orderListener != null) {
                orderListener.onItemClick(data.getId());
            }
        });
        // Exactly one item gets a full row with name, quantity and price. Zero items, several
        // items or a null list fall through to the image strip, which then shows an empty list for
        // null or zero.
        if (data.getAfsOrderItemVOList() != null && data.getAfsOrderItemVOList().size() == 1) {
            initStoreAdapter(baseViewHolder, data);
        } else {
            initAdapter(baseViewHolder, data);
        }
    }

    private void initAdapter(BaseViewHolder base, RefundOrderBean refundOrderBean) {
        RecyclerView recyclerView = (RecyclerView) base.getView(R.id.recyclerView);
        // A new adapter and a new list on each bind mean a recycled card never shows the previous
        // order's images.
        CommodityImageAdapter orderAdapter = new CommodityImageAdapter();
        List<String> list = new ArrayList<>();
        list.clear();
        if (refundOrderBean.getAfsOrderItemVOList() != null && refundOrderBean.getAfsOrderItemVOList().size() > 0) {
            for (RefundOrderItemBean bean : refundOrderBean.getAfsOrderItemVOList()) {
                list.add(bean.getImgUrl());
            }
        }
        // Tapping any image reports the whole order's id, not the tapped item.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (orderListener != null) {
                    orderListener.onItemClick(refundOrderBean.getId());
                }
            }
        });
        orderAdapter.setList(list);
        recyclerView.setAdapter(orderAdapter);
    }

    private void initStoreAdapter(BaseViewHolder baseViewHolder, RefundOrderBean data) {
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recyclerView);
        RefundStoreAdapter adapter = new RefundStoreAdapter();
        adapter.setList(data.getAfsOrderItemVOList());
        // Taps on the item row report the order id, the same as the details button.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (orderListener != null) {
                orderListener.onItemClick(data.getId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface RefundOrderListener {
        void onItemClick(String id);
    }

}
