/*
 * Binds each OrderStoreBean to an item_zsb_tip row with a picture and the SKU name. The stored
 * picture value may be a plain relative path or a JSON object that holds the path. convert first
 * unwraps the JSON case and then loads the result from the image host with Glide.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderStoreBean;
import com.example.cyymall.utils.JsonUtils;

/**
 * 准时保提示里的商品：图片和名称。
 */
public class ZspTipAdapter extends BaseQuickAdapter<OrderStoreBean, BaseViewHolder> {

    public ZspTipAdapter() {
        this(R.layout.item_zsb_tip);
    }

    public ZspTipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderStoreBean item) {
        String path = item.getImgUrl();
        // JSON values carry the picture under imgUrl; anything else is the path itself.
        if (!TextUtils.isEmpty(path) && path.contains("imgUrl")) {
            // The contains check only decides that the value looks like JSON; the actual path is
            // then read from the parsed ImgBean.
            ImgBean imgBean = JsonUtils.toJavaBean(path, ImgBean.class);
            // If the value cannot be parsed, path becomes null and no image request is made.
            path = imgBean == null ? null : imgBean.getImgUrl();
        }
        // When the path is empty, loading is skipped, so the placeholder only appears while a real
        // load is running.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(getContext()).load("https://img.shop.example/" + path)
                    .placeholder(R.mipmap.occupy_shop).into((ImageView) holder.getView(R.id.ivPic));
        }
        holder.setText(R.id.tvName, item.getSkuName());
    }
}
