/*
 * Binds each OrderPromoBean to one item_preferential row showing its name and its amount as a
 * deduction. The no-argument constructor only supplies that default layout to the BaseQuickAdapter
 * constructor.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.cart.OrderPromoBean;
import com.example.cyymall.utils.DataUtils;

/**
 * 优惠明细：每个活动一行，名称和减免金额。
 */
public class PreferentialAdapter extends BaseQuickAdapter<OrderPromoBean, BaseViewHolder> {

    public PreferentialAdapter() {
        this(R.layout.item_preferential);
    }

    public PreferentialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderPromoBean item) {
        holder.setText(R.id.tvName, item.getName());
        // The minus sign and currency mark are added here, so getAmt is shown as a reduction
        // whatever DataUtils.formatDouble returns for it.
        holder.setText(R.id.tvPrice, "-¥" + DataUtils.formatDouble(item.getAmt()));
    }
}
