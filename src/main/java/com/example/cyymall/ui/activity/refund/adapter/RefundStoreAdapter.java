/*
 * Draws one after-sales item row: a product image with an optional mark overlay, the name, the
 * quantity, a subtotal, and a unit price whose integer part is enlarged. convert resets both image
 * views, loads new ones from a base address, sets the texts, then hands the price to setSpannable.
 */
package com.example.cyymall.ui.activity.refund.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderItemBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

public class RefundStoreAdapter extends BaseQuickAdapter<RefundOrderItemBean, BaseViewHolder> {

    public RefundStoreAdapter() {
        this(R.layout.item_pay_order);
    }

    public RefundStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RefundOrderItemBean data) {
        // Clearing pending Glide loads and resetting both views first stops a recycled row from
        // showing, or later receiving, the previous item's images.
        ImageView ivTitle = baseViewHolder.getView(R.id.ivTitle);
        Glide.with(getContext()).clear(ivTitle);
        ivTitle.setImageResource(R.mipmap.occupy_shop);
        ImageView ivMarkPic = baseViewHolder.getView(R.id.ivMarkPic);
        Glide.with(getContext()).clear(ivMarkPic);
        ivMarkPic.setImageDrawable(null);
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            // A value holding the text imgUrl is read as JSON into an ImgBean with a product path
            // and a mark path; any other value is a bare product path and leaves the mark empty.
            if (data.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(data.getImgUrl(), ImgBean.class);
                // If parsing yields null, nothing loads and the row keeps the shop placeholder and
                // an empty mark.
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://oss.mall.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop)
                            .into((RoundImageView) baseViewHolder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://oss.mall.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic)
                            .into((ImageView) baseViewHolder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://oss.mall.example/" + data.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop)
                        .into((RoundImageView) baseViewHolder.getView(R.id.ivTitle));
            }
        }
        // The quantity is shown with an x prefix, so 2 shows as x2.
        baseViewHolder.setText(R.id.tvNum, "x" + data.getSkuQty());
        baseViewHolder.setText(R.id.tvName, data.getSkuName());
        // The subtotal is price times quantity, so a price of 12.5 with a quantity of 2 passes
        // 25.0 to setPriceData.
        baseViewHolder.setText(R.id.tvXj, DataUtils.setPriceData(data.getSalePrice() * data.getSkuQty(), 16));
        setSpannable(baseViewHolder, data);
    }

    private void setSpannable(BaseViewHolder base, RefundOrderItemBean bean) {
        String price = DataUtils.formatDouble(bean.getSalePrice());
        // The length covers only the integer part. A price of 12.5 gives "12.5" and then "12", so
        // int_length is 2 and the 16dp span covers indexes 1 up to 3.
        String[] prices = price.split("\\.");
        int int_length = 0;
        if (prices != null || prices.length != 0) {
            int_length = prices[0].length();
        }
        //第一步先构建要改变字号的text
        SpannableString textSpan = new SpannableString("¥" + DataUtils.formatDouble(bean.getSalePrice()) + "/" + bean.getSkuSaleUnit());
        //构建修饰器，并指明修饰效果
        AbsoluteSizeSpan textSpan1 = new AbsoluteSizeSpan(16, true); //16dp 字体大小
        //在给定范围内插入该修饰器
        textSpan.setSpan(textSpan1, 1, 1 + int_length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The shown text and the span length both come from formatDouble.
        base.setText(R.id.tvPrice, textSpan);
    }

}
