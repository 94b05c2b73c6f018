/*
 * Renders group names as a selectable list. Each GroupBean's own isSelect() flag decides the
 * styling. Selection lives in the data, so the caller changes the flags and rebinds.
 */
package com.example.cyymall.ui.fragment.StoreFragment.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.utils.CyyColorUtil;

public class StoreGroupNameAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public StoreGroupNameAdapter() {
        this(R.layout.item_store_group_name);
    }

    public StoreGroupNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getGroupName());

        // Selected rows get the title background, a visible indicator view and bold M0 text.
        // Others get a plain B1 background, a gone indicator and normal W1 text.
        if (item.isSelect()) {
            helper.getView(R.id.layout).setBackgroundResource(R.drawable.commodity_title_background);
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
            tvName.setTextColor(CyyColorUtil.getColor(R.color.M0));
            // Passing null keeps the TextView's current font family and changes only its style.
            tvName.setTypeface(null, Typeface.BOLD);
        } else {
            helper.getView(R.id.layout).setBackgroundColor(CyyColorUtil.getColor(R.color.B1));
            helper.getView(R.id.view).setVisibility(View.GONE);
            tvName.setTextColor(CyyColorUtil.getColor(R.color.W1));
            // Both branches set every property they touch, so recycled views are fully reset.
            tvName.setTypeface(null, Typeface.NORMAL);
        }
    }
}
