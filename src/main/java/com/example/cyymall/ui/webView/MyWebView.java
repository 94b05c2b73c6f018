/*
 * WebView client for a JS-bridge page that hands payment-scheme links to an outside app and
 * refuses pages with certificate errors. URLs whose scheme contains "alipays" are launched as a
 * view intent through the stored context. All other loads, and page-finished events, go on to
 * BridgeWebViewClient.
 */
package com.example.cyymall.ui.webView;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MyWebView extends BridgeWebViewClient {

    private Context context;

    public MyWebView(Context context, BridgeWebView webView) {
        super(webView);
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The match uses contains, so any scheme with that text inside it is also taken. Returning
        // true below stops the WebView from loading the URL itself.
        if (request.getUrl().getScheme().contains("alipays")) {
            try {
                //交给支付宝应用打开
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                // NEW_TASK is needed because the stored context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                // The fixed marker under "callZfb" is written only after startActivity returned
                // without throwing.
                SPUtils.getInstance("bsm_sp").put("callZfb", "A2001");
            } catch (Exception e) {
                // Reached when no app can handle the intent, because startActivity throws in that
                // case; the user only sees a warning toast.
                e.printStackTrace();
                CyyIconToast.show("您暂未安装支付宝！", 0, CyyIconToast.LEVEL_WARN);
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error ends in handler.cancel, so the page load is aborted rather than
        // continued.
        super.onReceivedSslError(view, handler, error);
        if (handler!=null){
            handler.cancel();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
