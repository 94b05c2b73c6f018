/*
 * Binds exchange and promotion items (PromoBean) to rows showing image, name, price with an
 * optional struck-through original, and a buy button. The constructor's selectFlag fixes whether
 * the buy button shows on every row. Taps on it pass the row's bean to the AddPromoListener, if
 * one is set. Exchange-buy items show the exchange price against the sale price; other items show
 * the sale price against the list price.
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

public class ExChangeAdapter extends BaseQuickAdapter<PromoBean, BaseViewHolder> {

    /**
     * Set only by the boolean constructor; when true, every row shows ivBuy.
     */
    private boolean selectFlag =false;

    private AddPromoListener listener;

    public ExChangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ExChangeAdapter(boolean selectFlag){
        this(R.layout.item_promo_cart);
        this.selectFlag = selectFlag;
    }

    public void setListener(AddPromoListener addPromoListener){
        listener = addPromoListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PromoBean item) {
        // imgUrl is either a JSON object with imgUrl and markUrl, detected by the substring
        // "imgUrl", or a plain path; both are joined to the fixed host prefix, and an empty value
        // skips loading.
        if(!TextUtils.isEmpty(item.getImgUrl())){
            if(item.getImgUrl().contains("imgUrl")){
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                if(imgBean != null){
                    Glide.with(getContext()).load("https://malloss.shop.example/" +imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://malloss.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            }else {
                Glide.with(getContext()).load("https://malloss.shop.example/" + item.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                // With no mark image, any pending Glide load is cancelled before the drawable is
                // cleared, so a late load started for an earlier row cannot fill this view.
                ImageView ivMarkPic = (ImageView) holder.getView(R.id.ivMarkPic);
                Glide.with(getContext()).clear(ivMarkPic);
                ivMarkPic.setImageDrawable(null);
            }
        }
        if(selectFlag){
            holder.setGone(R.id.ivBuy,false);
        }else {
            holder.setGone(R.id.ivBuy,true);
        }

        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
        TextView tvPrePrice = (TextView) holder.getView(R.id.tvPrePrice);
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice.setText("");
        // For exchange-buy items the exchange price is the shown price and the sale price becomes
        // the struck-through original, which is always visible.
        if("exchange.buy".equals(item.getItemGoodFlag())){
            tvPrice.append(DataUtils.setPriceData(item.getExchangePrice(),16));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥"+ DataUtils.formatDouble(item.getSalePrice()));
        }else {
            // On exact equality the original is made INVISIBLE rather than GONE, so it keeps its
            // space and the row layout does not shift.
            if(item.getSalePrice() == item.getListPrice()){
                tvPrePrice.setVisibility(View.INVISIBLE);
            }else {
                tvPrePrice.setVisibility(View.VISIBLE);
                tvPrePrice.setText("¥"+ DataUtils.formatDouble(item.getListPrice()));
            }
            tvPrice.append(DataUtils.setPriceData(item.getSalePrice(),16));
        }
        // The unit suffix follows either price: for example, exchange price 9.9 and sale unit
        // "box" give the formatted 9.9 followed by "/box".
        tvPrice.append("/" + item.getSkuSaleUnit());

        holder.setText(R.id.tvName,item.getSkuName());

        holder.getView(R.id.ivBuy).setOnClickListener(v -> {
            if(listener !=null){
                listener.addStoreClick(item);
            }
        });
    }

    public interface AddPromoListener{
        void addStoreClick(PromoBean promoBean);
    }
}
