/*
 * Binds each reserve commodity item to a list row, showing its SKU name and its quantity followed
 * by its sale unit.
 */
package com.example.cyymall.ui.activity.reserve.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.request_bean.ReserveCommodityDetail;

/**
 * 预点好备货单 商品列表adapter
 */
public class CommodityListAdapter extends BaseQuickAdapter<ReserveCommodityDetail, BaseViewHolder> {

    public CommodityListAdapter() {
        this(R.layout.item_commodity_reserve);
    }

    public CommodityListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveCommodityDetail item) {
        helper.setText(R.id.tvName, item.getSkuName());
        // The quantity and unit are joined with no separator, so a quantity of 3 with unit "box"
        // shows "3box".
        helper.setText(R.id.tvNum, item.getSkuQty() + item.getSkuSaleUnit());

    }
}
