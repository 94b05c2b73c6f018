/*
 * A clickable text span for agreement links. Tapping it opens WebViewActivity with the span's name
 * as the title and a protocol page URL. The link is drawn in the M0 colour without an underline.
 */
package com.example.cyymall.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.login.WebViewActivity;

/**
 * 协议链接文字：点击打开《用户协议》或《隐私政策》页面，主题色无下划线
 */
public class MyClickableSpan extends ClickableSpan {
    private final Context context;
    private final String name;

    public MyClickableSpan(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Only the exact text 隐私政策 selects the privacy page; any other name, null included, opens
        // the service terms.
        String type = "隐私政策".equals(name) ? "cyyAppPrivacy" : "cyyservice";
        WebViewActivity.IntoWebViewActivity(context, name, "https://mall.example/H5/#/protocal?type=" + type);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(CyyColorUtil.getColor(R.color.M0));
        ds.setUnderlineText(false);
    }
}
