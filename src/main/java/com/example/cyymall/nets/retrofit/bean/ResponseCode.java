/*
 * Groups shared response constants. BaseObserver compares CODE_SUCCESS using String.equals and
 * passes 10001, 10002 and 10003 as fault codes for timeouts, connect or host failures, and SSL
 * handshake failures.
 */
package com.example.cyymall.nets.retrofit.bean;

public interface ResponseCode {
    String CODE_SUCCESS = "00000";
    int CODE_VIN_NOT_EXISTS = 4;

    /**
     * 登录失效
     */
    int LOGIN_INVALID = 405;

    /**
     * 列表每页的数量
     */
    int PAGE_SIZE = 10;

    int STORE_PAGE_SIZE = 100;

    int TAG_PAGE_SIZE = 3;

    /**
     * 禁止短信登录
     */
    int CODE_FORBID_SMS_LOGIN = 16;

    /**
     * 禁止重置密码
     */
    int CODE_FORBID_RESET_PWD = 17;

    String HTTP_CODE_10001 = "10001";
    String HTTP_CODE_10002 = "10002";
    String HTTP_CODE_10003 = "10003";
    String HTTP_CODE_10004 = "10004";

    String HTTP_CODE_404 = "404";
    String HTTP_CODE_504 = "504";
}
