/*
 * Binds one payment line per bean: the payment sub-type description and the paid amount, shown as
 * ¥ followed by the formatDouble text.
 */
package com.example.cyymall.ui.activity.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.utils.DataUtils;

/**
 * 支付明细：每种支付方式一行，名称和金额。
 */
public class PriceTotalAdapter extends BaseQuickAdapter<OrderPayBean, BaseViewHolder> {

    public PriceTotalAdapter() {
        this(R.layout.item_price_total);
    }

    public PriceTotalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayBean item) {
        helper.setText(R.id.tvName, item.getPaymentSubTypeDesc());
        // For example, a payAmt of 30 with formatDouble returning "30.00" shows ¥30.00.
        helper.setText(R.id.tvPrice, "¥" + DataUtils.formatDouble(item.getPayAmt()));
    }
}
