/*
 * Binds each reserved-commodity record to an item_in_stock row: product picture and optional mark
 * picture, order number, quantity with unit, order time, arrival message, subtotal, name and unit
 * price. The only interaction is a tap on the order-number view. RepeatedClickUtil filters that
 * tap, and it then goes to the OnClickListener set through setListener, so the hosting screen
 * decides what happens.
 */
package com.example.cyymall.ui.activity.reserve.fragment.InStock;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveCommodity;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

public class InStockAdapter extends BaseQuickAdapter<ReserveCommodity, BaseViewHolder> {
    /**
     * Null until setListener is called; taps on the order number are dropped while it is null.
     */
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public InStockAdapter() {
        this(R.layout.item_in_stock);
    }

    public InStockAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReserveCommodity promoBean) {
        // Rows are recycled, so pending Glide loads on both image views are cancelled and the
        // views reset to the default picture and an empty mark first; otherwise a late load for a
        // previous item could land on this row, and an item without an image URL would keep the
        // old picture.
        Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivTitle));
        Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
        holder.setImageResource(R.id.ivTitle, R.mipmap.occupy_shop);
        holder.setImageDrawable(R.id.ivMarkPic, null);
        if (!TextUtils.isEmpty(promoBean.getImgUrl())) {
            // A value containing the text imgUrl is parsed as JSON into an ImgBean carrying both a
            // picture path and a mark path; any other non-empty value is used directly as the
            // picture path and the mark stays empty. If parsing yields null, the row keeps the
            // reset images.
            if (promoBean.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(promoBean.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://img.shop.example/" + promoBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
            }
        }
        holder.setText(R.id.tvOrder, "预订单号: " + promoBean.getOrderId());
        // Quantity and unit are joined with no space between them, e.g. 5 and box render as 5box.
        holder.setText(R.id.tvNum, promoBean.getSkuQty() + promoBean.getSkuSaleUnit());
        holder.setText(R.id.tvDate, "下单时间: " + promoBean.getOrderAt());
        holder.setText(R.id.tvArrivedDayMsg, promoBean.getArrivedDayMsg());
        // The subtotal goes through DataUtils.formatDouble, while the list price on the unit-price
        // line below is concatenated as it comes.
        holder.setText(R.id.tvPriceAll, "¥" + DataUtils.formatDouble(promoBean.getPspSubAmt()));
        holder.setText(R.id.tvName, promoBean.getSkuName());
        holder.setText(R.id.tvPrice, "¥" + promoBean.getListPrice() + "/" + promoBean.getSkuSaleUnit());

        // A fresh listener is set on each bind so the captured promoBean always matches the item
        // this recycled row currently shows.
        holder.getView(R.id.tvOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (listener != null) {
                    listener.onOrderClick(promoBean);
                }
            }
        });
    }

    public interface OnClickListener {
        void onOrderClick(ReserveCommodity bean);
    }
}
