package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cyymall.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centred popup for editing one line of text under a title. Confirm hands the trimmed text to
 * the listener, which checks it and closes the popup; cancel just closes it.
 */
public class EditTextPopup extends BasePopupWindow {
    private TextView tvTitle;
    private EditText etContent;
    private OnEditTextListener listener;

    public interface OnEditTextListener {
        void changeText(String text);
    }

    public void setEditTextListener(OnEditTextListener listener) {
        this.listener = listener;
    }

    public EditTextPopup(Context context) {
        super(context);
        setContentView(R.layout.edit_text_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        etContent = contentView.findViewById(R.id.etContent);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tvSure).setOnClickListener(v -> {
            if (listener != null) listener.changeText(etContent.getText().toString().trim());
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Fills the box with the current value, cursor at the end.
     */
    public void setContent(String content) {
        etContent.setText(content);
        etContent.setSelection(etContent.getText().length());
    }
}
