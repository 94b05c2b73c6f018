/*
 * Shows a bottom sheet explaining delivery for two groups of store items, each shown through its
 * own ZspTipAdapter. setList picks one of three layouts depending on which lists are empty and
 * fills the texts, so it must run after onViewCreated.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ZsbTipPopBinding;
import com.example.cyymall.nets.retrofit.bean.pay.OrderStoreBean;
import com.example.cyymall.ui.fragment.CartFragment.adapter.ZspTipAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ZsbTipPopup extends BasePopupWindow {
    private ZsbTipPopBinding mBinding;

    private ZspTipAdapter adapter;
    private ZspTipAdapter adapter1;

    public ZsbTipPopup(Context context){
        super(context);
        setContentView(R.layout.zsb_tip_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = ZsbTipPopBinding.bind(contentView);

        initAdapter();

        mBinding.tvYes.setOnClickListener(v -> dismiss());
    }

    private void initAdapter(){
        adapter = new ZspTipAdapter();
        mBinding.zcRecyclerView.setAdapter(adapter);

        adapter1 = new ZspTipAdapter();
        mBinding.ysRecyclerView.setAdapter(adapter1);
    }

    /**
     * list must be non-null, and list1 too unless list is empty. With list empty, only tvRule
     * shows, holding a fixed pre-sale delivery notice, and list1 is never read. With list
     * non-empty and list1 empty, tvRule shows zcText, or keeps its earlier text when zcText is
     * empty. With both non-empty, the RecyclerViews show list and list1, and tvZc gets zcText
     * after a full-width comma.
     */
    public void setList(List<OrderStoreBean> list,List<OrderStoreBean> list1,String zcText,String zsbText){
        if(list.size() == 0){
            mBinding.llZsbCommodity.setVisibility(View.GONE);
            mBinding.tvRule.setVisibility(View.VISIBLE);
            mBinding.tvRule.setText("预售中，预计4-7天到货，请耐心等待");
        }else{
            if(list1.size() == 0){
                mBinding.llZsbCommodity.setVisibility(View.GONE);
                mBinding.tvRule.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(zcText)){
                    mBinding.tvRule.setText(zcText);
                }
            }else{
                mBinding.llZsbCommodity.setVisibility(View.VISIBLE);
                mBinding.tvRule.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(zcText)){
                    mBinding.tvZc.setText("，"+ zcText);
                }
                mBinding.tvYs.setText("，预计4-7天到货，请耐心等待");
                adapter.setList(list);
                adapter1.setList(list1);
            }
        }

        // Applied whichever layout was picked; an empty zsbText leaves tvZSB unchanged.
        if(!TextUtils.isEmpty(zsbText)){
            mBinding.tvZSB.setText(zsbText);
        }
    }
}
