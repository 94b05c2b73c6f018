/*
 * Binds each AllReserveCommodity to an item_take_commodity row for choosing how many units to take
 * from a reserve order, and edits the counts in place on the bean. Each item keeps two counters:
 * getBdcNum, moved by ivAdd and ivReduce and capped at getNowCanTakeQty, and getYdcNum, moved by
 * ivDhAdd and ivDhReduce and capped at getFutureCanTakeQty. Every count change redraws the row
 * through notifyItemChanged. Dialogs, store selection and navigation are delegated to
 * AddAndReduceListener. Without a listener the count buttons do nothing, and the selection icon
 * can only show its zero-count warning.
 */
package com.example.cyymall.ui.activity.reserve.fragment.TakeCommodity;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.nets.retrofit.bean.ImgBean;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

public class TakeCommodityAdapter extends BaseQuickAdapter<AllReserveCommodity, BaseViewHolder> {
    /**
     * Null until setAddAndReduceListener is called; click handlers check it before delegating.
     */
    private AddAndReduceListener addAndReduceListener;

    public void setAddAndReduceListener(AddAndReduceListener addAndReduceListener) {
        this.addAndReduceListener = addAndReduceListener;
    }

    public TakeCommodityAdapter() {
        this(R.layout.item_take_commodity);
    }

