/*
 * Lists refund reasons as rows of text, each with a checked or unchecked icon taken from the
 * ReasonBean's select flag; this adapter only reads that flag and never changes it.
 */
package com.example.cyymall.ui.activity.refund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.refund.ReasonBean;

public class ReasonAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder> {

    public ReasonAdapter() {
        this(R.layout.item_reason);
    }

    public ReasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReasonBean data) {
        baseViewHolder.setText(R.id.tvName, data.getReason());
        // Both branches set the icon, so a recycled row never keeps the previous reason's state.
        if (data.isSelect()) {
            baseViewHolder.setImageResource(R.id.ivSelect, R.mipmap.cart_select);
        } else {
            baseViewHolder.setImageResource(R.id.ivSelect, R.mipmap.ic_cart_not_select);
        }
    }
}
