/*
 * Bottom-sheet dialog for an order remark: confirm passes the text field's contents to
 * OnSureClickListener, and a watcher keeps a counter in the form "n/200" in step with the field.
 * Confirm does not dismiss the popup; here only the cancel button does.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.OrderRemarkPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class OrderRemarkPopup extends BasePopupWindow {
    private OrderRemarkPopBinding mBinding;
    private OnSureClickListener listener;

    public interface OnSureClickListener {
        void onSure(String remark);
    }

    public void setListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    public OrderRemarkPopup(Context context) {
        super(context);
        setContentView(R.layout.order_remark_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = OrderRemarkPopBinding.bind(contentView);
        initListener();
    }

    private void initListener() {
        mBinding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.tvSure.setOnClickListener(view -> {
            // With no listener set, confirm is ignored; otherwise the text is passed as it stands,
            // possibly empty.
            if (listener != null) {
                listener.onSure(mBinding.etRemark.getText().toString());
            }
        });
        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On empty text the counter shows zero when everything is deleted.
                if (TextUtils.isEmpty(editable)) {
                    mBinding.tvNum.setText("0/200");
                    return;
                }
                // The counter shows the number of characters in the current text, e.g. "abc" gives
                // "3/200".
                mBinding.tvNum.setText(editable.length()+"/200");
            }
        });
    }

    /**
     * Setting the text fires the watcher, so the counter updates.
     */
    public void setContent(String remark) {
        mBinding.etRemark.setText(remark);
    }
}