    public TakeCommodityAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, AllReserveCommodity promoBean) {
        // The check icon mirrors the bean's selection flag, which the count handlers clear once
        // both counters reach zero.
        if (promoBean.isSelectFlag()) {
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_selected);
        } else {
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_cart_not_select);
        }
        // Looked up once per bind and captured by the click handlers, which use it to redraw only
        // this row after changing the bean.
        int position = getItemPosition(promoBean);
        if (!TextUtils.isEmpty(promoBean.getImgUrl())) {
            // A value containing the text imgUrl is parsed as JSON into an ImgBean that fills both
            // the picture and the mark; a plain path fills only the picture, and the mark view is
            // cleared so a recycled row drops an earlier mark.
            if (promoBean.getImgUrl().contains("imgUrl")) {
                ImgBean imgBean = JsonUtils.toJavaBean(promoBean.getImgUrl(), ImgBean.class);
                if (imgBean != null) {
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                    Glide.with(getContext()).load("https://img.shop.example/" + imgBean.getMarkUrl()).placeholder(R.drawable.no_pic).into((ImageView) holder.getView(R.id.ivMarkPic));
                }
            } else {
                Glide.with(getContext()).load("https://img.shop.example/" + promoBean.getImgUrl()).placeholder(R.mipmap.occupy_shop).into((RoundImageView) holder.getView(R.id.ivTitle));
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.ivMarkPic));
                holder.setImageDrawable(R.id.ivMarkPic, null);
            }
        }
        holder.setText(R.id.tvOrder, promoBean.getOrderId());
        holder.setText(R.id.tvDate, promoBean.getOrderAt());
        // Counts are turned into strings with + "" because BaseViewHolder.setText with an int
        // argument would treat the number as a string resource id.
        holder.setText(R.id.tvAllNum, promoBean.getSkuQty() + "");
        holder.setText(R.id.tvYthNum, promoBean.getSkuTakeQty() + "");
        holder.setText(R.id.tvSyKthNum, promoBean.getCanTakeQty() + ""); //剩余可提数量：
        holder.setText(R.id.tvYyqNum, promoBean.getTimeOverQty() + "");
        holder.setText(R.id.tvKthSl, promoBean.getNowCanTakeQty() + "");
        holder.setText(R.id.tvDhSl, promoBean.getFutureCanTakeQty() + "");
        // The block for the later-takeable counter is hidden when nothing can be taken later, e.g.
        // getFutureCanTakeQty of 0 hides llDh.
        if (promoBean.getFutureCanTakeQty() < 1) {
            holder.setGone(R.id.llDh, true);
        } else {
            holder.setGone(R.id.llDh, false);
        }
        holder.setText(R.id.tvNum, promoBean.getBdcNum() + "");
        holder.setText(R.id.tvDhNum, promoBean.getYdcNum() + "");
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // Price and name are cleared first because the code below builds them with append; without
        // this, a recycled row would accumulate text from earlier binds.
        tvPrice.setText("");
        TextView tvPrePrice = holder.getView(R.id.tvPrePrice);
        // The strike-through flag is OR-ed into the existing flags, so repeating it on every bind
        // changes nothing; this view shows the list price next to a promotional price.
        tvPrePrice.setPaintFlags(tvPrePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText("");
        // A one-character string whose range 0 to 1 receives the badge ImageSpan, so the badge is
        // drawn in place of that character in front of the name.
        SpannableString spannableString = new SpannableString("1");
        ImageSpan imageSpan = null;
        // Each of the four promotion flags picks its own badge, shows the promo price at size 18
        // through DataUtils.setPriceData and reveals the struck-through list price; any other
        // flag, including null, hides the old price and shows the list price with no badge.
        if ("item.limit.stock".equals(promoBean.getSkuPriceFlag())) {
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_xlcx, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else if ("item.promo.advent".equals(promoBean.getSkuPriceFlag())) {//临期特惠
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_lqcx, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else if ("item.limit".equals(promoBean.getSkuPriceFlag())) {
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_cxj, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else if ("item.promo".equals(promoBean.getSkuPriceFlag())) {// 一般促销
            imageSpan = new ImageSpan(getContext(), R.mipmap.ic_commodity_tj, ImageSpan.ALIGN_BOTTOM);
            tvPrice.append(DataUtils.setPriceData(promoBean.getPromoPrice(), 18));
            tvPrePrice.setVisibility(View.VISIBLE);
            tvPrePrice.setText("¥" + DataUtils.formatDouble(promoBean.getListPrice()));
        } else {//原价
            tvPrePrice.setVisibility(View.GONE);
            tvPrice.append(DataUtils.setPriceData(promoBean.getListPrice(), 18));
        }
        if (imageSpan != null) {
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.append(spannableString);
        }
        tvName.append(promoBean.getSkuName());
        // The unit follows the price after a slash, e.g. a price then /box.
        tvPrice.append("/");
        tvPrice.append(promoBean.getSkuSaleUnit());

        holder.getView(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The detail link hands the whole item to the listener after the fast-double-click
                // filter.
                if (addAndReduceListener != null) {
                    addAndReduceListener.onItemClick(promoBean);
                }
            }
        });

        holder.getView(R.id.ivReduce).setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (addAndReduceListener != null) {
                // While the later-takeable counter is above zero, the first counter is locked and
                // a tip dialog is requested instead; otherwise the count drops by one but never
                // below 1, e.g. 2 becomes 1 and a further tap does nothing.
                if (promoBean.getYdcNum() > 0) {
                    addAndReduceListener.showTipDialog(promoBean.getNowCanTakeQty());
                } else if (promoBean.getBdcNum() > 1) {
                    promoBean.setBdcNum(promoBean.getBdcNum() - 1);
                    if(promoBean.getYdcNum()==0&&promoBean.getBdcNum()==0) promoBean.setSelectFlag(false);
                    notifyItemChanged(position);
                }
            }
        });

        holder.getView(R.id.tvNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
            }
        });

        holder.getView(R.id.ivAdd).setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (addAndReduceListener != null) {
                // A count equal to getNowCanTakeQty only warns. While the later-takeable counter
                // is above zero, a tip dialog is requested. Otherwise the count rises by one, e.g.
                // with 3 takeable now, 2 becomes 3 and the next tap warns.
                if (promoBean.getBdcNum() == promoBean.getNowCanTakeQty().intValue()) {
                    CyyIconToast.show("提货数量不得超过现货可提货数量", 0, CyyIconToast.LEVEL_WARN);
                } else {
                    if (promoBean.getYdcNum() > 0) {
                        addAndReduceListener.showTipDialog(promoBean.getNowCanTakeQty());
                    } else {
                        promoBean.setBdcNum(promoBean.getBdcNum() + 1);
                        notifyItemChanged(position);
                    }
                }
            }
        });

        holder.getView(R.id.ivPic).setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Store selection is offered only when both counters together hold at least one unit;
            // the listener receives the position captured at bind time.
            if (promoBean.getYdcNum() + promoBean.getBdcNum() > 0) {
                if (addAndReduceListener != null) addAndReduceListener.selectStore(promoBean, position);
            } else {
                CyyIconToast.show("提货数量不得为0", 0, CyyIconToast.LEVEL_WARN);
            }
        });

        holder.getView(R.id.tvOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (addAndReduceListener != null) {
                    // The order-number view delegates navigation for this item to the listener.
                    addAndReduceListener.onOrderClick(promoBean);
                }
            }
        });

        //预定单可提数量减
        holder.getView(R.id.ivDhReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addAndReduceListener != null) {
                    if (promoBean.getYdcNum() < 1) {
                        return;
                    }
                    // The later-takeable counter can be lowered only while the first counter is at
                    // or above getNowCanTakeQty; below that, a tip dialog is shown. Reaching zero
                    // on both counters deselects the item.
                    if (promoBean.getBdcNum() >= promoBean.getNowCanTakeQty()) {
                        promoBean.setYdcNum(promoBean.getYdcNum() - 1);
                        if(promoBean.getYdcNum()==0&&promoBean.getBdcNum()==0) promoBean.setSelectFlag(false);
                        notifyItemChanged(position);
                    } else {
                        addAndReduceListener.showTipDialog(promoBean.getNowCanTakeQty());
                    }
                }
            }
        });

        //预定单可提数量加
        holder.getView(R.id.ivDhAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addAndReduceListener != null) {
                    // The later-takeable counter grows only once the first counter has reached
                    // getNowCanTakeQty, and then only up to getFutureCanTakeQty. For example, with
                    // 3 takeable now and 2 later, the first count must be 3 before the second goes
                    // from 0 to 1 to 2, and a third tap warns.
                    if (promoBean.getBdcNum() < promoBean.getNowCanTakeQty()) {
                        addAndReduceListener.showTipDialog(promoBean.getNowCanTakeQty());
                    } else {
                        if (promoBean.getYdcNum() < promoBean.getFutureCanTakeQty()) {
                            promoBean.setYdcNum(promoBean.getYdcNum() + 1);
                            notifyItemChanged(position);
                        } else {
                            CyyIconToast.show("提货数量不得超过异地可提货数量", 0, CyyIconToast.LEVEL_WARN);
                        }
                    }
                }
            }
        });
    }

    /**
     * Callbacks supplied by the host screen; every showTipDialog call in this adapter passes the
     * item's current getNowCanTakeQty.
     */
    public interface AddAndReduceListener {
        void changeNum(AllReserveCommodity bean, int position);

        void reduceStore(AllReserveCommodity bean, int position);

        void addStore(AllReserveCommodity bean, int position);

        void selectStore(AllReserveCommodity bean, int position);

        void onItemClick(AllReserveCommodity bean);

        void onOrderClick(AllReserveCommodity bean);

        void showTipDialog(int takeQty);
    }
}
