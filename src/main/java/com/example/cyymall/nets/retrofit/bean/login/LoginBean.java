/*
 * Holds one token string, read through getToken and null if absent.
 */
package com.example.cyymall.nets.retrofit.bean.login;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
