/*
 * Holds two AccountBean entries, balanceVO and pointVO, each exposing one availableAmt.
 */
package com.example.cyymall.nets.retrofit.bean.balance;

import java.io.Serializable;

public class BalanceDataBean implements Serializable {
    private AccountBean balanceVO;
    private AccountBean pointVO;

    public AccountBean getBalanceVO() {
        return balanceVO;
    }

    public AccountBean getPointVO() {
        return pointVO;
    }

    public static class AccountBean implements Serializable {
        /**
         * Kept as a String, so it must be parsed before any arithmetic.
         */
        private String availableAmt;

        public String getAvailableAmt() {
            return availableAmt;
        }
    }
}
