/*
 * Binds each PromoBean to R.layout.item_promo_cart, showing its image and mark picture, price
 * line, name and an add button. The owner sets selectFlag, which shows or hides the add button on
 * every row. It also sets an OnAddListener, which receives the bound PromoBean when add is tapped.
 * Items flagged exchange.buy are priced differently from the others.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Items a promotion offers for exchange or add-on purchase, in the choose popup. The add button
 * shows only when the promotion's purchase flag is set, i.e. the cart qualifies.
 */
public class ExchangePopAdapter extends BaseQuickAdapter<PromoBean, BaseViewHolder> {

    /**
     * Read only inside convert(), so a change shows after the rows bind again.
     */
    private boolean selectFlag;
    private OnAddListener onAddListener;

    public interface OnAddListener {
        void add(PromoBean bean);
    }

    public ExchangePopAdapter() {
        this(R.layout.item_promo_cart);
    }

    public ExchangePopAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setOnAddListener(OnAddListener listener) {
        onAddListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PromoBean item) {
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // An imgUrl containing "imgUrl" is parsed as ImgBean JSON with separate main and mark
            // paths; any other value is a plain main-image path. An empty imgUrl leaves both image
            // views untouched.
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If parsing yields null, neither picture is loaded.
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://img.shop.example/" + item.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                // Clearing cancels any pending Glide load into the recycled mark view, so a
                // previous row's mark cannot appear later.
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
                holder.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        holder.setGone(R.id.ivBuy, !selectFlag);

        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvPrePrice = holder.getView(R.id.tvPrePrice);
        // OR-ing in the strike-through keeps the other paint flags and is harmless when a recycled
        // view already has it.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Cleared first because the price is built with append, and a recycled row would otherwise
        // keep its old text.
        tvPrice.setText("");
        // Exchange items cost the exchange price, with the sale price struck through.
        if ("exchange.buy".equals(item.getItemGoodFlag())) {
            tvPrice.append(DataUtils.setPriceData(item.getExchangePrice(), 16));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(item.getSalePrice()));
        } else {
            tvPrice.append(DataUtils.setPriceData(item.getSalePrice(), 16));
            // INVISIBLE keeps the space, so the row does not shift. Equal sale and list prices
            // hide the old price; a sale price below the list price shows the list price struck
            // through.
            tvPrePrice.setVisibility(item.getSalePrice() == item.getListPrice() ? View.INVISIBLE : View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(item.getListPrice()));
        }
        // The sale unit follows the price, giving text like the price then "/box".
        tvPrice.append("/" + item.getSkuSaleUnit());
        holder.setText(R.id.tvName, item.getSkuName());

        // The listener is read at tap time, so setting it after binding still works.
        holder.getView(R.id.ivBuy).setOnClickListener(v -> {
            if (onAddListener != null) {
                onAddListener.add(item);
            }
        });
    }
}
