/*
 * Binds each GroupBean's name and wires two taps through one optional listener. The delete button
 * reports the group id to onDelete, and the row reports the id and name to onItemClick.
 */
package com.example.cyymall.ui.activity.group.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;

/**
 * 分组管理列表：分组名称和删除按钮；点整行编辑该分组，按住拖动排序（由页面的 ItemTouchHelper 处理）。
 */
public class GroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    private GroupListener groupListener;

    public interface GroupListener {
        void onDelete(int id);

        void onItemClick(int id, String name);
    }

    public GroupAdapter() {
        this(R.layout.item_group_setting);
    }

    public GroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * May be set before or after binding: the click lambdas read the field when tapped and do
     * nothing while it is null.
     */
    public void setGroupListener(GroupListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupBean item) {
        holder.setText(R.id.tvName, item.getGroupName());
        // The screen deletes the group by what it is handed, so that is the group's id.
        holder.getView(R.id.tvDelete).setOnClickListener(v -> {
            if (groupListener != null) groupListener.onDelete(item.getId());
        });
        // Rebound on every convert, so a recycled row always reports its current item's id and
        // name.
        holder.itemView.setOnClickListener(v -> {
            if (groupListener != null) groupListener.onItemClick(item.getId(), item.getGroupName());
        });
    }
}
