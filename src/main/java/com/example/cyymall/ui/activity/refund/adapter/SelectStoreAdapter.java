/*
 * Draws an order item as a selectable row: a product image with an optional mark, a selection icon
 * from the bean's select flag, the quantity, the name, and a unit price whose integer part is
 * enlarged. convert cancels old image loads before starting new ones, sets the texts, then lets
 * setSpannable build the price.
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
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

public class SelectStoreAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {

    public SelectStoreAdapter() {
        this(R.layout.item_select_store);
    }

    public SelectStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDetailItemBean data) {
        // Cancelling earlier Glide loads keeps a recycled row from receiving the previous item's
        // images later; only the mark is then emptied, and the title view is left as the clear
        // leaves it.
        Glide.with(getContext()).clear((ImageView) baseViewHolder.getView(R.id.ivTitle));
        Glide.with(getContext()).clear((ImageView) baseViewHolder.getView(R.id.ivMarkPic));
        baseViewHolder.setImageDrawable(R.id.ivMarkPic, null);
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            // A value holding the text imgUrl is parsed as JSON into an ImgBean with product and
            // mark paths, and a null result loads nothing. Any other value is a bare product path.
            if (data.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(data.getImgUrl(), ImgBean.class);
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
        // Both branches set the icon, so selection state never carries over between recycled rows;
        // this adapter only reads the flag.
        if (data.isSelect()) {
            baseViewHolder.setImageResource(R.id.ivSelect, R.mipmap.cart_select);
        } else {
            baseViewHolder.setImageResource(R.id.ivSelect, R.mipmap.ic_cart_not_select);
        }
        // The quantity shows with an x prefix, so 3 shows as x3; no subtotal is shown in this row.
        baseViewHolder.setText(R.id.tvNum, "x" + data.getSkuQty());
        baseViewHolder.setText(R.id.tvName, data.getSkuName());
        setSpannable(baseViewHolder, data);
    }

    private void setSpannable(BaseViewHolder base, OrderDetailItemBean bean) {
        // The ¥ is part of the string split here, so prices[0] includes the sign.
        String price = "¥" + DataUtils.formatDouble(bean.getSalePrice());
        // The length counts the "¥" too. A price of 12.5 gives "¥12.5" and then "¥12", so
        // int_length is 3 and the 16dp span covers indexes 1 up to 3.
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
        textSpan.setSpan(textSpan1, 1, int_length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The shown text and the span length both come from formatDouble.
        base.setText(R.id.tvPrice, textSpan);
    }

}
