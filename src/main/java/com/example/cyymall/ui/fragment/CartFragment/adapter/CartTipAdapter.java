/*
 * Shows cart tip rows, choosing both the icon and the message format from the rule's title. Titles
 * other than the three matched ones set neither icon nor text, leaving the row's views untouched.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.cart.RuleItemBean;

public class CartTipAdapter extends BaseQuickAdapter<RuleItemBean, BaseViewHolder> {

    public CartTipAdapter(){
        this(R.layout.item_cart_tip);
    }
    public CartTipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RuleItemBean item) {
        getItemPosition(item);
        if("运费规则".equals(item.getTitle())){
            holder.setImageResource(R.id.ivTitle, R.mipmap.freight_tip);
            holder.setText(R.id.tvMsg,item.getMsg());
        }else if("温馨提示".equals(item.getTitle())){
            holder.setImageResource(R.id.ivTitle, R.mipmap.warm_tip);
            // The warm-tip message is inserted into the cyy_pay_tip string resource and the result
            // is parsed as HTML, so markup in it is rendered instead of shown as text.
            holder.setText(R.id.tvMsg, Html.fromHtml(getContext().getString(R.string.cyy_pay_tip,item.getMsg())));
        }else if("准时保".equals(item.getTitle())){
            holder.setImageResource(R.id.ivTitle, R.mipmap.zsb_tip);
            holder.setText(R.id.tvMsg,item.getMsg());
        }
    }
}
