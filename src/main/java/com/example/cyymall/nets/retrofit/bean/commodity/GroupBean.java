/*
 * A group with an id, name, sort value and select flag; sort and select can be changed, while id
 * and groupName can only be read.
 */
package com.example.cyymall.nets.retrofit.bean.commodity;

import java.io.Serializable;

public class GroupBean implements Serializable {
    private int id;
    private String groupName;
    private int sort;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
