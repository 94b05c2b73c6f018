package com.example.cyymall.nets.retrofit.response;

import java.io.Serializable;

/**
 * Serializable reply envelope; its failure text is in message rather than msg.
 */
public class ResSerializableBean<T> implements Serializable {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
