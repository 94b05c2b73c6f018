/*
 * Mutable title and message pair; getters and setters are plain field access with no checks, so
 * null is accepted and returned.
 */
package com.example.cyymall.nets.retrofit.bean.cart;

import java.io.Serializable;

public class RuleItemBean implements Serializable {
    private String title;
    private String msg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
