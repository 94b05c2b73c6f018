/*
 * Binds ZoneTagBean items into item_zone_tag, showing the zone name and switching the container
 * background and text color on the bean's isSelect flag. The selection state is kept only in the
 * beans, so changing it means updating the flags and refreshing the adapter.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.ZoneTagBean;
import com.example.cyymall.utils.CyyColorUtil;

public class ZoneTagAdapter extends BaseQuickAdapter<ZoneTagBean, BaseViewHolder> {

    public ZoneTagAdapter() {
        this(R.layout.item_zone_tag);
    }

    public ZoneTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZoneTagBean bean) {
        holder.setText(R.id.tvName, bean.getZoneTagName());

        // Both branches set the background and the text color, so a recycled holder never keeps
        // the styling of the tag it showed before.
        if (bean.isSelect()) {
            holder.setBackgroundResource(R.id.container, R.drawable.tag_select_bg);
            holder.setTextColor(R.id.tvName, CyyColorUtil.getColor(R.color.M0));
        } else {
            holder.setBackgroundResource(R.id.container, R.drawable.tag_not_select_bg);
            holder.setTextColor(R.id.tvName, CyyColorUtil.getColor(R.color.W1));
        }
    }
}
