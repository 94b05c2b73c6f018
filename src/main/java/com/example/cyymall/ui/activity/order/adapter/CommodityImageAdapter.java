/*
 * Binds one string per cell. A string containing "imgUrl" is parsed as JSON into an ImgBean, which
 * supplies a product image and a mark image. Any other string is taken as a bare path for the
 * product image alone. Every path is appended to the same fixed CDN prefix.
 */
package com.example.cyymall.ui.activity.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.JsonUtils;

public class CommodityImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommodityImageAdapter() {
        this(R.layout.item_image);
    }

    public CommodityImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (!TextUtils.isEmpty(item)) {
            // If parsing yields null, the cell keeps whatever images its previous binding left.
            if (item.contains("imgUrl")) {
                ImgBean bean = JsonUtils.toJavaBean(item, ImgBean.class);
                if (bean!=null){
                    Glide.with(getContext()).load("https://cdn.example/" + bean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop)
                            .into((RoundImageView) helper.getView(R.id.ivPic));

                    Glide.with(getContext()).load("https://cdn.example/" + bean.getMarkUrl())
                            .placeholder(R.drawable.no_pic)
                            .into((ImageView) helper.getView(R.id.ivMarkPic));
                }
            }else {
                // Clearing first cancels any mark image still loading from an earlier binding of
                // this recycled cell, so it cannot appear late on a plain-path item.
                Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
                helper.setImageDrawable(R.id.ivMarkPic, null);
                Glide.with(getContext()).load("https://cdn.example/" + item)
                        .placeholder(R.mipmap.occupy_shop)
                        .into((RoundImageView) helper.getView(R.id.ivPic));
            }
        }
    }
}
