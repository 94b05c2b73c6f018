/*
 * A bottom sheet, at most three quarters of the screen tall, that shows one promotion's name,
 * message and add-purchase items. setData keeps the PromoSelectBean and fills the header and the
 * adapter from its promo. When an item is added, the sheet closes and ChooseExchangeListener
 * receives both the kept bean and the chosen item.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ChooseStorePopBinding;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoSelectBean;
import com.example.cyymall.ui.fragment.CartFragment.adapter.ExchangePopAdapter;
import com.example.cyymall.utils.QuecScreenUtil;

import razerdp.basepopup.BasePopupWindow;

public class ChooseStorePopup extends BasePopupWindow {

    private ChooseStorePopBinding mBinding;

    private ExchangePopAdapter adapter;

    private ChooseExchangeListener mListener;

    private PromoSelectBean bean;

    public ChooseStorePopup(Context context) {
        super(context);
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.choose_store_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = ChooseStorePopBinding.bind(contentView);

        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initAdapter() {
        adapter = new ExchangePopAdapter();
        adapter.setOnAddListener(bean -> {
            // Closes the sheet before the listener is called, and also when no listener is set.
            dismiss();
            if (mListener != null) {
                // this.bean is the selection stored by setData, while plain bean is the lambda's
                // item parameter, which hides the field.
                mListener.buy(this.bean, bean);
            }
        });
        mBinding.rvStore.setAdapter(adapter);
    }

    public void setChooseExchangeListener(ChooseExchangeListener listener) {
        this.mListener = listener;
    }

    public void setData(int position, PromoSelectBean bean) {
        this.bean = bean;
        // When the bean or its promo is null, the previous header and list stay on screen, but the
        // stored bean is still replaced.
        if (bean != null && bean.getPromo() != null) {
            mBinding.tvPromoName.setText(bean.getPromo().getPromoTag());
            mBinding.tvMsg.setText(bean.getPromo().getPromoMSg());
            mBinding.tvStatus.setText("选择" + bean.getPromo().getPromoTag() + "商品");
            // The purchase flag is passed before the list, so the adapter already has it when the
            // rows are bound.
            adapter.setSelectFlag(bean.getPromo().getPurchaseFlag());
            adapter.setList(bean.getPromo().getAddPurchaseList());
        }
    }


    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }

    public interface ChooseExchangeListener {
        void buy(PromoSelectBean selectBean, PromoBean bean);
    }
}
