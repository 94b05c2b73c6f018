/*
 * A named group with an int id and a select flag; only the flag can change, through setSelect, and
 * it starts false.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;

public class CommodityGroupBean implements Serializable {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
