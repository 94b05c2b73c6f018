/*
 * Inflates R.layout.cyy_title_bar into itself and keeps its back, title and right-icon views. The
 * chainable setters only store values in fields, and nothing reaches the views until build() runs.
 * So build() must come after the setters and again after any later change. A title can also come
 * from the layout's android:text, which is read in the constructor.
 */
package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cyymall.R;

/**
 * Title bar with a back button, a centred title and one right icon. The setters collect the
 * values and build() puts them on the views. The layout may give the title as android:text.
 */
public class CyyTitleBar extends FrameLayout {
    /**
     * The framework namespace lets the standard text attribute be read without declaring a custom
     * styleable.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView tvBack;
    private final TextView tvCenter;
    private final ImageView ivRight3;

    private String centerText;
    private OnClickListener backListener;
    /**
     * Boxed so that null means "not set", and build() then leaves the background and icon as the
     * layout had them.
     */
    private Integer bgColor;
    private Integer rightIcon3;
    private OnClickListener right3Listener;

    public CyyTitleBar(Context context) {
        this(context, null);
    }

    public CyyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cyy_title_bar, this, true);
        tvBack = findViewById(R.id.tvTitleBack);
        tvCenter = findViewById(R.id.tvTitleCenter);
        ivRight3 = findViewById(R.id.ivTitleRight3);
        if (attrs != null) {
            // A reference such as @string/x yields a non-zero id, which is resolved with
            // getString. A literal yields 0, so the raw value is used, and that value is null when
            // the attribute is absent.
            int textId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            tvCenter.setText(textId != 0 ? context.getString(textId) : attrs.getAttributeValue(ANDROID_NS, "text"));
        }
    }

    public CyyTitleBar setCenterText(String text) {
        centerText = text;
        return this;
    }

    public CyyTitleBar setBackListener(OnClickListener listener) {
        backListener = listener;
        return this;
    }

    public CyyTitleBar setBgColor(int color) {
        bgColor = color;
        return this;
    }

    /**
     * 0 hides the icon.
     */
    public CyyTitleBar setRightIcon3(int resId) {
        rightIcon3 = resId;
        return this;
    }

    public CyyTitleBar setRight3Listener(OnClickListener listener) {
        right3Listener = listener;
        return this;
    }

    public void build() {
        if (centerText != null) tvCenter.setText(centerText);
        // Set unconditionally, so calling build() without setBackListener clears any click
        // listener on the back view.
        tvBack.setOnClickListener(backListener);
        if (bgColor != null) setBackgroundColor(bgColor);
        if (rightIcon3 != null) {
            // An id of 0 hides the icon; any other id loads it and makes it visible again.
            if (rightIcon3 == 0) {
                ivRight3.setVisibility(View.GONE);
            } else {
                ivRight3.setImageResource(rightIcon3);
                ivRight3.setVisibility(View.VISIBLE);
            }
        }
        // Also unconditional, so a missing right3Listener leaves the icon with no click listener.
        ivRight3.setOnClickListener(right3Listener);
    }
}
