/* Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView that reports single taps and steps through its zoom levels on double tap. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Only double tap zooms, and it scales the whole view around the tap rather than the image inside
 * it. There is no pinch, pan or fling as in PhotoView, and tap fractions are taken over the view,
 * not over the drawn photo.
 */
public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private OnPhotoTapListener onPhotoTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    onPhotoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX();
                float next = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : minimumScale;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(next);
                setScaleY(next);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    /** Zoom levels must keep minimum < medium < maximum. */
    public void setMediumScale(float scale) {
        if (scale <= minimumScale || scale >= maximumScale) {
            throw new IllegalArgumentException("Medium zoom has to be between minimum and maximum zoom");
        }
        mediumScale = scale;
    }

    public void setMaximumScale(float scale) {
        if (scale <= mediumScale) {
            throw new IllegalArgumentException("Maximum zoom has to be greater than medium zoom");
        }
        maximumScale = scale;
    }
}
