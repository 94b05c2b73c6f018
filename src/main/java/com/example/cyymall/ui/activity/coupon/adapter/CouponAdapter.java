/*
 * Binds each CouponBean's batch to a row: threshold text, expiry, face value with its unit or 包邮,
 * then colours and visibility set by the tab type. Button and row taps go out through
 * OnUserClickListener. type and listener are plain fields read at bind time and again at tap time,
 * so set them before the list fills.
 */
package com.example.cyymall.ui.activity.coupon.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.coupon.BatchVoBean;
import com.example.cyymall.nets.retrofit.bean.coupon.CouponBean;
import com.example.cyymall.nets.retrofit.bean.coupon.CouponSkuCommodityBean;
import com.example.cyymall.utils.CyyColorUtil;

import java.util.List;

/**
 * 我的优惠券列表。type is the tab's use status: "1" 待使用 (button 去使用: a coupon limited to
 * some goods searches them, any other goes shopping), "2" 已使用 (tapping opens the order it was
 * used on), "3" 已过期 (greyed out, no action).
 */
public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * Compared as the strings "1", "2" and "3"; null or any other value counts as not usable and
     * shows an empty status.
     */
    private String type;
    private OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUser();

        void Search(List<CouponSkuCommodityBean> itemListBean);

        void intoOrder(String orderNumber);
    }

    public CouponAdapter() {
        this(R.layout.item_coupon);
    }

    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rows already on screen are recoloured only when they are bound again, so refresh the list
     * after changing it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CouponBean item) {
        BatchVoBean batch = item.getBatchVo();
        // A null batch leaves the row unbound, so it keeps whatever text and listeners it last
        // showed.
        if (batch == null) return;
        // Same threshold wording as the order's coupon list: money for item.amount, pieces for
        // any other type, 0.01元 when there is none.
        if (TextUtils.isEmpty(batch.getThresholdType()) || "none".equals(batch.getThresholdType())) {
            holder.setText(R.id.tvName, "满0.01元可用");
        } else if ("item.amount".equals(batch.getThresholdType())) {
            holder.setText(R.id.tvName, "满" + batch.getThresholdAmount() + "元可用");
        } else {
            holder.setText(R.id.tvName, "满" + batch.getThresholdAmount() + "件可用");
        }
        // Shows the first ten characters after 有效期至 when useTimeEnd has at least ten; a shorter or
        // empty value clears the text, so a recycled row shows none.
        holder.setText(R.id.tvContent, !TextUtils.isEmpty(batch.getUseTimeEnd()) && batch.getUseTimeEnd().length() >= 10
                ? "有效期至" + batch.getUseTimeEnd().substring(0, 10) : "");

        TextView tvPrice = holder.getView(R.id.tvPrice);
        // Only a zero face value with freeFareFlag 1 reads 包邮; a zero value with any other flag
        // still prints its number.
        if (batch.getParValue() == 0 && batch.getFreeFareFlag() == 1) {
            tvPrice.setText("包邮");
        } else {
            tvPrice.setText(String.valueOf(batch.getParValue()));
            String unit = "reduce".equals(batch.getMold()) ? "元" : "discount".equals(batch.getMold()) ? "折" : "";
            if (!unit.isEmpty()) {
                SpannableString span = new SpannableString(unit);
                // Shrinks the single unit character to 14 (the true flag means dip units).
                // Appending after setText keeps the unit after the number.
                span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvPrice.append(span);
            }
        }

        boolean usable = "1".equals(type);
        holder.setTextColor(R.id.tvPrice, CyyColorUtil.getColor(usable ? R.color.subscript : R.color.W6));
        holder.setTextColor(R.id.tvName, CyyColorUtil.getColor(usable ? R.color.W1 : R.color.W4));
        holder.setTextColor(R.id.tvContent, CyyColorUtil.getColor(usable ? R.color.W1 : R.color.W4));
        // The use button and the status label are opposites: type "1" shows the button and hides
        // the label, and any other type does the reverse.
        holder.setGone(R.id.tvUse, !usable);
        holder.setText(R.id.tvStatus, "2".equals(type) ? "已使用" : "3".equals(type) ? "已过期" : "");
        holder.setGone(R.id.tvStatus, usable);

        // Reassigned on every bind, so the lambda holds this row's current item; a null listener
        // at tap time makes the tap do nothing.
        holder.getView(R.id.tvUse).setOnClickListener(v -> {
            if (listener == null) return;
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                listener.Search(item.getItemList());
            } else {
                listener.onUser();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // type is read when tapped, not when bound, so changing it without rebinding changes
            // what a tap does on rows already shown.
            if (listener != null && "2".equals(type)) {
                listener.intoOrder(item.getOrderId());
            }
        });
    }
}
