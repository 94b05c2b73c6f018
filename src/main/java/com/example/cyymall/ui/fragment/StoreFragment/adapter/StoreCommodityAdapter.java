/*
 * Binds products to store rows. Each row shows the barcode, picture, purchase count or tag chips,
 * name with icons, price and a buy button. The caller sets an int type that decides which of the
 * purchase-count block and the tag flow layout is shown; tags are still rebuilt on every bind.
 * Pictures come from either a JSON object or a plain path, appended to a fixed image host.
 * setSpannable() builds the name and price text, and a reserve icon appears only when a preference
 * switch is on. Buy taps go to the optional BuyClickListener.
 */
package com.example.cyymall.ui.fragment.StoreFragment.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.example.cyymall.utils.SPUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class StoreCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    /**
     * Optional receiver of buy taps. While it is null, taps do nothing.
     */
    private BuyClickListener listener;

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    public StoreCommodityAdapter() {
        this(R.layout.item_store_commodity);
    }

    public StoreCommodityAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Layout mode read in convert(). It defaults to 0 (purchase count shown, tags hidden), and 1
     * and 2 both show tags instead. Change it before binding, because rows already on screen are
     * not refreshed by the setter.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommodityBean item) {
        // The description line shows the product barcode.
        helper.setText(R.id.tvDescribe, item.getBarcode());

        // If the image field is empty, neither picture view is touched on this bind.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            //判断是json格式还是直接的图片路径
            if (item.getImgUrl().contains("imgUrl")) {
                //json解析
                ImgBean bean = JsonUtils.toJavaBean(item.getImgUrl(), ImgBean.class);
                // If the JSON fails to parse, nothing is loaded into either view.
                if (bean != null) {
                    Glide.with(getContext())
                            .load("https://img.shop.example/" + bean.getImgUrl())
                            .placeholder(R.mipmap.occupy_shop)
                            .into((RoundImageView) helper.getView(R.id.ivPic));
                    Glide.with(getContext())
                            .load("https://img.shop.example/" + bean.getMarkUrl())
                            .placeholder(R.drawable.no_pic)
                            .into((ImageView) helper.getView(R.id.ivMarkPic));
                }
            } else {
                //直接的图片路径
                Glide.with(getContext()).clear((ImageView) helper.getView(R.id.ivMarkPic));
                ((ImageView) helper.getView(R.id.ivMarkPic)).setImageDrawable(null);
                // In the plain-path case the mark view is emptied and any pending load into it is
                // cancelled first, so a recycled row does not show the previous product's mark.
                Glide.with(getContext())
                        .load("https://img.shop.example/" + item.getImgUrl())
                        .placeholder(R.mipmap.occupy_shop)
                        .into((RoundImageView) helper.getView(R.id.ivPic));
            }
        }

        // The branches for 0, 1 and 2 set both visibilities. Any other value leaves both views as
        // the recycled row last had them.
        if (type == 0) {
            if (item.getBuyNum() > 0) {
                helper.setGone(R.id.llBuyTime, false);
                helper.setText(R.id.tvBuyTime, "已买" + item.getBuyNum() + "次");
            } else {
                helper.setGone(R.id.llBuyTime, true);
            }

            helper.setGone(R.id.flowLayout, true);

        } else if (type == 1) {
            helper.setGone(R.id.llBuyTime, true);

            helper.setGone(R.id.flowLayout, false);
        } else if (type == 2) {
            helper.setGone(R.id.llBuyTime, true);

            helper.setGone(R.id.flowLayout, false);
        }


        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        List<TagBean> tagBeanList = item.getTags();
        // A null tag list yields a zero-length array, so the flow layout is given an adapter with
        // no chips rather than keeping old ones.
        String[] mVals = new String[tagBeanList == null ? 0 : tagBeanList.size()];
        if (tagBeanList != null && tagBeanList.size() != 0) {
            for (int i = 0; i < tagBeanList.size(); i++) {
                mVals[i] = tagBeanList.get(i).getTagName();
            }
        }

        // A fresh TagAdapter is attached on every bind, replacing the chips of whichever product
        // the view showed before.
        flowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflates with flowLayout as parent but attachToRoot false, so layout params are
                // resolved while TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(StoreCommodityAdapter.this.getContext()).inflate(R.layout.tv,
                        flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        setSpannable(helper, item);

        // Re-set on each bind so the lambda captures the item currently shown in this recycled
        // view.
        helper.getView(R.id.ivBuy).setOnClickListener(v -> {
            if (listener != null) {
                listener.buyClick(item);
            }
        });
    }

    /***
     * 设置文本
     * @param item
     */
    private void setSpannable(BaseViewHolder helper, CommodityBean item) {
        // Only the first promotion entry is used. Without one, the price views stay empty and no
        // promotion badge is added.
        SpecBean bean = null;
        if (item.getPromotionList() != null && item.getPromotionList().size() != 0)
            bean = item.getPromotionList().get(0);

        TextView tvPrePrice = (TextView) helper.getView(R.id.tvPrePrice);
        // ORing the strike-through flag is idempotent across repeated binds of the same view.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        // Cleared first because the name is assembled by appends: reserve icon, then promotion
        // icon, then product name.
        tvName.setText("");

        SPUtils helper1 = SPUtils.getInstance("bsm_sp");
        // The switch defaults to false, so the reserve icon needs the stored value to be true and
        // the product to be reservable with stock below 1.
        boolean isReserve = helper1.getBoolean("isReserve", false);
        if (isReserve) {
            if (item.getIsReserve() == 1 && item.getStockAllQuantity() < 1) {//开启预定&&无库存的预约商品
                // The icon span replaces the single "1" character at index 0 to 1.
                SpannableString buildIn = new SpannableString("1");
                ImageSpan d1 = new ImageSpan(getContext(), R.mipmap.ic_commodity_yd, ImageSpan.ALIGN_BOTTOM);
                buildIn.setSpan(d1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvName.append(buildIn);
            }
        }

        TextView tvPrice = (TextView) helper.getView(R.id.tvPrice);
        // Both price texts are reset before the bean check so a product without promotions shows
        // no leftover prices.
        tvPrice.setText("");
        tvPrePrice.setText("");
        if (bean != null) {
            tvPrice.append(DataUtils.setPriceData(bean.getSalePrice(), 18));
            tvPrice.append("/" + bean.getSkuSaleUnitName());
            if (bean.getSalePrice() == bean.getListPrice()) {
                // Equal sale and list prices hide the struck price but keep its space (INVISIBLE,
                // not GONE).
                tvPrePrice.setVisibility(View.INVISIBLE);
            } else {
                tvPrePrice.setText("¥" + DataUtils.formatDouble(bean.getListPrice()));
                tvPrePrice.setVisibility(View.VISIBLE);
            }

            SpannableString buildIn = new SpannableString("1");
            ImageSpan d1 = null;
            // Exactly one icon matches a known flag. An unknown or null flag leaves d1 null, and
            // no badge span is appended.
            if ("item.limit.stock".equals(bean.getSkuPriceFlag())) {
                d1 = new ImageSpan(getContext(), R.mipmap.ic_commodity_xlcx, ImageSpan.ALIGN_BOTTOM);
            } else if ("item.promo.advent".equals(bean.getSkuPriceFlag())) {
                d1 = new ImageSpan(getContext(), R.mipmap.ic_commodity_lqcx, ImageSpan.ALIGN_BOTTOM);
            } else if ("item.limit".equals(bean.getSkuPriceFlag())) {
                d1 = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_BOTTOM);
            } else if ("item.promo".equals(bean.getSkuPriceFlag())) {
                d1 = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_BOTTOM);
            }

            if (d1 != null) {
                buildIn.setSpan(d1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvName.append(buildIn);
            }
        }

        tvName.append(item.getSpuName());
    }


    /**
     * Implemented by the host screen to handle a tap on a row's buy button for that product.
     */
    public interface BuyClickListener {
        void buyClick(CommodityBean item);
    }
}
