/*
 * A status string plus a list of LogisticsDetailBean entries; getList returns that list itself, or
 * null.
 */
package com.example.cyymall.nets.retrofit.bean.delivery;

import java.io.Serializable;
import java.util.List;

public class LogisticsBean implements Serializable {
    private String status;
    private List<LogisticsDetailBean> list;

    public String getStatus() {
        return status;
    }

    public List<LogisticsDetailBean> getList() {
        return list;
    }
}
