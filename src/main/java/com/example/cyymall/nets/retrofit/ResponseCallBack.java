package com.example.cyymall.nets.retrofit;

/**
 * Receives the result of one request. BaseObserver always passes 0 as the onSuccess code.
 */
public interface ResponseCallBack<T> {
    /**
     * @param code  错误码
     * @param data  数据
     * @param error 错误信息
     */
    void onFault(String code, T data, String error);

    /**
     * @param data 数据
     * @param code 返回码
     */
    void onSuccess(T data, int code);
}
