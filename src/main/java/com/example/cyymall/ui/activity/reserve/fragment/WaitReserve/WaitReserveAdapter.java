/*
 * Binds reserve-cart rows (PromoBean) into the item_wait_reserve layout and forwards row taps to
 * an AddAndReduceListener supplied by the host. Each convert call first chooses between an active
 * layout (status 0) and a dimmed "invalid" layout, then sets the checkbox icon, product image,
 * quantity, delivery tip, price and name. Because BaseQuickAdapter reuses view holders, every view
 * is explicitly reset on each bind so values from a previous row never leak through. Click
 * handlers only call back into the listener; any cart change happens in the host.
 */
package com.example.cyymall.ui.activity.reserve.fragment.WaitReserve;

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

public class WaitReserveAdapter extends BaseQuickAdapter<PromoBean, BaseViewHolder> {
    /**
     * Stays null until setAddAndReduceListener is called, so every click handler checks it and a
     * row with no listener simply ignores taps.
     */
    private AddAndReduceListener addAndReduceListener;

    public void setAddAndReduceListener(AddAndReduceListener addAndReduceListener) {
        this.addAndReduceListener = addAndReduceListener;
    }


    public WaitReserveAdapter() {
        super(R.layout.item_wait_reserve);
    }

    public WaitReserveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromoBean promoBean) {
        // Any non-zero status marks the row unusable: BaseViewHolder.setGone(id, false) shows a
        // view, so llTop and tvInvalid appear, the quantity stepper and bottom bar are hidden, the
        // row is drawn at half opacity and the checkbox stops taking clicks.
        if (promoBean.getStatus() != 0) {
            holder.setGone(R.id.llTop, false);
            holder.getView(R.id.ivPic).setClickable(false);
            holder.setGone(R.id.tvInvalid, false);
            holder.getView(R.id.constraint).setAlpha(0.5f);
            holder.getView(R.id.llNum).setVisibility(View.GONE);
            holder.setGone(R.id.llBottom, true);
            if (promoBean.getStatus() == 1) {
                holder.setText(R.id.tvStatus, "已下架商品");
                holder.setText(R.id.tvGoBuy, "");
                holder.setText(R.id.tvInvalid, "已下架");
            } else if(promoBean.getStatus() == 6){
                holder.setText(R.id.tvStatus, "不可预订商品");
                holder.setText(R.id.tvGoBuy, "");
                holder.setText(R.id.tvInvalid, "不可预订");
            } else {
                holder.setText(R.id.tvStatus, "已失效商品");
                holder.setText(R.id.tvGoBuy, "");
                holder.setText(R.id.tvInvalid, "已失效");
            }
        } else {
            // The active branch undoes every change made by the invalid branch, which a recycled
            // holder may still carry.
            holder.setGone(R.id.tvInvalid, true);
            holder.getView(R.id.constraint).setAlpha(1f);
            holder.setGone(R.id.llTop, true);
            holder.getView(R.id.ivPic).setClickable(true);
            holder.getView(R.id.llNum).setVisibility(View.VISIBLE);
            holder.setGone(R.id.llBottom, false);
        }

        // Invalid rows always show the unselected icon, even if selectFlag is true on the bean.
        if (promoBean.getStatus() == 0) {
            if (promoBean.getSelectFlag()) {
                holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_selected);
            } else {
                holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_not_select);
            }
        } else {
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_not_select);
        }

        // Cancels any Glide load still pending for this recycled view and clears the mark image,
        // because the branches below only set it when the URL holds JSON.
        Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
        holder.setImageDrawable(R.id.ivMarkPic, null);
        if (!TextUtils.isEmpty(promoBean.getImgUrl())) {
            // An imgUrl holding the text "imgUrl" is treated as a JSON object and parsed into
            // ImgBean, which gives both the main image path and an overlay mark path; any other
            // non-empty value is used directly as a path after the fixed host prefix.
            if (promoBean.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(promoBean.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    //拼接数据接口的base
                    Glide.with(getContext()).load("https://img.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop).into(((RoundImageView) holder.getView(R.id.ivTitle)));

                    Glide.with(getContext()).load("https://img.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic).into(((ImageView) holder.getView(R.id.ivMarkPic)));
                }
            } else {
                Glide.with(getContext()).load("https://img.example/" + promoBean.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop).into(((RoundImageView) holder.getView(R.id.ivTitle)));
            }
        } else {
            // With no URL, the pending load is cancelled and the placeholder is set, so the row
            // doesn't keep a previous product's picture.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivTitle));
            holder.setImageResource(R.id.ivTitle, R.mipmap.occupy_shop);
        }

        // Concatenating with "" passes a String, so the int quantity is not taken as a string
        // resource id.
        holder.setText(R.id.tvNum, "" + promoBean.getSkuQty());

        holder.setText(R.id.tvTip, promoBean.getArrivedDayMsg());


        TextView tvPrice = ((TextView) holder.getView(R.id.tvPrice));
        // tvPrice and tvName are built with append, so they are emptied first; without this a
        // recycled row would pile new text onto the old.
        tvPrice.setText("");
        TextView tvPrePrice = ((TextView) holder.getView(R.id.tvPrePrice));
        // OR-ing the strike-through flag into the existing flags leaves them unchanged on later
        // binds.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置商品的名字
        TextView tvName = ((TextView) holder.getView(R.id.tvName));
        tvName.setText("");
        // The one-character text "1" serves as an anchor; the ImageSpan set on range 0..1 draws
        // the promotion badge in place of that character, ahead of the product name.
        SpannableString ss = new SpannableString("1");
        ImageSpan imageSpan = null;

        // Each of the four promotion flags selects a badge, shows the promo price and shows the
        // list price struck through with a "¥" prefix; any other flag, null included, shows only
        // the list price and hides the struck price.
        if ("item.limit.stock".equals(promoBean.getSkuPriceFlag())) { //限量促销
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_xlcx, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else if ("item.promo.advent".equals(promoBean.getSkuPriceFlag())) {
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_lqcx, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else if ("item.limit".equals(promoBean.getSkuPriceFlag())) { //促价
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else if ("item.promo".equals(promoBean.getSkuPriceFlag())) { //特价
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else {  // 原价
            tvPrice.append(DataUtils.setPriceData(promoBean.getListPrice(), 18));
            tvPrePrice.setVisibility(View.GONE);
        }
        // No badge is added when the flag matched none of the promotion types.
        if (imageSpan != null) {
            ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(ss);
        }
        tvName.append(promoBean.getSkuName());
        // The sale unit is appended after whichever price was chosen, giving the price followed by
        // "/" and the unit.
        tvPrice.append("/" + promoBean.getSkuSaleUnit());

        holder.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addAndReduceListener != null) {
                    addAndReduceListener.deleteStore(promoBean);
                }
            }
        });

        // Reducing from a quantity of 1 is sent as a delete, which the host confirms, rather than
        // dropping the quantity to 0.
        holder.getView(R.id.ivReduce).setOnClickListener(v -> {
            if (addAndReduceListener != null) {
                if (promoBean.getSkuQty() == 1) {
                    addAndReduceListener.deleteStore(promoBean);
                } else {
                    addAndReduceListener.reduceStore(promoBean);
                }

            }
        });

        holder.getView(R.id.tvNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity editing, adding, selecting and opening details are ignored for invalid
                // rows.
                if (promoBean.getStatus() != 0) {
                    return;
                }
                if (addAndReduceListener != null) {
                    addAndReduceListener.changeNum(promoBean);
                }
            }
        });

        holder.getView(R.id.ivAdd).setOnClickListener(v -> {
            if (promoBean.getStatus() != 0) {
                return;
            }
            if (addAndReduceListener != null) {
                addAndReduceListener.addStore(promoBean);
            }
        });

        holder.getView(R.id.ivPic).setOnClickListener(v -> {
            if (promoBean.getStatus() != 0) {
                return;
            }
            if (addAndReduceListener != null) {
                addAndReduceListener.selectStore(promoBean);
            }
        });

        holder.getView(R.id.ivTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promoBean.getStatus() != 0) {
                    return;
                }
                if (addAndReduceListener != null) {
                    addAndReduceListener.onItemClick(promoBean);
                }
            }
        });

        holder.getView(R.id.tvGoBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status 5 the bottom-bar button goes through onItemClick even though the
                // title click above is blocked for that status; every other invalid status is sent
                // as a delete.
                if(promoBean.getStatus()==5){
                    if (addAndReduceListener != null) {
                        addAndReduceListener.onItemClick(promoBean);
                    }
                }else{
                    if (addAndReduceListener != null) {
                        addAndReduceListener.deleteStore(promoBean);
                    }
                }
            }
        });
    }

    /**
     * Callbacks the host implements; the adapter never changes quantities or selection itself and
     * only passes the tapped bean.
     */
    public interface AddAndReduceListener {
        void addStore(PromoBean promoBean);

        void reduceStore(PromoBean promoBean);

        void deleteStore(PromoBean promoBean);

        void changeNum(PromoBean promoBean);

        void selectStore(PromoBean promoBean);

        void onItemClick(PromoBean promoBean);
    }
}
