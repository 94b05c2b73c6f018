/*
 * Binds coupon batches to rows showing threshold text, expiry date, face value with a unit, and a
 * status icon. type, id and price are adapter-wide and must be set before binding. With type "1"
 * the list is usable: the row whose coupon number equals id shows as selected, and taps go to the
 * listener. Any other type greys every row and shows the batch's reason instead of its expiry.
 */
package com.example.cyymall.ui.fragment.CartFragment.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.pay.BatchBean;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyColorUtil;

public class ChooseCouponAdapter extends BaseQuickAdapter<BatchBean, BaseViewHolder> {

    /**
     * "1" means usable; null or any other value binds rows as unusable, since "1".equals(null) is
     * false.
     */
    private String type;
    private OnSelectClickListener listener;
    /**
     * Coupon number of the chosen coupon; it is compared with every row while type is "1", so it
     * must be non-null then.
     */
    private String id;

    /**
     * Consulted only when a free-shipping coupon is tapped: at 0 or below, the tap only shows a
     * warning.
     */
    private double price;

    public void setListener(OnSelectClickListener onSelectClickListener){
        this.listener = onSelectClickListener;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setPrice(double price){
        this.price = price;
    }

    public ChooseCouponAdapter(){
        this(R.layout.item_choose_coupon);
    }
    public ChooseCouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BatchBean item) {
        getItemPosition(item);
        // An empty or "none" threshold shows the 0.01 minimum and "item.amount" is read as yuan.
        // Any other type reads thresholdAmount as a piece count, so an amount of 3 reads as 3
        // pieces.
        if(TextUtils.isEmpty(item.getBatchVo().getThresholdType())){
            holder.setText(R.id.tvName,"满0.01元可用");
        }else if("item.amount".equals(item.getBatchVo().getThresholdType())){
            holder.setText(R.id.tvName,"满"+ item.getBatchVo().getThresholdAmount()+"元可用");
        } else if("none".equals(item.getBatchVo().getThresholdType())){
            holder.setText(R.id.tvName,"满0.01元可用");
        }else {
            holder.setText(R.id.tvName,"满"+ item.getBatchVo().getThresholdAmount()+"件可用");
        }

        // Only the first 10 characters of useTimeEnd are shown, keeping the date part of a
        // date-time string; shorter or empty values leave tvContent as it was.
        if(!TextUtils.isEmpty(item.getBatchVo().getUseTimeEnd()) && item.getBatchVo().getUseTimeEnd().length()>=10){
            holder.setText(R.id.tvContent,"有效期至"+item.getBatchVo().getUseTimeEnd().substring(0,10));
        }
        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
        tvPrice.setText("");
        // Whole values print without decimals. Java renders 5.0 as "5.0", which ends in "0", so it
        // is cast and shown as "5", while 5.5 stays "5.5".
        if((item.getBatchVo().getParValue() + "").endsWith("0")){
            try {
                tvPrice.append((int) item.getBatchVo().getParValue() + "");
            }catch (Exception e){
                tvPrice.append(item.getBatchVo().getParValue() + "");
            }
        }else {
            tvPrice.append(item.getBatchVo().getParValue() + "");
        }
        // "reduce" appends 元 and "discount" appends 折, each at 20dp via AbsoluteSizeSpan with dip
        // set to true; other molds show the bare number.
        if("reduce".equals(item.getBatchVo().getMold())){
            SpannableString spannableString = new SpannableString("元");
            AbsoluteSizeSpan wrappingSpan = new AbsoluteSizeSpan(20, true);
            spannableString.setSpan(wrappingSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPrice.append(spannableString);
        }else if("discount".equals(item.getBatchVo().getMold())) {
            SpannableString spannableString = new SpannableString("折");
            AbsoluteSizeSpan wrappingSpan = new AbsoluteSizeSpan(20, true);
            spannableString.setSpan(wrappingSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPrice.append(spannableString);
        }
        // A zero face value with freeFareFlag 1 marks a free-shipping coupon, whose whole price
        // text, number and unit included, is replaced by 包邮.
        if(item.getBatchVo().getParValue() == 0 && item.getBatchVo().getFreeFareFlag()==1){
            tvPrice.setText("包邮");
        }
        // Taps act only in usable mode. Tapping a free-shipping coupon when price is 0 or less
        // warns instead of selecting; otherwise the coupon number goes to the listener. The
        // adapter never changes id itself, so the selected icon moves only after setId and a
        // rebind.
        holder.getView(R.id.ivStatus).setOnClickListener(v -> {
            if(listener !=null && "1".equals(type)){
                if(item.getBatchVo().getParValue() == 0 && item.getBatchVo().getFreeFareFlag()==1 && price <=0){
                    CyyIconToast.showWarn("此单已包邮，无需再选包邮券");
                }else {
                    listener.select(item.getBatchVo().getCouponNo());
                }
            }
        });
        // Both branches set every color and background, so recycled rows switch fully between
        // usable and unusable styling; the unusable branch also overwrites tvContent with the
        // reason.
        if("1".equals(type)){
            if(id.equals(item.getBatchVo().getCouponNo())){
                holder.setBackgroundResource(R.id.ivStatus,R.mipmap.cart_select);
            }else {
                holder.setBackgroundResource(R.id.ivStatus,R.mipmap.ic_cart_not_select);
            }
            holder.setTextColor(R.id.tvPrice, CyyColorUtil.getColor(R.color.subscript));
            holder.setTextColor(R.id.tvType, CyyColorUtil.getColor(R.color.subscript));
            holder.setTextColor(R.id.tvName,CyyColorUtil.getColor(R.color.W1));
            holder.setTextColor(R.id.tvContent,CyyColorUtil.getColor(R.color.W1));
            holder.setBackgroundResource(R.id.clCoupon,R.drawable.coupon_bg);
            holder.setBackgroundResource(R.id.tvType,R.drawable.coupon_text_bg);
        }else {
            holder.setTextColor(R.id.tvPrice,CyyColorUtil.getColor(R.color.W6));
            holder.setTextColor(R.id.tvType,CyyColorUtil.getColor(R.color.W6));
            holder.setTextColor(R.id.tvName,CyyColorUtil.getColor(R.color.W4));
            holder.setTextColor(R.id.tvContent,CyyColorUtil.getColor(R.color.W4));
            holder.setBackgroundResource(R.id.tvType,R.drawable.coupon_text_overdue_bg);
            holder.setBackgroundResource(R.id.clCoupon,R.drawable.coupon_overdue_bg);
            holder.setBackgroundResource(R.id.ivStatus,R.mipmap.ic_coupon_can_not_select);
            holder.setText(R.id.tvContent,item.getBatchVo().getReason());
        }
    }

    /**
     * Receives the coupon number of a tapped row in usable mode.
     */
    public interface  OnSelectClickListener{
        void select(String couponNo);
    }
}
