/*
 * Binds one product line of an order detail: its picture and optional mark, its name, quantity,
 * unit price and a subtotal. The type field set by the owning screen decides whether the subtotal
 * is visible, and it is read again on every bind.
 */
package com.example.cyymall.ui.activity.order.adapter;

import android.text.TextUtils;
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

/**
 * 订单详情 - 商品列表：图片、名称、单价/单位、数量和小计（单价 × 数量）。
 * Type 300 (after-sales form) leaves out the per-row subtotal, since that screen shows the total.
 */
public class OrderStoreAdapter extends BaseQuickAdapter<OrderDetailItemBean, BaseViewHolder> {
    /**
     * Defaults to 0, which shows the subtotal. Set it before rows are bound, because convert reads
     * it on each bind.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public OrderStoreAdapter() {
        this(R.layout.item_pay_order);
    }

    public OrderStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItemBean item) {
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If the JSON can't be parsed, nothing is loaded.
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop)
                            .into((RoundImageView) helper.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic)
                            .into((ImageView) helper.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://img.shop.example/" + item.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop)
                        .into((RoundImageView) helper.getView(R.id.ivTitle));
                // A bare path has no mark, so clearing here stops a mark load pending from this
                // holder's previous item.
                Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
                helper.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        helper.setText(R.id.tvName, item.getSkuName());
        helper.setText(R.id.tvNum, "x" + item.getSkuQty());
        helper.setText(R.id.tvPrice, "¥" + DataUtils.formatDouble(item.getSalePrice()) + "/" + item.getSkuSaleUnit());
        // Type 300 hides the subtotal, and any other type shows it.
        helper.setGone(R.id.tvXj, type == 300);
        // The text is set even when the view is hidden. The subtotal is salePrice × skuQty, so
        // 12.5 × 4 gives 50.0, which is passed to setPriceData together with 16.
        helper.setText(R.id.tvXj, DataUtils.setPriceData(item.getSalePrice() * item.getSkuQty(), 16));
    }
}
