/*
 * Draws a capsule track the size of the view. Once bindRecyclerView has run, it also draws a thumb
 * over the track, sized and placed from the RecyclerView's horizontal scroll range, extent and
 * offset. The scroll listener added on binding only calls invalidate(), so each scroll redraws and
 * onDraw reads fresh values.
 */
package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scroll indicator for a RecyclerView: a rounded track with a thumb whose width is the
 * visible share of the list and whose position follows the horizontal scroll.
 */
public class HIndicators extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF is reused for both the track and the thumb, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;

    public HIndicators(Context context) {
        this(context, null);
    }

    public HIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        thumbPaint.setColor(Color.parseColor("#FF6A00"));
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height makes both ends fully round.
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (recyclerView == null) return;
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        float thumbWidth = width;
        float left = 0;
        // When the content fits (range not above extent), the thumb fills the track, and the range
        // - extent divisor can never be zero. Example: width 100, range 1000, extent 250 gives a
        // thumb of 25; offset 375 gives left = 75 * 375 / 750 = 37.5.
        if (range > extent && range > 0) {
            thumbWidth = width * extent / range;
            left = (width - thumbWidth) * offset / (range - extent);
        }
        rect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
