/*
 * A bottom sheet that shows cart rule items in a list and closes when its confirm button is
 * tapped.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CartTipPopBinding;
import com.example.cyymall.nets.retrofit.bean.cart.RuleItemBean;
import com.example.cyymall.ui.fragment.CartFragment.adapter.CartTipAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CartTipPopup extends BasePopupWindow {

    private CartTipPopBinding mBinding;

    private CartTipAdapter adapter;

    public CartTipPopup(Context context) {
        super(context);
        setContentView(R.layout.cart_tip_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = CartTipPopBinding.bind(contentView);

        // The adapter is created together with the view, so setList only works after onViewCreated
        // has run.
        adapter = new CartTipAdapter();
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.tvYes.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setList(List<RuleItemBean> list) {
        // A null or empty list is ignored, so the rules already on screen stay there instead of
        // being cleared.
        if (list != null && list.size() != 0) {
            adapter.setList(list);
        }
    }
}
