/*
 * Binds product rows: image and corner badge, barcode as description, a name prefixed with stock
 * and promotion icons, price text, tag chips and a buy button. convert fills the static fields and
 * then calls setSpannable, which builds the name and the price from the first promotion entry.
 * When type is 2, the first site price then overwrites that price text. The buy button hands the
 * row's bean to the listener that is set at click time.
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

public class CommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * Only the Context constructor sets this field, and convert needs it for Glide, the ImageSpans
     * and the tag inflater.
     */
    private Context context;
    /**
     * Stays 0 until setType is called; only the value 2 changes binding.
     */
    private int type;
    private BuyClickListener listener;

    public interface BuyClickListener {
        void buyClick(CommodityBean item);
    }

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    public CommodityAdapter(Context context) {
        this(R.layout.item_commodity_goods);
        this.context = context;
    }

    public CommodityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(int i) {
        this.type = i;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommodityBean item) {

        helper.setText(R.id.tvDescribe, item.getBarcode());//商品描述，用条码

        // The image field holds either a JSON object with imgUrl and markUrl keys or a plain image
        // path.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            if (item.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    //商品图
                    Glide.with(context).load("https://img.shop.example/" + imgBean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop).into((RoundImageView) helper.getView(R.id.ivPic));
                    //角标图
                    Glide.with(context).load("https://img.shop.example/" + imgBean.getMarkUrl())
                            .placeholder(R.drawable.no_pic).into((ImageView) helper.getView(R.id.ivMarkPic));
                }
            } else {                         //商品图
                Glide.with(context).load("https://img.shop.example/" + item.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop).into((RoundImageView) helper.getView(R.id.ivPic));
                // Cancels any pending badge load and empties the view, so a recycled row does not
                // show another product's badge.
                Glide.with(context).clear((ImageView) helper.getView(R.id.ivMarkPic));
                helper.setImageDrawable(R.id.ivMarkPic, null);
            }
        }

        // Runs before the type 2 block below, so for type 2 the site price replaces the promotion
        // price text that setSpannable wrote.
        setSpannable(helper, item);

        if (type == 2) {
            if (item.getSitePriceList() != null && item.getSitePriceList().size() > 0)
                helper.setText(R.id.tvPrice, DataUtils.setPriceData(item.getSitePriceList().get(0).getValue(), 18));
        }

        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        List<TagBean> flowList = item.getTags();
        // With null or empty tags the array has length 0, so the flow layout still gets a fresh,
        // empty adapter.
        String[] str = new String[flowList == null ? 0 : flowList.size()];
        if (!(flowList == null || flowList.size() == 0)) {
            for (int i = 0; i < flowList.size(); i++) {
                str[i] = flowList.get(i).getTagName();
            }
        }
        // A new adapter is set on every bind; this replaces the tags a recycled row showed before.
        flowLayout.setAdapter(new TagAdapter<String>(str) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        helper.getView(R.id.ivBuy).setOnClickListener(view -> {
            if (listener != null) {
                listener.buyClick(item);
            }

        });
    }

    /**
     * Uses only the first promotion entry; with no entries, tvPrice and tvPrePrice keep whatever a
     * recycled row last set on them.
     */
    private void setSpannable(BaseViewHolder helper, CommodityBean item) {
        List<SpecBean> list;
        SpecBean bean = null;
        if (item.getPromotionList() != null && item.getPromotionList().size() != 0) {
            list = item.getPromotionList();//多规格促销列表
            bean = list.get(0);
        }

        TextView tvPrePrice = helper.getView(R.id.tvPrePrice);
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线

        TextView tvName = helper.getView(R.id.tvName);
        // The name is cleared and then built by appending, in order: the stock icon, the promotion
        // icon, then the product name.
        tvName.setText("");

        //isPreSell为0且库存为0时在名称前加图标
        if (item.getIsPreSell() == 0 && item.getStockAllQuantity() == 0) {
            // The character "1" is only a holder that the ImageSpan draws over (span 0 to 1), and
            // the space separates the icon from the next text.
            SpannableString ss = new SpannableString("1 ");
            ImageSpan imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_ys, ImageSpan.ALIGN_BOTTOM);
            ss.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(ss);
        }
        if (bean != null) {
            TextView tvPrice = helper.getView(R.id.tvPrice);
            tvPrice.setText("");
            tvPrice.append(DataUtils.setPriceData(bean.getSalePrice(), 18));
            tvPrice.append("/" + bean.getSkuSaleUnitName());
            // The prices are compared for exact equality: sale 9.9 with list 9.9 hides the
            // struck-through price, while list 12 shows "¥" followed by formatDouble(12).
            // INVISIBLE keeps its space in the layout.
            if (bean.getSalePrice() == bean.getListPrice()) {
                tvPrePrice.setVisibility(View.INVISIBLE);
            } else {
                tvPrePrice.setText("¥" + DataUtils.formatDouble(bean.getListPrice()));
                tvPrePrice.setVisibility(View.VISIBLE);
            }

            ImageSpan imageSpan = null;
            SpannableString ss1 = new SpannableString("1");
            // Each flag maps to one icon; any other flag, or null, adds no icon.
            if ("item.limit.stock".equals(bean.getSkuPriceFlag())) {
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_xlcx, ImageSpan.ALIGN_BOTTOM);
            } else if ("item.limit".equals(bean.getSkuPriceFlag())) {
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_BOTTOM);
            } else if ("item.promo".equals(bean.getSkuPriceFlag())) {
                imageSpan = new ImageSpan(context, R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_BOTTOM);
            }
            if (imageSpan != null) {
                ss1.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvName.append(ss1);
            }
        }

        tvName.append(item.getSpuName());
    }

}
