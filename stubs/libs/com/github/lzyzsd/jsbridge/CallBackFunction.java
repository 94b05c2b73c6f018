/* Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the reply channel from a native handler back to the page. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
