/*
 * Bottom popup that lists promotion tags under a fixed title, with 16dp spacing between items and
 * a close button; setData replaces the tags shown.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.PreferentialPopBinding;
import com.example.cyymall.nets.retrofit.bean.commodity.PromoTag;
import com.example.cyymall.ui.activity.commodity.adapter.HdMjAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HdMjPopup extends BasePopupWindow {
    private PreferentialPopBinding mBinding;
    private HdMjAdapter adapter;

    public HdMjPopup(Context context) {
        super(context);
        setContentView(R.layout.preferential_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = PreferentialPopBinding.bind(contentView);
        mBinding.tvName.setText("活动满减");
        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initAdapter() {
        adapter = new HdMjAdapter();
        mBinding.rvYh.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(),16)));
        mBinding.rvYh.setAdapter(adapter);
    }

    /**
     * Uses the adapter created in onViewCreated, so call it only after the content view exists;
     * the new list replaces any earlier one.
     */
    public void setData(List<PromoTag> promoTags){
        adapter.setList(promoTags);
    }
}
