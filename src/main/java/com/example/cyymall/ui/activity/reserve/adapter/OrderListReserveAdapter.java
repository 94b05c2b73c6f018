package com.example.cyymall.ui.activity.reserve.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderItemBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;

/**
 * 订单列表 - 单个商品Adapter
 */

public class OrderListReserveAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public OrderListReserveAdapter() {
        this(R.layout.item_pay_order_list);
    }

    public OrderListReserveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemBean item) {
        // Both image views are cleared first, so an empty image value leaves them blank.
        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivTitle));
        Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
        helper.setImageDrawable(R.id.ivMarkPic, null);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // A value containing "imgUrl" is read as JSON with a main image and a mark image. Any
            // other value is a bare path put after the image host.
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean =
                        JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If the JSON does not parse, neither image is loaded.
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

            }
        }

        helper.setText(R.id.tvNum, "x" + item.getSkuQty());
        setSpannable(helper, item);

    }

    /**
     * 设置列表数字金额等格式
     *
     * @param helper 辅助类
     * @param item   订单商品实体类
     */
    private void setSpannable(BaseViewHolder helper, OrderItemBean item) {
        //单品名称
        TextView tvName = helper.getView(R.id.tvName);
        // The name is cleared first and set again at the end of this method.
        tvName.setText("");


        // split takes a regex, so the dot must be escaped. The "¥" is counted in the first part: a
        // list price of 12.5 gives "¥12", length 3.
        String[] saleArr = ("¥" + DataUtils.formatDouble(item.getListPrice())).split("\\.");
        int length = 0;
        if (saleArr != null || saleArr.length != 0) {
            length = saleArr[0].length();
        }

        //规格和单价
        SpannableString spannableString = new SpannableString
                ("¥" + DataUtils.formatDouble(item.getListPrice()) + "/" +
                        item.getSkuSaleUnit());
        AbsoluteSizeSpan costSpanSale = new AbsoluteSizeSpan(18, true);
        // The size span runs from index 1 to length, e.g. 1 to 3 for length 3, so it covers the
        // integer part of the list-price text built above, which comes from the same price.
        spannableString.setSpan(costSpanSale, 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tvPrice, spannableString);
        //设置商品名称
        tvName.setText(item.getSkuName());

    }
}
