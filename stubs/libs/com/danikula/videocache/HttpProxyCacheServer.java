/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry here serves.
 * No local caching proxy runs here: the player is handed the original URL.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
