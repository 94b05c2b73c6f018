/*
 * Popup definition: an int id, the strings isPop and popPage, and a list of PopupItemBean entries.
 * isPop is a string, so compare it with equals rather than treating it as a boolean.
 */
package com.example.cyymall.nets.retrofit.bean.popop;

import java.io.Serializable;
import java.util.List;

public class PopupBean implements Serializable {
    private int id;
    private String isPop;
    private String popPage;
    private List<PopupItemBean> popImgVos;

    public int getId() {
        return id;
    }

    public String getIsPop() {
        return isPop;
    }

    public String getPopPage() {
        return popPage;
    }

    public List<PopupItemBean> getPopImgVos() {
        return popImgVos;
    }
}
