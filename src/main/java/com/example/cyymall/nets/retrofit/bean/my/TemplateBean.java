/*
 * Groups a recharge code, a zdyStartAmt and zdyEndAmt pair, and a list of RechargeBean options.
 */
package com.example.cyymall.nets.retrofit.bean.my;

import java.io.Serializable;
import java.util.List;

public class TemplateBean implements Serializable {


    private int rechargeCode;
    /**
     * The two bounds are stored as given, and the class does not check that zdyStartAmt is at most
     * zdyEndAmt.
     */
    private int zdyStartAmt;
    private int zdyEndAmt;
    /**
     * The options list is stored by reference and returned as it is.
     */
    private List<RechargeBean> list;

    public int getRechargeCode() {
        return rechargeCode;
    }

    public void setRechargeCode(int rechargeCode) {
        this.rechargeCode = rechargeCode;
    }

    public int getZdyStartAmt() {
        return zdyStartAmt;
    }

    public void setZdyStartAmt(int zdyStartAmt) {
        this.zdyStartAmt = zdyStartAmt;
    }

    public int getZdyEndAmt() {
        return zdyEndAmt;
    }

    public void setZdyEndAmt(int zdyEndAmt) {
        this.zdyEndAmt = zdyEndAmt;
    }

    public List<RechargeBean> getList() {
        return list;
    }

    public void setList(List<RechargeBean> list) {
        this.list = list;
    }
}
