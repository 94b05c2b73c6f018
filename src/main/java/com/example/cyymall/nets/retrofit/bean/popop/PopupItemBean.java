/*
 * One popup entry in PopupBean.popImgVos, holding two read-only strings, popUrl and popLink.
 */
package com.example.cyymall.nets.retrofit.bean.popop;

import java.io.Serializable;

public class PopupItemBean implements Serializable {
    private String popUrl;
    private String popLink;

    public String getPopUrl() {
        return popUrl;
    }

    public String getPopLink() {
        return popLink;
    }
}
