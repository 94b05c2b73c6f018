/* Stand-in for ZoomPreviewPicture (com.previewlibrary): the preview picture; it fades (and, with scaling on, grows) in and out over the set duration and reports the end of each transform. */
package com.previewlibrary.wight;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class SmoothImageView extends AppCompatImageView {
    private static int duration = 300;
    private static boolean isScale;

    public enum Status {
        STATE_NORMAL, STATE_IN, STATE_OUT
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    public SmoothImageView(Context context) {
        super(context);
    }

    /** No thumbnail bounds are tracked here, so there is no status-bar offset to apply. */
    public static void setFullscreen(boolean fullscreen) {
    }

    public static void setIsScale(boolean scale) {
        isScale = scale;
    }

    public static void setDuration(int time) {
        duration = time;
    }

    public void transformIn(onTransformListener listener) {
        setAlpha(0f);
        float from = isScale ? 0.5f : 1f;
        setScaleX(from);
        setScaleY(from);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration)
                .withEndAction(() -> notify(listener, Status.STATE_IN)).start();
    }

    public void transformOut(onTransformListener listener) {
        float to = isScale ? 0.5f : 1f;
        animate().alpha(0f).scaleX(to).scaleY(to).setDuration(duration)
                .withEndAction(() -> notify(listener, Status.STATE_OUT)).start();
    }

    private static void notify(onTransformListener listener, Status status) {
        if (listener != null) {
            listener.onTransformCompleted(status);
        }
    }
}
