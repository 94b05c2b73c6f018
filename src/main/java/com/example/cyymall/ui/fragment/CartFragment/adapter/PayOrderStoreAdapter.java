/*
 * Binds each order PromoBean to R.layout.item_pay_order. It picks one unit price per item and uses
 * it for both the unit line and the subtotal. Image handling follows ExchangePopAdapter: a JSON
 * imgUrl gives the main and mark pictures, and a plain one loads only the main picture and clears
 * the mark.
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
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

/**
 * 确认订单 - 商品列表：图片、名称、单价/单位、数量和小计。Exchange items are charged their
 * exchange price.
 */
public class PayOrderStoreAdapter extends BaseQuickAdapter<PromoBean, BaseViewHolder> {

    public PayOrderStoreAdapter() {
        this(R.layout.item_pay_order);
    }

    public PayOrderStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PromoBean item) {
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://img.shop.example/" + item.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
                holder.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        // Example: an exchange.buy item with exchange price 5.0 and quantity 3 shows 5.0 per unit
        // and a subtotal of 15.0; other items use the sale price.
        double price = "exchange.buy".equals(item.getItemGoodFlag()) ? item.getExchangePrice() : item.getSalePrice();
        holder.setText(R.id.tvName, item.getSkuName());
        holder.setText(R.id.tvNum, "x" + item.getSkuQty());
        holder.setText(R.id.tvPrice, "¥" + DataUtils.formatDouble(price) + "/" + item.getSkuSaleUnit());
        // The subtotal is unit price times quantity in double arithmetic, formatted by
        // setPriceData at size 16, the same size the cart popup uses.
        holder.setText(R.id.tvXj, DataUtils.setPriceData(price * item.getSkuQty(), 16));
    }
}
