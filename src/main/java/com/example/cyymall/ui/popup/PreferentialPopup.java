/*
 * Bottom-sheet list of OrderPromoBean entries shown through a PreferentialAdapter with spacing
 * between items, closed by its close icon. The adapter is created in onViewCreated, so setData
 * works only after the content view exists, and it hands the list straight to that adapter.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.PreferentialPopBinding;
import com.example.cyymall.nets.retrofit.bean.cart.OrderPromoBean;
import com.example.cyymall.ui.fragment.CartFragment.adapter.PreferentialAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PreferentialPopup extends BasePopupWindow {
    private PreferentialPopBinding mBinding;
    private PreferentialAdapter adapter;

    public PreferentialPopup(Context context) {
        super(context);
        setContentView(R.layout.preferential_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = PreferentialPopBinding.bind(contentView);
        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initAdapter() {
        adapter = new PreferentialAdapter();
        // Item spacing is 16dp converted to pixels for the current screen.
        mBinding.rvYh.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 16)));
        mBinding.rvYh.setAdapter(adapter);
    }

    public void setData(List<OrderPromoBean> list) {
        adapter.setList(list);
    }
}
