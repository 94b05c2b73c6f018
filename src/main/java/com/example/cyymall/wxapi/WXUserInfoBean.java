/*
 * Getter-only holder for a single openid value.
 */
package com.example.cyymall.wxapi;

public class WXUserInfoBean {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
