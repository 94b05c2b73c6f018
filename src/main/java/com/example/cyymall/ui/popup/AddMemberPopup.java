/*
 * A centered popup with a title, a single text field and a submit button. Callers set it up
 * through chained setters, and they get the typed text back through OnEditTextListener when submit
 * is tapped.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.AddMemberPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class AddMemberPopup extends BasePopupWindow {

    private AddMemberPopBinding mBinding;

    private OnEditTextListener mListener;

    public AddMemberPopup(Context context) {
        super(context);
        setContentView(R.layout.add_member_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The binding is assigned here, not in the constructor. Every setter below reads mBinding,
        // so each of them relies on this method having run first.
        mBinding = AddMemberPopBinding.bind(contentView);

        initListener();
    }

    private void initListener() {
        // Submit does not close the popup; it only passes the current text to the listener. While
        // no listener is set, a tap does nothing.
        mBinding.tvSubmit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.changeText(mBinding.editContent.getText().toString());
            }
        });
    }

    public void setEditTextListener(OnEditTextListener listener) {
        this.mListener = listener;
    }

    public AddMemberPopup setContent(String content) {
        mBinding.editContent.setText(content);
        return this;
    }

    public AddMemberPopup setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public AddMemberPopup setHint(String hint) {
        mBinding.editContent.setHint(hint);
        return this;
    }

    /**
     * 设置最大字数
     * @param maxLength 字数
     */
    public AddMemberPopup setMaxLength(int maxLength) {
        // Replaces any existing input filters with a single length cap, so calling this twice
        // keeps only the last limit.
        mBinding.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public interface OnEditTextListener {
        void changeText(String text);
    }
}
