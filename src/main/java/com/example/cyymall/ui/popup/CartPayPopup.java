/*
 * A bottom-anchored payment sheet that forwards two taps, one on the select icon and one on the
 * pay button, to a PayListener. It keeps no state beyond the binding and the listener.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CartPaymentPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class CartPayPopup extends BasePopupWindow {

    private CartPaymentPopBinding mBinding;

    private PayListener mListener;

    public CartPayPopup(Context context) {
        super(context);
        setContentView(R.layout.cart_payment_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = CartPaymentPopBinding.bind(contentView);

        initListener();
    }

    private void initListener() {
        // Neither tap dismisses the sheet, so the listener decides what happens next. Taps are
        // ignored while no listener is set.
        mBinding.ivSelect.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.select();
            }
        });

        mBinding.tvPay.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.pay();
            }
        });
    }

    /**
     * Can be set or replaced at any time, because both click handlers read mListener when the tap
     * happens.
     */
    public void setPayListener(PayListener listener) {
        this.mListener = listener;
    }

    public interface PayListener {
        void select();
        void pay();
    }
}
