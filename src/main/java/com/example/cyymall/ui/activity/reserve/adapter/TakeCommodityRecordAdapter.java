/*
 * Binds pickup records to rows showing the quantity text, payment time and pickup order id, and
 * hides the divider line on the last row only.
 */
package com.example.cyymall.ui.activity.reserve.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.reserve.TakeRecordBean;

/**
 * 提货记录adapter
 */

public class TakeCommodityRecordAdapter extends BaseQuickAdapter<TakeRecordBean,
        BaseViewHolder> {

    public TakeCommodityRecordAdapter() {
        this(R.layout.item_take_commodity_record);
    }

    public TakeCommodityRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeRecordBean item) {
        // The position is found by looking the item up in the adapter data, then compared with
        // getItemCount() - 1 to detect the last row.
        int layoutPosition = getItemPosition(item);
        helper.setText(R.id.tvNum, item.getTakeQtyTxt());
        helper.setText(R.id.tvTime, item.getPayAt());
        helper.setText(R.id.tvOrderId, item.getTakeOrderId());
        // Both branches are needed because a reused view that was last may later be bound in the
        // middle and must show its divider again.
        if (layoutPosition == getItemCount() - 1) {
            helper.setGone(R.id.ivLine, true);
        } else {
            helper.setGone(R.id.ivLine, false);
        }
    }
}
