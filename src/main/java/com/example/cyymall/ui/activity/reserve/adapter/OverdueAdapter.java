/*
 * Binds overdue records to rows showing the date, arrived quantity, overdue time and overdue
 * quantity, with the shared unit appended to both quantities, and hides the divider only on the
 * last row.
 */
package com.example.cyymall.ui.activity.reserve.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.reserve.OverdueBean;

/**
 * 逾期记录adapter
 */
public class OverdueAdapter extends BaseQuickAdapter<OverdueBean, BaseViewHolder> {
    /**
     * Set through setUnit before binding; if it is never set, Java string concatenation shows
     * quantities followed by "null".
     */
    private String unit;

    public OverdueAdapter() {
        this(R.layout.item_overdue_record);
    }

    public OverdueAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, OverdueBean item) {
        int layoutPosition = getItemPosition(item);
        helper.setText(R.id.tvTime, "" + item.getDate());
        //实到
        helper.setText(R.id.tvNumAll, item.getArriveQty() + unit);
        //逾期时间
        helper.setText(R.id.tvYqTime, item.getTimeOverAt());
        //逾期数量
        helper.setText(R.id.tvYqNum, item.getTimeOverQty() + unit);
        // Both branches are needed because row views are reused: a row that was last and is later
        // bound in the middle must get its divider back.
        if (layoutPosition == getItemCount() - 1) {
            helper.setGone(R.id.ivLine, true);
        } else {
            helper.setGone(R.id.ivLine, false);
        }
    }
}
