/*
 * Binds each RechargeBean into an item_recharge tile showing the top-up amount and the bonus. The
 * selected tile gets the recharge_select background, M0 amount color and bold text, and the others
 * get the plain style.
 */
package com.example.cyymall.ui.fragment.MyFragment.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.my.RechargeBean;
import com.example.cyymall.utils.CyyColorUtil;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

    public RechargeAdapter() {
        this(R.layout.item_recharge);
    }

    public RechargeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // A value of -1 marks the custom-amount tile and shows "自定义" (custom). Any other value is
        // shown with a yuan sign, so 100 shows "¥100".
        if (item.getRechargeAmt() == -1) {
            helper.setText(R.id.tvNum, "自定义");
        } else {
            helper.setText(R.id.tvNum, "¥" + item.getRechargeAmt());
        }

        // A value of -1 shows "有优惠" (has a discount) instead of a number. Otherwise 20 becomes
        // "送20元" (20 yuan given).
        if (item.getGivePointAmt() == -1) {
            helper.setText(R.id.tvGive, "有优惠");
        } else {
            helper.setText(R.id.tvGive, "送" + item.getGivePointAmt() + "元");
        }
        TextView tvRecharge = helper.getView(R.id.tvNum);
        TextView tvGive = helper.getView(R.id.tvGive);
        // Each branch sets the background, the amount color and both typefaces, so a recycled tile
        // never keeps the look of its previous item.
        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.container, R.drawable.recharge_select);

            tvRecharge.setTextColor(CyyColorUtil.getColor(R.color.M0));
            tvRecharge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvGive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            helper.setBackgroundResource(R.id.container, R.drawable.recharge_not_select);
            tvRecharge.setTextColor(CyyColorUtil.getColor(R.color.W1));
            tvRecharge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvGive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
