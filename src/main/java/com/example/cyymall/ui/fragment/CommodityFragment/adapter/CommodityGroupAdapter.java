/*
 * Binds group name rows in a side list, and the item's select flag switches the row between a
 * selected look (background drawable, visible marker view, bold text) and a plain look.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityGroupBean;
import com.example.cyymall.utils.CyyColorUtil;

public class CommodityGroupAdapter extends BaseQuickAdapter<CommodityGroupBean, BaseViewHolder> {


    public CommodityGroupAdapter() {
        this(R.layout.item_store_group_name);
    }

    public CommodityGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityGroupBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        // Every branch sets the background, the marker visibility, the colour and the typeface, so
        // a recycled row never keeps the selected style.
        if (item.isSelect()) {
            helper.getView(R.id.layout).setBackgroundResource(R.drawable.commodity_title_background);
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
            tvName.setTextColor(CyyColorUtil.getColor(R.color.M0));
            tvName.setTypeface(null, Typeface.BOLD);
        } else {
            helper.getView(R.id.layout).setBackgroundColor(CyyColorUtil.getColor(R.color.B1));
            helper.getView(R.id.view).setVisibility(View.GONE);
            tvName.setTextColor(CyyColorUtil.getColor(R.color.W1));
            tvName.setTypeface(null, Typeface.NORMAL);
        }
    }
}
