/*
 * Sets up an unread-count badge. A count of zero or less hides it. A single digit shows in a fixed
 * 18dp circle. Larger counts show in a padded, content-wide pill that is 18dp tall, with the text
 * capped at 99+.
 */
package com.example.cyymall.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.example.cyymall.ui.custom_view.CircleTextView;

/**
 * 未读数角标：1~99 显示数字，超过 99 显示 99+，0 隐藏
 */
public class UnreadMsgUtil {

    public static void show(CircleTextView msgView, int num) {
        if (msgView == null) {
            return;
        }
        if (num <= 0) {
            msgView.setText("");
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        // 18dp in pixels; a density of 2.0, for example, gives 36px for both the circle width and
        // the height.
        int size = (int) (18 * dm.density);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (num < 10) {
            msgView.setPadding(0, 0, 0, 0);
            // Without layout params only the text and the padding change, and the size stays as it
            // was.
            if (lp != null) {
                lp.width = size;
            }
            msgView.setText(String.valueOf(num));
        } else {
            int padding = (int) (6 * dm.density);
            msgView.setPadding(padding, 0, padding, 0);
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            msgView.setText(num < 100 ? String.valueOf(num) : "99+");
        }
        if (lp != null) {
            lp.height = size;
            msgView.setLayoutParams(lp);
        }
    }
}
