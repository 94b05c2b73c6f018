/*
 * Binds a mixed list of CommodityTypeBean rows to three layouts: a zone title with sale and price
 * sort controls, a goods card, and a "more" row. convert picks the branch from getItemType. Goods
 * rows go through setCommodity, which resets the recycled image views, loads pictures with Glide,
 * fills the tag flow layout and calls setSpannable for the name badges and the promotion price.
 * Taps on the sort bars and the buy button reach the BuyClickListener given to setListener, after
 * RepeatedClickUtil drops fast repeats. The type set by setType decides whether the first site
 * price overwrites what setSpannable wrote into tvPrice.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.TagBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityTypeBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class NewCommodityAdapter extends BaseMultiItemQuickAdapter<CommodityTypeBean, BaseViewHolder> {

    /**
     * Passed in by the constructor and used for Glide requests, tag inflation and building
     * ImageSpans.
     */
    private Context context;
    /**
     * Only the value 2 is checked: it makes setCommodity replace tvPrice with the first site
     * price. It defaults to 0, so nothing is replaced until setType(2) is called.
     */
    private int type;

    /**
     * May be null; every click handler checks it before calling, so taps before setListener are
     * ignored.
     */
    private BuyClickListener listener;

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    /**
     * The sort callbacks receive the title row item, so the host knows which zone to re-sort.
     * buyClick receives the goods bean of the tapped card.
     */
    public interface BuyClickListener {
        void buyClick(CommodityBean bean);

        void sortSale(CommodityTypeBean typeBean);

        void sortPrice(CommodityTypeBean typeBean);
    }

    /**
     * Maps each item type to a layout: 1 is the zone title, 2 is a goods card and 3 is the "more"
     * row. CommodityTypeBean.getItemType must return one of these values for convert to fill the
     * row.
     */
    public NewCommodityAdapter(Context context) {
        this.context = context;
        addItemType(1, R.layout.item_commodity_title);
        addItemType(2, R.layout.item_commodity_goods);
        addItemType(3, R.layout.item_commodity_more);
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityTypeBean item) {
        if (item.getItemType() == 1) {
            holder.setText(R.id.tvName, item.getZoneTagName());
            // setGone(id, false) shows the sort bar and true hides it. Both branches set it, so a
            // recycled title row never keeps the state of an earlier zone.
            if (item.isHasSort()) {
                holder.setGone(R.id.llTitle, false);
            } else {
                holder.setGone(R.id.llTitle, true);
            }
            //销量和价格
            if ("salesNum".equals(item.getSortName())) {
                holder.setImageResource(R.id.ivPrice, R.mipmap.commodity_sort);
                if ("ASC".equals(item.getSortSaleType())) {
                    holder.setImageResource(R.id.ivSale, R.mipmap.ic_sale_up);
                } else if ("DESC".equals(item.getSortSaleType())) {
                    holder.setImageResource(R.id.ivSale, R.mipmap.ic_sale_down);
                } else {
                    holder.setImageResource(R.id.ivSale, R.mipmap.commodity_sort);
                }
            } else {
                holder.setImageResource(R.id.ivSale, R.mipmap.commodity_sort);
                if ("ASC".equals(item.getSortPriceType())) {
                    holder.setImageResource(R.id.ivPrice, R.mipmap.ic_sale_up);
                } else if ("DESC".equals(item.getSortPriceType())) {
                    holder.setImageResource(R.id.ivPrice, R.mipmap.ic_sale_down);
                } else {
                    holder.setImageResource(R.id.ivPrice, R.mipmap.commodity_sort);
                }
            }
            // Listeners are set again on every bind, so a recycled holder reports the item it is
            // showing now and not the one bound before.
            holder.getView(R.id.llSale).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeats on the same view id are dropped, so a quick double tap does not
                    // ask for two re-sorts.
                    if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (listener != null) {
                        listener.sortSale(item);
                    }
                }
            });
            holder.getView(R.id.llPrice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    if (listener != null) {
                        listener.sortPrice(item);
                    }
                }
            });

        } else if (item.getItemType() == 2) {
            // The goods bean is dereferenced without a check in setCommodity, so type 2 rows must
            // carry a non-null CommodityBean.
            setCommodity(holder, item.getCommodityBean());
        } else if (item.getItemType() == 3) {
            holder.setText(R.id.tvMore, "查看更多商品");
        }
    }

    /**
     * Fills one goods card. Image views are reset first, then images, name and price are set, then
     * tags and the buy button.
     */
    private void setCommodity(BaseViewHolder holder, CommodityBean bean) {
        holder.setText(R.id.tvDescribe, bean.getBarcode());
        // Cancels any Glide load still running for this recycled holder, so it cannot land on the
        // new row. Then the placeholder and an empty mark image are set, so a card with no image
        // URL does not show the previous product's pictures.
        Glide.with(context).clear((ImageView) holder.getView(R.id.ivPic));
        Glide.with(context).clear((ImageView) holder.getView(R.id.ivMarkPic));
        holder.setImageResource(R.id.ivPic, R.mipmap.occupy_shop);
        ((ImageView) holder.getView(R.id.ivMarkPic)).setImageDrawable(null);
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            // imgUrl holds either a JSON object, which is detected by the substring "imgUrl" and
            // parsed into ImgBean to get a main image and a mark overlay, or a plain path. Both
            // are appended to the same host. If parsing returns null, no load starts and the
            // placeholder stays.
            if (bean.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(bean.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    Glide.with(context).load("https://images.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivPic));
                    Glide.with(context).load("https://images.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(context).load("https://images.shop.example/" + bean.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivPic));
            }
        }
        setSpannable(holder, bean);
        // Runs after setSpannable, so for type 2 the first site price replaces the promotion price
        // and its "/unit" suffix. With an empty or null site price list, the setSpannable text is
        // kept.
        if (type == 2 && bean.getSitePriceList() != null && bean.getSitePriceList().size() > 0) {
            holder.setText(R.id.tvPrice, DataUtils.setPriceData(bean.getSitePriceList().get(0).getValue(), 18));
        }
        TagFlowLayout flowLayout = holder.getView(R.id.flowLayout);
        List<TagBean> tags = bean.getTags();
        // A null tag list gives a zero-length array, so the flow layout still gets an adapter and
        // the tags of an earlier bind are cleared.
        String[] ss = new String[tags == null ? 0 : tags.size()];
        if (tags != null && tags.size() != 0) {
            for (int i = 0; i < tags.size(); i++) {
                ss[i] = tags.get(i).getTagName();
            }
        }
        // A new TagAdapter is built on each bind. Each tag is inflated from R.layout.tv using
        // flowLayout for layout params but without attaching, because TagFlowLayout adds the view
        // itself.
        flowLayout.setAdapter(new TagAdapter<String>(ss) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv,
                        flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // The buy tap goes through the same fast-click filter as the sort bars, then hands the
        // bean to the listener.
        holder.getView(R.id.ivBuy).setOnClickListener(view -> {
            if (RepeatedClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (listener != null) {
                listener.buyClick(bean);
            }
        });
    }

    //set标签标题
    private void setSpannable(BaseViewHolder holder, CommodityBean bean) {

        // Only the first promotion entry is used for the price, unit, original price and badge. A
        // null or empty list means no promotion.
        SpecBean specBean = null;
        if (bean.getPromotionList() != null && bean.getPromotionList().size() != 0) {
            specBean = bean.getPromotionList().get(0);
        }

        TextView tvPrePrice = (TextView) holder.getView(R.id.tvPrePrice);
        // The strike-through flag is ORed in, so other paint flags are kept and repeated binds
        // leave the same result.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvName = holder.getView(R.id.tvName);
        // Cleared because the presale badge, the promotion badge and the name are all appended.
        // Without this, recycled rows would keep adding text.
        tvName.setText("");
        //预售
        if (SPUtils.getInstance("bsm_sp").getBoolean("isReserve", false) &&
                bean.getIsReserve() == 1 && bean.getStockAllQuantity() < 1) {
            SpannableString spannableString = new SpannableString("1");
            spannableString.setSpan(new ImageSpan(context, R.mipmap.ic_commodity_yd,
                    ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        }
        // Stays null when the flag matches none of the known values, and then no promotion badge
        // is appended.
        ImageSpan imageSpan = null;
        // Without a promotion, tvPrice is emptied, tvPrePrice is hidden and no badge is shown.
        if (specBean != null) {
            TextView tvPrice = holder.getView(R.id.tvPrice);
            tvPrice.setText("");
            // tvPrice is cleared first, then gets the sale price formatted by
            // DataUtils.setPriceData at size 18, followed by "/" and the sale unit name.
            tvPrice.append(DataUtils.setPriceData(specBean.getSalePrice(), 18));//价格
            tvPrice.append("/" + specBean.getSkuSaleUnitName());//单位
            //原价显示
            if (specBean.getSalePrice() == specBean.getListPrice()) {//无原价
                tvPrePrice.setVisibility(View.INVISIBLE);
            } else {
                tvPrePrice.setText("¥" + DataUtils.formatDouble(specBean.getListPrice()));//原价
                tvPrePrice.setVisibility(View.VISIBLE);
            }

            SpannableString spannableString = new SpannableString("1");
            // The price flag picks one of four badges by exact string match. Any other value, null
            // included, leaves imageSpan null.
            if ("item.limit.stock".equals(specBean.getSkuPriceFlag())) {//限量秒杀
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_xlcx,
                        ImageSpan.ALIGN_BOTTOM);
            } else if ("item.promo.advent".equals(specBean.getSkuPriceFlag())) {
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_lqcx,
                        ImageSpan.ALIGN_BOTTOM);
            } else if ("item.limit".equals(specBean.getSkuPriceFlag())) {//限价
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_cxj,
                        ImageSpan.ALIGN_BOTTOM);
            } else if ("item.promo".equals(specBean.getSkuPriceFlag())) {//促销
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_tj,
                        ImageSpan.ALIGN_BOTTOM);
            }

            if (imageSpan != null) {
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvName.append(spannableString);
            }
        } else {
            holder.setText(R.id.tvPrice, "");
            tvPrePrice.setVisibility(View.INVISIBLE);
        }
        // Appended last, so any presale badge and promotion badge come before the product name.
        tvName.append(bean.getSpuName());
    }
}
