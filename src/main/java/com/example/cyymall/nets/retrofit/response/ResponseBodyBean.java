package com.example.cyymall.nets.retrofit.response;

/**
 * Reply envelope: code "00000" is success, msg explains a failure, data carries the result.
 */
public class ResponseBodyBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
