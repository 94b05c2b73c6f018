/*
 * Binds each GroupBean to a row by writing its group name into tvName of item_choose_group, or of
 * another layout passed to the second constructor.
 */
package com.example.cyymall.ui.activity.commodity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;

public class ChooseGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public ChooseGroupAdapter() {
        this(R.layout.item_choose_group);
    }

    public ChooseGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBean item) {
        holder.setText(R.id.tvName, item.getGroupName());
    }
}
