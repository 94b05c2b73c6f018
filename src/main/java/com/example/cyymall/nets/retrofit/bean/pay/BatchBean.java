/*
 * Wraps a single BatchVoBean, the element type of PayBean's available and unavailable coupon
 * lists.
 */
package com.example.cyymall.nets.retrofit.bean.pay;

import com.example.cyymall.nets.retrofit.bean.coupon.BatchVoBean;

import java.io.Serializable;

public class BatchBean implements Serializable {
    private BatchVoBean batchVo;

    public BatchVoBean getBatchVo() {
        return batchVo;
    }
}
