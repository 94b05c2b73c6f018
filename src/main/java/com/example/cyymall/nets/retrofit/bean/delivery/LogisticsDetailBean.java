/*
 * One logistics entry with status, time, text and an image link; status is the only field with a
 * setter, so code can relabel an entry without touching the rest.
 */
package com.example.cyymall.nets.retrofit.bean.delivery;

import java.io.Serializable;

public class LogisticsDetailBean implements Serializable {
    private String status;
    private String time;
    private String context;
    private String imgUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
