/*
 * One read-only row of four strings: date, arriveQty, timeOverAt and timeOverQty. The quantities
 * are strings, so parse them before doing arithmetic.
 */
package com.example.cyymall.nets.retrofit.bean.reserve;

import java.io.Serializable;

public class OverdueBean implements Serializable {
    private String date;
    private String arriveQty;
    private String timeOverAt;
    private String timeOverQty;

    public String getDate() {
        return date;
    }

    public String getArriveQty() {
        return arriveQty;
    }

    public String getTimeOverAt() {
        return timeOverAt;
    }

    public String getTimeOverQty() {
        return timeOverQty;
    }
}
