/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebViewClient bound to a BridgeWebView; page loads pass through as a plain WebViewClient. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
