/*
 * Binds each PromoTag to a row of item_preferential, or of a layout passed in, putting the tag
 * text in tvName and the message in tvPrice. No click or selection handling is done here.
 */
package com.example.cyymall.ui.activity.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.PromoTag;

public class HdMjAdapter extends BaseQuickAdapter<PromoTag, BaseViewHolder> {

    public HdMjAdapter() {
        this(R.layout.item_preferential);
    }

    public HdMjAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PromoTag item) {
        baseViewHolder.setText(R.id.tvName, item.getTag());
        baseViewHolder.setText(R.id.tvPrice, item.getMsg());
    }

}
