/*
 * Shows each string as an image loaded by Glide from the object-storage host. Each item is a path
 * relative to that host.
 */
package com.example.cyymall.ui.activity.logistics.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;

/**
 * Thumbnails of the pictures attached to one logistics step, each an uploaded image path.
 */
public class LogisticsImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LogisticsImageAdapter() {
        this(R.layout.item_logistics_image);
    }

    public LogisticsImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The path is appended to the host unchanged, and the placeholder is shown while the image
        // loads.
        Glide.with(getContext()).load("https://oss.mall.example/" + item)
                .placeholder(R.mipmap.occupy_shop)
                .into((ImageView) holder.getView(R.id.ivImg));
    }
}
