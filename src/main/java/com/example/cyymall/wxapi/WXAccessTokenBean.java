/*
 * Getter-only holder for an access token and an openid.
 */
package com.example.cyymall.wxapi;

public class WXAccessTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
