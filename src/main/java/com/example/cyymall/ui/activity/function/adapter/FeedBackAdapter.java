/*
 * Binds feedback type items to item_reason rows, showing each type's name and a selected or
 * unselected check icon taken from the item's isSelect flag.
 */
package com.example.cyymall.ui.activity.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.FeedbackTypeBean;

public class FeedBackAdapter extends BaseQuickAdapter<FeedbackTypeBean, BaseViewHolder> {

    public FeedBackAdapter() {
        this(R.layout.item_reason);
    }

    public FeedBackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackTypeBean itemBean) {
        holder.setText(R.id.tvName,itemBean.getFeedbackName());
        // Both branches set the icon because rows are reused; setting it only when selected would
        // leave a stale check on recycled rows.
        if (itemBean.isSelect()) {
            holder.setImageResource(R.id.ivSelect, R.mipmap.cart_select);
        } else {
            holder.setImageResource(R.id.ivSelect, R.mipmap.ic_cart_not_select);
        }
    }
}
