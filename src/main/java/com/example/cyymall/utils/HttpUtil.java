/*
 * Runs one HTTP GET per call on a new thread and hands the UTF-8 body or the failure to an
 * HttpCallbackListener on that same thread. Before connecting, resolve swaps the WeChat API prefix
 * for the cyymall.wxApiBase system property when it is set and non-empty, so the same paths can
 * reach another host.
 */
package com.example.cyymall.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 简单 GET 请求（微信登录的 access_token / userinfo 接口）
 */
public class HttpUtil {
    /**
     * 微信开放平台接口地址；系统属性 cyymall.wxApiBase 可指向其它服务（如本机）
     */
    private static final String WX_API_BASE = "https://api.weixin.qq.com";

    public static void sendHttpRequest(final String address, final HttpCallbackListener listener) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(resolve(address)).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                int code = connection.getResponseCode();
                // Non-2xx codes become an IOException so they reach onError rather than onFinish;
                // a 404, for example, is reported as "HTTP 404".
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                String response;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    response = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
                // A null listener still lets the request run; the result is simply dropped.
                if (listener != null) {
                    listener.onFinish(response);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    private static String resolve(String address) {
        String base = System.getProperty("cyymall.wxApiBase");
        if (base != null && !base.isEmpty() && address.startsWith(WX_API_BASE)) {
            return base + address.substring(WX_API_BASE.length());
        }
        return address;
    }
}
