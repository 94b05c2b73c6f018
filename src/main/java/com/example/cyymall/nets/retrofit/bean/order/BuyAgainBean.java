/*
 * A boolean flag with a message string, both read-only; the flag reads false when absent.
 */
package com.example.cyymall.nets.retrofit.bean.order;

import java.io.Serializable;

public class BuyAgainBean implements Serializable {
    private boolean flag;
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
