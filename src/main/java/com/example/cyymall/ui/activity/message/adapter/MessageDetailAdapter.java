/*
 * Binds one MessageDetailBean per row of a message type's detail list. The title and icon url are
 * set once on the adapter and used in every row. For each item it shows the read state, the text
 * fields and, when the item has commodities, a strip of their images through a nested
 * CommodityImageAdapter. The look link and its image are shown or hidden by the item's template
 * type.
 */
package com.example.cyymall.ui.activity.message.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.message.CommodityItem;
import com.example.cyymall.nets.retrofit.bean.message.MessageDetailBean;
import com.example.cyymall.ui.activity.order.adapter.CommodityImageAdapter;
import com.example.cyymall.utils.CyyColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends BaseQuickAdapter<MessageDetailBean, BaseViewHolder> {
    /**
     * Shared by all rows. setTitle and setUrl must be called before rows bind. Rows already on
     * screen keep the old values until they are bound again.
     */
    private String title, url;

    public MessageDetailAdapter() {
        this(R.layout.item_message_detail);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MessageDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailBean item) {
        helper.setText(R.id.tvTitle, title);

        Glide.with(getContext())
                .load("https://malloss.mall.example/" + url)
                .placeholder(R.mipmap.occupy_shop)
                .into((ImageView) helper.getView(R.id.ivPic));

        // Only the string "1" counts as read. Null or any other value shows as unread, and the
        // tvNotRead marker is shown too.
        if ("1".equals(item.getIsRead())) {
            helper.setText(R.id.tvReadStatus, "已读");
            helper.setTextColor(R.id.tvReadStatus, CyyColorUtil.getColor(R.color.W4));
            helper.setGone(R.id.tvNotRead, true);
        } else {
            helper.setText(R.id.tvReadStatus, "未读");
            helper.setTextColor(R.id.tvReadStatus, CyyColorUtil.getColor(R.color.M0));
            helper.setGone(R.id.tvNotRead, false);
        }

        helper.setText(R.id.tvName, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, item.getCreateTime());

        // A null item list and an empty one both hide the commodity strip.
        if (item.getItems() == null || item.getItems().size() == 0) {
            helper.setGone(R.id.llCommodity, true);
        } else {
            // The count text is set whenever items exist, but it is shown only for five or more.
            // For example, 3 items hide it and 5 show it.
            helper.setText(R.id.tvCommodityNum, getContext().getString(R.string.cyy_order_num, item.getItems().size()));
            if (item.getItems().size() >= 5) {
                helper.setGone(R.id.tvCommodityNum, false);
            } else {
                helper.setGone(R.id.tvCommodityNum, true);
            }
            helper.setGone(R.id.llCommodity, false);
            // Each bind builds a new nested adapter, so a recycled row never keeps the images of
            // an earlier item.
            initAdapter(helper, item.getItems());
        }

        // Template types in this group show the look link and its image, and the second group
        // hides both. Types in neither group show both, as a fresh row does.
        if ("coupon.get".equals(item.getTemplateType())
                || "coupon.expire".equals(item.getTemplateType())
                || "order.delivery".equals(item.getTemplateType())
                || "order.delivery.complete".equals(item.getTemplateType())
                || "news.ground".equals(item.getTemplateType())
                || "balance.recharge".equals(item.getTemplateType())
                || "balance.use".equals(item.getTemplateType())
                || "point.recharge".equals(item.getTemplateType())
                || "point.use".equals(item.getTemplateType())
                || "coupon.delete".equals(item.getTemplateType())
                //"shop.apply.result"入驻申请,"reserve.goods.arrived"预约商品到货,"reserve.goods.take"预约商品第几天可以去取
                || "shop.apply.result".equals(item.getTemplateType())
                || "reserve.goods.arrived".equals(item.getTemplateType())
                || "reserve.goods.take".equals(item.getTemplateType())) {
            helper.setGone(R.id.tvLook, false);
            helper.setGone(R.id.image, false);
        } else if ("goods.short".equals(item.getTemplateType())
                || "system.upgrade".equals(item.getTemplateType())
                || "goods.adjust.price".equals(item.getTemplateType())
                || "promotion".equals(item.getTemplateType())) {
            helper.setGone(R.id.tvLook, true);
            helper.setGone(R.id.image, true);
        } else {
            helper.setGone(R.id.tvLook, false);
            helper.setGone(R.id.image, false);
        }
    }

    /**
     * Collects each commodity's image url in item order, with one entry per item, and attaches
     * them to the row's inner RecyclerView.
     */
    private void initAdapter(BaseViewHolder helper, List<CommodityItem> items) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        CommodityImageAdapter commodityImageAdapter = new CommodityImageAdapter();
        List<String> imageUrls = new ArrayList<>();
        imageUrls.clear();
        for (CommodityItem item : items) {
            imageUrls.add(item.getImgUrl());
        }
        commodityImageAdapter.setList(imageUrls);
        recyclerView.setAdapter(commodityImageAdapter);
    }
}
