/*
 * Binds ZoneTagBean items into a tag strip of at most six entries. Each tag is styled by its
 * selected flag, and a tag named "更多" is forced to the unselected look and gets a visible more
 * icon.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.ZoneTagBean;
import com.example.cyymall.utils.CyyColorUtil;

public class ZoneTagTitleAdapter extends BaseQuickAdapter<ZoneTagBean, BaseViewHolder> {
    public ZoneTagTitleAdapter() {
        this(R.layout.item_zone_tag);
    }

    public ZoneTagTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneTagBean item) {
        getItemPosition(item);

        helper.setText(R.id.tvName,item.getZoneTagName());
        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.container, R.drawable.tag_select_bg);
            helper.setTextColor(R.id.tvName, CyyColorUtil.getColor(R.color.M0));
        } else {
            helper.setBackgroundResource(R.id.container, R.drawable.tag_not_select_bg);
            helper.setTextColor(R.id.tvName,CyyColorUtil.getColor(R.color.W1));
        }
        // 显示更多
        TextView tvName = helper.getView(R.id.tvName);
        // A tag named 更多 always ends up with the unselected background and text colour, overriding
        // whatever the select branch above set, and only it shows ivMore. Every other tag hides
        // ivMore, so a recycled holder never keeps the icon from an earlier bind.
        if (!TextUtils.isEmpty(item.getZoneTagName()) && "更多".equals(item.getZoneTagName())) {
            helper.setBackgroundResource(R.id.container, R.drawable.tag_not_select_bg);
            helper.setTextColor(R.id.tvName,CyyColorUtil.getColor(R.color.W1));
            tvName.setText("更多");
            helper.setGone(R.id.ivMore, false);
        } else {
            helper.setGone(R.id.ivMore, true);
        }
    }
    @Override
    public int getItemCount() {
        // Caps the reported count at 6. With 9 items only positions 0–5 are bound; with 4 items
        // all 4 show.
        if (super.getItemCount() >= 6) {
            return 6;
        } else {
            return super.getItemCount();
        }
    }
}
