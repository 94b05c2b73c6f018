/*
 * Wraps a themed Dialog inflated from R.layout.cyy_dialog, and its setters write straight onto the
 * title, message and two button views. Each button tap first passes a repeated-click check, then
 * goes to that button's listener if one was set, or else closes the dialog. show() and dismiss()
 * touch the Dialog only when CyyActivityUtil.isAvailable accepts the construction context. Tapping
 * outside the dialog does not close it.
 */
package com.example.cyymall.ui.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.utils.CyyActivityUtil;
import com.example.cyymall.utils.RepeatedClickUtil;

/**
 * 通用确认弹窗：标题、内容、取消/确定两个按钮。Every setter returns or acts at once, so the calls
 * chain (show() included) and work before or after show(). Showing and closing are skipped once
 * the activity it was built with is finishing or gone.
 */
public class CyyDialog {
    /**
     * Kept only for the availability check in show() and dismiss().
     */
    private final Context context;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvNo;
    private final TextView tvYes;
    private final View vLine;

    /**
     * Both listeners are null until a setter runs and are read at tap time, so a listener set
     * after show() still takes effect.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public CyyDialog(Context context, int themeResId) {
        this.context = context;
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(R.layout.cyy_dialog);
        // Outside taps are ignored, so closing is left to the buttons and to dismiss().
        dialog.setCanceledOnTouchOutside(false);
        tvTitle = dialog.findViewById(R.id.tvTitle);
        tvMessage = dialog.findViewById(R.id.tvMessage);
        tvNo = dialog.findViewById(R.id.tvNo);
        tvYes = dialog.findViewById(R.id.tvYes);
        vLine = dialog.findViewById(R.id.vLine);
        // A button without a listener just closes the dialog; with one, the listener decides.
        tvNo.setOnClickListener(v -> {
            // A second tap that RepeatedClickUtil.isFastDoubleClick reports for this view id is
            // dropped, so a quick double tap cannot run the action twice.
            if (RepeatedClickUtil.isFastDoubleClick(tvNo.getId())) return;
            // This branch skips dismiss(), so a listener that wants the dialog closed must call
            // dismiss() itself.
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            } else {
                dismiss();
            }
        });
        tvYes.setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(tvYes.getId())) return;
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            } else {
                dismiss();
            }
        });
    }

    public CyyDialog setNoOnclickListener(String text, onNoOnclickListener listener) {
        tvNo.setText(text);
        noOnclickListener = listener;
        return this;
    }

    /**
     * The colour is applied first, and then the text and listener go through the two-argument
     * overload, so both overloads set them the same way.
     */
    public CyyDialog setNoOnclickListener(String text, int color, onNoOnclickListener listener) {
        tvNo.setTextColor(color);
        return setNoOnclickListener(text, listener);
    }

    public CyyDialog setYesOnclickListener(String text, onYesOnclickListener listener) {
        tvYes.setText(text);
        yesOnclickListener = listener;
        return this;
    }

    public CyyDialog setYesOnclickListener(String text, int color, onYesOnclickListener listener) {
        tvYes.setTextColor(color);
        return setYesOnclickListener(text, listener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 1 hides the title; any other value shows it.
     */
    public void setTitleVisibleOrGone(int type) {
        // GONE is used rather than INVISIBLE, so a hidden title takes no space and the message
        // moves up.
        tvTitle.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    public CyyDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    /**
     * A non-null movement method (e.g. LinkMovementMethod) makes clickable spans in the text work.
     */
    public void setMessage(SpannableString message, MovementMethod movementMethod) {
        tvMessage.setText(message);
        // Passing null keeps whatever movement method the message view already had.
        if (movementMethod != null) tvMessage.setMovementMethod(movementMethod);
    }

    /**
     * size is in sp.
     */
    public CyyDialog setMessageStyle(String message, int size, int color, boolean bold) {
        tvMessage.setText(message);
        // Sizes in sp follow the user's font scale, so a size of 14 may draw larger than 14dp.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvMessage.setTextColor(color);
        // A null typeface with a style keeps the default font family and only switches weight.
        tvMessage.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public void setNoBtnVisible(int visibility) {
        tvNo.setVisibility(visibility);
        // The divider takes the same visibility as the No button, so hiding the button leaves no
        // stray line; it expects View.VISIBLE, INVISIBLE or GONE.
        vLine.setVisibility(visibility);
    }

    public CyyDialog show() {
        if (CyyActivityUtil.isAvailable(context)) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (CyyActivityUtil.isAvailable(context)) {
            dialog.dismiss();
        }
    }
}
