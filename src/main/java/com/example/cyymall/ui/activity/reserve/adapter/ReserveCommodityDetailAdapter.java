/*
 * Binds reserve order detail items to commodity rows: a product image with an optional mark image,
 * subtotal and deposit amounts, quantity counts, and an overdue count only when it is positive.
 * setSpannable then fills the booked total, the name with a type icon, and the price with its sale
 * unit. setType must be called with 1 before binding for the quantity block and its separator to
 * show.
 */
package com.example.cyymall.ui.activity.reserve.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

/**
 * 预点好备货单 商品列表adapter
 */
public class ReserveCommodityDetailAdapter extends BaseQuickAdapter<OrderDetailItemBean,
        BaseViewHolder> {
    /**
     * Defaults to 0, which hides llNum and view; only the value 1 shows them.
     */
    private int type;

    public ReserveCommodityDetailAdapter() {
        this(R.layout.item_reserve_commodity);
    }

    public ReserveCommodityDetailAdapter(int layoutResId) {
        super(layoutResId);
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
        // An empty image value loads nothing and clears both image views.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // A value containing the text "imgUrl" is parsed as JSON into ImgBean, which supplies
            // a main image path and a mark image path; any other non-empty value is the relative
            // path of the main image only.
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean =
                        JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    Glide.with(getContext())
                            .load("https://img.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop)
                            .into((RoundImageView) helper.getView(R.id.ivTitle));

                    Glide.with(getContext())
                            .load("https://img.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic)
                            .into((ImageView) helper.getView(R.id.ivMarkPic));

                }
            } else {
                Glide.with(getContext())
                        .load("https://img.shop.example/" + item.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop)
                        .into((RoundImageView) helper.getView(R.id.ivTitle));
                // The plain-path case has no mark image, so the reused mark view's pending load is
                // cancelled and its drawable removed; this stops another item's mark from showing
                // on this row.
                Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
                helper.setImageDrawable(R.id.ivMarkPic, null);

            }
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivTitle));
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
            helper.setImageDrawable(R.id.ivMarkPic, null);
        }
        helper.setText(R.id.tvMoney, "¥" + DataUtils.formatDouble(item.getPlpSubAmt()));
        helper.setText(R.id.tvDeposit, "¥" + DataUtils.formatDouble(item.getPspSubAmt()));
        setSpannable(helper, item);
        helper.setText(R.id.tvBhzNum, "" + item.getSkuPrepareQty());
        helper.setText(R.id.tvYthNum, "" + item.getSkuLeaveTakeQty());
        helper.setText(R.id.tvKthNum, "" + item.getSkuTakeQty());
        // The count and its label appear together only for a positive overdue quantity; the else
        // branch hides them, so a reused row does not keep an earlier item's count.
        if (item.getTimeOverQty() > 0) {
            helper.setGone(R.id.tvYyqNum, false);
            helper.setGone(R.id.tvYyq, false);
            helper.setText(R.id.tvYyqNum, "" + item.getTimeOverQty());
        } else {
            helper.setGone(R.id.tvYyqNum, true);
            helper.setGone(R.id.tvYyq, true);
        }
        if (type == 1) {
            helper.setGone(R.id.llNum, false);
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.llNum, true);
            helper.setGone(R.id.view, true);
        }
    }


    /**
     * 设置 预定总数 商品名称包含图标格式
     */
    private void setSpannable(BaseViewHolder helper, OrderDetailItemBean item) {
        //设置文本
        helper.setText(R.id.tvNum, "预订总数:  " + item.getSkuQty());
        //商品名称
        TextView tvName = helper.getView(R.id.tvName);
        // The name is assembled with append, so it is emptied first; a reused row would otherwise
        // show the previous name in front of the new one.
        tvName.setText("");
        //原价样式
        TextView tvPrevPrice = helper.getView(R.id.tvPrePrice);
        // ORing in the strike-through flag keeps any other paint flags, and binding the same row
        // again leaves the flags unchanged.
        tvPrevPrice.setPaintFlags(tvPrevPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //实际价格
        TextView tvPrice = helper.getView(R.id.tvPrice);
        // The price is rebuilt the same way: it is emptied, then the DataUtils.setPriceData result
        // is added, then "/" and the sale unit, so the text ends in "/box" for unit "box".
        tvPrice.setText("");
        tvPrice.append(DataUtils.setPriceData(item.getListPrice(), 18));
        tvPrice.append("/" + item.getSkuSaleUnit());

        // The span set below draws character 0 as the type icon, and the space separates that icon
        // from the name.
        SpannableString spannableString = new SpannableString("1 ");
        // Three flag values each choose an icon; any other flag, null included, leaves the name
        // without one.
        if ("make.up.buy".equals(item.getItemGoodFlag())) {
            //搭买商品
            ImageSpan span = new ImageSpan(getContext(), R.mipmap.ic_commodity_jg,
                    ImageSpan.ALIGN_BOTTOM);
            // The span runs from 0 to 1 and covers only the "1", so that single character is
            // replaced by the icon.
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        } else if ("gift".equals(item.getItemGoodFlag())) {
            //赠品商品
            ImageSpan span = new ImageSpan(getContext(), R.mipmap.ic_commodity_zp,
                    ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        } else if ("exchange.buy".equals(item.getItemGoodFlag())) {
            //换购商品
            ImageSpan span = new ImageSpan(getContext(), R.mipmap.ic_commodity_hg,
                    ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        }
        tvName.append(item.getSkuName());

    }
}
