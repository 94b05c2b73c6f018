/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView keeping the handlers registered by name; callHandlerFromPage runs one as the page's bridge call would. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the handler registered under {@code handlerName} with the page's data; false when none is registered. */
    public boolean callHandlerFromPage(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }
}
