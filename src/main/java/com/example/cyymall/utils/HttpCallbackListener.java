/*
 * Receives one HttpUtil result on its background thread: either the body or the exception.
 */
package com.example.cyymall.utils;

/**
 * HttpUtil 请求回调（在子线程回调）
 */
public interface HttpCallbackListener {
    void onFinish(String response);

    void onError(Exception e);
}
