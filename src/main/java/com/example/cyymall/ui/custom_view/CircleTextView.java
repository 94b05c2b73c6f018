/*
 * Text view that paints a filled, anti-aliased oval in the subscript colour behind its text. The
 * oval fills the view bounds, so a square view shows a circle.
 */
package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.cyymall.R;
import com.example.cyymall.utils.CyyColorUtil;

public class CircleTextView extends AppCompatTextView {

    private Paint circlePaint;

    public CircleTextView(Context context) {
        super(context);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The paint is built once in every constructor and reused on each draw.
        circlePaint = new Paint();
        circlePaint.setColor(CyyColorUtil.getColor(R.color.subscript));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing before super.onDraw puts the oval under the text. A 40×40 view gives a circle of
        // 40 px diameter, while 60×30 gives a flat ellipse.
        canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), circlePaint);
        super.onDraw(canvas);
    }
}
