package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that counts down: shows start text + remaining time + end text, updated every second.
 * The time reads "14:59" (or "1:14:59"), or "14分59秒" (or "1时14分59秒") with units shown.
 * When it reaches zero the finish listener runs once.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface CountDownFinishListener {
        void onFinish();
    }

    private String startText = "";
    private String endText = "";
    private int timeColor;
    private boolean showUnit;
    private long endAt;
    private boolean running;
    private CountDownFinishListener finishListener;

    private final Runnable tick = this::update;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCDownStarText(String text) {
        startText = text == null ? "" : text;
    }

    public void setCDownEndText(String text) {
        endText = text == null ? "" : text;
    }

    public void setCDownTextColor(int color) {
        timeColor = color;
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    public void setCountDownFinishListener(CountDownFinishListener listener) {
        finishListener = listener;
    }

    /**
     * Starts counting down from duration milliseconds, replacing any running countdown.
     * 0 or less just stops the current one and leaves the text as it is.
     */
    public void setCDownDuration(long duration) {
        removeCallbacks(tick);
        running = duration > 0;
        if (running) {
            endAt = SystemClock.elapsedRealtime() + duration;
            // Posted, so texts and colour set right after this call show from the first frame.
            post(tick);
        }
    }

    private void update() {
        removeCallbacks(tick);
        if (!running) return;
        long left = endAt - SystemClock.elapsedRealtime();
        if (left <= 0) {
            running = false;
            show(0);
            if (finishListener != null) finishListener.onFinish();
            return;
        }
        show(left);
        // Next update when the shown second changes.
        postDelayed(tick, left % 1000 == 0 ? 1000 : left % 1000);
    }

    private void show(long left) {
        long seconds = (left + 999) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        String time;
        if (showUnit) {
            time = (h > 0 ? h + "时" : "") + m + "分" + s + "秒";
        } else {
            time = (h > 0 ? h + ":" : "") + String.format("%02d:%02d", m, s);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(startText);
        builder.append(time);
        if (timeColor != 0) {
            builder.setSpan(new ForegroundColorSpan(timeColor), startText.length(),
                    builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(endText);
        setText(builder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view recycled off screen and back resumes from the same end time.
        if (running) update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
