/*
 * Wraps a single list of LogisticsBean entries in data, stored and returned by reference.
 */
package com.example.cyymall.nets.retrofit.bean.delivery;

import java.io.Serializable;
import java.util.List;

public class LogisticsRouteVO implements Serializable {

    private List<LogisticsBean> data;

    public List<LogisticsBean> getData() {
        return data;
    }

    public void setData(List<LogisticsBean> data) {
        this.data = data;
    }
}
