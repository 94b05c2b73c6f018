/*
 * One recharge option: an int amount, a double bonus amount and a selection flag.
 */
package com.example.cyymall.nets.retrofit.bean.my;

import java.io.Serializable;

public class RechargeBean implements Serializable {


    private int rechargeAmt; //充值金额
    private double givePointAmt; //赠送金额
    /**
     * Read through isSelect and written through setSelect. The flag belongs to this option alone,
     * so nothing here clears it on other options.
     */
    private boolean isSelect; //是否选中

    public int getRechargeAmt() {
        return rechargeAmt;
    }

    public void setRechargeAmt(int rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public double getGivePointAmt() {
        return givePointAmt;
    }

    public void setGivePointAmt(double givePointAmt) {
        this.givePointAmt = givePointAmt;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
