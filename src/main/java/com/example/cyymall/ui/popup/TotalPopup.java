/*
 * Shows a bottom sheet listing OrderPayBean price entries in rvYh, spaced 16 dp apart, with a
 * close icon that dismisses it.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.TotalPopBinding;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.ui.activity.order.adapter.PriceTotalAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TotalPopup extends BasePopupWindow {
    private TotalPopBinding mBinding;
    private PriceTotalAdapter adapter;

    public TotalPopup(Context context){
        super(context);
        setContentView(R.layout.total_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = TotalPopBinding.bind(contentView);

        initAdapter();

        initListener();
    }

    private void initListener(){
        mBinding.ivClose.setOnClickListener(v -> dismiss());
    }

    private void initAdapter(){
        adapter = new PriceTotalAdapter();

        mBinding.rvYh.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(),16)));

        mBinding.rvYh.setAdapter(adapter);
    }

    /**
     * Hands the list straight to the adapter. Call it only after onViewCreated has created the
     * adapter; before that, the adapter is still null.
     */
    public void setData(List<OrderPayBean> list){
        adapter.setList(list);
    }
}
