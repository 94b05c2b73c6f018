/*
 * Binds one cell per package in the top strip. Each cell gets a 1-based label "包裹N", the item
 * count, and a thumbnail from the first item's image field. Its background and icon depend on the
 * item's select flag. The view model sets that flag on the first package, and the Activity changes
 * it on tap.
 */
package com.example.cyymall.ui.activity.logistics.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.delivery.LogisticsStoreBean;
import com.example.cyymall.nets.retrofit.bean.delivery.TransportBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageAdapter extends BaseQuickAdapter<TransportBean, BaseViewHolder> {
    public PackageAdapter() {
        this(R.layout.item_package);
    }

    public PackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransportBean item) {
        // Position comes from the data list, so the third package reads "包裹3".
        int position = getItemPosition(item);
        holder.setText(R.id.tvName, "包裹" + (position + 1));

        // With a null item list the count text is not set at all.
        if (item.getItemVOList() != null) {
            holder.setText(R.id.tvNum, "共" + item.getItemVOList().size() + "件");
        }

        // Every item's image field is collected, but only the first one is used below.
        List<String> data = new ArrayList<>();
        data.clear();
        if (item.getItemVOList() != null && item.getItemVOList().size() > 0) {
            for (LogisticsStoreBean datum : item.getItemVOList()) {
                data.add(datum.getImgUrl());
            }
            String urls = data.get(0);
            if (!TextUtils.isEmpty(urls)) {
                // 图片字段可能是 JSON 对象，也可能是相对路径
                if (urls.contains("imgUrl")) {
                    // Any value containing the text "imgUrl" is parsed as an ImgBean, and its
                    // imgUrl field is used; if parsing gives null, no image is loaded.
                    ImgBean imgBean = JsonUtils.toJavaBean(urls, ImgBean.class);
                    if (imgBean != null) {
                        // The stored value is a path that gets the fixed storage host as a prefix;
                        // occupy_shop shows while the image loads.
                        Glide.with(getContext()).load("https://oss.mall.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into(((RoundImageView) holder.getView(R.id.image)));
                    }
                } else {
                    Glide.with(getContext()).load("https://oss.mall.example/" + urls).placeholder(R.mipmap.occupy_shop).into(((RoundImageView) holder.getView(R.id.image)));
                }
            }
        }
        // Both branches set the background and the icon, so a recycled cell never keeps the other
        // state.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.container, R.drawable.package_select);
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_sign_for_select);
        } else {
            holder.setBackgroundResource(R.id.container, R.drawable.store_background);
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_sign_for);
        }
    }
}
