/*
 * Binds one balance change record into a row. The row shows an optional name, the change amount
 * with its sign and colour chosen by direction, the record date and the balance after the change.
 */
package com.example.cyymall.ui.activity.balance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDetailBean;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;

public class BalanceAdapter extends BaseQuickAdapter<BalanceDetailBean, BaseViewHolder> {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public BalanceAdapter() {
        // With no arguments the adapter uses the item_balance row layout.
        this(R.layout.item_balance);
    }

    public BalanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailBean item) {
        if (TextUtils.isEmpty(item.getSubTypeDesc())) {
            // Rows are reused, so both branches set visibility. Otherwise a name hidden for an
            // earlier item would stay hidden.
            helper.setGone(R.id.tvName, true);
        } else {
            helper.setGone(R.id.tvName, false);
            helper.setText(R.id.tvName, item.getSubTypeDesc());
        }

        // Example: changeAmt 12.5 gives "+¥" plus the formatted 12.5 in colour M0. A value of -3
        // gives "-¥" plus the formatted 3 in colour W1. A value of exactly 0 takes the else branch
        // and shows a minus sign.
        if (item.getChangeAmt() > 0) {
            helper.setText(R.id.tvPrice, "+¥" + DataUtils.formatDouble(item.getChangeAmt()));
            helper.setTextColor(R.id.tvPrice, CyyColorUtil.getColor(R.color.M0));
        } else {
            helper.setText(R.id.tvPrice, "-¥" + DataUtils.formatDouble(Math.abs(item.getChangeAmt())));
            helper.setTextColor(R.id.tvPrice, CyyColorUtil.getColor(R.color.W1));
        }
        helper.setText(R.id.tvDate, item.getCreateAt());
        helper.setText(R.id.tvPriceAll, "当前余额：¥" + DataUtils.formatDouble(item.getAfterAmt()));


    }
}
