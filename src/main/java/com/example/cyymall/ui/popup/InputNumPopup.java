/*
 * Centered quantity dialog where the user types a number or steps it with plus and minus buttons,
 * and the confirm button checks it and hands it to an OnEditTextListener. When a PromoBean was
 * supplied through setContent, the entered amount is checked against the bean's minimum purchase
 * and written back as its SKU quantity before the bean is passed on; otherwise the plain integer
 * is passed. A text watcher keeps the minus button unclickable while the field is empty or exactly
 * "1". The binding is created in onViewCreated, so the setters that touch views rely on the
 * content view existing first.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CyyEditNumPopBinding;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import razerdp.basepopup.BasePopupWindow;

public class InputNumPopup extends BasePopupWindow {
    private CyyEditNumPopBinding mBinding;
    private OnEditTextListener mListener;
    /**
     * Optional promotion context; when it is null, confirm reports a bare int instead of the bean.
     */
    private PromoBean promoBean;

    public InputNumPopup(Context context) {
        super(context);
        setContentView(R.layout.cyy_edit_num_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = CyyEditNumPopBinding.bind(contentView);
        initListener();
    }

    private void initListener() {
        // Taps on the areas above and below the dialog close it without confirming.
        mBinding.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBinding.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Confirm does nothing, not even validation, unless a listener is set, and it never
        // dismisses the popup itself; the caller decides when to close it.
        mBinding.tvSure.setOnClickListener(view -> {
            if (mListener != null) {
                if (TextUtils.isEmpty(mBinding.tvNum.getText().toString())) {
                    CyyIconToast.show("请输入数量", Gravity.CENTER, CyyIconToast.LEVEL_INFO);
                    return;
                }
                if (Integer.parseInt(mBinding.tvNum.getText().toString()) == 0) {
                    CyyIconToast.show("数量不能为0", Gravity.CENTER, CyyIconToast.LEVEL_INFO);
                    return;
                }
                // The keyboard is hidden once the number is known to be non-empty and non-zero, so
                // it is already hidden even when the minimum-purchase check below rejects the
                // value.
                closeInput();
                if (promoBean != null){
                    // The minimum applies only when the minimum sale unit equals the SKU's sale
                    // unit; e.g. with a minimum of 5, equal units and 3 typed, a warning toast is
                    // shown and nothing is reported.
                    if (Integer.parseInt(mBinding.tvNum.getText().toString())<promoBean.getMinPurchase() && promoBean.getMinSaleUnit().equals(promoBean.getSkuSaleUnit())){
                        CyyIconToast.show("此商品"+promoBean.getMinPurchase()+promoBean.getMinSaleUnit()+"起购",0, CyyIconToast.LEVEL_WARN);
                        return;
                    }
                    // For the "limit.over" type the typed amount is added to the bean's limit
                    // quantity: typing 3 with limitQty 2 stores 5.
                    if ("limit.over".equals(promoBean.getLimitType())){
                        promoBean.setSkuQty(Integer.parseInt(mBinding.tvNum.getText().toString())+promoBean.getLimitQty());
                    }else {
                        promoBean.setSkuQty(Integer.parseInt(mBinding.tvNum.getText().toString()));
                    }
                    mListener.changeText(promoBean);
                }else {
                    mListener.changeText(Integer.parseInt(mBinding.tvNum.getText().toString()));
                }
            }
        });
        mBinding.tvCancel.setOnClickListener(view -> dismiss());

        mBinding.tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Comparing with the literal "1" means text such as "01" leaves the minus button
                // clickable.
                if (TextUtils.isEmpty(editable)) {
                    mBinding.ivReduce.setClickable(false);
                    return;
                }
                if ("1".equals(editable.toString())) {
                    mBinding.ivReduce.setClickable(false);
                } else {
                    mBinding.ivReduce.setClickable(true);
                }
            }
        });
        mBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From an empty field, plus starts at 1 instead of adding to nothing.
                if (TextUtils.isEmpty(mBinding.tvNum.getText())) {
                    mBinding.tvNum.setText(1 + "");
                    return;
                }
                // Minus is made clickable here; the watcher fired by setText below then turns it
                // off again if the new text is "1".
                mBinding.ivReduce.setClickable(true);
                mBinding.tvNum.setText(Integer.parseInt(mBinding.tvNum.getText().toString()) + 1 + "");
            }
        });
        mBinding.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When empty or below 2 the button disables itself instead of stepping down to 0.
                if (TextUtils.isEmpty(mBinding.tvNum.getText())
                        || Integer.parseInt(mBinding.tvNum.getText().toString()) < 2) {
                    mBinding.ivReduce.setClickable(false);
                    return;
                }
                mBinding.tvNum.setText(Integer.parseInt(mBinding.tvNum.getText().toString()) - 1 + "");
            }
        });
    }

    public void setEditTextListener(OnEditTextListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows the bean's current SKU quantity and keeps the bean, so later confirms update and
     * report this same object.
     */
    public InputNumPopup setContent(PromoBean bean) {
        this.promoBean = bean;
        mBinding.tvNum.setText(bean.getSkuQty() + "");
        return this;
    }

    public InputNumPopup setNum(String num) {
        mBinding.tvNum.setText(num);
        return this;
    }

    public InputNumPopup setTitle(String content) {
        mBinding.tvTitle.setText(content);
        return this;
    }

    public InputNumPopup setHint(String hint) {
        mBinding.tvNum.setHint(hint);
        return this;
    }

    public InputNumPopup setCancel(String cancel) {
        mBinding.tvCancel.setText(cancel);
        return this;
    }

    public InputNumPopup setSure(String sure) {
        mBinding.tvSure.setText(sure);
        return this;
    }

    /**
     * 设置EditText最大输入长度
     */
    public InputNumPopup setMaxLength(int maxLength) {
        // Replaces any existing input filters on the field with a single length filter.
        mBinding.tvNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    /**
     * Confirm calls one of these per successful tap: the bean overload when a PromoBean was set,
     * the int overload otherwise.
     */
    public interface OnEditTextListener {
        void changeText(int num);

        void changeText(PromoBean bean);
    }

    /**
     * Hides the soft keyboard using the window token of the number field.
     */
    private void closeInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.tvNum.getWindowToken(), 0);
    }
}
