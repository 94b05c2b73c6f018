/*
 * Binds AddressBean items to item_address rows. Each row shows the name, the region joined to the
 * address, and a selected or unselected icon.
 */
package com.example.cyymall.ui.activity.map;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter() {
        this(R.layout.item_address);
    }

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AddressBean data) {
        baseViewHolder.setText(R.id.tvName, data.getName());
        // Region and address are joined with no separator between them.
        baseViewHolder.setText(R.id.tvAddress, data.getRegion() + data.getAddress());
        // Both branches set the icon, so a reused row never keeps the previous item's selection
        // state.
        if (data.isSelect()) {
            baseViewHolder.setImageResource(R.id.ivSelect, R.mipmap.cart_select);
        } else {
            baseViewHolder.setImageResource(R.id.ivSelect, R.mipmap.ic_cart_not_select);
        }
    }


}
