/*
 * Mutable success flag plus a content text, not Serializable. Both fields have getters and
 * setters, and success defaults to false.
 */
package com.example.cyymall.nets.retrofit.bean.report;

public class RequestSuccessBean {
    private boolean success;
    private String content;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
