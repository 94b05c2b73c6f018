/*
 * Binds each cart line (a PromoBean) to one row of the cart list. Each row shows a select icon,
 * product and mark images, quantity, spec text, price with a struck-through list price, and a name
 * led by badge images. The invalid-row look is driven by the adapter-wide type from setType, so it
 * must be set before rows bind. Taps on reduce, quantity, add, select and image are passed with
 * the row's bean to the single AddAndReduceListener, and do nothing while none is set. A "limit"
 * rule whose cap is reached greys out and disables the quantity controls.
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

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

public class CartStoreAdapter extends BaseQuickAdapter<PromoBean, BaseViewHolder> {

    /**
     * Row mode shared by all rows; 5 switches convert into the invalid-row look, while the default
     * 0 and every other value bind rows normally.
     */
    private int type;

    /**
     * Receiver of every row tap; while it is null, taps are ignored instead of failing.
     */
    private AddAndReduceListener addAndReduceListener;

    public void setAddAndReduceListener(AddAndReduceListener listener){
        this.addAndReduceListener = listener;
    }
    /**
     * Uses the item_cart row layout.
     */
    public CartStoreAdapter(){
        this(R.layout.item_cart);
    }

    /**
     * Only rows bound afterwards pick up the new mode; rows already on screen keep their look
     * until the list rebinds them.
     */
    public void setType(int type){
        this.type = type;
    }
    public CartStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PromoBean item) {
        // Both branches set each view they touch in both directions, because a recycled holder
        // still carries the state of the row it last showed.
        if(type == 5){//失效
            holder.getView(R.id.ivPic).setClickable(false);
            holder.getView(R.id.tvInvalid).setVisibility(View.VISIBLE);
            holder.getView(R.id.constraint).setAlpha(.5f);
            holder.getView(R.id.llNum).setVisibility(View.GONE);
            holder.setGone(R.id.llBottom,true);
            holder.setGone(R.id.tvPrePrice,true);
            holder.setGone(R.id.tvTip,true);
        }else {
            holder.getView(R.id.ivPic).setClickable(true);
            holder.getView(R.id.llNum).setVisibility(View.VISIBLE);
            holder.setGone(R.id.llBottom,false);
            holder.setGone(R.id.tvPrePrice,false);
            holder.setGone(R.id.tvTip,false);
        }

        // ivPic doubles as the selection toggle, so its icon is redrawn from selectFlag on every
        // bind.
        if(item.getSelectFlag()){
            holder.setImageResource(R.id.ivPic,R.mipmap.ic_cart_selected);
        }else {
            holder.setImageResource(R.id.ivPic,R.mipmap.ic_cart_not_select);
        }

        // imgUrl holds either a JSON object with imgUrl and markUrl, detected by the substring
        // "imgUrl", or a plain relative path. Both forms are joined to the same fixed host prefix,
        // and an empty value skips both loads.
        if(!TextUtils.isEmpty(item.getImgUrl())){
            if(item.getImgUrl().contains("imgUrl")){
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If parsing yields null, neither image is loaded.
                if(imgBean !=null){
                    Glide.with(getContext()).load("https://malloss.shop.example/" +imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://malloss.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            }else {
                // A plain path carries no mark image, so any pending Glide load on ivMarkPic is
                // cancelled before its drawable is cleared; otherwise a late load started for an
                // earlier row could still fill it.
                Glide.with(getContext()).load("https://malloss.shop.example/" + item.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
                holder.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        // Concatenating with "" turns the quantity into text; the holder's setText with an int
        // would read it as a string resource id.
        holder.setText(R.id.tvNum,item.getSkuQty() + "");
        setSpannable(holder,item);
        // The spec suffix shows only when the sale unit differs from the minimum unit. For
        // example, sale unit "box", minimum unit "can" and spec number 12 give "(12can)"; equal
        // units clear the text.
        if(!item.getSkuSaleUnit().equals(item.getMinSaleUnit())){
            holder.setText(R.id.tvSpec,"("+item.getSkuSpecNum() + item.getMinSaleUnit()+")");
        }else {
            holder.setText(R.id.tvSpec,"");
        }
        // At quantity 1, or at the minimum purchase, reduce asks the listener to delete the line
        // instead of decrementing it. For example, with minPurchase 6 and quantity 6 the tap calls
        // deleteStore. Listeners are replaced on every bind, so each one captures the bean last
        // bound to this holder.
        holder.getView(R.id.ivReduce).setOnClickListener(v -> {
            if(addAndReduceListener !=null){
                if(item.getSkuQty() == 1 || item.getSkuQty() == item.getMinPurchase()){
                    addAndReduceListener.deleteStore(item);
                }else {
                    addAndReduceListener.reduceStore(item);
                }
            }
        });

        // The quantity text does not change the amount here; it hands the line to changeNum.
        holder.getView(R.id.tvNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addAndReduceListener !=null){
                    addAndReduceListener.changeNum(item);
                }
            }
        });

        holder.getView(R.id.ivAdd).setOnClickListener(v -> {
            if(addAndReduceListener !=null){
                addAndReduceListener.addStore(item);
            }
        });

        holder.getView(R.id.ivPic).setOnClickListener(v -> {
            if(addAndReduceListener !=null){
                addAndReduceListener.selectStore(item);
            }
        });
        // setOnClickListener makes ivPic clickable again, so an invalid row's state is set after it.
        holder.getView(R.id.ivPic).setClickable(type != 5);

        holder.getView(R.id.ivTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addAndReduceListener !=null){
                    addAndReduceListener.onItemClick(item);
                }
            }
        });
        // Under a "limit" rule, once quantity reaches limitQty all three quantity controls are
        // greyed and made unclickable. For example, limitQty 3 and quantity 3 block add, reduce
        // and direct entry alike. This runs after the listeners are set, because setting a
        // listener makes a view clickable again, and the else branch restores the controls for
        // recycled rows.
        if("limit".equals(item.getLimitType()) && item.getSkuQty() >=item.getLimitQty()){
            holder.setImageResource(R.id.ivReduce,R.mipmap.ic_reduce_grey);
            holder.setImageResource(R.id.ivAdd,R.mipmap.ic_add_grey);
            holder.setTextColor(R.id.tvNum,CyyColorUtil.getColor(R.color.W4));
            holder.getView(R.id.ivReduce).setClickable(false);
            holder.getView(R.id.ivAdd).setClickable(false);
            holder.getView(R.id.tvNum).setClickable(false);
        }else {
            holder.setImageResource(R.id.ivReduce,R.mipmap.ic_reduce);
            holder.setImageResource(R.id.ivAdd,R.mipmap.ic_add);
            holder.setTextColor(R.id.tvNum,CyyColorUtil.getColor(R.color.W1));
            holder.getView(R.id.ivReduce).setClickable(true);
            holder.getView(R.id.ivAdd).setClickable(true);
            holder.getView(R.id.tvNum).setClickable(true);
        }
    }


    /**
     * Rebuilds price, list price and name from empty on each bind. The price is the sale price
     * plus "/" and the sale unit. The name is up to three one-character SpannableStrings whose "1"
     * is drawn as a badge image, followed by the SKU name.
     */
    private void setSpannable(BaseViewHolder holder,PromoBean item){
        TextView tvPrePrice = (TextView) holder.getView(R.id.tvPrePrice);
        // OR-ing the strike-through flag is idempotent, so repeated binds leave it unchanged.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        tvName.setText("");
        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
        tvPrice.setText("");
        tvPrice.append(DataUtils.setPriceData(item.getSalePrice(),18));
        tvPrice.append("/" + item.getSkuSaleUnit());
        // Exact double equality: any difference between sale and list price shows the
        // struck-through list price.
        if(item.getSalePrice() == item.getListPrice()){
            tvPrePrice.setText("");
        }else {
            tvPrePrice.setText("¥"+ DataUtils.formatDouble(item.getListPrice()));
        }
        ImageSpan imageSpan;
        SpannableString spannableImageWrap = new SpannableString("1");
        // tvTip is hidden here by default, overriding the visibility convert set, and is shown
        // again only for the two advance.take flags.
        holder.setGone(R.id.tvTip,true);
        if("make.up.buy".equals(item.getItemGoodFlag())){
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_jg, ImageSpan.ALIGN_BOTTOM);
        }else if("gift".equals(item.getItemGoodFlag())){
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_zp, ImageSpan.ALIGN_BOTTOM);
        }else if("exchange.buy".equals(item.getItemGoodFlag())){
            // For exchange-buy items the sale price moves into the struck-through slot, and the
            // exchange price replaces the price text built above.
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_hg, ImageSpan.ALIGN_BOTTOM);
            tvPrePrice.setText("¥"+ DataUtils.formatDouble(item.getSalePrice()));
            tvPrice.setText("");
            tvPrice.append(DataUtils.setPriceData(item.getExchangePrice(),16));
            tvPrice.append("/" + item.getSkuSaleUnit());
        }else if("advance.take".equals(item.getItemGoodFlag())){
            holder.setGone(R.id.tvTip,false);
            holder.setText(R.id.tvTip,"现货发货");
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_yd, ImageSpan.ALIGN_BOTTOM);
        }else if("advance.take.yd".equals(item.getItemGoodFlag())){
            holder.setGone(R.id.tvTip,false);
            holder.setText(R.id.tvTip,"异地调货，预计4-7天发货");
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_yd, ImageSpan.ALIGN_BOTTOM);
        }else {
            imageSpan = null;
        }
        // The first badge comes from itemGoodFlag, the second from skuPriceFlag and the third from
        // the first-buy flag, appended in that order.
        if(imageSpan !=null){
            spannableImageWrap.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableImageWrap);
        }
        // imageSpan is reused, and each else branch resets it to null, so a badge from the first
        // chain is never appended a second time.
        SpannableString spannableImage = new SpannableString("1");;
        if("item.limit.stock".equals(item.getSkuPriceFlag())){
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_xlcx, ImageSpan.ALIGN_BOTTOM);
        }else if("item.promo.advent".equals(item.getSkuPriceFlag())){
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_lqcx, ImageSpan.ALIGN_BOTTOM);
        }else if("item.limit".equals(item.getSkuPriceFlag())){
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_BOTTOM);
        }else if("item.promo".equals(item.getSkuPriceFlag())){
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_BOTTOM);
        }else {
            imageSpan = null;
        }
        if(imageSpan !=null){
            spannableImage.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableImage);
        }
        // Only this badge string is "1 ": the span covers index 0, leaving a plain space between
        // the badges and the name.
        if(item.isFirstBuyFlag()){
            SpannableString spannableFirstBuy = new SpannableString("1 ");
            ImageSpan imageSpan2 = new ImageSpan(getContext(), R.mipmap.ic_commodity_first_buy, ImageSpan.ALIGN_BOTTOM);
            spannableFirstBuy.setSpan(imageSpan2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableFirstBuy);

        }
        tvName.append(item.getSkuName());
    }

    /**
     * Tap callbacks, each given the row's bean; the adapter never changes skuQty itself, so the
     * implementer must update the data and rebind.
     */
    public interface AddAndReduceListener{
        void addStore(PromoBean promoBean);
        void reduceStore(PromoBean promoBean);
        void changeNum(PromoBean promoBean);
        void selectStore(PromoBean promoBean);
        void deleteStore(PromoBean promoBean);

        void onItemClick(PromoBean item);
    }
}
