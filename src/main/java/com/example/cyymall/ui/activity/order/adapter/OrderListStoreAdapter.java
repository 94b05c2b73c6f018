/*
 * Binds one product line of an order in the order list: its picture, an optional mark picture, its
 * name, its unit price with the sale unit, and its quantity. The main and mark image views are
 * loaded or cleared according to the image value, and then the three texts are filled.
 */
package com.example.cyymall.ui.activity.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderItemBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

/**
 * 订单列表 - 单个商品：图片、名称、成交单价/单位、数量。
 */
public class OrderListStoreAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {

    public OrderListStoreAdapter() {
        this(R.layout.item_pay_order_list);
    }

    public OrderListStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemBean item) {
        // A value containing "imgUrl" is JSON with a main and a mark image; anything else is a
        // bare path under the image host.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If parsing fails, neither view is changed.
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop)
                            .into((RoundImageView) helper.getView(R.id.ivTitle));
                    // The mark has its own placeholder, shown while it loads.
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic)
                            .into((ImageView) helper.getView(R.id.ivMarkPic));
                }
            } else {
                // Clearing cancels any mark load still pending for the holder's previous item. The
                // null drawable then empties the view, since a bare path has no mark.
                Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
                helper.setImageDrawable(R.id.ivMarkPic, null);
                Glide.with(getContext()).load("https://img.shop.example/" + item.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop)
                        .into((RoundImageView) helper.getView(R.id.ivTitle));
            }
        } else {
            // With no image value, the title view is cleared back to the shop placeholder and the
            // mark is emptied, so a reused holder keeps no old pictures.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivTitle));
            helper.setImageResource(R.id.ivTitle, R.mipmap.occupy_shop);
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
            helper.setImageDrawable(R.id.ivMarkPic, null);
        }
        helper.setText(R.id.tvName, item.getSkuName());
        // The text is ¥, the formatted sale price, a slash and the unit. For example, with unit
        // "box" and formatDouble returning "12.50", the row reads ¥12.50/box.
        helper.setText(R.id.tvPrice, "¥" + DataUtils.formatDouble(item.getSalePrice()) + "/" + item.getSkuSaleUnit());
        // The quantity is prefixed with x, so 3 shows as x3.
        helper.setText(R.id.tvNum, "x" + item.getSkuQty());
    }
}
