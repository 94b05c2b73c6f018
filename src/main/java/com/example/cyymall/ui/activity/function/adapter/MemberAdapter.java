/*
 * Binds shop members to item_member rows: avatar, nickname, phone, bind date and a role label
 * chosen from the member's shop account type.
 */
package com.example.cyymall.ui.activity.function.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.MemberBean;
import com.example.cyymall.ui.custom_view.MyImageView;

public class MemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    public MemberAdapter() {
        this(R.layout.item_member);
    }

    public MemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBean itemBean) {
        // The avatar URL is a fixed base plus the member's header image path; Glide shows the
        // default heading image until the load finishes.
        Glide.with(getContext()).load("https://images.example/" + itemBean.getHeaderImg()).placeholder(R.mipmap.my_heading).into((MyImageView) holder.getView(R.id.ivImg));
        holder.setText(R.id.tvName,itemBean.getMemberNick());
        holder.setText(R.id.tvPhone,itemBean.getMemberPhone());
        holder.setText(R.id.tvTime,itemBean.getBindDate());
        // Only these three account types set the role label. Any other value clears tvType.
        if ("employee".equals(itemBean.getShopAccountType())) {
            holder.setText(R.id.tvType,"店员");
        } else if ("business".equals(itemBean.getShopAccountType())) {
            holder.setText(R.id.tvType,"客户经理");
        } else if ("boss".equals(itemBean.getShopAccountType())) {
            holder.setText(R.id.tvType,"门店老板");
        } else {
            holder.setText(R.id.tvType,"");
        }
    }
}
