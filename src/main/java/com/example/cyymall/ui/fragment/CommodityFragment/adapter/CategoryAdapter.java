/*
 * Binds category rows: each row shows the category name and an image loaded with Glide from a
 * fixed host plus the item's image path. The item's select flag switches the row between a
 * highlighted look and a plain look.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryBean;
import com.example.cyymall.ui.custom_view.MyImageView;
import com.example.cyymall.utils.CyyColorUtil;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


    public CategoryAdapter() {
        this(R.layout.item_category);
    }

    public CategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tvName, item.getName());
        Glide.with(getContext()).load("https://img.shop.example/" + item.getCategoryImg())
                .placeholder(R.mipmap.occupy_shop).into((MyImageView) helper.getView(R.id.ivPic));

        // Both branches set all three properties, because a recycled row keeps the previous item's
        // visibility, text colour and background.
        if (item.isSelect()) {
            helper.getView(R.id.ivBg).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tvName, CyyColorUtil.getColor(R.color.B2));
            helper.getView(R.id.tvName).setBackgroundResource(R.drawable.shape_gradient_text);
        } else {
            helper.getView(R.id.ivBg).setVisibility(View.GONE);
            helper.setTextColor(R.id.tvName, CyyColorUtil.getColor(R.color.W1));
            // Colour 0 is fully transparent, which removes the gradient drawable a selected row
            // may have left on this view.
            helper.getView(R.id.tvName).setBackgroundColor(0);
        }
    }
}
