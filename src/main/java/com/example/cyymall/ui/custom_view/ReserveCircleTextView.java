package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.cyymall.R;
import com.example.cyymall.utils.CyyColorUtil;

/**
 * Count badge drawn over a filled capsule in R.color.subscript: a circle for one digit, widening
 * with the text for larger counts.
 */
public class ReserveCircleTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ReserveCircleTextView(Context context) {
        this(context, null);
    }

    public ReserveCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(CyyColorUtil.getColor(R.color.subscript));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Never narrower than tall, so short counts stay round.
        if (getMeasuredWidth() < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        super.onDraw(canvas);
    }
}
