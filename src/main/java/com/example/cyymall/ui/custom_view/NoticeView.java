package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical notice flipper: shows the adapter's entries one at a time, each sliding up out of view
 * as the next slides in from below, every flip interval.
 */
public class NoticeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipIntervalTime(int millis) {
        setFlipInterval(millis);
    }

    /**
     * Length of the slide animation in milliseconds.
     */
    public void setDurationTime(int millis) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(millis);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(millis);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces all entries with the adapter's and stops flipping until startFlipping().
     */
    public void setAdapter(NoticeAdapter adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(getContext(), i);
            final int position = i;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            });
            addView(view);
        }
    }

    /**
     * A single entry stays put instead of sliding in over itself.
     */
    @Override
    public void startFlipping() {
        if (getChildCount() > 1) super.startFlipping();
    }
}
