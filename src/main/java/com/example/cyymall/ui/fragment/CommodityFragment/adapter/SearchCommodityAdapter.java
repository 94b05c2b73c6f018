/*
 * Binds a flat list of CommodityBean search results into item_store_commodity. Each row shows the
 * barcode, images loaded with Glide from either a JSON image field or a plain path, a "bought N
 * times" line, the tag flow layout, and the name and price from setSpannable. The buy button hands
 * the bean to the BuyClickListener set with setListener. Unlike the zone adapter, this one picks
 * its presale badge from isPreSell and stock, and it knows three promotion price flags.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.nets.retrofit.bean.TagBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * May be null; the buy handler checks it before each call.
     */
    private BuyClickListener listener;

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    public interface BuyClickListener {
        void buyClick(CommodityBean bean);
    }

    /**
     * Uses item_store_commodity unless a layout is passed to the other constructor.
     */
    public SearchCommodityAdapter() {
        this(R.layout.item_store_commodity);
    }

    public SearchCommodityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityBean bean) {
        holder.setText(R.id.tvDescribe, bean.getBarcode());
        // Only the mark image is cleared up front. ivPic is cleared only when there is no URL, and
        // otherwise the new Glide load takes over the view.
        Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
        holder.setImageDrawable(R.id.ivMarkPic, null);
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            // A value containing "imgUrl" is treated as JSON for ImgBean, which gives a main image
            // and a mark overlay. If parsing returns null, nothing loads and the views keep their
            // current content.
            if (bean.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(bean.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://images.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivPic));
                    Glide.with(getContext()).load("https://images.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://images.shop.example/" + bean.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivPic));
            }
        } else {
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivPic));
            holder.setImageResource(R.id.ivPic, R.mipmap.occupy_shop);
        }
        // Both views are shown first because holders are recycled. The buy count view is hidden
        // again when buyNum is 0 or less. Example: buyNum 3 shows "已买3次".
        holder.setGone(R.id.tvBuyTime,false);
        holder.setGone(R.id.flowLayout,false);
        if (bean.getBuyNum() > 0) {
            holder.setText(R.id.tvBuyTime, "已买" + bean.getBuyNum() + "次");
        }
        else {
            holder.setGone(R.id.tvBuyTime,true);
        }
        TagFlowLayout flowLayout = holder.getView(R.id.flowLayout);
        List<TagBean> tags = bean.getTags();
        // A null tag list gives an empty array, so the previous row's tags are removed.
        String[] ss = new String[tags == null ? 0 : tags.size()];
        if (tags != null && tags.size() != 0) {
            for (int i = 0; i < tags.size(); i++) {
                ss[i] = tags.get(i).getTagName();
            }
        }
        flowLayout.setAdapter(new TagAdapter<String>(ss) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv,
                        flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Called after the tags, so the name, price and original price are written on every bind.
        setSpannable(holder, bean);
        // Each tap goes straight to the listener, without the fast-click filter the zone adapter
        // uses.
        holder.getView(R.id.ivBuy).setOnClickListener(view -> {
            if (listener != null) {
                listener.buyClick(bean);
            }
        });
    }

    //set标签标题
    private void setSpannable(BaseViewHolder holder, CommodityBean bean) {

        SpecBean specBean = null;
        // Only the first promotion entry counts; a null or empty list leaves specBean null.
        if (bean.getPromotionList() != null && bean.getPromotionList().size() != 0) {
            specBean = bean.getPromotionList().get(0);
        }

        TextView tvPrePrice = (TextView) holder.getView(R.id.tvPrePrice);
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText("");
        //预售
        if (bean.getIsPreSell() == 0 && bean.getStockAllQuantity() == 0) {
            SpannableString spannableString = new SpannableString("1 ");
            spannableString.setSpan(new ImageSpan(getContext(), R.mipmap.ic_commodity_ys,
                    ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        }
        ImageSpan imageSpan = null;
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // Cleared before the branch, so a bean with no promotion ends with an empty price.
        tvPrice.setText("");
        if (specBean != null) {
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
            // Three flags are recognised, each by exact match. Any other flag shows no badge but
            // still shows the price.
            if ("item.limit.stock".equals(specBean.getSkuPriceFlag())) {//限量秒杀
                imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_xlcx,
                        ImageSpan.ALIGN_BOTTOM);
            } else if ("item.limit".equals(specBean.getSkuPriceFlag())) {//限价
                imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj,
                        ImageSpan.ALIGN_BOTTOM);
            } else if ("item.promo".equals(specBean.getSkuPriceFlag())) {//促销
                imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj,
                        ImageSpan.ALIGN_BOTTOM);
            }

            if (imageSpan != null) {
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvName.append(spannableString);
            }
        } else {
            tvPrePrice.setVisibility(View.INVISIBLE);
        }
        // Appended after any badges, so the icons come before the product name.
        tvName.append(bean.getSpuName());
    }
}
