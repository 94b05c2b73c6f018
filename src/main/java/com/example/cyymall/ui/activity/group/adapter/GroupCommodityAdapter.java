/*
 * Binds each product row: a checkbox icon from the bean's select flag, the product picture with an
 * optional mark picture, the name and the barcode. A tap only reports the bean and its position to
 * the listener. The listener changes the flag, and the row must be notified before the new icon
 * shows, because the icon is set only when the row is bound.
 */
package com.example.cyymall.ui.activity.group.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.utils.JsonUtils;

/**
 * 分组商品列表：勾选框、图片、名称和条码。Tapping a row hands it to the listener, which flips
 * its selection.
 */
public class GroupCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * Set by the owning screen. While it is null, tapping a row does nothing.
     */
    private SelectListener selectListener;

    public interface SelectListener {
        void selectStore(CommodityBean bean, int position);
    }

    public GroupCommodityAdapter() {
        this(R.layout.item_group_commodity);
    }

    public GroupCommodityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommodityBean item) {
        // Set again on every bind, so after a notify the icon matches the bean's current flag.
        holder.setImageResource(R.id.ivSelect, item.isSelect() ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_not_select);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // A value containing the text "imgUrl" is parsed as JSON holding a main path and a
            // mark path. Any other value is a bare path under the image host.
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If parsing yields null, neither picture is loaded for this row.
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop).into((ImageView) holder.getView(R.id.ivPic));
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://img.shop.example/" + item.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop).into((ImageView) holder.getView(R.id.ivPic));
                // Clearing the view cancels a mark load still pending for an earlier item bound to
                // this holder. Setting a null drawable removes the old picture, since a bare path
                // has no mark.
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
                holder.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        holder.setText(R.id.tvName, item.getSpuName());
        holder.setText(R.id.tvDescribe, item.getBarcode());
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up at tap time rather than captured when the row is bound.
            if (selectListener != null) selectListener.selectStore(item, getItemPosition(item));
        });
    }
}
