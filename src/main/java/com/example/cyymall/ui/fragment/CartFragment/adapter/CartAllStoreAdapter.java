/*
 * Binds one cart goods row with a select toggle, a product image, price text and a name prefixed
 * with promotion icons. Tapping the toggle or the delete icon reports the PromoBean to the
 * SelectAndDeleteListener, if one is set. The image field holds either a plain relative path or
 * JSON carrying a main and a mark image. setSpannable clears and rebuilds the name and price text
 * on every bind, so recycled rows keep none of an earlier item's text.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 购物车商品Adapter
 */

public class CartAllStoreAdapter extends BaseQuickAdapter<PromoBean, BaseViewHolder> {
    private SelectAndDeleteListener addAndReduceListener;
    private int type;

    public interface SelectAndDeleteListener {
        void selectStore(PromoBean promoBean);
        void deleteStore(PromoBean promoBean);
    }

    public void setSelectAndDeleteListener(SelectAndDeleteListener addAndReduceListener) {
        this.addAndReduceListener = addAndReduceListener;
    }
    public CartAllStoreAdapter() {
        this(R.layout.item_cart_all);
    }

   public void setType(int type){
        this.type=type;
   }

    public CartAllStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromoBean promoBean) {
        // Selection state is shown only by swapping the toggle icon.
        if (promoBean.getSelectFlag()) {
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_selected);
        } else {
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_not_select);
        }
        if (!TextUtils.isEmpty(promoBean.getImgUrl())) {
            // A value containing the key imgUrl is parsed as ImgBean JSON. Both of its paths are
            // relative and get prefixed with the image host.
            if (promoBean.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean=JsonUtils.toJavaBean(promoBean.getImgUrl(), ImgBean.class);
                if (imgBean!=null){
                    Glide.with(getContext())
                            .load("https://images.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into(((RoundImageView)holder.getView(R.id.ivTitle)));
                    Glide.with(getContext())
                            .load("https://images.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic)//相对路径
                            .into(((ImageView)holder.getView(R.id.ivMarkPic)));
                }
            }else {
                Glide.with(getContext())
                        .load("https://images.example/" + promoBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into(((RoundImageView)holder.getView(R.id.ivTitle)));
                // A plain path carries no mark image, so any mark left in a recycled view is
                // cleared.
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
                holder.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        setSpannable(holder, promoBean);
        holder.getView(R.id.ivPic).setOnClickListener(v -> {
            if (addAndReduceListener != null) {
                addAndReduceListener.selectStore(promoBean);
            }
        });
        holder.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addAndReduceListener != null) {
                    addAndReduceListener.deleteStore(promoBean);
                }
            }
        });

    }
    private void setSpannable(BaseViewHolder holder, PromoBean bean) {
        TextView tvPrePrice = holder.getView(R.id.tvPrePrice);
        // OR-ing the strike-through flag keeps it set without disturbing other paint flags,
        // however often the row is rebound.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvName = holder.getView(R.id.tvName);
        // Both views are cleared first because their text is built with append.
        tvName.setText("");
        TextView tvPrice = holder.getView(R.id.tvPrice);
        tvPrice.setText("");
        tvPrice.append(DataUtils.setPriceData(bean.getSalePrice(), 18));
        tvPrice.append("/" + bean.getSkuSaleUnit());
        // The list price is shown only when it is not == the sale price. INVISIBLE keeps its
        // layout space.
        if (bean.getSalePrice()==bean.getListPrice()){
            tvPrePrice.setVisibility(View.INVISIBLE);
        }else {
            tvPrePrice.setText("¥"+DataUtils.formatDouble(bean.getListPrice()));
            tvPrePrice.setVisibility(View.VISIBLE);
        }
        // The single character is only a placeholder covered by the image span over index 0 to 1.
        // At most one price icon is chosen, by skuPriceFlag.
        SpannableString spannableString = new SpannableString("1");
        ImageSpan span = null;
        if ("item.limit.stock".equals(bean.getSkuPriceFlag())) {
            span = new ImageSpan(getContext(), R.mipmap.ic_commodity_xlcx, ImageSpan.ALIGN_BOTTOM);
        } else if ("item.limit".equals(bean.getSkuPriceFlag())) {
            span = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_BOTTOM);
        } else if ("item.promo".equals(bean.getSkuPriceFlag())) {
            span = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_BOTTOM);
        }
        if (span != null) {
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        }
        // The trailing space separates the goods-type icon from the name.
        SpannableString spannableString2 = new SpannableString("1 ");
        if ("make.up.buy".equals(bean.getItemGoodFlag())) {
            spannableString2.setSpan(new ImageSpan(getContext(), R.mipmap.ic_commodity_jg, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString2);
        } else if ("gift".equals(bean.getItemGoodFlag())) {
            spannableString2.setSpan(new ImageSpan(getContext(), R.mipmap.ic_commodity_zp, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString2);
        } else if ("exchange.buy".equals(bean.getItemGoodFlag())) {
            // For exchange buys the sale price becomes the struck-through price, and the exchange
            // price is shown as the current price, at size 16 instead of 18.
            spannableString2.setSpan(new ImageSpan(getContext(), R.mipmap.ic_commodity_hg, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrePrice.setText("¥"+DataUtils.formatDouble(bean.getSalePrice()));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrice.setText("");
            tvPrice.append(DataUtils.setPriceData(bean.getExchangePrice(), 16));
            tvPrice.append("/" + bean.getSkuSaleUnit());
            tvName.append(spannableString2);
        }
        // The name goes after any icons, so the final order is price icon, goods icon, name.
        tvName.append(bean.getSkuName());
    }
}
