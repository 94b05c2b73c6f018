/*
 * Shows SpecBean entries as tags in a FlowLayout. Each tag gives its unit, its conversion rate and
 * an approximate price per base unit. The list setters replace, refill or append the data and then
 * call notifyChange, so the FlowLayout rebuilds its children through createView. Highlighting
 * follows each bean's own isSelect flag, styled by buyModel, and the base unit name comes from the
 * spec at position 0.
 */
package com.example.cyymall.ui.activity.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.example.cyymall.ui.custom_view.FlowLayoutAdapter;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CartSpecAdapter extends FlowLayoutAdapter {

    private List<SpecBean> dataList = new ArrayList<>();
    private String spec;
    private int mCheckedPosition = -1;
    /**
     * Picks the highlight style: 0 uses one drawable and colour pair, and any other value uses the
     * alternate pair.
     */
    private int buyModel;

    public CartSpecAdapter() { }

    public CartSpecAdapter(List<SpecBean> dataList) {
        this.dataList = dataList;
    }

    public void setBuyModel(int buyModel) {
        this.buyModel = buyModel;
    }

    /**
     * Choosing the same position twice clears the selection back to -1; any other position
     * replaces it.
     */
    public void setCheckedPosition(int position) {
        if (mCheckedPosition == position) {
            mCheckedPosition = -1; //取消上次选中状态
        } else {
            mCheckedPosition = position;
        }
        notifyChange();
    }

    public void setDataList(List<SpecBean> dataList) {
        this.dataList = dataList;
        notifyChange();
    }

    /**
     * When a list already exists it is cleared and refilled in place, so a list handed to the
     * constructor is emptied and refilled as well. A null argument leaves the data and views
     * untouched.
     */
    public void setNewData(List<SpecBean> list) {
        if (list != null) {
           if(dataList == null){
               dataList = new ArrayList<>();
           }else {
               dataList.clear();
           }
           dataList.addAll(list);
           notifyChange();
        }
    }

    /**
     * Appends only when both lists exist, so after setDataList(null) nothing is added until
     * setNewData rebuilds the list.
     */
    public void addData(List<SpecBean> list ) {
        if (list != null && dataList != null) {
            dataList.addAll(list);
            notifyChange();
        }
    }

    @Override
    protected View createView(Context context, FlowLayout flowLayout, int position) {
        // Inflating with a null parent drops the XML root's layout parameters, which is why the
        // margins are set by hand below.
        View root = LayoutInflater.from(context).inflate(R.layout.item_cart_spec, null);
        LinearLayout llSpec = root.findViewById(R.id.llSpec);
        TextView tvSpec = root.findViewById(R.id.tvSpec);
        TextView tvPrice = root.findViewById(R.id.tvPrice);
        TextView tvSale = root.findViewById(R.id.tvSale);
        SpecBean specBean = dataList.get(position);
        // Depends on position 0 being built before the others, so that later tags read the first
        // spec's unit name as the base unit.
        if (position == 0) {
            spec = specBean.getSkuSaleUnitName();
        }
        //设置选中之后的背景和字体颜色
        if (specBean.isSelect()) {
            if (buyModel == 0) {
                llSpec.setBackgroundResource(R.drawable.spec_select);
                tvSpec.setTextColor(CyyColorUtil.getColor(R.color.M0));
                tvPrice.setTextColor(CyyColorUtil.getColor(R.color.M0));
            } else {
                llSpec.setBackgroundResource(R.drawable.spec_select_yd);
                tvSpec.setTextColor(CyyColorUtil.getColor(R.color.W7));
                tvPrice.setTextColor(CyyColorUtil.getColor(R.color.W7));
            }
        } else {
            llSpec.setBackgroundResource(R.drawable.spec_not_select);
            tvSpec.setTextColor(CyyColorUtil.getColor(R.color.W1));
            tvPrice.setTextColor(CyyColorUtil.getColor(R.color.W4));
        }
        if (TextUtils.isEmpty(spec)){
            tvSpec.setText("1" + specBean.getSkuSaleUnitName());
        } else {
            tvSpec.setText("1" + specBean.getSkuSaleUnitName() + "(" + specBean.getUnitRate() + spec + ")");
        }
        // The price per base unit is the sale price divided by the rate: a price of 50 with a rate
        // of 10 gives about 5 per base unit.
        tvPrice.setText("约¥" + DataUtils.formatDouble(specBean.getSalePrice() / specBean.getUnitRate()) + "/" + spec);
        ViewGroup.MarginLayoutParams layout = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.topMargin = dip2px(context, 8);
        layout.rightMargin = dip2px(context, 8);
        root.setLayoutParams(layout);
        return root;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SpecBean getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5, and
     * adding 0.5 gives 5.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
